/*
 * Lists the messages of one class named by the launching intent's classType extra, with the header
 * text taken from its name extra. Requests go through MessagePresenter.loadMsgs with classType and
 * the inherited page. Every result is cast to MsgBean, passed to setData, and followed by a choice
 * between the list and the empty view. Pull-to-refresh and load-more come from the base class
 * through setupRefresh and loadData.
 */
package com.galbevex.thd.ui.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Space;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.bean.MsgBean;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.ui.message.adapter.MsgInfoAdapter;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class MessageInfoActivity extends BaseActivity implements MessageContract.MessageView {

    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.msginfo_recycler)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    /**
     * Read once in initViews and sent unchanged with every page request.
     */
    private String classType;

    private MsgInfoAdapter adapter;
    private List<MsgBean.Msg> messages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msginfo;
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
        super.initLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setTranslucent(this);
        StatusBarUtils.setStatusBarSpace(context, statusBar);
        // 刷新
        setupRefresh(refreshlayout, recyclerview);

        recyclerview.setLayoutManager(new LinearLayoutManager(context));

        // Both extras are read before the reloadData call below, because the first request needs
        // classType.
        classType = getIntent().getStringExtra("classType");
        customhead.setText(getIntent().getStringExtra("name"));

        adapter = new MsgInfoAdapter(messages);
        recyclerview.setAdapter(adapter);
        reloadData();
    }

    @Override
    protected void reloadData() {
        showLoading();
        // Resetting to page 1 makes a retry or refresh start from the first page.
        page = 1;
        ((MessagePresenter) presenter).loadMsgs(context, classType, page);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initListeners() {
        customhead.setLeftClickListener(this::onBackClick);
    }

    /**
     * Load-more and refresh use the inherited page value as it stands, without resetting it here.
     */
    @Override
    protected void loadData(boolean isLoadMore) {
        ((MessagePresenter) presenter).loadMsgs(context, classType, page);
    }

    @Override
    public <T> void onDataLoaded(T data, int type) {
        messages = ((MsgBean) data).records;
        setData(messages);
        showListOrEmpty(adapter.getData());
        // Runs after every successful load, so the refresh layout is reset after both refresh and
        // load-more.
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
