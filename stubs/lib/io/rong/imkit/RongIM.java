// Stand-in for RongCloud's RongIM (RongCloud IM kit, not served; no IM service is reached): init and connect succeed locally,
// there are no conversations or messages, and a private chat opens the app's own conversation screen (the activity that
// handles rong://<package>/conversation/private?targetId=…&title=…) with nothing remote behind it.
package io.rong.imkit;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface ConversationListBehaviorListener {
        boolean onConversationLongClick(Context context, View view, UIConversation conversation);
    }

    private static final RongIM INSTANCE = new RongIM();
    private static UserInfoProvider userInfoProvider;
    private static RongIMClient.OnReceiveMessageListener receiveMessageListener;
    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private ConversationListBehaviorListener conversationListBehaviorListener;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
    }

    /** Succeeds at once; the token stands in for the IM user id. */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (callback != null) callback.onSuccess(token);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null) userInfoCache.put(userInfo.getUserId(), userInfo);
    }

    public void disconnect() {
    }

    public void getTotalUnreadCount(RongIMClient.ResultCallback<Integer> callback) {
        if (callback != null) callback.onSuccess(0);
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No conversation screen is declared for the rong:// link.
        }
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback callback) {
        if (callback != null) callback.onSuccess(true);
    }
}
