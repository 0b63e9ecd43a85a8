/*
 * Lists orders of one fixed status in a refreshable RecyclerView, fetching pages through
 * OrderPresenter and showing them with OrderAdapter. onUserVisible, onRetry, the inherited
 * loadData and two RxBus tags all call presenter.loadOrders with the same status string and the
 * inherited pageIndex. Replies arrive in onSuccess and onError, which branch on an integer model
 * code. The list reply fills the adapter, while cancel, delete and confirm replies reload from
 * page one and show a toast.
 */
package com.galbevex.thd.ui.order.myorder.child;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseFragment;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.OrderBean;
import com.galbevex.thd.mvp.bean.OrderListBean;
import com.galbevex.thd.ui.order.OrderContract;
import com.galbevex.thd.ui.order.OrderPresenter;
import com.galbevex.thd.ui.order.myorder.OrderAdapter;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.wheel.dialog.BottomListDialog;
import com.galbevex.thd.wheel.loadsir.EmptyOrderCallback;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class WSOrderFragment extends BaseFragment implements OrderContract.OrderView {

    private List<OrderBean> orderList = new ArrayList<>();
    private int orderType = 2;
    private OrderAdapter adapter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    public WSOrderFragment() {
    }

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void configure(Object... params) {
        super.configure(true);
    }


    protected OrderPresenter newPresenter() {
        return new OrderPresenter();
    }

    public static WSOrderFragment newInstance() {
        WSOrderFragment fragment = new WSOrderFragment();
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showLoading();

        setupRefresh(refreshLayout, recyclerView);
        recyclerView.setHasFixedSize(true);
        adapter = new OrderAdapter(context, orderList, orderType, (OrderPresenter) presenter);
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected boolean isRxBusEnabled() {
        return true;
    }

    /**
     * 根据不同订单状态刷新
     */
    @Subscribe(tags = {@Tag("55")},
            thread = EventThread.MAIN_THREAD)
    public void refreshOrderType(String orderType) {
        // Reloads only while this page is visible to the user, and the posted string is not used.
        if (getUserVisibleHint())
            loadData(true);
    }

    @Override
    protected void loadData(boolean isReload) {
        ((OrderPresenter) presenter).loadOrders(context, "待发货", pageIndex);
    }

    @Override
    protected void onRetry() {
        showLoading();
        onUserVisible();
    }

    @Override
    protected void onUserVisible() {
        // Resetting to 1 makes every visibility change and every retry fetch the first page again
        // instead of continuing from the last page.
        pageIndex = 1;
        ((OrderPresenter) presenter).loadOrders(context, "待发货", pageIndex);
    }

    @Override
    public <T> void onSuccess(T entity, int model) {
        // Model 7 carries an OrderListBean page. Its records go through the inherited handleData,
        // and then the adapter's data decides between the list and the empty-order view.
        if (model == 7) {
            orderList = ((OrderListBean) entity).records;
            handleData(orderList);
            showListOrCallback(adapter.getData(), EmptyOrderCallback.class);
        } else if (model == 11) {
            ToastUtils.showShortSafe(((BaseBean) entity).msg);
        } else if (model == 12) {
            // Models 12 to 14 reload from page one through onRetry so the changed order shows its
            // new state, then toast a matching message.
            onRetry();
            ToastUtils.showShortResource(R.string.order_cancel);
        } else if (model == 13) {
            onRetry();
            ToastUtils.showShortResource(R.string.order_delete);
        } else if (model == 14) {
            onRetry();
            ToastUtils.showShortResource(R.string.order_sure);
        } else if (model == 15) {
            // Model 15 returns a list of labels. Picking one cancels the order whose number
            // AppHelper.cancelOrderNo holds, sending the chosen label along.
            List<String> data = (List<String>) entity;
            new BottomListDialog(context, data, (int position) -> {
                ((OrderPresenter) presenter).cancelOrder(context, AppHelper.cancelOrderNo, data.get(position));
            }).show();
        }
        // Runs after every model, including codes not matched above, so a pull-to-refresh never
        // stays open after a success.
        AppHelper.resetRefresh(refreshLayout);
    }

    @Override
    public void onError(ThdException e, int model) {
        // Only a failed list load (model 7) touches the refresh layout and the list or error
        // state, while every failure still shows its message.
        if (model == 7) {
            AppHelper.resetRefresh(refreshLayout);
            showListOrError(adapter.getData());
        }
        ToastUtils.showShortSafe(e.message);
    }


    @Override
    public void onError2(ThdException e) {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        showLoading();
    }

    @Subscribe(tags = {@Tag("22")},
            thread = EventThread.MAIN_THREAD)
    public void refreshOrderList(String orderType) {
        // Reloads only when the posted type equals "2", the same value as the orderType field.
        if (orderType.equals("2")) {
            onRetry();
        }
    }

}
