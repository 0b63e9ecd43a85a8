/*
 * Fills the nested goods rows of an order, with separate layouts for regular and gift items.
 * Regular items show a two-line name, the spec text and a refund-state label. Gift items show a
 * one-line name and a gift image. formatMoney builds each price label from the goods order type,
 * cash amount, unit price, points and points name.
 */
package com.galbevex.thd.ui.order.myorder;

import android.widget.TextView;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.OrderBean;
import com.galbevex.thd.utils.NumberUtils;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

public class OrderGoodsAdapter extends BaseAdapter<OrderBean.OrderInfo> {

    private List<OrderBean.OrderInfo> goods;
    /**
     * Looked up by refundState, so a regular item's refundState must be 0 to 4.
     */
    private String[] refundStateNames = new String[]{
            "", ""
            , "", "",""};

    public OrderGoodsAdapter(List<OrderBean.OrderInfo> data) {
        super(data, R.layout.common_order_item);
        this.goods = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position) {
        TextView tvName = holder.findView(R.id.order_name);
        holder.setTextIfValid(R.id.order_name, goods.get(position).goodsName);
        holder.setTextIfValid(R.id.order_num, goods.get(position).buyNum + "");
        // Only regular items set the spec and refund labels, and gifts leave them unset.
        if (!goods.get(position).isGift) {
            tvName.setMaxLines(2);
            holder.setVisible(R.id.order_img, true);
            holder.setVisible(R.id.order_img_gift, false);
            holder.setVisible(R.id.giftGood, false);
            holder.loadImage(R.id.order_img, goods.get(position).goodsImage);
            holder.setTextIfValid(R.id.order_standard, goods.get(position).notos);
            holder.setTextIfValid(R.id.order_astype, refundStateNames[goods.get(position).refundState]);
        } else {
            tvName.setMaxLines(1);
            holder.setVisible(R.id.order_img_gift, true);
            holder.setVisible(R.id.giftGood, true);
            holder.setVisible(R.id.order_img, false);
            holder.loadImage(R.id.order_img_gift, goods.get(position).goodsImage);
        }
        // Passes goodsOrderType as the order type, usedExchangeIntegralAmount as the cash amount
        // and goodsActualUnitPrice as the price.
        holder.setTextIfValid(R.id.order_money, formatMoney(goods.get(position).goodsOrderType,
                goods.get(position).usedExchangeIntegralAmount, goods.get(position).goodsActualUnitPrice,
                goods.get(position).usedExchangeIntegral, goods.get(position).integralTypeName));
    }

    private String formatMoney(int sellerOrderType, double amount, double price, double integral, String typeName) {
        // Any type other than 3 shows only the unit price.
        if (sellerOrderType != 3) {
            return "" + NumberUtils.trimZeros(price);
        }

        // For type 3, an amount of 0.0 shows points plus typeName, and zero points shows the cash
        // amount alone. When both are non-zero they are joined by "+". For example, amount 0.0
        // with points 200 takes the first branch.
        return 0.0 == amount      // 纯积分购买
                ? NumberUtils.trimZeros(integral) + typeName
                : 0.0 == integral // 纯现金购买
                ? "" + NumberUtils.trimZeros(amount)
                : NumberUtils.trimZeros(integral) + typeName + "+" + NumberUtils.trimZeros(amount) + "";
    }
}
