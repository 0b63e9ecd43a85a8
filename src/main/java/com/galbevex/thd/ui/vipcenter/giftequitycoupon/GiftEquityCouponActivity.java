/*
 * Shows the gift equity coupon page: a fixed header followed by a multi-type list with a coupon
 * row and an add-more-package row. Every onResume reloads the data. The rights-coupon answer (type
 * 3) clears the items, adds the coupon row, and then chains loadRightCoupons. That call's answer
 * (type 4) appends the add-more row, so the rows are rebuilt on each resume with the coupon row
 * first. The header's right text opens BuyRecordActivity through startActivityIfLogin.
 */
package com.galbevex.thd.ui.vipcenter.giftequitycoupon;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.GiftEquityCouponBean;
import com.galbevex.thd.mvp.bean.RightCouponListBean;
import com.galbevex.thd.ui.vipcenter.VipClubContract;
import com.galbevex.thd.ui.vipcenter.VipPresenter;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.recyclerview.divider.ItemDivider;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/***
 * 权益券包
 */
public class GiftEquityCouponActivity extends BaseActivity implements VipClubContract.VipClubView {
    /**
     * The same list instance is given to the adapter and mutated in place, which is why adding
     * items only needs notifyDataSetChanged.
     */
    private List<GiftEquityCouponBean> items = new ArrayList<>();
    private GiftEquityCouponAdapter adapter;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_equity_coupon;
    }

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    protected VipPresenter newPresenter() {
        return new VipPresenter();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initLoadParams(Object... params) {
        // Passes true and the list id to the base loading setup.
        super.initLoadParams(true, R.id.recyclerview);
    }

    @Override
    protected void initViews() {
        StatusBarUtils.initStatusBar(this);
        customhead.setLeftClickListener(this::onBackClick);
        customhead.setRightTextClickListener(this::onRightTextClick);
        // The adapter must exist before any response arrives, because onSuccess and onError both
        // read adapter.getData().
        onDelayedSuccess();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onRightTextClick(View view) {
        AppHelper.startActivityIfLogin(context, BuyRecordActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the page when the user comes back from the payment
        // or record screens.
        reloadData();
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        showLoading();
        ((VipPresenter) presenter).loadRightsCoupon(context);
    }

    private void onDelayedSuccess() {
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // A transparent 6dp divider works as spacing between rows; it is not guarded, because this
        // runs once from initViews.
        recyclerview.addItemDecoration(new ItemDivider(context.getResources().getColor(R.color.transparent), DensityUtils.dp2px(context, 6)));
        recyclerview.setNestedScrollingEnabled(false);
        // 添加头部
        adapter = new GiftEquityCouponAdapter(context, items);
        View headerView = createHeaderView();
        adapter.addHeaderView(headerView);
        recyclerview.setAdapter(adapter);
    }

    private View createHeaderView() {
        // Inflating against the list without attaching gives the header the correct layout params.
        return LayoutInflater.from(context).inflate(R.layout.gift_equity_coupon_header, recyclerview, false);
    }

    @Override
    public <T> void onSuccess(T t, int type) {
        showContent();
        if (type == 3) {
            // Clearing first keeps rows from piling up across resumes before the coupon row is
            // added again.
            items.clear();
            GiftEquityCouponBean.RightsCouponInfoBean rightsCouponInfoBean = (GiftEquityCouponBean.RightsCouponInfoBean) t;
            if (!ValidationUtils.isEmpty(rightsCouponInfoBean)) {
                GiftEquityCouponBean couponBean = new GiftEquityCouponBean(GiftEquityCouponAdapter.TYPE_COUPON);
                couponBean.rightsCouponInfoBean = rightsCouponInfoBean;
                items.add(couponBean);
                adapter.setNewData(items);
            }

            ((VipPresenter) presenter).loadRightCoupons(context, 1, "5");
        } else if (type == 4) {
            RightCouponListBean rightCouponListBean = (RightCouponListBean) t;
            if (!ValidationUtils.isEmpty(rightCouponListBean)) {
                GiftEquityCouponBean couponBean = new GiftEquityCouponBean(GiftEquityCouponAdapter.TYPE_ADD_MORE_PACKAGE);
                // The records list is handed over as-is, and AddMorePackageProvider builds its
                // grid from it.
                couponBean.addMorePackageBeanList = rightCouponListBean.records;
                items.add(couponBean);
                adapter.notifyDataSetChanged();
            }

        }
        // Runs for both response types, so the empty view shows only when neither row was added.
        showListOrEmpty(adapter.getData());
    }

    @Override
    public void onError(ThdException e, int type) {
        // Keeps whatever rows are already loaded and shows the error state only if the adapter has
        // no data.
        showContent();
        showListOrError(adapter.getData());
        ToastUtils.showShortSafe(e.message);
    }

    @Override
    public void onError2(ThdException e) {

    }
}
