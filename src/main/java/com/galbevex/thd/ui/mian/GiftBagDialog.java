/*
 * Shows coupons in a dialog with a dismiss button and a button that opens CouponActivity.
 * newInstance stores the list as a JSON string in the fragment arguments, and onCreate parses it
 * back. This means the coupons come from the arguments each time the fragment is created. bindView
 * hands that same list object to GiftBagAdapter, and onDestroy empties and drops it.
 */
package com.galbevex.thd.ui.mian;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.CouponShopBean;
import com.galbevex.thd.ui.coupon.CouponActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.ClickThrottleUtils;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.wheel.dialog.BaseDialogFragment;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠劵礼包的弹框
 */
public class GiftBagDialog extends BaseDialogFragment {
    private List<CouponShopBean.CouponBean> coupons = new ArrayList<>();

    public static GiftBagDialog newInstance(List<CouponShopBean.CouponBean> list) {
        GiftBagDialog dialog = new GiftBagDialog();
        Bundle bundle = new Bundle();
        // A Bundle cannot hold the bean list directly, so it travels as JSON. Arguments are kept
        // when the system recreates the fragment.
        bundle.putString("couponList", GsonUtils.toJson(list));
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setOutCancel(false);
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no arguments, coupons stays the empty list from its initializer.
            coupons = GsonUtils.parseJsonArray(getArguments().getString("couponList"), CouponShopBean.CouponBean.class);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_giftbag;
    }

    @Override
    public void bindView(BaseViewHolder holder, BaseDialogFragment dialog) {
        RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.recyclerview);
        recyclerView.setAdapter(new GiftBagAdapter(coupons));

        holder.setChildOnClickListener(R.id.giftbag_dis, this::onDismissClick);
        holder.setChildOnClickListener(R.id.giftbag_see, this::onSeeClick);
    }

    private void onDismissClick(View view) {
        dismiss();
    }

    private void onSeeClick(View view) {
        // Taps that ClickThrottleUtils.isClickAllowed rejects neither dismiss the dialog nor navigate.
        if (ClickThrottleUtils.isClickAllowed()) {
            dismiss();
            AppHelper.startActivityIfLogin(context, CouponActivity.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (coupons != null) {
            // The adapter holds this same list, so clearing it also empties the adapter's data.
            coupons.clear();
            coupons = null;
        }
    }
}
