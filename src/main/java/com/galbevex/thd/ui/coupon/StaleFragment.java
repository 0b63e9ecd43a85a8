/*
 * Shows a pull-to-refresh list of coupons for this fragment's type. When type is 5, lazyLoad asks
 * the presenter for coupon list status "2" at the inherited pageIndex, and loadData and onRetry
 * reuse that same request. A result with flag 2 has its records passed to handleData. Every result
 * and error then switches the screen between list, empty or error state from the adapter's current
 * data.
 */
package com.galbevex.thd.ui.coupon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseFragment;
import com.galbevex.thd.mvp.bean.CouponListBean;
import com.galbevex.thd.mvp.bean.CouponShopBean;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * 失效
 */
public class StaleFragment extends BaseFragment<CouponPresenter> implements CouponContract.CouponView {

    /**
     * Both views are assigned by StaleFragment_ViewBinding through direct field access in this
     * package, so they cannot be private.
     */
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private CouponAdapter adapter;
    /**
     * Stays 0 when no arguments were set, and then lazyLoad makes no request.
     */
    private int type;

    /**
     * Replaced by the records of each successful list result.
     */
    private List<CouponShopBean.CouponBean> coupons = new ArrayList<>();


    /**
     * Putting the type in the arguments Bundle rather than a field lets Android restore it when
     * the fragment is re-created.
     */
    public static StaleFragment newInstance(int type) {
        StaleFragment fragment = new StaleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    protected void configure(Object... args) {
        super.configure(true);
    }

    @Override
    protected CouponPresenter createPresenter() {
        return new CouponPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setupRefresh(refreshLayout, recyclerview);
        adapter = new CouponAdapter(context, presenter, type);
        recyclerview.setAdapter(adapter);
        // The loading state is replaced only once onDataResult or onRequestError shows the list,
        // empty or error state.
        showLoading();

    }

    @Override
    protected void lazyLoad() {
        // Only type 5 sends a request, so other types never receive a result here.
        if (type == 5) {
            presenter.loadCouponList(context, "2", pageIndex, null, null);
        }
    }

    @Override
    protected void loadData(boolean isRefresh) {
        // isRefresh is ignored, so the page requested is whatever pageIndex the base class holds
        // at the time.
        lazyLoad();
    }

    @Override
    protected void onRetry() {
        showLoading();
        lazyLoad();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    public <T> void onDataResult(T result, int flag) {
        // Only flag 2 carries a CouponListBean; a null bean leaves the previous coupons untouched.
        if (flag == 2) {
            CouponListBean bean = (CouponListBean) result;
            if (bean != null) {
                coupons = bean.records;
                handleData(coupons);
            }
        }

        // Runs for every flag, so the refresh indicator is reset even when nothing was loaded.
        this.showListOrEmpty(adapter.getData());
        AppHelper.resetRefresh(refreshLayout);
    }

    @Override
    public void onRequestError(ThdException e, int flag) {
        handleData(true);
        showListOrError(adapter.getData());
        // The toast shows the exception's message after the list or error state is chosen.
        ToastUtils.showShortSafe(e.message);
    }

    @Override
    public void onError2(ThdException e) {

    }
}
