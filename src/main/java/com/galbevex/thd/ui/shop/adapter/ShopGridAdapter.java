/*
 * Fills one product cell of the shop grid from a HomeBean.ShopInfoBean, handing the data list and
 * the item_shopgrid layout to BaseAdapter, which calls convert for each position. convert reads
 * the item at that position from the same list reference and sets every view from it: sold-out
 * marker, cover image, price, title, user-discount label, promotion badges and a row of tag views
 * built fresh inside a FlowLayout. Each check sets visibility in both of its branches, so a cell
 * is fully reset on every bind.
 */
package com.galbevex.thd.ui.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.config.AppConstants;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.FlowLayout;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * Description:商城商品网格视图adapter
 */

public class ShopGridAdapter extends BaseAdapter<HomeBean.ShopInfoBean> {
    private Context context;
    private List<HomeBean.ShopInfoBean> items;

    public ShopGridAdapter(Context context, List<HomeBean.ShopInfoBean> shopInfoBeans) {
        super(shopInfoBeans, R.layout.item_shopgrid);
        this.context = context;
        // Keeps the same list object that was given to super, so convert reads the positions the
        // base class counts.
        items = shopInfoBeans;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position) {
        // The sold-out marker shows only when remainRepertory is exactly the string "0"; null or
        // any other value hides it.
        holder.setVisible(R.id.tv_sellOut, "0".equals(items.get(position).remainRepertory));
        FlowLayout flowLayout = (FlowLayout) holder.findView(R.id.shoplist_flow);
        holder.loadImageWithPlaceholder(R.id.shoplist_img, items.get(position).cover, 0);
        holder.setMoneyText(R.id.shoplist_money, items.get(position)
                .isExchange, items.get(position)
                .price, items.get(position).exchangeInfo);
        // flagOwnShop "1" shows the ownShop badge and builds the title through
        // AppHelper.leadingMarginText with the context; any other value uses spuName as it is.
        if ("1".equals(items.get(position).flagOwnShop)) {
            holder.setVisible(R.id.ownShop, true);
            holder.setTextIfValid(R.id.shoplist_title, AppHelper.leadingMarginText(context, items.get(position).spuName));
        } else {
            holder.setVisible(R.id.ownShop, false);
            holder.setTextIfValid(R.id.shoplist_title, items.get(position).spuName);
        }
        if (items.get(position).isUseUserDiscount == 1) {
            // Runs only when isUseUserDiscount is exactly 1; discountComputeType 2 picks the 指导价
            // label and any other value picks 折扣价.
            holder.setTextIfValid(R.id.discountComputeType, items.get(position).discountComputeType == 2 ? "指导价" : "折扣价");
            holder.setVisible(R.id.userDiscount, true);
            holder.setTextIfValid(R.id.userDiscountStr, items.get(position).userDiscountStr);
        } else {
            holder.setVisible(R.id.userDiscount, false);
        }
        if (!ValidationUtils.isEmpty(items.get(position).discountDetailInfoVO)) {
            // discountType "2" shows gift, "1" shows dis and "0" shows sub, so at most one badge
            // is visible and any other value hides all three.
            holder.setVisible(R.id.gift, "2".equals(items.get(position).discountDetailInfoVO.discountType));
            holder.setVisible(R.id.dis, "1".equals(items.get(position).discountDetailInfoVO.discountType));
            holder.setVisible(R.id.sub, "0".equals(items.get(position).discountDetailInfoVO.discountType));
        } else {
            holder.setVisible(R.id.gift, false);
            holder.setVisible(R.id.dis, false);
            holder.setVisible(R.id.sub, false);
        }
        if (items.get(position).givePointList != null) {
            flowLayout.setVisibility(View.VISIBLE);
            // Clears tags left in the layout by an earlier bind before adding one inflated
            // item_give view per entry.
            flowLayout.removeAllViews();
            for (int i = 0; i < items.get(position).givePointList.size(); i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_give, flowLayout, false);
                final TextView tv = view.findViewById(R.id.give_name);
                tv.setText(items.get(position).givePointList.get(i));
                // Tag i takes colour GIVE_COLORS[i] and background GIVE_BACKGROUNDS[i], so the
                // second entry uses index 1 of both arrays.
                tv.setTextColor(context.getResources().getColor(AppConstants.GIVE_COLORS[i]));
                tv.setBackgroundResource(AppConstants.GIVE_BACKGROUNDS[i]);
                flowLayout.addView(view);
            }
        } else {
            // A null list hides the tag row, while an empty non-null list leaves it visible with
            // no tags.
            flowLayout.setVisibility(View.GONE);
        }
    }
}
