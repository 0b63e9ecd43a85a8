/*
 * Tests the discover feed and the article screens: category tabs, liking, collecting and following
 * from the feed, the image-text and video detail pages with their recommended goods, and posting
 * comments and replies. Server state is shared with other tests, so expected counts come from
 * `published`, which counts the server's published articles, and seed articles are found by
 * counting back from the end of the newest-first feed. `article` reads one article's server record
 * so that likes and comments can be checked after each UI action. `page` reaches a category tab's
 * list through the pager's adapter.
 */
package com.galbevex.thd.find;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseFPagerAdapter;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.ui.find.FindFragment;
import com.galbevex.thd.ui.find.comment.CommentListDialog;
import com.galbevex.thd.ui.find.detail.ImgTextDetailActivity;
import com.galbevex.thd.ui.find.detail.VideoDetailActivity;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.utils.UserUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;

import java.util.Arrays;

import stubserver.State;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The discover feed, an image-text article, a video article, comments and replies. */
public class FindTest extends FindCase {
    @Test
    public void theFeedListsArticlesByCategoryLikesCollectsFollowsAndOpensOne() {
        User u = signIn("13800001851");
        MainActivity main = launch();
        ViewPager tabs = tab(main, R.id.item_find, FindFragment.class).findViewById(R.id.find_viewpager);
        // Page 0 is the all-categories feed, so its size is compared with the count of published
        // articles of any type.
        RecyclerView feed = page(tabs, 0);
        // newest first: the seed articles come last, after any that other tests published
        int n = feed.getAdapter().getItemCount();
        assertEquals(published(0), n);
        // Counting back from the end keeps these indexes correct however many newer articles other
        // tests have added in front.
        assertEquals("降噪耳机开箱", text(row(feed, n - 3), R.id.tour_title));
        View trip = row(feed, n - 1);
        assertEquals("广州天河一日逛吃", text(trip, R.id.tour_title));
        assertEquals("旅行达人小鹿", text(trip, R.id.tour_name));

        tap(trip.findViewById(R.id.tour_likeNum));
        // The row is looked up again after each tap, so each assertion reads the view the list
        // holds at that position now.
        assertEquals("1", text(row(feed, n - 1), R.id.tour_likeNum));
        tap(row(feed, n - 1).findViewById(R.id.tour_collectNum));
        // Collecting stores the article's id as the string "1" in the user's contentNum list.
        assertEquals(Arrays.asList((Object) "1"), server.state().list(u.userId, "contentNum"));
        tap(row(feed, n - 1).findViewById(R.id.tour_attention));
        assertEquals("已关注", text(row(feed, n - 1), R.id.tour_attention));
        // Following from the feed card adds the author's int id to the user's follows list.
        assertEquals(Arrays.asList((Object) 9001), server.state().list(u.userId, "follows"));

        // Pager page 2 lists only articleType 3, so its size and its last row are measured against
        // published(3).
        tabs.setCurrentItem(2);
        settle();
        RecyclerView videos = page(tabs, 2);
        assertEquals(published(3), videos.getAdapter().getItemCount());
        assertEquals("降噪耳机开箱", text(row(videos, published(3) - 1), R.id.tour_title));

        // Switching back to page 0 first makes the tapped card belong to the page on screen.
        tabs.setCurrentItem(0);
        settle();
        tap(row(feed, n - 1).findViewById(R.id.tour_cardview));
        ImgTextDetailActivity article = next(main);
        assertEquals("广州天河一日逛吃", text(article, R.id.imgtext_detail_title));
        assertEquals("从天河路出发，先去鲜丰水果买一箱脐橙，再去附近的小吃街。", text(article, R.id.imgtext_detail_con));
        // The follow and like made in the feed show on the detail page, because it reads the same
        // server state.
        assertEquals("已关注", text(article, R.id.focus));
        assertEquals("1", text(article, R.id.input_tv_like));
        RecyclerView recommended = article.findViewById(R.id.shop_recyclerview);
        // Recommended goods arrive after the screen opens, so the test waits until the adapter
        // exists and holds both items.
        waitUntil(() -> recommended.getAdapter() != null && recommended.getAdapter().getItemCount() == 2);
        assertEquals("赣南脐橙", text(row(recommended, 0), R.id.shoplist_title));
        // The recommend action opens a dialog with its own list, and the dialog is found with
        // `inDialog`.
        tap(article, R.id.imgtext_detail_recommend);
        RecyclerView dialogRows = (RecyclerView) inDialog(R.id.recyclerview);
        assertEquals(2, dialogRows.getAdapter().getItemCount());
        assertEquals("鲜丰水果天河店", text(row(dialogRows, 1), R.id.shoplist_title));
    }

