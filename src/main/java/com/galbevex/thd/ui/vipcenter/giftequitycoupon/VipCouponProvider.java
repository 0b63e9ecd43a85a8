/*
 * Renders one item type of a multi-type list: a summary line of coupon counts above a horizontal
 * list of the user's individual coupons. convert casts the item and hands it to bindCoupon, which
 * fills the summary, wires its click, configures the nested RecyclerView and gives it a new
 * adapter over the bean's coupon list on every bind. The summary tap and each coupon's action
 * button both go through AppHelper.startActivityIfLogin, to the coupon screen and the gift bag
 * zone respectively.
 */
package com.galbevex.thd.ui.vipcenter.giftequitycoupon;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lzy.imagepicker.util.Utils;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.GiftEquityCouponBean;
import com.galbevex.thd.ui.coupon.CouponActivity;
import com.galbevex.thd.ui.home.giftbagzone.GiftBagZoneActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.DateUtils;
import com.galbevex.thd.wheel.recyclerview.divider.ItemDivider;

public class VipCouponProvider extends BaseItemProvider {

    private Context context;

    public VipCouponProvider(Context context) {
        this.context = context;
    }


    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        // The cast assumes every item routed to view type 3001 is a GiftEquityCouponBean; any
        // other type throws ClassCastException here.
        GiftEquityCouponBean couponBean = (GiftEquityCouponBean) data;

        bindCoupon(helper, couponBean, position);

    }

    @Override
    public int viewType() {
        // Key the multi-type adapter uses to pick this provider, so it must not clash with another
        // provider's view type.
        return 3001;
    }

    @Override
    public int layout() {
        return R.layout.vip_coupon;
    }

    public void bindCoupon(BaseViewHolder helper, GiftEquityCouponBean couponBean, int position) {
        // Reads rightsCouponInfoBean twice, once for the unused count and once for the total
        // count, so a null rightsCouponInfoBean fails here before anything else is bound.
        helper.setText(R.id.coupon_info, AppHelper.htmlColored("" + couponBean.rightsCouponInfoBean.rightsCouponUnUseNum, "", "" + couponBean.rightsCouponInfoBean.rightsCouponNum + "", ""));

        helper.setOnClickListener(R.id.coupon_info, this::onInfoClick);

        RecyclerView recyclerView = helper.getView(R.id.recyclerview);

        // A fresh layout manager is set on each bind, replacing whatever a recycled holder
        // carried.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向布局
        layoutManager.setInitialPrefetchItemCount(5);//设置recyclerView内部初始化的item view的数量
        recyclerView.setLayoutManager(layoutManager);

        // The count check stops a recycled holder from stacking one more 5dp transparent divider
        // every time it is rebound.
        if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(new ItemDivider(context.getResources().getColor(R.color.transparent), Utils.dp2px(context, 5.0F)));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        // The adapter is rebuilt on every bind over userRightsCoupons, so the nested list always
        // reflects the current bean.
        BaseQuickAdapter<GiftEquityCouponBean.VipCouponBean, BaseViewHolder> homePageLeftRecyclerViewAdapter = new BaseQuickAdapter<GiftEquityCouponBean.VipCouponBean, BaseViewHolder>(R.layout.vip_coupon_item, couponBean.rightsCouponInfoBean.userRightsCoupons) {
            @Override
            protected void convert(BaseViewHolder helper, GiftEquityCouponBean.VipCouponBean itemData) {
                bindItem(helper, itemData);
            }

            protected void bindItem(BaseViewHolder helper, GiftEquityCouponBean.VipCouponBean itemData) {
                helper.setText(R.id.title, itemData.couponName);
                helper.setText(R.id.text, itemData.couponSubhead);
                // The end date string is passed to DateUtils.convertDateFormat with the pattern
                // yyyy-MM-dd, and "" + turns the result into text.
                helper.setText(R.id.date, "" + DateUtils.convertDateFormat(itemData.endDateStr,"yyyy-MM-dd",""));
                helper.setOnClickListener(R.id.todo, this::onCouponClick);
            }

            private void onCouponClick(View v) {
                AppHelper.startActivityIfLogin(mContext, GiftBagZoneActivity.class);
            }

        };

        // Shown in place of the horizontal list when userRightsCoupons has no entries.
        homePageLeftRecyclerViewAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.layout_vipcoupon_empty, null));

        recyclerView.setAdapter(homePageLeftRecyclerViewAdapter);

    }

    private void onInfoClick(View view) {
        AppHelper.startActivityIfLogin(mContext, CouponActivity.class);
    }
}
