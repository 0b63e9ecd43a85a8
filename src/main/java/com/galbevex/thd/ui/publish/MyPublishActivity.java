/*
 * Shows the user's published FindBean records in a refreshable RecyclerView and lets each one be
 * deleted after a confirmation dialog. Loading goes through PublishPresenter.loadFindList with the
 * inherited page, and the presenter answers through onSuccess and onError with an action code.
 * Action 1 carries the FindListBean whose records fill the adapter. Action 2 triggers a fresh load
 * of the same page, and an action-0 error switches to the error view. initListeners reads adapter,
 * so it depends on initData having created it first.
 */
package com.galbevex.thd.ui.publish;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.bean.FindBean;
import com.galbevex.thd.mvp.bean.FindListBean;
import com.galbevex.thd.ui.publish.adapter.MyPublishAdapter;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.dialog.HintDialog;
import com.galbevex.thd.wheel.recyclerview.divider.StaggeredItemDivider;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class MyPublishActivity extends BaseActivity<PublishPresenter> implements PublishContract.PublishView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    private MyPublishAdapter adapter;
    /**
     * Starts empty and is handed to the adapter's constructor; onSuccess later points it at each
     * server result.
     */
    private List<FindBean> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mypublish;
    }

    @Override
    protected PublishPresenter createPresenter() {
        return newPresenter();
    }

    protected PublishPresenter newPresenter() {
        return new PublishPresenter();
    }

    @Override
    protected void initLoadParams(Object... objects) {
        // The objects passed in are ignored; the base always receives true and the refresh
        // layout's id.
        super.initLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Drops the window background drawable so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(null);
        StatusBarUtils.initStatusBar(this);
        customhead.setLeftClickListener(v -> onBackClick(v));
        setupRefresh(refreshlayout, recyclerView);
        recyclerView.addItemDecoration(new StaggeredItemDivider(this));
        adapter = new MyPublishAdapter(context, items);
        recyclerView.setAdapter(adapter);
        reloadData();
    }

    private void onBackClick(View v) {
        finish();
    }


    @Override
    protected void initListeners() {
        adapter.setOnDeleteClickListener(articleId -> {
            showDeleteDialog(articleId);
        });
    }

    private void showDeleteDialog(String articleId) {
        new HintDialog(context, "确定要删除该文章?",
                (dialog, isRight) -> onDeleteConfirm(articleId, dialog, isRight))
                .show();
    }

    private void onDeleteConfirm(String articleId, Dialog dialog, boolean isRight) {
        // Only the right-hand button acts; otherwise the dialog is not dismissed and nothing is
        // deleted.
        if (isRight) {
            dialog.dismiss();
            presenter.deleteArticle(context, articleId);
        }
    }

    @Override
    protected void reloadData() {
        showLoading();
        presenter.loadFindList(context, page);
    }

    @Override
    protected void loadData(boolean isRefresh) {
        // isRefresh is not used: a refresh and a further load both request the current page.
        presenter.loadFindList(context, page);
    }

    @Override
    public <T> void onSuccess(T result, int action) {
        if (action == 1) {
            FindListBean resultList = (FindListBean) result;
            items = resultList.records;
            setData(items);
            // The empty view is chosen from the adapter's data after setData, not from items.
            showListOrEmpty(adapter.getData());
        } else if (action == 2) {
            presenter.loadFindList(context, page);
        }
    }

    @Override
    public void onError(ThdException error, int action) {
        // Errors with any action code other than 0 are ignored, with no toast.
        if (action == 0) {
            setData(true);
            showListOrError(adapter.getData());
            ToastUtils.showShortSafe(error.message);
        }
    }

    @Override
    public void onError2(ThdException error) {

    }
}