    @Test
    public void aVideoArticleShowsItsGoodsAndItsComments() {
        User u = signIn("13800001852");
        // The comment is added through the API before the screen opens, with its parameters in the
        // query string and an empty JSON body, so the comment count reads 1.
        call("admin/appArticle/app/api/addArticleComment?articleId=3&commentText=%E9%99%8D%E5%99%AA%E4%B8%8D%E9%94%99", "{}");
        // The article id is passed as a String extra, not an int.
        VideoDetailActivity video = start(VideoDetailActivity.class, new Intent(app, VideoDetailActivity.class).putExtra("articleId", "3"));
        assertEquals("降噪耳机开箱", text(video, R.id.video_detail_title));
        assertEquals("1件商品", text(video, R.id.video_detail_recommend_shop));
        assertEquals("1", text(video, R.id.input_tv_seemsg));
        // Tapping the comment count opens CommentListDialog as a fragment, which `fragment` finds
        // among the activity's fragments.
        tap(video, R.id.input_tv_seemsg);
        View comments = fragment(video, CommentListDialog.class);
        assertEquals("降噪不错", text(row((RecyclerView) comments.findViewById(R.id.recyclerview), 0), R.id.comment_item_con));
        tap(video, R.id.input_iv_like);
        assertEquals("1", text(video, R.id.input_tv_like));
        // A like on the video page adds the user's id to the article's greats array on the server.
        assertTrue(article("3").getAsJsonArray("greats").contains(new JsonPrimitive(u.userId)));
    }

    @Test
    public void aCommentNeedsTextAReplyGoesUnderItAndAMutedUserCannotComment() {
        User u = signIn("13800001853");
        // Article 2 starts with no comments, so the no-comment view is visible.
        ImgTextDetailActivity article = start(ImgTextDetailActivity.class, new Intent(app, ImgTextDetailActivity.class).putExtra("articleId", "2"));
        assertEquals(View.VISIBLE, article.findViewById(R.id.imgtext_detail_noCom).getVisibility());
        tap(article, R.id.input_tv_text);
        // Sending with an empty input box is rejected with a toast, and nothing is posted.
        tap(inDialog(R.id.inputbox_send));
        assertEquals("请输入内容", toast());
        type(inDialog(R.id.inputbox_edit), "写得很清楚");
        tap(inDialog(R.id.inputbox_send));
        assertEquals("评论(1)", text(article, R.id.imgtext_detail_comNum));

        RecyclerView comments = article.findViewById(R.id.recyclerview);
        tap(row(comments, 0).findViewById(R.id.comment_item_relative));
        // `u` wrote the comment being tapped, so the reply hint carries the user's own nickname.
        assertEquals("回复 " + u.nickname, ((android.widget.EditText) inDialog(R.id.inputbox_edit)).getHint().toString());
        type(inDialog(R.id.inputbox_edit), "补充一下");
        tap(inDialog(R.id.inputbox_send));
        // Replies render in a nested list inside the comment's row, and the new reply is its first
        // item.
        RecyclerView replies = row(comments, 0).findViewById(R.id.comment_item_recycler);
        assertEquals("补充一下", text(row(replies, 0), R.id.commentsecond_item_con));

        // A muted user is made by setting flagSpeak to "1" and saving it as the app's current
        // user; the User is converted to UserBean through a JSON tree.
        u.flagSpeak = "1";
        UserUtils.saveUser(State.GSON.fromJson(State.GSON.toJsonTree(u), UserBean.class));
        tap(article, R.id.input_tv_text);
        type(inDialog(R.id.inputbox_edit), "还想说");
        tap(inDialog(R.id.inputbox_send));
        assertEquals("您已被禁言，不能进行评论！", toast());
        // The blocked comment leaves the count at 1.
        assertEquals("评论(1)", text(article, R.id.imgtext_detail_comNum));
    }

