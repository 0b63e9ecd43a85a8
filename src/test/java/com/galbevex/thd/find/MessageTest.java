/*
 * Covers the message center and the chat screens: system messages seeded on the server, shown
 * newest first, deleted by long press; store and platform customer-service chats opened through
 * the IM kit. `chat` checks that the kit's chat link resolves to ConversationActivity through the
 * manifest and then starts that activity with the same intent, so the screen sees the link's data.
 */
package com.galbevex.thd.find;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import com.galbevex.thd.R;
import com.galbevex.thd.ui.message.ConversationActivity;
import com.galbevex.thd.ui.message.MessageActivity;
import com.galbevex.thd.ui.message.MessageListActivity;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.mine.MineFragment;
import com.galbevex.thd.ui.place.detail.PlaceDetailActivity;

import org.junit.Test;

import io.rong.imkit.RongIM;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message center, reading and deleting system messages, chatting with customer service. */
public class MessageTest extends FindCase {
    @Test
    public void theMessageCenterShowsTheNewestMessageAndItsListDeletesOne() {
        User u = signIn("13800001821");
        // The second message is the newest, so it is the one previewed in the center.
        server.state().message(u.userId, "新增粉丝", "小鹿 关注了你");
        server.state().message(u.userId, "签到成功", "今日签到获得 5 乐券");
        MainActivity main = launch();
        tap(tab(main, R.id.item_mine, MineFragment.class).findViewById(R.id.customheadlayout_right_img1));
        MessageListActivity center = next(main);
        assertEquals("今日签到获得 5 乐券", text(center, R.id.conver_head_con));

        // The parent of the preview text is tapped, since the click is handled on the row and not
        // on the text view.
        tap((View) center.findViewById(R.id.conver_head_con).getParent());
        MessageActivity list = next(center);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // The list is newest first, so the older message is row 1.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("新增粉丝", text(row(rows, 1), R.id.message_title));
        row(rows, 1).performLongClick();
        // `settle` lets the long click's confirmation dialog show before it is read.
        settle();
        assertEquals("确定删除该消息?", text(inDialog(R.id.hint_content)));
        confirm();
        // Deleting removes the message both from the adapter and from the user's server list.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(1, server.state().list(u.userId, "messages").size());
        assertEquals("签到成功", text(row(rows, 0), R.id.message_title));
    }

    @Test
    public void aStoreChatShowsTheStoreAndLeadsToItAndThePlatformChatHasNoStore() {
        signIn("13800001822");
        // This screen only serves as the activity that the IM kit starts chats from.
        Activity from = start(MessageListActivity.class);
        ConversationActivity chat = chat(from, "kf_1", "客服");
        assertEquals("鲜丰水果天河店", text(chat, R.id.conversation_tv_title));
        tap(chat, R.id.conversation_tv_gostore);
        Intent store = shadowOf(chat).getNextStartedActivity();
        assertEquals(PlaceDetailActivity.class.getName(), store.getComponent().getClassName());
        // The store id is passed as a String extra.
        assertEquals("1", store.getStringExtra("storeId"));

        // The platform service account has no store, so "go to store" shows a toast and starts
        // nothing.
        ConversationActivity platform = chat(from, "kf_0", "平台客服");
        assertEquals("平台客服", text(platform, R.id.conversation_tv_title));
        tap(platform, R.id.conversation_tv_gostore);
        assertEquals("没有获取到店铺信息", toast());
        assertNull(shadowOf(platform).getNextStartedActivity());
        tap(platform, R.id.conversation_ib_back);
        assertTrue(platform.isFinishing());
    }

    /** The chat screen that the app's manifest routes the IM kit's private-chat link to. */
    private static ConversationActivity chat(Activity from, String imUserId, String title) {
        // Robolectric records the started intent instead of launching it; resolving it through the
        // package manager checks which activity the manifest routes it to before the test starts
        // that activity itself.
        RongIM.getInstance().startPrivateChat(from, imUserId, title);
        Intent link = shadowOf(from).getNextStartedActivity();
        ResolveInfo screen = from.getPackageManager().resolveActivity(link, 0);
        assertEquals(ConversationActivity.class.getName(), screen.activityInfo.name);
        return start(ConversationActivity.class, link);
    }
}
