/*
 * Binds coupon rows with a layout that changes with the mode given at construction and with each
 * coupon's type and state. bindItem chooses between the select box and the action button, tints
 * the card by coupon kind, and then calls applyStatusStyle. That call can overwrite the tint for
 * greyed-out modes. checkedStates remembers by adapter position which rows have their detail box
 * expanded, so the state survives when views are recycled. Clicks on the card or the action button
 * are reported as child clicks for the host to handle.
 */
package com.galbevex.thd.ui.coupon;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.CouponShopBean;

public class CouponAdapter extends BaseQuickAdapter<CouponShopBean.CouponBean, BaseViewHolder> {
    private Context context;

    private CouponPresenter presenter;

    /**
     * Values -1, 0, 1, 2, 4, 5 and 6 get their own handling below. Any other value only shows the
     * action button, with the default coloring.
     */
    private int mode;

    public CouponAdapter(Context context, CouponPresenter presenter, int mode) {
        super(R.layout.item_coupon);
        this.mode = mode;
        this.context = context;
        this.presenter = presenter;
    }

    private SparseBooleanArray selectedItems = new SparseBooleanArray();
    /**
     * Holds only expanded positions. Collapsing removes the key instead of storing false, so a
     * missing key reads as collapsed.
     */
    private SparseBooleanArray checkedStates = new SparseBooleanArray();

    /*0-绿色，1-橙色*/
    private String[] statusColors = {"#2CC28E", "#FF8C00"};
    @Override
    protected void convert(BaseViewHolder helper, CouponShopBean.CouponBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, CouponShopBean.CouponBean item) {

        // In mode -1 the button is hidden and the checkbox reflects item.isSelected. The card
        // itself becomes the clickable child instead of the button.
        if (mode == -1) {
            helper.setGone(R.id.coupon_sure, false);
            helper.setGone(R.id.coupon_box_select, true);
            CheckBox couponSelect = helper.getView(R.id.coupon_box_select);
            couponSelect.setChecked(item.isSelected);
            helper.addOnClickListener(R.id.my_card_View);
        } else {
            // setGone shows a view when its flag is true, so mode 1 shows only the checkbox and
            // every other mode shows only the button.
            helper.setGone(R.id.coupon_sure, mode != 1);
            helper.setGone(R.id.coupon_box_select, mode == 1);
            helper.addOnClickListener(R.id.coupon_sure);
        }
        // 设置背景的底色
        ImageView bgImg = helper.getView(R.id.coupon_bg);
        TextView sureText = helper.getView(R.id.coupon_sure);
        View discountCoupon = helper.getView(R.id.rl_discountCoupon);
        View equityCoupon = helper.getView(R.id.tv_equityCoupon);
        // Only coupons with type 5 that belong to no store (storeId 0) use the equity layout with
        // the orange tint. All others use the discount layout in green.
        if (item.couponType == 5 && item.storeId == 0) {
            equityCoupon.setVisibility(View.VISIBLE);
            discountCoupon.setVisibility(View.GONE);
            bgImg.setColorFilter(Color.parseColor(statusColors[1]));
            sureText.setBackgroundResource(R.drawable.coupon_bt_bg1);
        } else {
            discountCoupon.setVisibility(View.VISIBLE);
            equityCoupon.setVisibility(View.GONE);
            bgImg.setColorFilter(Color.parseColor(statusColors[0]));
            sureText.setBackgroundResource(R.drawable.coupon_bt_bg);
        }
        // Runs after the tint is set, so the grey modes 2, 4 and 5 replace the green or orange
        // chosen above.
        this.applyStatusStyle(helper, item);

        // The tag is set before the listener and the checked state, so a callback fired by
        // setChecked below records under this row's current position and not a recycled one.
        helper.setTag(R.id.coupon_box_detail, helper.getPosition());
        helper.setOnCheckedChangeListener(R.id.coupon_box_detail,
                (buttonView, isChecked) -> this.onCheckedChanged(
                        helper,
                        item,
                        buttonView,
                        isChecked
                ));
        // For example, if position 3 was expanded earlier, a recycled view bound to position 3
        // comes back checked and shows its remark.
        boolean isChecked = this.checkedStates.get(helper.getPosition(), false);
        helper.setChecked(R.id.coupon_box_detail, isChecked);
        helper.setGone(R.id.coupon_detailinfo, isChecked);
        helper.setText(R.id.coupon_detailinfo, item.remark);
        helper.setText(R.id.coupon_money, item.couponValueStr);
        helper.setText(R.id.coupon_info, item.couponDesc);
        helper.setText(R.id.coupon_name, item.couponName);
        helper.setText(R.id.coupon_time, item.periodValidity);
    }

