/*
 * Shows a pageable message list through MessageAdapter inside a pull-to-refresh layout, requesting
 * 10 items per call with MessagePresenter.loadMsgPage. A long press asks for confirmation, records
 * the position and sends a delete request with that message's messageRecordId. The type 1 reply
 * then removes the row locally. Type 0 replies go to setData, and the screen then switches between
 * the list and an empty-message page; errors lead to the list or an error page.
 */
package com.galbevex.thd.ui.message;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.bean.MsgBean;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.ui.message.adapter.MessageAdapter;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.dialog.HintDialog;
import com.galbevex.thd.wheel.loadsir.EmptyMsgCallback;
import com.galbevex.thd.wheel.recyclerview.divider.ItemDivider;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements MessageContract.MessageView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    private MessageAdapter adapter;
    /**
     * Set just before the delete request, so that the type 1 reply knows which adapter row to
     * remove.
     */
    private int selectedPosition;
    /**
     * Starts empty so the adapter has a list before the first load; onDataLoaded later points it
     * at the latest loaded records, and onDeleteConfirmed looks up ids in it by position.
     */
    private List<MsgBean.Msg> messages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    protected MessagePresenter newPresenter() {
        return new MessagePresenter();
    }

    @Override
    protected void initLoadParams(Object... params) {
        // The caller's params are ignored; the base class always receives true and the refresh
        // layout's id.
        super.initLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setTranslucent(this);
        // 刷新
        setupRefresh(refreshlayout, recyclerview);

        // Items are separated by a 10 dp divider, converted to pixels for the screen density.
        recyclerview.addItemDecoration(new ItemDivider(0xFFF8F8F8, DensityUtils.dp2px(context, 10.0F)));
        adapter = new MessageAdapter(messages);
        recyclerview.setAdapter(adapter);
        reloadData();
    }

    @Override
    protected void reloadData() {
        // Shows the loading state, then requests the inherited page with 10 items; loadData sends
        // the same request without the loading state for refresh and load-more.
        showLoading();
        ((MessagePresenter) presenter).loadMsgPage(context, page, 10);
    }

    @Override
    protected void loadData(boolean isLoadMore) {
        ((MessagePresenter) presenter).loadMsgPage(context, page, 10);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initListeners() {
        customhead.setLeftClickListener(this::onBackClick);

        adapter.setOnItemLongClickListener(this::confirmDelete);
    }

    /**
     * 弹出框
     *
     * @param position 索引
     */
    private void confirmDelete(int position) {
        // The dialog callback reports whether the confirm action was chosen, and onDeleteConfirmed
        // acts only in that case.
        new HintDialog(context, "确定删除该消息?", (dialog, isOnClick) -> onDeleteConfirmed(position, dialog, isOnClick)).show();
    }

    private void onDeleteConfirmed(int position, Dialog dialog, boolean isOnClick) {
        if (isOnClick) {
            selectedPosition = position;
            ((MessagePresenter) presenter).deleteMessage(context, messages.get(position).messageRecordId);
            dialog.dismiss();
        }
    }

    @Override
    public <T> void onDataLoaded(T data, int type) {
        // type 0 is a page of messages; type 1 is the reply to a delete request.
        if (type == 0) {
            messages = ((MsgBean) data).records;
            setData(messages);
            // The choice between the list and the empty-message page is made from the adapter's
            // current items, not from this page alone.
            showListOrCallback(adapter.getData(), EmptyMsgCallback.class);
        } else if (type == 1) {
            adapter.removeItem(selectedPosition);
            showListOrCallback(adapter.getData(), EmptyMsgCallback.class);
        }

        // Runs after both result types, so the refresh layout is reset whichever reply arrived.
        AppHelper.resetRefresh(refreshlayout);
    }

    @Override
    public void onError2(ThdException e) {
        // On failure setData(true) runs, and showListOrError then chooses between the list and an
        // error page from the adapter's current items.
        setData(true);
        showListOrError(adapter.getData());
    }

}
