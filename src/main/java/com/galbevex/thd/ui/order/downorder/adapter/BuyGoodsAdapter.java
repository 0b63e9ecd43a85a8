/*
 * Binds a list of per-store orders, one row each, and turns them back into a commit request. For
 * each row, convert sets the store name and the freight label, attaches a message box whose text
 * is kept per position in receiverMessages, and lays out the goods, computing the row amounts
 * through OrderButtonHelper. replaceData sizes receiverMessages to the rows, and buildCommitOrder
 * reads it by the same index, so replaceData has to run first. shippingLabel and integralTypeName
 * are shared fields that binding writes and the getters read, so they hold values from the rows
 * bound most recently.
 */
package com.galbevex.thd.ui.order.downorder.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.CommitOrderBean;
import com.galbevex.thd.mvp.bean.CouponShopBean;
import com.galbevex.thd.mvp.bean.ShopCarBean;
import com.galbevex.thd.mvp.bean.SureOrderListBean;
import com.galbevex.thd.ui.order.OrderButtonHelper;
import com.galbevex.thd.ui.order.downorder.DiscountInfoDialog;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.NumberUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.dialog.BottomListDialog;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BuyGoodsAdapter extends BaseAdapter<SureOrderListBean> {
    /**
     * The list given to the constructor. Binding and buildCommitOrder read rows from it by
     * position; replaceData does not reassign it.
     */
    private List<SureOrderListBean> orders;
    /**
     * Holds one message per row, indexed by position. It stays null until replaceData receives a
     * non-null list, and while it is null the message boxes bind empty text.
     */
    private List<String> receiverMessages;
    /**
     * Each in-range SKU that is bound overwrites this: the default text when isDispatchArea is 0,
     * otherwise that SKU's spuName.
     */
    private String shippingLabel = "可配送";
    /**
     * Holds the last non-empty integral type name seen while binding. getIntegralTypeName also
     * fills it lazily.
     */
    private String integralTypeName;
    /**
     * Passed to OrderButtonHelper for both the price text and the amount accumulation.
     */
    private boolean priceVisible = true;
    private Context context;
    private FragmentManager fragmentManager;

    /**
     * context is cast to AppCompatActivity when the delivery dialog opens, so it must be such an
     * activity.
     */
    public BuyGoodsAdapter(Context context, List<SureOrderListBean> list, FragmentManager fragmentManager) {
        super(list, R.layout.item_buygoods);
        this.context = context;
        this.orders = list;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void replaceData(List<SureOrderListBean> data) {
        super.replaceData(data);
        if (data == null) {
            return;
        }
        // Creates one empty slot per row, so afterTextChanged can call set(position, ...) for
        // every row. A null list leaves the previous messages untouched.
        receiverMessages = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            receiverMessages.add("");
        }
    }

    public void setPriceVisible(boolean priceVisible) {
        this.priceVisible = priceVisible;
        // Rebinds every row, so item prices and row totals are recomputed with the new flag.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, int position) {
        holder.setVisible(R.id.buygoods_relative_vip, false);
        holder.setTextIfValid(R.id.buygoods_name, orders.get(position).storeName);

        // A freight of zero picks the fixed label. Any other value is shown after a prefix, in the
        // two-decimal form from NumberUtils.
        String freight = Double.valueOf(orders.get(position).freightPrice) == 0
                ? "包邮"
                : "快递¥" + NumberUtils.format2Decimals(orders.get(position).freightPrice);
        holder.setTextIfValid(R.id.buygoods_freightPrice, freight);
        // The freight text captured here is the text the dialog shows.
        holder.setChildOnClickListener(R.id.rl_freightType, view -> showDeliveryDialog(freight, view));
        bindMessageInput(holder, position);
        bindGoodsItems(holder, position);
    }

    /**
     * Shows the captured freight text under a fixed heading, using the activity's support fragment
     * manager.
     */
    private void showDeliveryDialog(String freight, View view) {
        DiscountInfoDialog dialog = DiscountInfoDialog.newInstance("配送方式", "普通配送 " + freight);
        dialog.showDialog(((AppCompatActivity) context).getSupportFragmentManager());
    }

    /**
     * Rebuilds the goods area for one row. A store with several SKUs gets a horizontal strip of
     * thumbnails; a store with one SKU gets one full item plus any gift lines. The method then
     * writes the SKU count and the price figures.
     */
    private void bindGoodsItems(BaseViewHolder holder, int position) {
        LinearLayout layout = holder.findView(R.id.buygoods_linear);
        // An empty or missing SKU list clears the goods views and shows a zero count, with the
        // freight alone as the price.
        layout.removeAllViews();
        if (ValidationUtils.isEmpty(orders.get(position).skuInfoVoList)) {
            holder.setTextIfValid(R.id.buygoods_num, "共0件商品");
            holder.setPriceChange(R.id.buygoods_money, new BigDecimal("0"), new BigDecimal("0"), orders.get(position).freightPrice, integralTypeName);
            return;
        }

        // These are two running amounts, built by OrderButtonHelper.accumulateAmount with flag 0
        // and flag 1, and passed together to setPriceChange.
        BigDecimal totalAll = new BigDecimal("0");
        BigDecimal giftAmount = new BigDecimal("0");
        List<ShopCarBean.GoodsInfoBean> skuInfoVoList = orders.get(position).skuInfoVoList;
        // With more than one SKU this loop always adds five thumbnail views, filled only for
        // indexes below the list size. The fifth carries only the total-quantity button, where the
        // totals of all SKUs are summed and the loop ends. With one SKU the first pass breaks after
        // filling the full item.
        for (int i = 0; i < 5; i++) {
            View goodsView;
            if (skuInfoVoList.size() > 1) {
                // The multi-SKU strip gets 5dp of left padding and 10dp of right padding.
                layout.setPadding(DensityUtils.dpToPx(context, 5), 0, DensityUtils.dpToPx(context, 10), 0);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                goodsView = LayoutInflater.from(context).inflate(R.layout.layout_goods_multi, layout, false);
            } else {
                goodsView = LayoutInflater.from(context).inflate(R.layout.layout_goods, layout, false);
            }
            BaseViewHolder goodsHolder = new BaseViewHolder(goodsView);
            layout.addView(goodsView);
            if (skuInfoVoList.size() > 1) {
                TextView moreButton = goodsView.findViewById(R.id.goods_num_multi);
                if (i == 4) {
                    moreButton.setVisibility(View.VISIBLE);
                    int totalCount = 0;
                    for (ShopCarBean.GoodsInfoBean goodsInfoBean : skuInfoVoList) {
                        totalCount += goodsInfoBean.buyNum;
                        // In the multi-SKU case the amounts come only from this pass over every
                        // SKU, and not from the per-thumbnail steps.
                        totalAll = OrderButtonHelper.accumulateAmount(priceVisible, goodsInfoBean, totalAll, 0);
                        giftAmount = OrderButtonHelper.accumulateAmount(priceVisible, goodsInfoBean, giftAmount, 1);
                        if (!TextUtils.isEmpty(goodsInfoBean.integralTypeName)) {
                            integralTypeName = goodsInfoBean.integralTypeName;
                        }
                    }
                    moreButton.setText("共" + totalCount + "件");
                    // The lambda needs an effectively final copy of the count.
                    int finalTotalCount = totalCount;
                    moreButton.setOnClickListener(view -> showGoodsDialog(skuInfoVoList, finalTotalCount, view));
                    break;
                } else {
                    goodsView.findViewById(R.id.goods_num_multi).setVisibility(View.GONE);
                }
            } else {
                // Gift lines are added after the single item view, one line for each gift goods
                // entry of each discount activity.
                if (!ValidationUtils.isEmpty(orders.get(position).listOrderDiscountActivityVO)) {
                    List<SureOrderListBean.ListOrderDiscountActivityVOBean> discountActivity = orders.get(position).listOrderDiscountActivityVO;
                    for (SureOrderListBean.ListOrderDiscountActivityVOBean discountActivityVOBean : discountActivity) {
                        if (!ValidationUtils.isEmpty(discountActivityVOBean.activityGiftGoodsVOList)) {
                            List<SureOrderListBean.ListOrderDiscountActivityVOBean.ActivityGiftGoodsVOListBean> goodsList = discountActivityVOBean.activityGiftGoodsVOList;
                            for (SureOrderListBean.ListOrderDiscountActivityVOBean.ActivityGiftGoodsVOListBean activityGiftGoodsVOListBean : goodsList) {
                                View giftGoodsView = LayoutInflater.from(context).inflate(R.layout.layout_gift_goods, layout, false);
                                TextView goodsName = giftGoodsView.findViewById(R.id.goods_name);
                                TextView goodsNum = giftGoodsView.findViewById(R.id.goods_num);
                                goodsName.setText("[赠品]" + activityGiftGoodsVOListBean.giftGoodsName);
                                goodsNum.setText("x" + activityGiftGoodsVOListBean.goodsNumber);
                                layout.addView(giftGoodsView);
                            }
                        }
                    }
                }
            }

            // Every in-range SKU overwrites shippingLabel. After binding, it holds the value from
            // the last SKU handled in the last row bound.
            if (i <= skuInfoVoList.size() - 1) {
                goodsHolder.loadImage(R.id.goods_img, skuInfoVoList.get(i).skuImg);
                if (skuInfoVoList.get(i).isDispatchArea == 0) {
                    shippingLabel = "可配送";
                    goodsHolder.setVisible(R.id.goods_nobuy, false);
                } else {
                    shippingLabel = orders.get(position).skuInfoVoList.get(i).spuName;
                    goodsHolder.setVisible(R.id.goods_nobuy, true);
                }
            }
            // Only the single-SKU case reaches here with i equal to 0, because it breaks at the
            // end of this block.
            if (skuInfoVoList.size() == 1) {
                // A value of 1 shows the member discount block with the identity name and discount
                // text.
                if (skuInfoVoList.get(i).isUseUserDiscount == 1) {
                    goodsHolder.setVisible(R.id.ll_vip, true);
                    goodsHolder.setTextIfValid(R.id.shopcar_child_identityName, skuInfoVoList.get(i).identityName);
                    goodsHolder.setTextIfValid(R.id.shopcar_child_discount, skuInfoVoList.get(i).userDiscountStr);
                    goodsHolder.setVisibleOrInvisible(R.id.goods_type, !ValidationUtils.isEmpty(skuInfoVoList.get(i).chooseSkuStandardValue));
                } else {
                    goodsHolder.setVisible(R.id.ll_vip, false);
                    goodsHolder.setVisibleOrInvisible(R.id.goods_type, !ValidationUtils.isEmpty(skuInfoVoList.get(i).chooseSkuStandardValue));
                }
                goodsHolder.setTextIfValid(R.id.goods_name, skuInfoVoList.get(i).spuName);
                goodsHolder.setTextIfValid(R.id.goods_num, "x" + skuInfoVoList.get(i).buyNum);
                goodsHolder.setTextIfValid(R.id.goods_type, "规格: " + skuInfoVoList.get(i).chooseSkuStandardValue);

                TextView priceTextView = goodsHolder.findView(R.id.goods_money);
                // The price text depends on priceVisible and on whether the SKU is an exchange
                // item.
                OrderButtonHelper.setPriceText(priceVisible, priceTextView,
                        skuInfoVoList.get(i).isExchange,
                        skuInfoVoList.get(i).price, skuInfoVoList.get(i).exchangeInfo);

                totalAll = OrderButtonHelper.accumulateAmount(priceVisible, skuInfoVoList.get(i), totalAll, 0);
                giftAmount = OrderButtonHelper.accumulateAmount(priceVisible, skuInfoVoList.get(i), giftAmount, 1);
                // Shared with getIntegralTypeName. A later SKU with an empty name keeps the earlier
                // name.
                if (!TextUtils.isEmpty(skuInfoVoList.get(i).integralTypeName)) {
                    integralTypeName = skuInfoVoList.get(i).integralTypeName;
                }

                goodsHolder.setVisible(R.id.tv_isSupportAfterSales, true);
                TextView returnTip = goodsHolder.findView(R.id.tv_isSupportAfterSales);
                // Only the value 1 gives the supported text; any other value gives the unsupported
                // text.
                if (skuInfoVoList.get(i).isSupportAfterSales == 1) {
                    returnTip.setText("支持7天无理由退货");
                } else {
                    returnTip.setText("不支持7天无理由退货");
                }
                break;
            }
        }

        // This shows the number of SKUs, not the sum of buyNum. For example, two SKUs with buyNum
        // 2 and 3 show 2 here, while the strip button shows 5.
        holder.setTextIfValid(R.id.buygoods_num, "共" + skuInfoVoList.size() + "件商品");
        // Freight is passed separately from the two accumulated amounts.
        holder.setPriceChange(R.id.buygoods_money, totalAll, giftAmount, orders.get(position).freightPrice, integralTypeName);
    }

    private void showGoodsDialog(List list, int count, View view) {
        BottomListDialog dialog = new BottomListDialog(context, list, count);
        dialog.show();
    }

    /**
     * The watcher is stored in the EditText tag so that a recycled view can drop the previous
     * row's watcher before setText. Without that, setText would write this row's text into the old
     * row's slot, and watchers would pile up on the view.
     */
    private void bindMessageInput(BaseViewHolder holder, int position) {
        EditText editText = holder.findView(R.id.buygoods_et_msg);
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        editText.setText(receiverMessages == null ? "" : receiverMessages.get(position));
        TextWatcher currentWatcher;
        editText.addTextChangedListener(currentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString()))
                    receiverMessages.set(position, "");
                else
                    receiverMessages.set(position, s.toString());
            }
        });
        editText.setTag(currentWatcher);
    }

    /**
     * Builds one store entry per order, in list order, and reads receiverMessages at the same
     * index. Each order needs a non-null skuInfoVoList, because the goods loop reads it without an
     * empty check. The method sets listMallStore on the given bean and returns that same bean.
     */
    public CommitOrderBean buildCommitOrder(List<CouponShopBean.CouponBean> shopData, CommitOrderBean commitOrderBean) {
        List<CommitOrderBean.BuyGoodsBean> buyGoodsBeans = new ArrayList<>();
        for (int i = 0; i < orders.size(); i++) {
            CommitOrderBean.BuyGoodsBean buyGoodsBean = new CommitOrderBean.BuyGoodsBean();
            buyGoodsBean.receiverMessage = receiverMessages.get(i);
            buyGoodsBean.storeId = orders.get(i).storeId;
            buyGoodsBean.storeName = orders.get(i).storeName;

            // 店铺优惠券
            if (!ValidationUtils.isEmpty(shopData)) {
                // When more than one chosen coupon matches the store id, the last one in shopData
                // wins.
                for (CouponShopBean.CouponBean couponBean : shopData) {
                    int shopStoreId = couponBean.storeId;
                    int orderStoreId = orders.get(i).storeId;
                    if (shopStoreId == orderStoreId && couponBean.isChoose == 1)
                        buyGoodsBean.couponUseCode = couponBean.couponUseCode;
                }
            }

            // 去掉赠品等
            List<CommitOrderBean.BuyGoodsBean.GoodsDetailBean> goodsDetailBeans = new ArrayList<>();
            for (ShopCarBean.GoodsInfoBean goodsInfoBean : orders.get(i).skuInfoVoList) {
                // Gift SKUs are left out. Every other SKU is copied field by field into a detail
                // entry.
                if (goodsInfoBean.isGift) continue;
                CommitOrderBean.BuyGoodsBean.GoodsDetailBean goodsDetailBean = new CommitOrderBean.BuyGoodsBean.GoodsDetailBean();
                goodsDetailBean.discountAvgAmount = goodsInfoBean.discountAvgAmount;
                goodsDetailBean.goodsSkuId = goodsInfoBean.skuId;
                goodsDetailBean.goodsSpuId = goodsInfoBean.spuId;
                goodsDetailBean.goodsTotalPrice = goodsInfoBean.goodsTotalPrice;
                goodsDetailBean.mcount = goodsInfoBean.buyNum;
                goodsDetailBean.notos = goodsInfoBean.chooseSkuStandardValue;
                goodsDetailBean.spu = goodsInfoBean.spu;
                goodsDetailBean.memberDiscountAvgAmount = goodsInfoBean.memberDiscountAvgAmount;
                goodsDetailBean.flagOwnShop = goodsInfoBean.flagOwnShop;

                goodsDetailBeans.add(goodsDetailBean);
            }
            buyGoodsBean.listOrderGoodsDetail = goodsDetailBeans;
            // The store total and the discount activities pass through unchanged from the order.
            buyGoodsBean.storeGoodsTotalPrice = orders.get(i).storeGoodsTotalPrice;
            buyGoodsBean.listOrderDiscountActivityVO = orders.get(i).listOrderDiscountActivityVO;
            buyGoodsBeans.add(buyGoodsBean);
        }
        commitOrderBean.listMallStore = buyGoodsBeans;
        return commitOrderBean;
    }

    /**
     * Returns the value from the last in-range SKU that was bound.
     */
    public String getShippingLabel() {
        return shippingLabel;
    }

    /**
     * Returns the name if binding already set one. Otherwise it walks every SKU of every order and
     * keeps the first non-empty name; for example, SKUs named "" and then "X" give "X". Any
     * exception sets the fixed default name instead.
     */
    public String getIntegralTypeName() {
        try {
            for (int i = 0; i < orders.size(); i++) {
                if (!ValidationUtils.isEmpty(orders.get(i).skuInfoVoList)) {
                    for (ShopCarBean.GoodsInfoBean goodsInfoBean : orders.get(i).skuInfoVoList) {
                        if (TextUtils.isEmpty(integralTypeName))
                            integralTypeName = goodsInfoBean.integralTypeName;
                    }
                }
            }
        } catch (Exception e) {
            integralTypeName = "积分";
            e.printStackTrace();
        }
        return integralTypeName;
    }

    private void setDialogHeight(Dialog dialog) {
        Display defaultDisplay = ((BaseActivity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Sets the dialog height to 70% of the default display height. context must be a
        // BaseActivity.
        lp.height = (int) (defaultDisplay.getHeight() * 0.7);
        dialog.getWindow().setAttributes(lp);
    }
}
