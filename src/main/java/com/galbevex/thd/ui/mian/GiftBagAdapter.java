/*
 * Renders coupons in item_giftbag rows, with two layouts chosen by couponType. Type 5 shows the
 * equity-name view and a fixed name label, tinted with the second color. Any other type shows the
 * value, unit, description and use scope, tinted with the first color. coupons is the same list
 * passed to BaseAdapter.
 */
package com.galbevex.thd.ui.mian;

import android.graphics.Color;
import android.widget.ImageView;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.CouponShopBean;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

public class GiftBagAdapter extends BaseAdapter<CouponShopBean.CouponBean> {

    private List<CouponShopBean.CouponBean> coupons;
    /**
     * Colors are "#RRGGBB" strings for Color.parseColor. Index 1 tints couponType 5 and index 0
     * tints every other type.
     */
    private String[] colors={"#2CC38F","#FF8C00"};

    public GiftBagAdapter(List<CouponShopBean.CouponBean> coupons) {
        super(coupons, R.layout.item_giftbag);
        this.coupons = coupons;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.findView(R.id.giftbag_img);
        if (coupons.get(position).couponType == 5) {
            imageView.setColorFilter(Color.parseColor(colors[1]));
            // Each branch sets the visibility of all four toggled views because rows are recycled.
            // For example, a row that showed a type-5 coupon and is reused for a type-1 coupon
            // would otherwise keep its money view hidden.
            holder.setVisible(R.id.giftbag_equity_name,true);
            holder.setTextIfValid(R.id.giftbag_name,(CharSequence) "权益劵");
            holder.setVisible(R.id.giftbag_money,false);
            holder.setVisible(R.id.giftbag_unit, false);
            holder.setVisible(R.id.giftbag_info,false);
        } else {
            imageView.setColorFilter(Color.parseColor(colors[0]));
            holder.setVisible(R.id.giftbag_money,true);
            holder.setVisible(R.id.giftbag_unit, true);
            holder.setVisible(R.id.giftbag_info,true);
            holder.setVisible(R.id.giftbag_equity_name,false);
            holder.setTextIfValid(R.id.giftbag_money, (CharSequence) coupons.get(position).couponValueStr);
            holder.setTextIfValid(R.id.giftbag_info, (CharSequence) coupons.get(position).couponDesc);
            holder.setTextIfValid(R.id.giftbag_name, (CharSequence) coupons.get(position).couponUseScopeStr);
        }
    }
}