    @Test
    public void aReplyGoesUnderTheCommentTappedLast() {
        signIn("13800001854");
        // The test makes its own article so that it knows the exact comments it holds; the id
        // comes from the API's response.
        String id = call("admin/appArticle/app/api/addAppArticle", "{\"title\":\"两条评论\",\"content\":\"请回复\",\"isDraft\":0}").getAsJsonObject().get("articleId").getAsString();
        // A is posted before B, and the list shows newest first, so B is row 0 and A is row 1.
        call("admin/appArticle/app/api/addArticleComment?articleId=" + id + "&commentText=A", "{}");
        call("admin/appArticle/app/api/addArticleComment?articleId=" + id + "&commentText=B", "{}");
        ImgTextDetailActivity article = start(ImgTextDetailActivity.class, new Intent(app, ImgTextDetailActivity.class).putExtra("articleId", id));
        RecyclerView comments = article.findViewById(R.id.recyclerview);
        // Tapping B and dismissing its input box without sending must not let B stay the reply
        // target once A is tapped.
        tap(row(comments, 0).findViewById(R.id.comment_item_relative));
        dialog().dismiss();
        assertEquals("A", text(row(comments, 1), R.id.comment_item_con));
        tap(row(comments, 1).findViewById(R.id.comment_item_relative));
        type(inDialog(R.id.inputbox_edit), "回复第二条");
        tap(inDialog(R.id.inputbox_send));
        // Server comments are in posting order (A, B, then the reply), so index 2 is the reply and
        // index 0 is A, whose id it must carry as its parent.
        JsonArray all = article(id).getAsJsonArray("comments");
        JsonObject reply = all.get(2).getAsJsonObject();
        assertEquals("回复第二条", reply.get("commentText").getAsString());
        assertEquals(all.get(0).getAsJsonObject().get("commentId").getAsString(), reply.get("parentCommentId").getAsString());
    }

    /** How many published articles the stand-in holds (of an articleType; 0: any). */
    private static int published(int articleType) {
        // Counts articles with isDraft 0. For articleType 0 any type counts; for articleType 3
        // only type-3 articles do.
        int n = 0;
        for (JsonElement e : State.GSON.toJsonTree(server.state().articles).getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("isDraft").getAsInt() == 0 && (articleType == 0 || a.get("articleType").getAsInt() == articleType)) n++;
        }
        return n;
    }

    private static JsonObject article(String id) {
        // Returns null when no article has the id.
        for (JsonElement e : State.GSON.toJsonTree(server.state().articles).getAsJsonArray()) if (e.getAsJsonObject().get("articleId").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** The feed list of the category tab at the position (its fragment built by the pager). */
    private static RecyclerView page(ViewPager tabs, int position) {
        return ((BaseFPagerAdapter) tabs.getAdapter()).getItem(position).getView().findViewById(R.id.findchild_recycler);
    }

    /**
     * Sets the text directly on the EditText, with no key events, for views such as those in
     * dialogs that are held only as a View.
     */
    private static void type(View edit, String text) {
        ((android.widget.EditText) edit).setText(text);
    }
}
