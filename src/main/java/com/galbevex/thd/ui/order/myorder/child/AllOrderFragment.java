/*
 * Lists orders fetched under the "全部" filter, driving OrderPresenter and taking its results back
 * through the OrderContract.OrderView callbacks. initData builds an OrderAdapter over the bound
 * RecyclerView with status 0. onUserVisible and onRetry reset pageIndex to 1 and request the first
 * page, while loadData requests whatever pageIndex currently holds. onSuccess dispatches on an
 * integer tag: tag 7 fills the list, tags 12 to 14 reload from page 1, and tag 15 opens a choice
 * dialog whose selection calls cancelOrder. Two RxBus subscriptions, tags "55" and "22", trigger
 * reloads from outside the fragment.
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

/**
 * 描述：全部订单
 */
public class AllOrderFragment extends BaseFragment implements OrderContract.OrderView {
    /**
     * Package-private rather than private because AllOrderFragment_ViewBinding assigns it
     * directly.
     */
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    /**
     * Created in initData, so onSuccess and onError rely on initData having run before any
     * presenter result arrives.
     */
    private OrderAdapter adapter;

    private List<OrderBean> orderList = new ArrayList<>();

    /**
     * Passed to OrderAdapter; the same value as text, "0", is what refreshOrderList matches.
     */
    private int orderStatus = 0;

    @Override
    protected IPresenter createPresenter() {
        // Goes through newPresenter so a subclass can supply another OrderPresenter; every cast to
        // OrderPresenter below depends on this.
        return newPresenter();
    }

    @Override
    protected void configure(Object... baseBeen) {
        // The incoming arguments are ignored and the base class always receives the single value
        // true.
        super.configure(new Object[]{true});
    }

    protected OrderPresenter newPresenter() {
        return new OrderPresenter();
    }

    /**
     * No arguments Bundle is attached; all settings come from field initialisers.
     */
    public static AllOrderFragment newInstance() {
        AllOrderFragment fragment = new AllOrderFragment();
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showLoading();
        setupRefresh(refreshLayout, recyclerView);
        recyclerView.setHasFixedSize(true);
        // The cast holds because createPresenter returns an OrderPresenter.
        adapter = new OrderAdapter(context, orderList, orderStatus, (OrderPresenter) presenter);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 刷新订单
     */
    @Subscribe(tags = {
            @Tag("55")
    }, thread = EventThread.MAIN_THREAD)
    public void refreshOrderType(String orderType) {
        // Only the fragment currently visible to the user reloads; the payload is not read and
        // pageIndex is not reset.
        if (getUserVisibleHint()) {
            loadData(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * The first flag is ignored; the request uses the inherited pageIndex as it stands.
     */
    @Override
    protected void loadData(boolean first) {
        ((OrderPresenter) presenter).loadOrders(context, "全部", pageIndex);
    }

    @Override
    protected void onRetry() {
        // Shows the loading state, then restarts from the first page via onUserVisible.
        showLoading();
        onUserVisible();
    }

    @Override
    protected void onUserVisible() {
        pageIndex = 1;
        ((OrderPresenter) presenter).loadOrders(context, "全部", pageIndex);
    }

    @Override
    protected boolean isRxBusEnabled() {
        return true;
    }

    @Override
    public <T> void onSuccess(T result, int tag) {
        if (tag == 7) {
            // Tag 7 carries an OrderListBean; its records replace orderList before handleData, and
            // the empty check then looks at the adapter's data.
            orderList = ((OrderListBean) result).records;
            handleData(orderList);
            showListOrCallback(adapter.getData(), EmptyOrderCallback.class);
        } else if (tag == 11) {
            ToastUtils.showShortSafe(((BaseBean) result).msg);
        } else if (tag == 12) {
            // Tags 12, 13 and 14 each reload from page 1 and then show their own string resource.
            onRetry();
            ToastUtils.showShortResource(R.string.order_cancel);
        } else if (tag == 13) {
            onRetry();
            ToastUtils.showShortResource(R.string.order_delete);
        } else if (tag == 14) {
            onRetry();
            ToastUtils.showShortResource(R.string.order_sure);
        } else if (tag == 15) {
            // Unchecked cast: tag 15 must deliver a list of strings, each shown as a dialog row,
            // and the chosen index is resolved against this same list.
            List<String> counts = (List<String>) result;
            BottomListDialog confirmDialog = new BottomListDialog(context, counts, position -> changeOrderType(counts, position));
            confirmDialog.show();
        }
        // Runs after every tag, including unlisted ones, so the refresh layout is reset on any
        // success.
        AppHelper.resetRefresh(refreshLayout);
    }

    /**
     * Reads the static AppHelper.cancelOrderNo at selection time, so it must already hold the
     * intended order number when a row is picked; the chosen string is the third argument.
     */
    private void changeOrderType(List<String> counts, int position) {
        ((OrderPresenter) presenter).cancelOrder(context, AppHelper.cancelOrderNo, counts.get(position));
    }

    @Override
    public void onError(ThdException e, int tag) {
        // Only a failed list load (tag 7) resets the refresh layout and falls back to the list or
        // error view; every error still shows its message.
        if (tag == 7) {
            AppHelper.resetRefresh(refreshLayout);
            showListOrError(adapter.getData());
        }
        ToastUtils.showShortSafe(e.message);
    }

    @Override
    public void onError2(ThdException e) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Shows the loading state on every visibility change, whether the fragment is becoming
        // visible or hidden.
        showLoading();
    }

    /**
     * 刷新订单列表
     */
    @Subscribe(tags = {
            @Tag("22")
    }, thread = EventThread.MAIN_THREAD)
    public void refreshOrderList(String orderType) {
        // Reacts only to "0", this fragment's orderStatus; the other order fragments on tag "22"
        // match "1", "3" and "4".
        if (orderType.equals("0")) {
            onRetry();
        }
    }
}
