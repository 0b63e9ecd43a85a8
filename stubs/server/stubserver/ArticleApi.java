/*
 * Holds every article, with its likes and comments, in State.articles. The constructor seeds them
 * from the catalogue, and their highest id starts the counter for new ones. Favourites, reads and
 * follows live instead in State's per-user lists under "contentNum", "articleBrowse" and
 * "follows". Listings are built by rows and view: rows puts each article that passes a filter at
 * the front, so the last one added comes first, and view turns one into a JSON row, working out
 * counts and the viewer's own like, favourite and follow flags on each call. Liking, collecting,
 * commenting and listing comments go through published, which refuses drafts and unapproved
 * articles; detail shows those only to their author. A reply is filed under the root comment of
 * its thread, and deleting an article also removes its id from every list in State.lists.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Server stand-in, the find feed: articles (the catalogue's seed articles, then those the app
 * publishes or saves as drafts), comments and replies, likes, collecting articles (the user's list
 * "contentNum"), reads ("articleBrowse"), follows ("follows": the ids a user follows) and the
 * stores and goods an article recommends, and its shares. A published article passes review at once (there is no
 * reviewer here); comments and follows tell the user they reach by a system message.
 */
class ArticleApi {
    static class Article {
        String articleId, title, content, imgsUrl, videoUrl, videoTime, articleAddress, goodIds, storeIds, createTime;
        String nickname, headImg, remarks;
        /** ptype 1 platform, 2 store, 3 user; articleType 1 text, 2 images, 3 video. */
        int userId, storeId, ptype = 3, articleType, isDraft, approvalStatus = 1, shareCount;
        Set<Integer> greats = new LinkedHashSet<>();
        List<Comment> comments = new ArrayList<>();
    }

    static class Comment {
        String commentId, commentUserNickname, headImg, toUserId, toUserNickname, toHeadImg, parentCommentId, pNodeId, commentText, commentDate;
        int commentUserId;
    }

    private final State s;
    private int lastId, lastCommentId;

    ArticleApi(State s) {
        this.s = s;
        for (JsonElement e : s.catalog("articles")) {
            Article a = State.GSON.fromJson(e, Article.class);
            if (a.imgsUrl != null) a.imgsUrl = a.imgsUrl.replace(",@/", "," + s.baseUrl);
            s.articles.add(a);
            lastId = Math.max(lastId, Integer.parseInt(a.articleId));
        }
    }

    void routes(Router r) {
        r.get("/admin/appArticle/queryArticleCategoryList", q -> s.catalog("articleCategories"));
        r.get("/admin/appArticle/appArticleList", this::feed);
        r.get("/admin/appArticle/appGetArticleIdDetails", this::detail);
        r.get("/admin/appArticle/queryArticleComment", this::comments);
        r.post("/admin/appArticle/app/api/addArticleComment", this::comment);
        r.get("/admin/appArticle/app/api/addOrCanalGreat", q -> {
            User u = q.user();
            Article a = published(q.need("id"));
            boolean liked = a.greats.add(u.userId) || !a.greats.remove(u.userId);
            if (liked) TaskApi.done(s, u.userId, 5);
            JsonObject o = new JsonObject();
            o.addProperty("isSuccess", true);
            o.addProperty("operGreatType", liked ? 1 : 0);
            return o;
        });
        r.get("/admin/appArticle/app/api/addOrCanalFavorite", q -> {
            User u = q.user();
            List<Object> list = s.list(u.userId, "contentNum");
            String id = published(q.need("articleId")).articleId;
            boolean collected = !list.remove(id);
            if (collected) list.add(0, id);
            JsonObject o = new JsonObject();
            o.addProperty("isSuccess", true);
            o.addProperty("operFavoriteType", collected ? 1 : 0);
            return o;
        });
        r.post("/appUser/app/api/userFollower", this::follow);
        r.get("/appUser/app/api/queryMyFollowerPage", this::people);
        r.get("/appUser/app/api/queryUserFollowerInfo", q -> counts(q.user(), q.num("userId", q.user().userId)));
        r.get("/admin/appArticle/queryMyArticleCount", q -> counts(q.user(), q.user().userId));
        r.post("/admin/appArticle/app/api/addAppArticle", this::publish);
        r.post("/admin/appArticle/app/api/queryUserArticleList", this::userArticles);
        r.get("/admin/appArticle/queryMyArticle", q -> {
            User u = q.user();
            return CollectApi.page(q, rows(u, a -> a.userId == u.userId && a.isDraft == 0 && a.approvalStatus == 1));
        });
        r.post("/admin/appArticle/delMyArticle", q -> delete(q.user(), q.need("articleId")));
        r.post("/admin/appArticle/app/api/delUserArticle", q -> delete(q.user(), q.need("articleId")));
        r.post("/admin/appArticle/recommendDataInfo", this::recommended);
        // a share that went through: type 2 an article (counted on it), 3 goods
        r.post("/largess/largess/app/api/largessIntegral", q -> {
            q.user();
            Article a = "2".equals(q.str("type")) ? find(s, q.str("articleId", "")) : null;
            if (a != null) a.shareCount++;
            return true;
        });
        r.post("/admin/appArticle/appSellerStoreList", this::stores);
    }

