/*
 * RecyclerView adapter that binds CouponShopBean.CouponBean rows for coupon lists whose look
 * depends on the mode given at construction. convert casts each item and calls convertCoupon.
 * convertCoupon chooses whether the confirm button or the checkbox shows, tints the background by
 * store and coupon type, and then has setStatusButton apply mode-specific labels, greying and
 * state images before the text fields are filled. Because rows are recycled, the button's original
 * background is cached on the view as a tag, so the fallback branch can restore it.
 */
package com.galbevex.thd.ui.coupon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.CouponShopBean;

public class GetCouponAdapter extends BaseQuickAdapter {

    private SparseBooleanArray selectedStates = new SparseBooleanArray();
    private SparseBooleanArray checkedStates = new SparseBooleanArray();
    private int mode;
    private CouponPresenter listener;
    private Context context;
    /**
     * Index 0 tints coupons of store 1. Index 1 tints store-0 coupons with couponType 5.
     */
    private String[] colors = {"#2CC28E", "#FF8C00"};

    public GetCouponAdapter(Context context, CouponPresenter listener, int mode) {
        super(R.layout.item_get_coupon);
        this.mode = mode;
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items are cast, so the data list must hold only CouponShopBean.CouponBean objects, or
        // binding throws ClassCastException.
        convertCoupon(helper, (CouponShopBean.CouponBean) item);
    }

    protected void convertCoupon(BaseViewHolder holder, CouponShopBean.CouponBean item) {
        // Mode -1 is the selection layout: the button is gone, the checkbox shows and mirrors
        // item.isSelected, and clicks come from the whole card. In the other modes the button
        // shows unless mode is 1, and in mode 1 the checkbox shows instead.
        if (mode == -1) {
            holder.setGone(R.id.coupon_sure, false);
            holder.setGone(R.id.coupon_box_select, true);
            ((CheckBox) holder.getView(R.id.coupon_box_select)).setChecked(item.isSelected);
            holder.addOnClickListener(R.id.my_card_View);
        } else {
            holder.setGone(R.id.coupon_sure, mode != 1);
            holder.setGone(R.id.coupon_box_select, mode == 1);
            holder.addOnClickListener(R.id.coupon_sure);
        }
        ImageView bg = (ImageView) holder.getView(R.id.coupon_bg);
        TextView sure = (TextView) holder.getView(R.id.coupon_sure);
        // The first bind stores the button's own background in a one-element array tag keyed by
        // coupon_sure. Later binds of the recycled view reuse it, so the branches below may
        // replace the background and the last branch can put the original back.
        Object defaultBg = sure.getTag(R.id.coupon_sure);
        if (defaultBg == null) {
            defaultBg = new Drawable[]{sure.getBackground()};
            sure.setTag(R.id.coupon_sure, defaultBg);
        }
        // storeId is compared as a string. Store 1 gets colour 0, and store 0 with couponType 5
        // gets colour 1. Other combinations clear the filter and restore the button background.
        if ("1".equals(String.valueOf(item.storeId))) {
            bg.setColorFilter(Color.parseColor(colors[0]));
            sure.setBackgroundResource(R.drawable.coupon_bt_bg);
        } else if ("0".equals(String.valueOf(item.storeId)) && item.couponType == 5) {
            bg.setColorFilter(Color.parseColor(colors[1]));
            sure.setBackgroundResource(R.drawable.coupon_bt_bg1);
        } else {
            bg.clearColorFilter();
            sure.setBackgroundDrawable(((Drawable[]) defaultBg)[0]);
        }

        // Runs after the colour step, so in modes 2, 4 and 5 the grey filter set there replaces
        // the store tint.
        setStatusButton(holder, item);
        holder.setText(R.id.coupon_money, item.couponValueStr);
        holder.setText(R.id.coupon_info, item.couponDesc);
        holder.setText(R.id.coupon_name, item.couponName);
        holder.setText(R.id.coupon_time, item.periodValidity);
    }

    private void setStatusButton(BaseViewHolder holder, CouponShopBean.CouponBean item) {
        //  0 已领取 , 1 立即领取 2 继续领取
        TextView sure = (TextView) holder.getView(R.id.coupon_sure);
        // Modes 0 and 6: isGet 0 disables the button, hides it and shows the claimed stamp. isGet
        // 1 and 2 keep the button enabled with their own labels and hide the stamp.
        if (mode == 0 || mode == 6) {
            sure.setEnabled(item.isGet != 0);
            if (item.isGet == 0) {
                sure.setText("已领取");
                holder.setGone(R.id.coupon_sure, false);
                holder.setGone(R.id.coupon_state, true);
                holder.setImageResource(R.id.coupon_state, R.drawable.coupon_isget);
            } else if (item.isGet == 1) {
                sure.setText("立即领取");
                holder.setGone(R.id.coupon_state, false);
                holder.setGone(R.id.coupon_sure, true);
            } else if (item.isGet == 2) {
                sure.setText("继续领取");
                holder.setGone(R.id.coupon_state, false);
                holder.setGone(R.id.coupon_sure, true);
            }
        } else if (mode == 2 || mode == 5) {
            ImageView bg = (ImageView) holder.getView(R.id.coupon_bg);
            bg.setColorFilter(Color.parseColor("#C8C8C8"));
            holder.setTextColor(R.id.coupon_name, Color.parseColor("#C8C8C8"));
            holder.setTextColor(R.id.coupon_time, Color.parseColor("#C8C8C8"));
            holder.setTextColor(R.id.coupon_box_detail, Color.parseColor("#C8C8C8"));
            sure.setEnabled(false);
            if (mode == 2) {
                sure.setVisibility(View.GONE);
                sure.setText("不可用");
            } else if (mode == 5) {
                holder.setGone(R.id.coupon_state, true);
                holder.setImageResource(R.id.coupon_state, R.drawable.coupon_over_date);
                sure.setVisibility(View.VISIBLE);
                sure.setText("已过期");
            }
        } else if (mode == 4) {
            ImageView bg = (ImageView) holder.getView(R.id.coupon_bg);
            bg.setColorFilter(Color.parseColor("#C8C8C8"));
            holder.setTextColor(R.id.coupon_name, Color.parseColor("#C8C8C8"));
            holder.setTextColor(R.id.coupon_time, Color.parseColor("#C8C8C8"));
            holder.setTextColor(R.id.coupon_box_detail, Color.parseColor("#C8C8C8"));
            holder.setGone(R.id.coupon_state, true);
            holder.setImageResource(R.id.coupon_state, R.drawable.coupon_used);
            sure.setEnabled(false);
            sure.setText("已使用");
        }
    }

}
