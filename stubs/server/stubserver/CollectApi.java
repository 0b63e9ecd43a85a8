package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Server stand-in, collections and history: collected goods (the user's list "goodsNum", which
 * GoodsApi's collect toggle fills), goods
 * browsed ("browseHistory", newest first), collected stores ("storeNum") and articles
 * ("contentNum"), stores browsed ("storeBrowse") and articles browsed ("articleBrowse"). Goods and
 * stores are the catalogue's.
 */
class CollectApi {
    /** A collected or browsed goods; id is the goodsSpuFavoriteId the app sends back to remove it. */
    static class Goods {
        int id, spuId, goodsType;
        String time;
    }

    private final State s;

    CollectApi(State s) {
        this.s = s;
    }

    void routes(Router r) {
        r.post("/goods/app/api/queryAppUserFavoritePageList", q -> page(q, goodsRows(s.list(q.user().userId, "goodsNum"))));
        r.post("/goods/app/api/goods/favorite/addGoodsFavoriteBrowseRecord", q -> {
            browsed(s, q.user().userId, q.num("spuId", 0), q.num("goodsType", 1));
            return true;
        });
        r.post("/goods/app/api/goods/favorite/queryGoodsSpuBrowseRecordPageByUser", q -> page(q, goodsRows(s.list(q.user().userId, "browseHistory"))));
        r.post("/goods/app/api/goods/favorite/cleanBrowseRecordData", this::cleanHistory);
        r.get("/seller/sellerStore/queryUserStoreFavoritePage", q -> page(q, storeRows(q.user(), s.list(q.user().userId, "storeNum"))));
        r.post("/seller/sellerStoreCollectRecord/app/api/getBrowseRecord", q -> page(q, storeRows(q.user(), s.list(q.user().userId, "storeBrowse"))));
        r.get("/admin/appArticle/app/api/queryUserFavoritePage", q -> page(q, articleRows(q.user(), s.list(q.user().userId, "contentNum"))));
        r.get("/admin/appArticle/app/api/queryUserBrowsePage", q -> page(q, articleRows(q.user(), s.list(q.user().userId, "articleBrowse"))).get("records"));
    }

    /** The goods the user has opened, newest first, once each. */
    static void browsed(State s, int userId, int spuId, int goodsType) {
        if (GoodsApi.goods(s, spuId) == null) return;
        List<Object> list = s.list(userId, "browseHistory");
        list.removeIf(o -> ((Goods) o).spuId == spuId);
        Goods g = new Goods();
        g.id = spuId;
        g.spuId = spuId;
        g.goodsType = goodsType;
        g.time = now();
        list.add(0, g);
    }

    /** isCleanAll 2 empties the history, 1 removes the records of goodsFavoriteIds. */
    private Object cleanHistory(Req q) {
        List<Object> list = s.list(q.user().userId, "browseHistory");
        if ("2".equals(q.str("isCleanAll"))) {
            list.clear();
            return true;
        }
        JsonElement ids = q.obj().get("goodsFavoriteIds");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) throw new ApiError("请选择要删除的浏览记录");
        for (JsonElement e : ids.getAsJsonArray()) list.removeIf(o -> ((Goods) o).id == e.getAsInt());
        return true;
    }

    private List<JsonObject> goodsRows(List<Object> list) {
        List<JsonObject> rows = new ArrayList<>();
        for (Object o : list) {
            Goods g = (Goods) o;
            JsonObject row = new GoodsApi(s).info(GoodsApi.goods(s, g.spuId), null);
            row.addProperty("goodsSpuFavoriteId", g.id);
            row.addProperty("goodsType", g.goodsType);
            row.addProperty("uptTimeStr", g.time.substring(0, 10));
            rows.add(row);
        }
        return rows;
    }

    private List<JsonObject> storeRows(User u, List<Object> ids) {
        List<JsonObject> rows = new ArrayList<>();
        for (Object id : ids) rows.add(PlaceApi.storeInfo(s, u, GoodsApi.store(s, (String) id)));
        return rows;
    }

    private List<JsonObject> articleRows(User u, List<Object> ids) {
        List<JsonObject> rows = new ArrayList<>();
        for (Object id : ids) {
            ArticleApi.Article a = ArticleApi.find(s, (String) id);
            if (a != null) rows.add(ArticleApi.view(s, a, u));
        }
        return rows;
    }

    /** A page of rows as the app's paged beans have it: total, size, current, pages, records. */
    static JsonObject page(Req q, List<JsonObject> rows) {
        int size = Math.max(1, q.num("size", 10)), current = Math.max(1, q.num("current", 1));
        JsonObject o = new JsonObject();
        o.addProperty("total", rows.size());
        o.addProperty("size", size);
        o.addProperty("current", current);
        o.addProperty("pages", (rows.size() + size - 1) / size);
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(rows.size(), current * size); i++) records.add(rows.get(i));
        o.add("records", records);
        return o;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