    /** Published articles of a category (its articleType, if it names one), newest first. */
    private Object feed(Req q) {
        JsonObject category = null;
        for (JsonElement e : s.catalog("articleCategories")) if (e.getAsJsonObject().get("categoryId").getAsString().equals(q.str("categoryId"))) category = e.getAsJsonObject();
        if (category == null) throw new ApiError("分类不存在");
        int type = category.has("articleType") ? category.get("articleType").getAsInt() : 0;
        return CollectApi.page(q, rows(PlaceApi.viewer(s, q), a -> a.isDraft == 0 && a.approvalStatus == 1 && (type == 0 || a.articleType == type)));
    }

    private Object detail(Req q) {
        Article a = find(s, q.need("articleId"));
        User u = PlaceApi.viewer(s, q);
        if (a == null || (a.isDraft == 1 || a.approvalStatus != 1) && (u == null || u.userId != a.userId)) throw new ApiError("文章不存在或已删除");
        if (u != null) {
            List<Object> read = s.list(u.userId, "articleBrowse");
            read.remove(a.articleId);
            read.add(0, a.articleId);
        }
        return view(s, a, u);
    }

    /** Top-level comments, newest first, each with its replies (those whose root it is) in order. */
    private Object comments(Req q) {
        Article a = published(q.need("id"));
        List<JsonObject> rows = new ArrayList<>();
        for (Comment c : a.comments) {
            if (c.pNodeId != null) continue;
            JsonObject o = commentView(a, c);
            JsonArray children = new JsonArray();
            for (Comment reply : a.comments) if (c.commentId.equals(reply.pNodeId)) children.add(commentView(a, reply));
            o.add("children", children);
            rows.add(0, o);
        }
        return CollectApi.page(q, rows).get("records");
    }

    private Object comment(Req q) {
        User u = q.user();
        if (!"0".equals(u.flagSpeak)) throw new ApiError("您已被禁言，不能进行评论！");
        String text = q.str("commentText");
        if (text == null || text.trim().isEmpty()) throw new ApiError("请输入内容");
        Article a = published(q.need("articleId"));
        Comment c = new Comment();
        c.commentId = String.valueOf(++lastCommentId);
        c.commentUserId = u.userId;
        c.commentUserNickname = u.nickname;
        c.headImg = u.headImg;
        c.commentText = text.trim();
        c.commentDate = CollectApi.now();
        String parent = q.str("parentCommentId", "");
        if (!parent.isEmpty()) {
            Comment to = null;
            for (Comment p : a.comments) if (p.commentId.equals(parent)) to = p;
            if (to == null) throw new ApiError("评论不存在");
            c.parentCommentId = parent;
            c.pNodeId = to.pNodeId != null ? to.pNodeId : to.commentId;
            c.toUserId = String.valueOf(to.commentUserId);
            c.toUserNickname = to.commentUserNickname;
            c.toHeadImg = to.headImg;
            if (to.commentUserId != u.userId) MessageApi.send(s, to.commentUserId, "评论回复", u.nickname + " 回复了你的评论：" + c.commentText);
        }
        a.comments.add(c);
        TaskApi.done(s, u.userId, 3);
        if (a.userId != u.userId && parent.isEmpty()) MessageApi.send(s, a.userId, "新的评论", u.nickname + " 评论了你的文章《" + a.title + "》：" + c.commentText);
        return true;
    }

