/*
 * Adapter for the order-confirmation list of selectable coupons, binding CouponShopBean.CouponBean
 * rows. convertCoupon shows the checkbox and works out each row's state from isChoose and
 * isSelected. It calls setCouponColor to tint the background and text, switches between the coupon
 * and equity-coupon label views, and fills the text fields. Whether the add marker shows also
 * depends on the whole data list, because it is hidden while no coupon in the list is chosen.
 */
package com.galbevex.thd.ui.coupon;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.CouponShopBean;
import com.galbevex.thd.utils.ValidationUtils;

public class OrderSureCouponAdapter extends BaseQuickAdapter {


    private int mode;
    private CouponPresenter listener;
    private Context context;
    private String[] colors = {"#2CC28E", "#FF8C00"};

    public OrderSureCouponAdapter(Context context, CouponPresenter listener, int mode) {
        super(R.layout.odersure_item_coupon);
        this.mode = mode;
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertCoupon(helper, (CouponShopBean.CouponBean) item);
    }

    protected void convertCoupon(BaseViewHolder holder, CouponShopBean.CouponBean item) {
        CheckBox boxSelected = (CheckBox) holder.getView(R.id.coupon_box_select);
        ImageView canAdd = (ImageView) holder.getView(R.id.canAdd);
        boxSelected.setVisibility(View.VISIBLE);
        // A chosen coupon (isChoose 1) is checked and coloured as usable, with no hint and no add
        // marker. Otherwise isSelected decides: true keeps the usable colours and shows the
        // marker, and false greys the row and shows the 不能同时使用 hint.
        if (item.isChoose == 1) {
            boxSelected.setChecked(true);
            holder.setGone(R.id.coupon_detailinfo, false);
            setCouponColor(holder, item, true);
            canAdd.setVisibility(View.GONE);
        } else {
            boxSelected.setChecked(false);
            if (item.isSelected) {//可用
                holder.setGone(R.id.coupon_detailinfo, false);
                setCouponColor(holder, item, true);
                canAdd.setVisibility(View.VISIBLE);
            } else {
                holder.setGone(R.id.coupon_detailinfo, true);
                holder.setText(R.id.coupon_detailinfo, "不能同时使用");
                setCouponColor(holder, item, false);
                canAdd.setVisibility(View.GONE);
            }

            // Each bind scans the whole data list, so binding cost grows with list size. If
            // nothing in the list is chosen, the marker is hidden even on selectable rows. For
            // example, with three rows and none chosen, a row with isSelected true still ends with
            // canAdd GONE.
            if (!ValidationUtils.isEmpty((Object) getData())) {
                int selectNum = 0;
                for (Object bean : getData()) {
                    if (((CouponShopBean.CouponBean) bean).isChoose == 1) selectNum++;
                }
                if (selectNum == 0) canAdd.setVisibility(View.GONE);
            }
        }

        //优惠券和权益券布局区别
        View viewCoupon = holder.getView(R.id.rl_discountCoupon);
        View viewEquity = holder.getView(R.id.tv_equityCoupon);
        //权益券label显示
        if (item.couponType == 5 && item.storeId == 0) {
            viewEquity.setVisibility(View.VISIBLE);
            viewCoupon.setVisibility(View.GONE);
        } else {
            viewCoupon.setVisibility(View.VISIBLE);
            viewEquity.setVisibility(View.GONE);
        }
        // Card clicks reach the adapter's item-child click listener, which handles selection
        // outside this class.
        holder.addOnClickListener(R.id.my_card_View);
        holder.setText(R.id.coupon_money, item.couponValueStr);
        holder.setText(R.id.coupon_info, item.couponDesc);
        holder.setText(R.id.coupon_name, item.couponName);
        holder.setText(R.id.coupon_time, item.periodValidity);
    }

    /**
     * Usable rows get colors[1] for equity coupons and colors[0] for all others, plus the resource
     * text colours. Unusable rows get the grey filter and grey name and time text. Both branches
     * set the same three properties, so a recycled row keeps none of the previous item's colours.
     */
    private void setCouponColor(BaseViewHolder holder, CouponShopBean.CouponBean item, boolean usable) {
        ImageView bg = (ImageView) holder.getView(R.id.coupon_bg);
        if (usable) {
            //权益券可使用时颜色处理
            if (item.couponType == 5 && item.storeId == 0) {
                bg.setColorFilter(Color.parseColor(colors[1]));
            } else {
                bg.setColorFilter(Color.parseColor(colors[0]));
            }
            holder.setTextColor(R.id.coupon_name, context.getResources().getColor(R.color.color_333));
            holder.setTextColor(R.id.coupon_time, context.getResources().getColor(R.color.color_999));
        } else {
            bg.setColorFilter(Color.parseColor("#C8C8C8"));
            holder.setTextColor(R.id.coupon_name, Color.parseColor("#C8C8C8"));
            holder.setTextColor(R.id.coupon_time, Color.parseColor("#C8C8C8"));
        }
    }
}
