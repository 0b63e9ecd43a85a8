/*
 * Shows the point-exchange order page as one row per store, and each row holds a single goods
 * view. convert fills the store name and freight, wires the freight dialog, restores the buyer's
 * remark and then builds the goods view. Remarks live in a list that runs parallel to the rows.
 * addItem grows that list, and each remark field's watcher writes back into it, so getFirstRemark
 * reads what was typed. While binding, nonDispatchName is set from the bound row, so
 * getNonDispatchName returns the value from whichever row was bound last.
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

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.IntegralMallCrimOrderBean;
import com.galbevex.thd.ui.order.downorder.DiscountInfoDialog;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.NumberUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分下单页的店铺与商品列表
 */

public class IntegralBuyGoodsAdapter extends BaseAdapter<IntegralMallCrimOrderBean> {

    private Context context;
    /**
     * Holds one remark per row, indexed by adapter position. Entries are added only in addItem, so
     * beans passed to the constructor have no slot of their own.
     */
    private List<String> remarks;
    /**
     * Overwritten on every goods bind: it becomes the row's spuName when isDispatchArea is not 0,
     * and is empty otherwise.
     */
    private String nonDispatchName = "";
    /**
     * The same list that is handed to the base adapter, kept here so convert can index it
     * directly.
     */
    private List<IntegralMallCrimOrderBean> orderBeans;

    public IntegralBuyGoodsAdapter(Context context, List<IntegralMallCrimOrderBean> orderBeans) {
        super(orderBeans, R.layout.item_buygoods);
        this.context = context;
        this.orderBeans = orderBeans;
        this.remarks = new ArrayList<>();
    }


    /**
     * Appends a blank remark slot for each non-null bean so the remarks list stays in step with
     * the rows; a null bean gets no slot.
     */
    @Override
    public void addItem(IntegralMallCrimOrderBean bean) {
        super.addItem(bean);
        if (bean != null) {
            remarks.add("");
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position) {
        holder.setVisible(R.id.buygoods_relative_vip, false);
        holder.setTextIfValid(R.id.buygoods_name, ValidationUtils.isEmpty(orderBeans.get(position).storeName) ? "" : orderBeans.get(position).storeName);
        String freightPrice = "";

        // A zero freight leaves the text empty, and any other amount is formatted to two decimals.
        // For example, 0 shows nothing, while 8 is passed to format2Decimals.
        if (!(Double.valueOf(orderBeans.get(position).freightAmount) == 0)) {
            freightPrice += NumberUtils.format2Decimals(orderBeans.get(position).freightAmount);
        }
        holder.setTextIfValid(R.id.buygoods_freightPrice, freightPrice);

        // freightPrice is reassigned above, so it is not effectively final; this copy lets the
        // lambda capture it.
        String finalFreightPrice = freightPrice;
        holder.setChildOnClickListener(R.id.rl_freightType, view -> showFreightInfo(finalFreightPrice, view));

        bindRemark(holder, position);

        bindGoodsItems(holder, position);

    }


    //显示运费详情
    private void showFreightInfo(String freightPrice, View view) {
        // The context must be an AppCompatActivity, because the cast is needed to get the support
        // fragment manager for the dialog.
        DiscountInfoDialog.newInstance("", "" + freightPrice).showDialog(((AppCompatActivity) context).getSupportFragmentManager());
    }

    /**
     * 添加商品列表
     */
    private void bindGoodsItems(BaseViewHolder holder, int position) {
        LinearLayout container = (LinearLayout) holder.findView(R.id.buygoods_linear);
        // Recycled rows keep the goods view from their last bind, so clearing first stops goods
        // views from stacking up.
        container.removeAllViews();

        View goodsView = LayoutInflater.from(context).inflate(R.layout.layout_goods, container, false);
        BaseViewHolder goodsHolder = new BaseViewHolder(goodsView);

        container.addView(goodsView);

        goodsHolder.setVisible(R.id.ll_vip, false);

        // isDispatchArea 0 hides the goods_nobuy marker and clears nonDispatchName. Any other
        // value shows the marker and records this goods name.
        if (orderBeans.get(position).isDispatchArea == 0) {
            nonDispatchName = "";
            goodsHolder.setVisible(R.id.goods_nobuy, false);
        } else {
            nonDispatchName = orderBeans.get(position).spuName;
            goodsHolder.setVisible(R.id.goods_nobuy, true);

        }

        goodsHolder.loadImage(R.id.goods_img, orderBeans.get(position).skuImg);
        goodsHolder.setTextIfValid(R.id.goods_name, orderBeans.get(position).spuName);
        goodsHolder.setTextIfValid(R.id.goods_num, orderBeans.get(position).buyNum + "");
        if (ValidationUtils.isEmpty(orderBeans.get(position).skuStandardValues)) {
            goodsHolder.setVisibleOrInvisible(R.id.goods_type, false);
        } else {
            // Joins the spec values with commas, for example ["red", "XL"] becomes "red,XL". The
            // comma is added only once s is non-empty, so leading empty values produce no
            // separator.
            String s = "";
            for (String standard : orderBeans.get(position).skuStandardValues) {
                if (ValidationUtils.isEmpty(s)) {
                    s += standard;
                } else {
                    s += "," + standard;
                }
            }
            goodsHolder.setTextIfValid(R.id.goods_type, s + "");
        }
        // An amount string of exactly "0" shows points only, followed by the integral name.
        // Otherwise the points and the amount are joined with "+".
        if ("0".equals(orderBeans.get(position).exchangeAmountStr)) {
            goodsHolder.setTextIfValid(R.id.goods_money, orderBeans.get(position).exchangeIntegralStr + AppHelper.exchangeIntegralName);
        } else {
            goodsHolder.setTextIfValid(R.id.goods_money, orderBeans.get(position).exchangeIntegralStr + AppHelper.exchangeIntegralName + "+" + orderBeans.get(position).exchangeAmountStr + "");
        }
        goodsHolder.setVisible(R.id.tv_isSupportAfterSales, true);
        goodsHolder.setTextIfValid(R.id.tv_isSupportAfterSales, "不支持7天无理由退货");
    }

    private void bindRemark(BaseViewHolder holder, final int position) {
        final EditText editText = (EditText) holder.findView(R.id.buygoods_et_msg);

        // The watcher attached in an earlier bind is kept in the view's tag. It must be detached
        // before setText, or the new text would be written into the remark slot of the row this
        // view showed before.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }

        // Guards only the empty list; with a non-empty list the position must have a remark slot.
        editText.setText(remarks.size() == 0 ? "" : remarks.get(position));

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stores the typed text under the position captured at bind time, and stores an
                // empty string when the field is cleared.
                if (TextUtils.isEmpty(editable.toString())) {
                    remarks.set(position, "");
                } else
                    remarks.set(position, editable.toString());
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(watcher);
    }

    public String getNonDispatchName() {
        return nonDispatchName;
    }


    public String getFirstRemark() {
        // Returns the remark of row 0, or an empty string when no remark slot exists.
        return remarks.size() == 0 ? "" : remarks.get(0);
    }


}