    /** isFollowed 1 follows the user, 0 stops following. */
    private Object follow(Req q) {
        User u = q.user();
        int id = q.num("followedUserId", 0);
        if (id == u.userId) throw new ApiError("不能关注自己");
        if (author(id) == null) throw new ApiError("用户不存在");
        List<Object> follows = s.list(u.userId, "follows");
        boolean was = follows.remove((Integer) id);
        if ("1".equals(q.str("isFollowed"))) {
            follows.add(0, id);
            if (!was) MessageApi.send(s, id, "新增粉丝", u.nickname + " 关注了你");
        }
        return true;
    }

    /** type "1": whom userId follows; "2": who follows userId (fans). */
    private Object people(Req q) {
        User me = q.user();
        int id = q.num("userId", me.userId);
        List<Integer> ids = new ArrayList<>();
        if ("2".equals(q.str("type"))) {
            for (User v : s.users.values()) if (s.list(v.userId, "follows").contains(id)) ids.add(v.userId);
        } else for (Object o : s.list(id, "follows")) ids.add((Integer) o);
        List<JsonObject> rows = new ArrayList<>();
        for (int other : ids) {
            JsonObject a = author(other), o = new JsonObject();
            o.addProperty("userId", other);
            o.add("nickName", a.get("nickname"));
            o.add("userName", a.get("userName"));
            o.add("headImg", a.get("headImg"));
            o.addProperty("isFollower", s.list(me.userId, "follows").contains(other) ? 1 : 0);
            o.addProperty("followerCount", fans(other));
            o.addProperty("articleCount", rows(me, x -> x.userId == other && x.isDraft == 0 && x.approvalStatus == 1).size());
            rows.add(o);
        }
        return CollectApi.page(q, rows);
    }

    private Object counts(User me, int userId) {
        JsonObject o = new JsonObject();
        o.addProperty("publishCount", rows(me, a -> a.userId == userId && a.isDraft == 0 && a.approvalStatus == 1).size());
        o.addProperty("unApprovalCount", rows(me, a -> a.userId == userId && a.isDraft == 0 && a.approvalStatus != 1).size());
        o.addProperty("draftCount", userId == me.userId ? rows(me, a -> a.userId == me.userId && a.isDraft == 1).size() : 0);
        o.addProperty("followerCount", s.list(userId, "follows").size());
        o.addProperty("fansCount", fans(userId));
        o.addProperty("isFollowed", s.list(me.userId, "follows").contains(userId) ? 1 : 0);
        return o;
    }

    /**
     * isDraft 1 saves a draft, 0 publishes (title and content needed); articleId edits one of the
     * user's drafts. A video makes articleType 3, images 2, text alone 1.
     */
    private Object publish(Req q) {
        User u = q.user();
        boolean draft = "1".equals(q.str("isDraft"));
        String title = q.str("title", ""), content = q.str("content", "");
        if (!draft && title.trim().isEmpty()) throw new ApiError("标题不能为空");
        if (!draft && content.trim().isEmpty()) throw new ApiError("内容不能为空");
        Article a;
        if (q.str("articleId", "").isEmpty()) {
            a = new Article();
            a.articleId = String.valueOf(++lastId);
            a.userId = u.userId;
            s.articles.add(a);
        } else {
            a = find(s, q.str("articleId"));
            if (a == null || a.userId != u.userId) throw new ApiError("文章不存在或已删除");
            if (a.isDraft == 0) throw new ApiError("已发布的文章不能修改");
        }
        a.title = title;
        a.content = content;
        a.videoUrl = q.str("videoUrl", null);
        a.imgsUrl = q.str("imgsUrl", a.videoUrl);
        a.videoTime = q.str("videoTime", null);
        a.articleAddress = q.str("articleAddress", null);
        a.goodIds = q.str("goodIds", "");
        a.storeIds = q.str("storeIds", "");
        for (String id : ids(a.goodIds)) if (GoodsApi.goods(s, Integer.parseInt(id)) == null) throw new ApiError("推荐的商品不存在");
        for (String id : ids(a.storeIds)) if (GoodsApi.store(s, id) == null) throw new ApiError("推荐的店铺不存在");
        a.articleType = a.videoUrl != null ? 3 : a.imgsUrl != null ? 2 : 1;
        a.isDraft = draft ? 1 : 0;
        a.createTime = CollectApi.now();
        if (!draft) TaskApi.done(s, u.userId, 2);
        return view(s, a, u);
    }

