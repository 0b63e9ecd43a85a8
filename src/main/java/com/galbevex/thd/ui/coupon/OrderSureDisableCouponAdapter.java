/*
 * Two-level adapter for coupons that cannot be used on the current order. Each outer item is a
 * SureOrderCouponBean group, and convertGroup fills a nested RecyclerView with a new inner adapter
 * holding that group's coupons. The group header and the hint on each inner row follow the first
 * non-empty list among combineOrderCouponVos, orderDisableCouponVos and unStartCouponVos.
 * setCouponColor, used by the inner rows, tints usable coupons by store and type and greys the
 * rest.
 */
package com.galbevex.thd.ui.coupon;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.CouponShopBean;
import com.galbevex.thd.mvp.bean.SureOrderCouponBean;
import com.galbevex.thd.utils.DateUtils;
import com.galbevex.thd.utils.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderSureDisableCouponAdapter extends BaseQuickAdapter {

    private Context context;
    private String[] colors = {"#2CC28E", "#FF8C00"};
    /**
     * Replaced on every group bind, so it refers only to the adapter of the group bound most
     * recently.
     */
    private BaseQuickAdapter<CouponShopBean.CouponBean, BaseViewHolder> innerAdapter;
    /**
     * Set in convertGroup. Inner rows read a copy of this field taken when their group binds.
     */
    private int groupType = 0;//0 凑单后可使用 1 本单暂不可使用 2 未到使用时间

    public OrderSureDisableCouponAdapter(Context context) {
        super(R.layout.odersure_disable_coupon);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertGroup(helper, (SureOrderCouponBean) item);
    }

    protected void convertGroup(BaseViewHolder holder, SureOrderCouponBean item) {
        RecyclerView innerRecyclerview = (RecyclerView) holder.getView(R.id.recyclerview);
        innerRecyclerview.setNestedScrollingEnabled(false);

        List<CouponShopBean.CouponBean> beans = new ArrayList<>();
        // Only one list per group is shown, tested in this order: a bean with both combine-order
        // and disabled coupons shows only the combine-order ones. If all three lists are empty,
        // the inner list is empty and the header text is not set.
        if (!ValidationUtils.isEmpty((Object) item.combineOrderCouponVos)) {
            groupType = 0;
            // With five combine-order coupons the header reads 凑单后可使用(5).
            holder.setText(R.id.tv_couponType, "凑单后可使用(" + item.combineOrderCouponVos.size() + ")");
            beans.addAll(item.combineOrderCouponVos);
        } else if (!ValidationUtils.isEmpty((Object) item.orderDisableCouponVos)) {
            groupType = 1;
            holder.setText(R.id.tv_couponType, "本单暂不可使用(" + item.orderDisableCouponVos.size() + ")");
            beans.addAll(item.orderDisableCouponVos);
        } else if (!ValidationUtils.isEmpty((Object) item.unStartCouponVos)) {
            groupType = 2;
            holder.setText(R.id.tv_couponType, "未到使用时间(" + item.unStartCouponVos.size() + ")");
            beans.addAll(item.unStartCouponVos);
        }
        // Inner rows bind later, during layout, when groupType may already hold a later group's
        // value. Reading this final copy keeps each group's hint matched to its own list.
        final int type = groupType;
        innerAdapter = new BaseQuickAdapter<CouponShopBean.CouponBean, BaseViewHolder>(R.layout.odersure_item_coupon, beans) {

            @Override
            protected void convert(BaseViewHolder helper, CouponShopBean.CouponBean item) {
                convertCoupon(helper, item);
            }

            protected void convertCoupon(BaseViewHolder holder, CouponShopBean.CouponBean item) {
                ((CheckBox) holder.getView(R.id.coupon_box_select)).setVisibility(View.GONE);
                // Rows with isChoose 1 are coloured as usable with the hint hidden. All other rows
                // show a hint chosen by type and are greyed.
                if (item.isChoose == 1) {
                    holder.setGone(R.id.coupon_detailinfo, false);
                    setCouponColor(holder, item, true);
                } else {
                    holder.setGone(R.id.coupon_detailinfo, true);
                    if (type == 0) {
                        // The shortfall text comes straight from useCouponRemainAmountStr; a value
                        // of "10" gives 差10元可用该券.
                        holder.setText(R.id.coupon_detailinfo, "差" + item.useCouponRemainAmountStr + "元可用该券");
                    } else if (type == 1) {
                        holder.setText(R.id.coupon_detailinfo, "所结算商品中没有符合条件的商品");
                    } else {
                        if (!ValidationUtils.isEmpty((Object) item.periodValidity)) {
                            // The start date is the text before the first '-' in periodValidity,
                            // so the field must begin with a yyyy.MM.dd date. When periodValidity
                            // is empty the hint text is left unset.
                            String startTime = DateUtils.convertDateFormat(item.periodValidity.split("-")[0], "yyyy.MM.dd", "yyyy年MM月dd日");
                            holder.setText(R.id.coupon_detailinfo, "未到使用时间，" + startTime + " 可用");
                        }
                    }

                    setCouponColor(holder, item, false);
                }
                holder.addOnClickListener(R.id.my_card_View);
                holder.setText(R.id.coupon_money, item.couponValueStr);
                holder.setText(R.id.coupon_info, item.couponDesc);
                holder.setText(R.id.coupon_name, item.couponName);
                holder.setText(R.id.coupon_time, item.periodValidity);
            }
        };
        innerRecyclerview.setAdapter(innerAdapter);
    }

    /**
     * For usable rows, storeId 1 (compared as text) gets colors[0], and storeId 0 with couponType
     * 5 gets colors[1]. Other stores set no filter in that branch. Unusable rows are greyed, text
     * included.
     */
    private void setCouponColor(BaseViewHolder holder, CouponShopBean.CouponBean item, boolean usable) {
        ImageView bg = (ImageView) holder.getView(R.id.coupon_bg);
        if (usable) {
            if ("1".equals(String.valueOf(item.storeId))) {
                bg.setColorFilter(Color.parseColor(colors[0]));
            } else if ("0".equals(String.valueOf(item.storeId)) && item.couponType == 5) {
                bg.setColorFilter(Color.parseColor(colors[1]));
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
