/*
 * Exercises the personal home page: the signed-in user's own posts split into published and draft
 * tabs, editing a draft, deleting posts, and viewing and following another user. Posts and fans
 * are seeded through the article API and by editing server lists directly, and after each UI step
 * the result is checked both on screen and in the server's article list. `mine` turns that list
 * into title/content/isDraft strings so that a whole outcome can be compared in one assertion.
 */
package com.galbevex.thd.find;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galbevex.thd.R;
import com.galbevex.thd.ui.find.findhome.FindHomeActivity;
import com.galbevex.thd.ui.find.findhome.FindPublishFragment;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.mine.MineFragment;
import com.galbevex.thd.ui.publish.PublishActivity;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My home page with my posts by status, editing a draft, deleting posts; another user's page. */
public class FindHomeTest extends FindCase {
    @Test
    public void myHomeListsMyPostsByStatusEditsADraftAndDeletesPosts() {
        User u = signIn("13800001871");
        // One published post and one draft, so both tab labels start at a count of 1.
        call("admin/appArticle/app/api/addAppArticle", "{\"title\":\"第一篇\",\"content\":\"你好\",\"isDraft\":0}");
        call("admin/appArticle/app/api/addAppArticle", "{\"title\":\"草稿标题\",\"content\":\"还没写完\",\"isDraft\":1}");
        // A second user is created and made a follower of `u`, which gives a fans count of 1 and
        // leaves the follow count at 0.
        User fan = server.state().newUser("13800001872");
        server.state().list(fan.userId, "follows").add(u.userId);
        MainActivity main = launch();
        tap(tab(main, R.id.item_mine, MineFragment.class).findViewById(R.id.ming_publish));
        FindHomeActivity home = next(main);
        assertEquals("1", text(home, R.id.fans_num));
        assertEquals("0", text(home, R.id.focus_num));
        View mine = fragment(home, FindPublishFragment.class);
        assertEquals("已发布（1）", text(mine, R.id.tv_published));
        assertEquals("草稿（1）", text(mine, R.id.tv_draft));
        RecyclerView posts = mine.findViewById(R.id.findchild_recycler);
        // Unlike the collection lists, this list has no header row, so the first post is at
        // position 0; the published tab is the one shown first.
        assertEquals("第一篇", text(row(posts, 0), R.id.tour_title));

        // Switching to the draft tab refills the same RecyclerView, so `posts` still refers to the
        // visible list.
        tap(mine.findViewById(R.id.tv_draft));
        assertEquals("草稿标题", text(row(posts, 0), R.id.tour_title));
        // The manage button opens a dialog whose edit entry starts PublishActivity with the
        // draft's title already filled in.
        tap(row(posts, 0).findViewById(R.id.manage));
        tap(inDialog(R.id.tv_edit));
        PublishActivity edit = next(home);
        assertEquals("草稿标题", text(edit, R.id.publish_et_title));
        type(edit, R.id.publish_et_con, "写完了");
        // The save action is found by its label within the window, and it asks for confirmation
        // before saving to drafts.
        tap(edit.getWindow().getDecorView(), "保存");
        assertEquals("确认保存内容至草稿箱?", text(inDialog(R.id.hint_content)));
        confirm();
        assertTrue(ShadowToast.showedToast("保存成功"));
        // The draft keeps isDraft 1 and takes the new content, while the published post is
        // unchanged; the order is the server's storage order.
        assertEquals("[第一篇/你好/0, 草稿标题/写完了/1]", mine(u).toString());

        // Deleting the draft empties the draft tab and resets its label count to 0.
        tap(row(posts, 0).findViewById(R.id.manage));
        tap(inDialog(R.id.tv_delete));
        assertEquals("确认要删除发布的内容?", text(inDialog(R.id.hint_content)));
        confirm();
        assertEquals(0, posts.getAdapter().getItemCount());
        assertEquals("草稿（0）", text(mine, R.id.tv_draft));
        tap(mine.findViewById(R.id.tv_published));
        // Published rows carry their own delete button, and after confirming it the user has no
        // articles left on the server.
        tap(row(posts, 0).findViewById(R.id.delete));
        confirm();
        assertEquals(0, posts.getAdapter().getItemCount());
        assertTrue(mine(u).isEmpty());
    }

    @Test
    public void anotherUsersHomeShowsTheirPostsAndIsFollowed() {
        // The returned user is not used here; signing in only makes the page a viewer's page and
        // not the owner's.
        signIn("13800001873");
        FindHomeActivity home = start(FindHomeActivity.class, new Intent(app, FindHomeActivity.class)
                .putExtra("userId", 9001).putExtra("nickname", "旅行达人小鹿"));
        assertEquals("旅行达人小鹿", text(home, R.id.customheadlayout_title_text));
        // The own-posts category bar is hidden when the page belongs to someone else.
        assertEquals(View.GONE, fragment(home, FindPublishFragment.class).findViewById(R.id.ll_my_category).getVisibility());
        RecyclerView posts = fragment(home, FindPublishFragment.class).findViewById(R.id.findchild_recycler);
        assertEquals(1, posts.getAdapter().getItemCount());
        assertEquals("广州天河一日逛吃", text(row(posts, 0), R.id.tour_title));
        assertEquals("关注", text(home, R.id.edit_userInfo));
        // The fans count is read before following, so the check is "plus one" and not a fixed
        // number that other tests could change.
        int fans = Integer.parseInt(text(home, R.id.fans_num));
        tap(home, R.id.edit_userInfo);
        assertEquals("已关注", text(home, R.id.edit_userInfo));
        assertEquals(String.valueOf(fans + 1), text(home, R.id.fans_num));
    }

    /** The user's posts in the stand-in: title/content/isDraft. */
    private static List<String> mine(User u) {
        // The articles are serialized to a JSON tree with the server's Gson, so fields are read by
        // name and filtered by the owner's userId.
        List<String> out = new ArrayList<>();
        for (JsonElement e : State.GSON.toJsonTree(server.state().articles).getAsJsonArray())
            if (e.getAsJsonObject().get("userId").getAsInt() == u.userId)
                out.add(e.getAsJsonObject().get("title").getAsString() + "/" + e.getAsJsonObject().get("content").getAsString() + "/" + e.getAsJsonObject().get("isDraft").getAsInt());
        return out;
    }
}