    /** articleType 1: the user's posts by status (1 published, 2 in review, 3 drafts); 2: those the user liked. */
    private Object userArticles(Req q) {
        User me = q.user();
        int target = q.num("targetUserId", 0) == 0 ? me.userId : q.num("targetUserId", 0);
        int status = target == me.userId ? q.num("type", 1) : 1;
        if ("2".equals(q.str("articleType"))) return CollectApi.page(q, rows(me, a -> a.greats.contains(target) && a.isDraft == 0 && a.approvalStatus == 1));
        return CollectApi.page(q, rows(me, a -> a.userId == target && (status == 3 ? a.isDraft == 1 : a.isDraft == 0 && (status == 1) == (a.approvalStatus == 1))));
    }

    private Object delete(User u, String articleId) {
        Article a = find(s, articleId);
        if (a == null || a.userId != u.userId) throw new ApiError("文章不存在或已删除");
        s.articles.remove(a);
        for (List<Object> list : s.lists.values()) list.remove(articleId);
        return true;
    }

    /** The stores (storeId) and goods (goodsId), comma-separated, that an article recommends. */
    private Object recommended(Req q) {
        JsonObject o = new JsonObject();
        JsonArray stores = new JsonArray(), goods = new JsonArray();
        for (String id : ids(q.str("storeId", ""))) if (GoodsApi.store(s, id) != null) stores.add(storeBean(GoodsApi.store(s, id)));
        for (String id : ids(q.str("goodsId", ""))) if (GoodsApi.goods(s, Integer.parseInt(id)) != null) goods.add(new GoodsApi(s).info(GoodsApi.goods(s, Integer.parseInt(id)), null));
        o.add("recommendStroeVos", stores);
        o.add("recommendGoodVoList", goods);
        return o;
    }

