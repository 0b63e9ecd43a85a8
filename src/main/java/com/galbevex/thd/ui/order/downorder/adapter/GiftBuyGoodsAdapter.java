/*
 * Binds gift-mall orders, one row per order. Each row shows a single combo item with its gift
 * lines, a freight label and a message box. Messages are kept per position in messages, which
 * starts empty and grows by one empty slot for each non-null item passed to addItem. Binding
 * writes nonDispatchName and getNonDispatchName reads it, while getFirstRemark returns the first
 * row's message.
 */
package com.galbevex.thd.ui.order.downorder.adapter;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.BigGiftShopDetailBean;
import com.galbevex.thd.mvp.bean.GiftMallCrimOrderBean;
import com.galbevex.thd.ui.order.downorder.DiscountInfoDialog;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.NumberUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GiftBuyGoodsAdapter extends BaseAdapter<GiftMallCrimOrderBean> {

    /**
     * Rows are read from the constructor's list by position.
     */
    private List<GiftMallCrimOrderBean> orders;
    private List<String> messages;
    private String nonDispatchName = "";
    private Context context;

    public GiftBuyGoodsAdapter(Context context, List<GiftMallCrimOrderBean> list) {
        super(list, R.layout.item_buygoods);
        this.context = context;
        this.orders = list;
        // The list starts empty even when the constructor's list has rows; slots come only from
        // addItem.
        messages = new ArrayList<>();
    }

    @Override
    public void addItem(GiftMallCrimOrderBean item) {
        super.addItem(item);
        // A null item adds no message slot.
        if (item == null) return;
        messages.add("");
    }

    @Override
    protected void convert(BaseViewHolder holder, int position) {
        holder.setVisible(R.id.buygoods_relative_vip, false);
        holder.setTextIfValid(R.id.buygoods_name, ValidationUtils.isEmpty(orders.get(position).storeName) ? "" : orders.get(position).storeName);
        // Uses the same freight rule as the store adapter, applied to freightAmount: zero gives
        // the fixed label, and any other value gives a prefix plus two decimals.
        String freight = Double.valueOf(orders.get(position).freightAmount) == 0 ? "包邮" : "快递¥" + NumberUtils.format2Decimals(orders.get(position).freightAmount);
        holder.setTextIfValid(R.id.buygoods_freightPrice, freight);
        holder.setChildOnClickListener(R.id.rl_freightType, view -> showDeliveryDialog(freight, view));
        bindMessageInput(holder, position);
        bindGiftGoods(holder, position);
    }

    private void showDeliveryDialog(String freight, View view) {
        DiscountInfoDialog dialog = DiscountInfoDialog.newInstance("配送方式", "普通配送 " + freight);
        dialog.showDialog(((AppCompatActivity) context).getSupportFragmentManager());
    }

    /**
     * Clears the row's goods area and adds one item view for the order itself, followed by one
     * line for each gift goods entry.
     */
    private void bindGiftGoods(BaseViewHolder holder, int position) {
        LinearLayout layout = holder.findView(R.id.buygoods_linear);
        layout.removeAllViews();
        View goodsView = LayoutInflater.from(context).inflate(R.layout.layout_goods, layout, false);
        BaseViewHolder goodsHolder = new BaseViewHolder(goodsView);
        layout.addView(goodsView);

        if (!ValidationUtils.isEmpty(orders.get(position).giftGoodsVos)) {
            List<BigGiftShopDetailBean.GiftGoodsVosBean> discountActivity = orders.get(position).giftGoodsVos;
            for (BigGiftShopDetailBean.GiftGoodsVosBean baseDetail : discountActivity) {
                View giftGoodsView = LayoutInflater.from(context).inflate(R.layout.layout_gift_goods, layout, false);
                TextView goodsName = giftGoodsView.findViewById(R.id.goods_name);
                TextView goodsNum = giftGoodsView.findViewById(R.id.goods_num);
                goodsName.setText("[赠品]" + baseDetail.giftGoodsName);
                goodsNum.setText("x" + baseDetail.giftNum);
                layout.addView(giftGoodsView);
            }
        }
        // The member discount block is always hidden for gift orders.
        goodsHolder.setVisible(R.id.ll_vip, false);
        // nonDispatchName is shared across rows and reflects the last bound order.
        if (orders.get(position).isDispatchArea == 0) {
            nonDispatchName = "";
            goodsHolder.setVisible(R.id.goods_nobuy, false);
        } else {
            nonDispatchName = orders.get(position).comboGoodsName;
            goodsHolder.setVisible(R.id.goods_nobuy, true);
        }
        goodsHolder.loadImage(R.id.goods_img, orders.get(position).coverImg);

        goodsHolder.setTextIfValid(R.id.goods_name, orders.get(position).comboGoodsName);
        goodsHolder.setTextIfValid(R.id.goods_num, "x" + orders.get(position).buyNum);
        // The spec line always shows the fixed default value.
        goodsHolder.setTextIfValid(R.id.goods_type, "规格: " + "默认");
        // retailPrice is parsed with Double.valueOf and formatted by AppHelper.formatMoney after
        // the currency sign.
        goodsHolder.setTextIfValid(R.id.goods_money, "¥" + AppHelper.formatMoney(Double.valueOf(orders.get(position).retailPrice)));

        goodsHolder.setVisible(R.id.tv_isSupportAfterSales, true);
        TextView returnTip = goodsHolder.findView(R.id.tv_isSupportAfterSales);
        // Only the value 1 gives the supported text.
        if (orders.get(position).isSupportAfterSales == 1) {
            returnTip.setText("支持7天无理由退货");
        } else {
            returnTip.setText("不支持7天无理由退货");
        }
    }

    /**
     * Keeps the watcher in the view tag, as in the store adapter, so a recycled box drops the old
     * row's watcher before setText writes into a slot.
     */
    private void bindMessageInput(BaseViewHolder holder, int position) {
        EditText editText = holder.findView(R.id.buygoods_et_msg);
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        // While no slots exist yet, the box shows empty text.
        editText.setText(messages.size() == 0 ? "" : messages.get(position));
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
                    messages.set(position, "");
                else
                    messages.set(position, s.toString());
            }
        });
        editText.setTag(currentWatcher);
    }


    /**
     * Empty when the last bound order is deliverable; otherwise the combo name of that order.
     */
    public String getNonDispatchName() {
        return nonDispatchName;
    }

    /**
     * The first row's message, or empty text when no slots exist.
     */
    public String getFirstRemark() {
        return messages.size() == 0 ? "" : messages.get(0);
    }

}
