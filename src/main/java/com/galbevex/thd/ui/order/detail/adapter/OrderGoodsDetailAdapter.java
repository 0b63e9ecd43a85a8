/*
 * Shows one order's purchased goods followed by its gift goods in a single RecyclerView list.
 * getItemViewType gives the first orderInfos.size() positions the goods type and every later
 * position the gift type. onCreateViewHolder inflates the matching layout, and bindItemHolder
 * sends each holder to bindGoodsItem, or to bindGiftItem with an index into giftGoods. Goods rows
 * vary by orderBean.sellerOrderType: the price or integral text, whether the after-sales button
 * shows, and which detail screen a tap opens. The after-sales tap reaches the caller through the
 * listener given to setAfterSalesListener.
 */
package com.galbevex.thd.ui.order.detail.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.OrderBean;
import com.galbevex.thd.ui.shop.BigGiftDetailActivity;
import com.galbevex.thd.ui.shop.IntegralDetailActivity;
import com.galbevex.thd.ui.shop.ServiceShopDetailActivity;
import com.galbevex.thd.ui.shop.ShopDetailActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.NumberUtils;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * 商品适配器
 */

public class OrderGoodsDetailAdapter extends RecyclerView.Adapter {
    public static final int GOODS_VIEW_TYPE = 3;
    /**
     * Evaluates to 8; the two constants are only compared with each other in getItemViewType and
     * createItemHolder, so they must stay distinct.
     */
    public static final int GIFT_VIEW_TYPE = GOODS_VIEW_TYPE + 5;
    private List<OrderBean.OrderInfo> orderInfos;
    /**
     * May be null (getItemCount counts it as zero gifts); orderInfos is read without a null check.
     */
    private List<OrderBean.GiftGoodsBean> giftGoods;
    private Context context;
    private OrderBean orderBean;
    private int giftCount;
    private OrderDetailAdapter.OnItemApplyListener afterSalesListener;
    /**
     * Indexed directly by orderInfo.refundState: 0 shows "申请售后" (apply for after-sales), 2 shows
     * "退款成功" (refund succeeded).
     */
    private String[] afterSalesStates = new String[]{"申请售后", "售后中", "退款成功","退款失败","退款关闭"};


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // createItemHolder returns only BaseViewHolder subclasses, so the cast matches the holders
        // this adapter creates.
        bindItemHolder((BaseViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public OrderGoodsDetailAdapter(List<OrderBean.OrderInfo> orderInfos, List<OrderBean.GiftGoodsBean> giftGoods, Context context, OrderBean orderBean) {
        this.orderInfos = orderInfos;
        this.giftGoods = giftGoods;
        this.context = context;
        this.orderBean = orderBean;
    }


    @NonNull
    public BaseViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case GOODS_VIEW_TYPE:
                View inflate = LayoutInflater.from(context).inflate(R.layout.common_order_goodsitem_item, parent, false);
                return new GoodsViewHolder(inflate);
            case GIFT_VIEW_TYPE:
                View inflate2 = LayoutInflater.from(context).inflate(R.layout.common_order_gift_goods_item, parent, false);
                return new GiftGoodsViewHolder(inflate2);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 goods and 3 gifts, positions 0–1 are goods and positions 2–4 are gifts.
        if (position < orderInfos.size()) {
            return GOODS_VIEW_TYPE;
        } else {
            return GIFT_VIEW_TYPE;
        }

    }

    public void bindItemHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof GoodsViewHolder) {
            bindGoodsItem(holder, position);
        } else if (holder instanceof GiftGoodsViewHolder) {
            // Turns the list position into a giftGoods index: with 2 goods, position 3 binds gift
            // 1.
            bindGiftItem(holder, position - orderInfos.size());
        }
    }

    private void bindGiftItem(BaseViewHolder holder, int position) {
        // Gift image and count come from different fields by order type: skuImg and
        // giftGoodsNumber for type 1, goodsImage and giftGoodsNum for type 2. Other types set
        // neither.
        if (orderBean.sellerOrderType == 1) {
            holder.loadImage(R.id.order_img, giftGoods.get(position).skuImg);
            holder.setTextIfValid(R.id.order_num, "x" + giftGoods.get(position).giftGoodsNumber);
        } else if (orderBean.sellerOrderType == 2) {
            holder.loadImage(R.id.order_img, giftGoods.get(position).goodsImage);
            holder.setTextIfValid(R.id.order_num, "x" + giftGoods.get(position).giftGoodsNum);
        }

        // A null or empty name sets empty text and builds no span.
        holder.setTextIfValid(R.id.order_name, TextUtils.isEmpty(giftGoods.get(position).giftGoodsName) ? "" : buildNameSpan(giftGoods.get(position).giftGoodsName));

        // Gift rows always show a zero price.
        holder.setTextIfValid(R.id.order_money, "¥0.00");
    }

    /**
     * Indents only the first line of the title by 32dp, converted to pixels. Wrapped lines start
     * at the left edge, because the rest margin is 0.
     */
    private SpannableString buildNameSpan(String title) {
        SpannableString ss = new SpannableString(title);
        int left = DensityUtils.dpToPx(context, 32f);
        LeadingMarginSpan.Standard standard = new LeadingMarginSpan.Standard(left, 0);
        ss.setSpan(standard, 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }


    private void bindGoodsItem(BaseViewHolder holder, int position) {
        OrderBean.OrderInfo orderInfo = orderInfos.get(position);

        // The store name appears only above the first goods row, and never for type 3 orders.
        holder.setVisible(R.id.order_store, position == 0 && orderBean.sellerOrderType != 3);
        holder.setTextIfValid(R.id.order_store, orderInfo.storeName);

        holder.loadImage(R.id.order_img, orderInfo.goodsImage);
        holder.setTextIfValid(R.id.order_name, orderInfo.goodsName);

        holder.setTextIfValid(R.id.order_standard, "规格:" + orderInfo.notos);

        holder.setTextIfValid(R.id.order_num, "x" + orderInfo.buyNum);

        // A non-null, non-zero ladder price replaces the unit price. For example, goodsPrice 20
        // with ladderPrice 15 shows 15.
        Double realGoodsPrice = orderInfo.goodsPrice;
        if (orderInfo.ladderPrice != null && orderInfo.ladderPrice != 0) {
            realGoodsPrice = orderInfo.ladderPrice;
        }
        // Type 3 orders show the integral followed by AppHelper.exchangeIntegralName, and add the cash part
        // only when usedExchangeIntegralAmount is non-zero.
        if (orderBean.sellerOrderType == 3) {
            if (0 == orderInfo.usedExchangeIntegralAmount) {
                holder.setTextIfValid(R.id.order_money, NumberUtils.trimZeros(orderInfo.usedExchangeIntegral) + AppHelper.exchangeIntegralName);
            } else {
                holder.setTextIfValid(R.id.order_money, NumberUtils.trimZeros(orderInfo.usedExchangeIntegral) + AppHelper.exchangeIntegralName + "+" + NumberUtils.trimZeros(orderInfo.usedExchangeIntegralAmount) + "元");
            }
        } else {
            holder.setTextIfValid(R.id.order_money, NumberUtils.trimZeros(realGoodsPrice) + "元");
        }

        // The button shows only when the order is not type 6, the item's orderState is 3, 4, 6 or
        // 13, profitSettlementState is 0 and isSupportAfterSales is 1. Its label then comes from
        // refundState.
        if (orderBean.sellerOrderType != 6 && ((orderInfo.orderState == 3 || orderInfo.orderState == 4 || orderInfo.orderState == 6 || orderInfo.orderState == 13)
                && orderInfo.profitSettlementState == 0 && orderInfo.isSupportAfterSales == 1)) {
            holder.setVisible(R.id.order_as, true);
            holder.setTextIfValid(R.id.order_as, afterSalesStates[orderInfo.refundState]);
        } else {
            holder.setVisible(R.id.order_as, false);
        }


        // The listener gets the button's current label as the message, so it can tell which
        // after-sales state was tapped. Before the call, supplier, freight and pickup fields are
        // copied from the order onto this list item.
        holder.setChildOnClickListener(R.id.order_as, v -> {
            if (afterSalesListener != null) {
                String message = holder.getText(R.id.order_as);
                orderInfo.supplierId = orderBean.supplierId;
                orderInfo.supplierName = orderBean.supplierName;
                orderInfo.freightAmount = orderBean.freightAmount;
                orderInfo.pickupWay = orderBean.pickupWay;
                afterSalesListener.apply(message, orderInfo);
            }
        });

        //点击该子项详为商品详情
        holder.setChildOnClickListener(R.id.order_itemdetail, v -> {
            // The extra key and id depend on the order type: type 1 passes goodsSpuId, and types
            // 2, 3 and 6 pass spu, each as a string. Any other type does nothing on tap.
            switch (orderBean.sellerOrderType) {
                case 1:
                    Intent intent = new Intent(context, ShopDetailActivity.class);
                    intent.putExtra("spuId", "" + orderInfo.goodsSpuId);
                    context.startActivity(intent);
                    break;
                case 2:
                    Intent intent2 = new Intent(context, BigGiftDetailActivity.class);
                    intent2.putExtra("comboGoodsNo", "" + orderInfo.spu);
                    context.startActivity(intent2);
                    break;
                case 3:
                    Intent intent3 = new Intent(context, IntegralDetailActivity.class);
                    intent3.putExtra("integralGoodsNo", "" + orderInfo.spu);
                    context.startActivity(intent3);
                    break;
                case 6:
                    Intent intent6 = new Intent(context, ServiceShopDetailActivity.class);
                    intent6.putExtra("goodsNo", "" + orderInfo.spu);
                    context.startActivity(intent6);
                    break;
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null gift list counts as zero gifts, so the total is just the number of goods.
        giftCount = giftGoods == null ? 0 : giftGoods.size();
        return orderInfos.size() + giftCount;
    }

    /**
     * Until this is set, taps on the after-sales button are ignored.
     */
    public void setAfterSalesListener(OrderDetailAdapter.OnItemApplyListener afterSalesListener) {
        this.afterSalesListener = afterSalesListener;
    }

    /**
     * Empty subclass; bindItemHolder uses instanceof on this type to pick the goods binding.
     */
    private class GoodsViewHolder extends BaseViewHolder {
        public GoodsViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Empty subclass; its type marks a holder for bindGiftItem.
     */
    private class GiftGoodsViewHolder extends BaseViewHolder {

        public GiftGoodsViewHolder(View itemView) {
            super(itemView);
        }
    }


}