    /** Stores to recommend: by keyWord, or those of storeIds. */
    private Object stores(Req q) {
        String key = q.str("keyWord", "");
        JsonElement only = q.obj().get("storeIds");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.catalog("stores")) {
            JsonObject st = e.getAsJsonObject();
            if (!st.get("storeName").getAsString().contains(key)) continue;
            if (only != null && only.isJsonArray() && only.getAsJsonArray().size() > 0 && !only.getAsJsonArray().contains(st.get("storeId"))) continue;
            rows.add(storeBean(st));
        }
        return CollectApi.page(q, rows);
    }

    private JsonObject storeBean(JsonObject st) {
        JsonObject o = new JsonObject();
        o.addProperty("storeId", st.get("storeId").getAsInt());
        o.add("storeName", st.get("storeName"));
        o.add("storeCoverUrl", st.get("storeCoverUrl"));
        o.add("areaNo", st.get("areaNo"));
        int n = 0;
        for (JsonElement g : s.catalog("goods")) if (g.getAsJsonObject().get("storeId").getAsString().equals(st.get("storeId").getAsString())) n++;
        o.addProperty("goodsNum", String.valueOf(n));
        return o;
    }

    interface Filter {
        boolean test(Article a);
    }

    private List<JsonObject> rows(User viewer, Filter f) {
        List<JsonObject> rows = new ArrayList<>();
        for (Article a : s.articles) if (f.test(a)) rows.add(0, view(s, a, viewer));
        return rows;
    }

    private Article published(String id) {
        Article a = find(s, id);
        if (a == null || a.isDraft == 1 || a.approvalStatus != 1) throw new ApiError("文章不存在或已删除");
        return a;
    }

    private int fans(int userId) {
        int n = 0;
        for (User v : s.users.values()) if (s.list(v.userId, "follows").contains(userId)) n++;
        return n;
    }

    /** A user of the stand-in, or an author of the seed articles: userId, nickname, userName, headImg. */
    private JsonObject author(int userId) {
        User u = s.users.get(userId);
        if (u != null) return State.GSON.toJsonTree(u).getAsJsonObject();
        for (Article a : s.articles) {
            if (a.userId != userId || a.ptype != 3 || a.nickname == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("nickname", a.nickname);
            o.addProperty("userName", a.nickname);
            o.addProperty("headImg", a.headImg);
            return o;
        }
        return null;
    }

    static Article find(State s, String id) {
        for (Article a : s.articles) if (a.articleId.equals(id)) return a;
        return null;
    }

    /** An article in the fields of the app's FindBean, as the viewer (null: a visitor) sees it. */
    static JsonObject view(State s, Article a, User viewer) {
        JsonObject o = State.GSON.toJsonTree(a).getAsJsonObject();
        o.remove("greats");
        o.remove("comments");
        User u = s.users.get(a.userId);
        if (u != null) {
            o.addProperty("nickname", u.nickname);
            o.addProperty("userName", u.userName);
            o.addProperty("headImg", u.headImg);
        }
        o.addProperty("underId", a.userId);
        o.addProperty("clearHTMLContent", a.content == null ? "" : a.content.replaceAll("<[^>]*>", ""));
        o.addProperty("cover", a.imgsUrl == null ? null : a.imgsUrl.split(",")[0]);
        o.addProperty("createTimeStr", a.createTime);
        o.addProperty("greatCount", a.greats.size());
        o.addProperty("commentCount", a.comments.size());
        o.addProperty("shareCount", String.valueOf(a.shareCount));
        int favorites = 0;
        for (User v : s.users.values()) if (s.list(v.userId, "contentNum").contains(a.articleId)) favorites++;
        o.addProperty("favoriteCount", favorites);
        o.addProperty("isGreat", viewer != null && a.greats.contains(viewer.userId) ? 1 : 0);
        o.addProperty("isFavorite", viewer != null && s.list(viewer.userId, "contentNum").contains(a.articleId) ? 1 : 0);
        o.addProperty("isFollower", viewer != null && s.list(viewer.userId, "follows").contains(a.userId) ? 1 : 0);
        o.addProperty("isRecommendData", ids(a.goodIds).isEmpty() && ids(a.storeIds).isEmpty() ? 0 : 1);
        JsonArray goods = new JsonArray(), stores = new JsonArray();
        for (String id : ids(a.goodIds)) {
            JsonObject g = GoodsApi.goods(s, Integer.parseInt(id)), b = new JsonObject();
            if (g == null) continue;
            b.add("spuId", g.get("spuId"));
            b.add("goodsName", g.get("spuName"));
            b.add("goodsImg", g.get("cover"));
            b.add("price", new GoodsApi(s).info(g, null).get("price"));
            goods.add(b);
        }
        for (String id : ids(a.storeIds)) {
            JsonObject st = GoodsApi.store(s, id), b = new JsonObject();
            if (st == null) continue;
            b.addProperty("storeId", st.get("storeId").getAsInt());
            for (String k : new String[]{"storeNo", "storeName", "areaName"}) b.add(k, st.get(k));
            b.add("storeAvatarUrl", st.get("storeLogoUrl"));
            stores.add(b);
        }
        o.add("goodsList", goods);
        o.add("storeList", stores);
        return o;
    }

    private static JsonObject commentView(Article a, Comment c) {
        JsonObject o = State.GSON.toJsonTree(c).getAsJsonObject();
        o.addProperty("articleId", a.articleId);
        o.addProperty("commentDateStr", c.commentDate);
        o.addProperty("flagDel", "0");
        o.addProperty("topLevel", c.pNodeId == null ? "1" : "0");
        return o;
    }

    private static List<String> ids(String csv) {
        List<String> out = new ArrayList<>();
        if (csv != null) for (String id : Arrays.asList(csv.split(","))) if (!id.trim().isEmpty()) out.add(id.trim());
        return out;
    }
}
