/*
 * Shows the user's after-sale list in a pull-to-refresh RecyclerView. initViews builds an adapter
 * over an initially empty list and then calls reloadData, which asks AfterSalePresenter for page
 * 1. The presenter answers through showData or showError. A bus event tagged "30" requests page 1
 * again without the loading indicator. The page counter is shared with the base class, and
 * loadData requests whatever page it currently holds.
 */
package com.galbevex.thd.ui.aftersale;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.AfterSaleListBean;
import com.galbevex.thd.ui.aftersale.adapter.AfterSaleAdapter;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.loadsir.EmptyOrderCallback;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class AsOrderActivity extends BaseActivity implements AfterSaleContract.AfterSaleView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.asorder_recycler)
    RecyclerView recyclerView;

    private AfterSaleAdapter adapter;
    private List<AfterSaleListBean.AfterSaleList> orderList;

    @Override
    protected IPresenter createPresenter() {
        // Delegates to newPresenter so a subclass can supply a different AfterSalePresenter. The
        // casts below assume the presenter is one.
        return newPresenter();
    }

    protected AfterSalePresenter newPresenter() {
        return new AfterSalePresenter();
    }

    @Override
    protected void initLoadParams(Object... args) {
        // The passed args are ignored. The base class always receives true and the refresh
        // layout's id.
        super.initLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_asorder;
    }

    @Override
    protected void initViews() {
        // Drops the window background so it is not drawn beneath the layout.
        getWindow().setBackgroundDrawable(null);
        StatusBarUtils.setStatusBar(this);
        setupRefresh(refreshLayout, recyclerView);
        // The list and adapter must exist before reloadData runs, because the response reaches
        // showData, which reads adapter.getData().
        orderList = new ArrayList<>();
        adapter = new AfterSaleAdapter(orderList, context);
        recyclerView.setAdapter(adapter);
        reloadData();
    }

    @Override
    protected void initListeners() {
        customhead.setLeftClickListener(v -> finish());
    }

    @Override
    protected void reloadData() {
        showLoading();
        page = 1;
        ((AfterSalePresenter) presenter).requestAfterSaleList(context, page);
    }

    @Override
    protected void loadData(boolean isRefresh) {
        ((AfterSalePresenter) presenter).requestAfterSaleList(context, page);
    }

    @Override
    public <T> void showData(T data, int type) {
        // Only responses of type 3 carry the list. Any other type skips straight to resetting the
        // refresh layout.
        if (type == 3) {
            orderList = ((AfterSaleListBean) data).records;
            setData(orderList);
            showListOrCallback(adapter.getData(), EmptyOrderCallback.class);
        }
        // Runs whatever the response type, so the pull-to-refresh state is reset after every
        // answer.
        AppHelper.resetRefresh(refreshLayout);
    }

    @Override
    public void showError(ThdException e, int type) {
        setData(true);
        // The choice between the list and the error view is made from the adapter's current data,
        // and the toast then shows the exception's message.
        showListOrError(adapter.getData());
        ToastUtils.showShortSafe(e.message);
    }

    @Override
    public void onError2(ThdException info) {

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * RxBus delivers events tagged "30" here on the main thread, but only while this activity is
     * registered with the bus.
     */
    @Subscribe(
            tags = {
                    @Tag("30")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void refresh(String msg) {
        // Resets to the first page like reloadData, but without showLoading, so the current list
        // stays on screen until the answer arrives.
        page = 1;
        ((AfterSalePresenter) presenter).requestAfterSaleList(context, page);
    }
}
