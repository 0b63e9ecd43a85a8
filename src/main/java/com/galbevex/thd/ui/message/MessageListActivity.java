/*
 * Shows the conversation list screen. On start it asks the presenter for the newest server
 * message, then adds a Rong IM conversation-list fragment with that message as a header row. It
 * switches between the content and an empty placeholder. Two global RongIM listeners are
 * registered here: a long-click listener that deletes a private conversation after confirmation,
 * and a receive listener that rechecks the empty state on each incoming message. onDestroy removes
 * both listeners. The empty state depends on currentMsg, which only a requestType 0 result sets.
 */
package com.galbevex.thd.ui.message;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.MsgBean;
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

//消息列表，使用融云
public class MessageListActivity extends BaseActivity implements MessageContract.MessageView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    /**
     * Newest server message from the last requestType 0 result. It is null before that result
     * arrives, or when the server page had no records.
     */
    private MsgBean.Msg currentMsg;
    /**
     * Replaced each time showConversationList runs.
     */
    private MyConversationListFragment conversationFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_messagelist;
    }

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    protected MessagePresenter newPresenter() {
        MessagePresenter presenter = new MessagePresenter();
        return presenter;
    }

    @Override
    protected void initLoadParams(Object... obj) {
        // Ignores obj and always hands true plus the fragment container id to the base
        // implementation.
        super.initLoadParams(true, R.id.conversationlist);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);

        // The header's left button closes this screen through onBackClick.
        customhead.setLeftClickListener(this::onBackClick);

        ((MessagePresenter) presenter).loadMsgPage(context, page, 1);
        // The load just issued completes asynchronously. onDataLoaded or onError2 later leaves the
        // loading state through updateEmptyState.
        onDelayedSuccess();
        showLoading();
    }

    private void onBackClick(View view) {
        finish();
    }


    @Override
    public <T> void onDataLoaded(T data, int requestType) {
        // Only requestType 0, the loadMsgPage result, is handled; other codes the presenter can
        // send are ignored here.
        if (requestType == 0) {
            // data is null when the server page was empty, which produces a fragment with no
            // header row.
            currentMsg = (MsgBean.Msg) data;


            showConversationList(currentMsg);

            updateEmptyState(currentMsg);
        }
    }

    @Override
    public void onError2(ThdException mHandleException) {

        // On failure the fragment is still added, only without header text, so the Rong
        // conversations stay visible.
        showConversationList(null);

        ToastUtils.showShortSafe(mHandleException.message);

        // Uses whatever currentMsg an earlier success left, so a previous message keeps the
        // content shown.
        updateEmptyState(currentMsg);
    }


    private void showConversationList(MsgBean.Msg msg) {
        // A new fragment is created and added to the container on every call.
        conversationFragment = new MyConversationListFragment();
        Bundle bundle = new Bundle();
        // A null message becomes an empty string, which MyConversationListFragment treats as no
        // header.
        String con = msg == null ? "" : msg.text;

        // The key con must match the one MyConversationListFragment reads in onCreateView.
        bundle.putString("con", con);
        conversationFragment.setArguments(bundle);

        //设置私聊会话非聚合显示
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")//设置私聊会话是否聚合显示
                .build();
        // The URI is set before the transaction commits, so it is in place before the fragment's
        // lifecycle starts.
        conversationFragment.setUri(uri);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.conversationlist, conversationFragment);
        // commit is asynchronous, so the fragment's onCreateView runs later on the main thread.
        transaction.commit();
    }

    /**
     * Registers listeners on RongIM that capture this activity. onDestroy clears both.
     */
    private void onDelayedSuccess() {


        RongIM.getInstance().setConversationListBehaviorListener

                (new ConversationBehaviorListener() {
                    @Override
                    public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {

                        // Long-pressing any conversation opens a confirmation dialog instead of
                        // the list's own long-click handling.
                        new HintDialog(context, "确定删除该消息?",
                                (dialog, confirm) -> {
                                    if (confirm) {
                                        // Only the private conversation with the pressed target id
                                        // is removed. On confirm, the dialog is dismissed right
                                        // after the request starts, without waiting for its
                                        // result.
                                        RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE,
                                                uiConversation.getConversationTargetId(), new RongIMClient.ResultCallback() {
                                                    @Override
                                                    public void onSuccess(Object o) {

                                                        // The result is cast to Boolean but not used.
                                                        // Success only rechecks whether the list is now
                                                        // empty.
                                                        refreshConversations((Boolean)o);

                                                    }

                                                    public void refreshConversations(Boolean o) {
                                                        updateEmptyState(currentMsg);
                                                    }

                                                    @Override
                                                    public void onError(RongIMClient.ErrorCode errorCode) {
                                                        ToastUtils.showShortSafe(errorCode.getMessage());
                                                    }
                                                });

                                        dialog.dismiss();
                                    }
                                }

                        ).show();


                        // Returning true marks the long click as handled.
                        return true;
                    }
                });


        //接收新消息监听
        RongIM.setOnReceiveMessageListener((im, i) -> onMessageReceived(im, i));

    }


    /**
     * A new message may create the first conversation, so the empty state is rechecked. The method
     * returns false.
     */
    private boolean onMessageReceived(Message im, int i) {
        updateEmptyState(currentMsg);

        return false;
    }

    private void updateEmptyState(MsgBean.Msg currentMsg) {
        // The placeholder appears only when both sources are empty. For example, 0 Rong
        // conversations and a null currentMsg show EmptyMsgCallback, while 1 conversation or any
        // server message shows content. The parameter shadows the field of the same name.
        if (RongManager.getConversationCount() <= 0 && currentMsg == null) {
            showCallback(EmptyMsgCallback.class);
        } else {
            showContent();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both listeners are held by RongIM beyond this activity, so clearing them stops callbacks
        // into a destroyed screen.
        RongIM.setOnReceiveMessageListener(null);
        RongIM.getInstance().setConversationListBehaviorListener(null);
    }
}