    private void onCheckedChanged(BaseViewHolder helper, CouponShopBean.CouponBean item,
                                  CompoundButton customCheck,
                                  boolean isChecked) {
        // Reads the position from the tag rather than a captured value, so it always matches the
        // row the view is bound to right now.
        int position = (int) customCheck.getTag();
        if (isChecked) {
            this.checkedStates.put(position, true);
        } else {
            this.checkedStates.delete(position);
        }
        helper.setGone(R.id.coupon_detailinfo, isChecked);
        helper.setText(R.id.coupon_detailinfo, item.remark);
    }

    private void applyStatusStyle(BaseViewHolder helper, CouponShopBean.CouponBean item) {

        TextView sureText = helper.getView(R.id.coupon_sure);
        // In modes 0 and 6 the button is disabled only when isGet is 0. In that case the button is
        // hidden and the state image is shown. Values 1 and 2 show the button with different
        // labels. Any other isGet value leaves label and visibility as bindItem set them.
        if (mode == 0 || mode == 6) {
            sureText.setEnabled(item.isGet != 0);
            if (item.isGet == 0) {
                sureText.setText("已领取");
                helper.setGone(R.id.coupon_sure, false);
                helper.setGone(R.id.coupon_state, true);
                helper.setImageResource(R.id.coupon_state, R.drawable.coupon_isget);
            } else if (item.isGet == 1) {
                sureText.setText("立即领取");
                helper.setGone(R.id.coupon_state, false);
                helper.setGone(R.id.coupon_sure, true);
            } else if (item.isGet == 2) {
                sureText.setText("继续领取");
                helper.setGone(R.id.coupon_state, false);
                helper.setGone(R.id.coupon_sure, true);
            }
        }
        // 设置字体颜色
        else {
            // Modes 2 and 5 grey out the card, the name, the time and the detail box, and disable
            // the button. Mode 2 then hides the button, while mode 5 shows it with the expired
            // label next to the expired state image.
            if (mode == 2 || mode == 5) {
                ImageView bgImg = helper.getView(R.id.coupon_bg);
                bgImg.setColorFilter(Color.parseColor("#C8C8C8"));
                helper.setTextColor(R.id.coupon_name, Color.parseColor("#C8C8C8"));
                helper.setTextColor(R.id.coupon_time, Color.parseColor("#C8C8C8"));
                helper.setTextColor(R.id.coupon_box_detail, Color.parseColor("#C8C8C8"));
                sureText.setEnabled(false);
                if (mode == 2) {
                    sureText.setVisibility(View.GONE);
                    sureText.setText("不可用");
                } else if (mode == 5) {
                    helper.setGone(R.id.coupon_state, true);
                    helper.setImageResource(R.id.coupon_state, R.drawable.coupon_over_date);
                    sureText.setVisibility(View.VISIBLE);
                    sureText.setText("已过期");
                }

            } else if (mode == 4) {
                ImageView bgImg = helper.getView(R.id.coupon_bg);
                bgImg.setColorFilter(Color.parseColor("#C8C8C8"));
                helper.setTextColor(R.id.coupon_name, Color.parseColor("#C8C8C8"));
                helper.setTextColor(R.id.coupon_time, Color.parseColor("#C8C8C8"));
                helper.setTextColor(R.id.coupon_box_detail, Color.parseColor("#C8C8C8"));
                helper.setGone(R.id.coupon_state, true);
                helper.setImageResource(R.id.coupon_state, R.drawable.coupon_used);
                sureText.setEnabled(false);
                sureText.setText("已使用");
            }
        }
    }
}
