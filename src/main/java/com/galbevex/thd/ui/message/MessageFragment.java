/*
 * Shows the message tab: a RongIM conversation list in a child fragment, plus the latest message,
 * fetched on lazy load with MessagePresenter.loadMsgPage and a page size of 1. Whether that
 * request succeeds or fails, addConversationList adds a MyConversationListFragment and passes the
 * message text, or an empty string, as its "con" argument. updateEmptyState shows the
 * empty-message page only when RongManager reports no conversations and no latest message is held.
 * It runs again after each load, deletion and incoming message. Long-press deletion and message
 * receipt go through global RongIM listeners that are registered in initData and cleared in
 * onDestroy.
 */
package com.galbevex.thd.ui.message;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseFragment;
import com.galbevex.thd.mvp.bean.MsgBean;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.dialog.HintDialog;
import com.galbevex.thd.wheel.loadsir.EmptyMsgCallback;
import com.galbevex.thd.wheel.retrofit.error.ThdException;
import com.galbevex.thd.wheel.rong.ConversationBehaviorListener;
import com.galbevex.thd.wheel.rong.RongManager;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class MessageFragment extends BaseFragment implements MessageContract.MessageView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    private MyConversationListFragment conversationListFragment;
    /**
     * Null until a type 0 result arrives; the RongIM callbacks read this field so their
     * empty-state checks count the loaded message.
     */
    private MsgBean.Msg latestMsg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_messagelist;
    }

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    protected MessagePresenter newPresenter() {
        return new MessagePresenter();
    }

    @Override
    protected boolean isRxBusEnabled() {
        return true;
    }

    @Override
    protected void configure(Object... params) {
        super.configure(true, R.id.conversationlist);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setTranslucent(getActivity());
        customhead.setLeftVis(false);
        setupRongListeners();

        // The loading state stays until lazyLoad's request returns and updateEmptyState picks
        // either the content or the empty page.
        showLoading();
    }

    @Override
    protected void lazyLoad() {
        ((MessagePresenter) presenter).loadMsgPage(context, pageIndex, 1);
    }

    @Override
    public <T> void onDataLoaded(T data, int type) {
        if (type == 0) {
            // Here type 0 carries a single MsgBean.Msg, not a page of records.
            latestMsg = (MsgBean.Msg) data;
            addConversationList(latestMsg);
            updateEmptyState(latestMsg);
        }
    }

    @Override
    public void onError2(ThdException e) {
        // The conversation list is still added on failure, with an empty preview text, while
        // latestMsg keeps whatever it held before.
        addConversationList(null);
        ToastUtils.showShortSafe(e.message);
        updateEmptyState(latestMsg);
    }

    /**
     * 加载会话列表
     */
    private void addConversationList(MsgBean.Msg latestMsg) {
        // Each call builds a fresh child fragment and adds it to the conversationlist container.
        conversationListFragment = new MyConversationListFragment();
        Bundle args = new Bundle();
        args.putString("con", latestMsg == null ? "" : latestMsg.text);
        conversationListFragment.setArguments(args);
        Uri uri = Uri.parse("rong://" + getContext().getApplicationInfo().packageName)
                .buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .build();
        conversationListFragment.setUri(uri);

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.conversationlist, conversationListFragment);
        fragmentTransaction.commit();
    }

    private void setupRongListeners() {
        RongIM.getInstance().setConversationListBehaviorListener(new ConversationBehaviorListener() {

            @Override
            public boolean onConversationLongClick(Context context, View view, UIConversation info) {
                new HintDialog(context, "确定删除该消息?", (dialog, isOnClick) -> deleteConversation(info, dialog, isOnClick)).show();
                // Returning true marks the long press as handled by this listener.
                return true;//longClickSolved
            }

            private void deleteConversation(UIConversation info, Dialog dialog, boolean isOnClick) {
                if (isOnClick) {
                    // Removes the private conversation with this target id. The dialog closes
                    // right after the request is sent, before any result. Success rechecks the
                    // empty state, and failure shows the error code's message.
                    RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, info.getConversationTargetId(), new RongIMClient.ResultCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            handleDeleteResult((Boolean) o);
                        }

                        public void handleDeleteResult(Boolean result) {
                            updateEmptyState(latestMsg);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            ToastUtils.showShortSafe(errorCode.getMessage());
                        }
                    });
                    dialog.dismiss();
                }
            }
        });

        RongIM.setOnReceiveMessageListener(((message, i) -> onReceiveMessage(message, i)));
    }

    /**
     * Every incoming message triggers an empty-state recheck, so a first chat replaces the empty
     * page; the listener always returns false.
     */
    private boolean onReceiveMessage(Message message, int i) {
        updateEmptyState(latestMsg);
        return false;
    }

    /**
     * 更新空页面状态
     */
    private void updateEmptyState(MsgBean.Msg latestMsg) {
        // For example, 0 conversations and no latestMsg gives the empty page, while 0
        // conversations with a loaded message, or 3 conversations with none, gives the content.
        int conversationCount = RongManager.getConversationCount();

        if (conversationCount <= 0 && latestMsg == null) {
            showListOrCallback(null, EmptyMsgCallback.class);
        } else {
            showContent();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not call onResume, so becoming visible here also
        // refreshes the unread badge and the status bar.
        if (!hidden) {
            refreshUnread();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible skips the refresh while this fragment is hidden behind another tab.
        if (isVisible()) {
            refreshUnread();
        }
    }

    @Override
    public void onDestroy() {
        // Both listeners are set globally on RongIM and capture this fragment, so they are cleared
        // before it is destroyed.
        RongIM.getInstance().setConversationListBehaviorListener(null);
        RongIM.setOnReceiveMessageListener(null);
        super.onDestroy();
    }

    private void refreshUnread() {
        RongManager.updateUnreadBadge(customhead);
        StatusBarUtils.setTranslucent(getActivity());
    }

}
