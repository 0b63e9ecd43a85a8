/*
 * Manages the app-wide Rong IM connection. init and connect open it with the logged-in user's
 * token and remember that token in a static field, which either failure callback resets to null. A
 * stored imUserId marks a connection that completed. The count and badge helpers query the SDK
 * directly on each call.
 */
package com.galbevex.thd.wheel.rong;

import com.galbevex.thd.utils.SpUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.view.CustomHeadLayout;

import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * 融云 IM：登录后连接，会话数和未读数
 */
public class RongManager {

    // 当前连接所用的登录 token
    private static String connectedToken;

    /**
     * 启动时恢复已登录用户的连接
     */
    public static void init() {
        connect();
    }

    /**
     * 已登录且还没用当前登录 token 连上时连接；连上后存下 IM 用户 id（saveUser 读取，logout 清除，
     * 所以退出后再登录时即使 token 相同也重新连接）
     */
    public static synchronized void connect() {
        // A logged-out user yields an empty token, which the next check treats as nothing to
        // connect.
        String token = UserUtils.isLogin() ? UserUtils.getToken() : "";
        // && binds before ||, so this returns on an empty token, or on the same token with an IM
        // id already stored. A repeat call after a successful connect returns early, while a call
        // with no stored id connects again.
        if (token.isEmpty() || token.equals(connectedToken) && !SpUtils.getString("imUserId", "").isEmpty()) return;
        connectedToken = token;
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                SpUtils.putString("imUserId", userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Clearing the remembered token lets the next connect call retry with the same
                // token.
                connectedToken = null;
            }

            @Override
            public void onTokenIncorrect() {
                connectedToken = null;
            }
        });
    }

    /**
     * 页面结束时调用；连接属于整个应用，退出登录时才断开（UserUtils.logout），这里不断开
     */
    public static void release() {
    }

    public static int getConversationCount() {
        List<Conversation> list = RongIMClient.getInstance().getConversationList();
        // A null list from the SDK counts as zero conversations.
        return list == null ? 0 : list.size();
    }

    /**
     * 标题栏显示会话未读总数，0 时不显示
     */
    public static void updateUnreadBadge(CustomHeadLayout customhead) {
        RongIM.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                // A null count is passed on as "0".
                customhead.setPoint(String.valueOf(count == null ? 0 : count));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}
