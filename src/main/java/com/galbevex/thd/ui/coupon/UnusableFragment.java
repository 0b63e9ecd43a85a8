/*
 * Shows coupons that cannot be used, in one of two modes chosen by the type argument. For type 2,
 * onCreate parses two JSON arguments into the order's usable-coupon query and result. lazyLoad
 * then swaps in OrderSureDisableCouponAdapter and asks the presenter for disabled coupons,
 * answered with flag 20. For type 4 it requests coupon list status "1", answered with flag 2.
 * Other types parse only the unusable list from JSON and send no request.
 */
package com.galbevex.thd.ui.coupon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseFragment;
import com.galbevex.thd.mvp.bean.CouponListBean;
import com.galbevex.thd.mvp.bean.CouponShopBean;
import com.galbevex.thd.mvp.bean.SureOrderCouponBean;
import com.galbevex.thd.mvp.bean.SureOrderListBean;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.loadsir.EmptyCouponCallback;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * 不可用
 */
public class UnusableFragment extends BaseFragment<CouponPresenter> implements CouponContract.CouponView {

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private BaseQuickAdapter adapter;
    private int type;
    /**
     * Set only in type 2, from the "giveInfoList" argument; lazyLoad needs it non-null.
     */
    private SureOrderCouponBean orderCouponBean;
    /**
     * Set only in type 2, from the "id" argument; lazyLoad needs it non-null.
     */
    private SureOrderCouponBean.QueryUseableCouponBean useableCouponBean;
    /**
     * Set only for types other than 2.
     */
    private String orderId;

    private List<CouponShopBean.CouponBean> coupons = new ArrayList<>();


    /**
     * For type 2, orderId must be the JSON of a QueryUseableCouponBean and giveInfo the JSON of a
     * SureOrderCouponBean; otherwise giveInfo is the JSON of a UseAndUnUseCouponVo.
     */
    public static UnusableFragment newInstance(int type, String orderId, String giveInfo) {
        UnusableFragment fragment = new UnusableFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("id", orderId);
        bundle.putString("giveInfoList", giveInfo);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            if (type == 2) {
                useableCouponBean = GsonUtils.fromJson(getArguments().getString("id"),
                        SureOrderCouponBean.QueryUseableCouponBean.class);
                orderCouponBean = GsonUtils.fromJson(getArguments().getString("giveInfoList"),
                        SureOrderCouponBean.class);
                // When parsing yields null, coupons keeps its empty initial list.
                if (orderCouponBean != null) {
                    coupons = orderCouponBean.userUsableCouponVos;
                }
            } else {
                orderId = getArguments().getString("id");
                SureOrderListBean.UseAndUnUseCouponVo giveInfoListBean = GsonUtils.fromJson(getArguments().getString("giveInfoList"),
                        SureOrderListBean.UseAndUnUseCouponVo.class);
                if (giveInfoListBean != null) {
                    coupons = giveInfoListBean.unUseableList;
                }
            }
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
        // Pull-to-refresh is turned on only for type 4, the one mode that loads pages of the
        // coupon list.
        refreshLayout.setEnabled(type == 4);
        setupRefresh(refreshLayout, recyclerview);
        // Every type starts with a CouponAdapter; type 2 replaces it in lazyLoad.
        adapter = new CouponAdapter(context, presenter, type);
        recyclerview.setAdapter(adapter);
        showLoading();
    }

    @Override
    protected void lazyLoad() {
        switch (type) {
            case 2:
                // A new adapter is created on each call, including every retry, so onDataResult
                // fills whichever adapter is current.
                adapter = new OrderSureDisableCouponAdapter(context);
                recyclerview.setAdapter(adapter);
                SureOrderCouponBean.QueryDisableCouponBean disableCouponBean = new SureOrderCouponBean.QueryDisableCouponBean();
                // The query combines the usable coupon use ids from the order result with the
                // goods from the usable query, and adds the current user id.
                disableCouponBean.usableCouponUseIds = this.orderCouponBean.usableUseCouponUseIds;
                disableCouponBean.goodsDtos = this.useableCouponBean.goodsDtos;
                disableCouponBean.userId = UserUtils.getUserId();
                presenter.loadDisableCoupons(context, disableCouponBean);
                break;
            case 4:
                // No case matches other types, so they send no request.
                presenter.loadCouponList(context, "1", pageIndex, null, null);
                break;
        }
    }

    @Override
    protected void loadData(boolean isRefresh) {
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
        if (flag == 2) {
            CouponListBean bean = (CouponListBean) result;
            if (bean != null) {
                coupons = bean.records;
                handleData(coupons);
            }
        } else if (flag == 20) {
            SureOrderCouponBean bean = (SureOrderCouponBean) result;
            if (bean != null) {
                List<SureOrderCouponBean> list = new ArrayList<>();
                // Each non-empty category goes into its own bean holding just that list, in the
                // order combined, order-disabled, not-started. For example, with only combined and
                // not-started coupons the adapter gets two entries. When all three are empty it
                // gets an empty list.
                if (!ValidationUtils.isEmpty(bean.combineOrderCouponVos)) {
                    SureOrderCouponBean couponTypeBean = new SureOrderCouponBean();
                    couponTypeBean.combineOrderCouponVos = bean.combineOrderCouponVos;
                    list.add(couponTypeBean);

                }
                if (!ValidationUtils.isEmpty(bean.orderDisableCouponVos)) {
                    SureOrderCouponBean couponTypeBean = new SureOrderCouponBean();
                    couponTypeBean.orderDisableCouponVos = bean.orderDisableCouponVos;
                    list.add(couponTypeBean);

                }
                if (!ValidationUtils.isEmpty(bean.unStartCouponVos)) {
                    SureOrderCouponBean couponTypeBean = new SureOrderCouponBean();
                    couponTypeBean.unStartCouponVos = bean.unStartCouponVos;
                    list.add(couponTypeBean);

                }
                adapter.setNewData(list);
            }
        }
        // An empty adapter shows EmptyCouponCallback instead of a plain empty view.
        showListOrCallback(adapter.getData(), EmptyCouponCallback.class);
        AppHelper.resetRefresh(refreshLayout);
    }

    @Override
    public void onRequestError(ThdException e, int flag) {
        // Error handling is the same for either flag.
        handleData(true);
        showListOrError(adapter.getData());
        ToastUtils.showShortSafe(e.message);
    }

    @Override
    public void onError2(ThdException e) {

    }
}
