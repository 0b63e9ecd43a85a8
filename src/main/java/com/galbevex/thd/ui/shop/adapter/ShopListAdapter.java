/*
 * Binds each HomeBean.ShopInfoBean to one row of the shop list, using the item_shoplist layout
 * passed to BaseAdapter. For every position, convert looks up the bean in the list it shares with
 * the base class and writes stock state, cover, price, title, user discount, promotion badges and
 * a freshly built row of tag labels. Every condition sets its views on both paths, so a row shows
 * nothing kept over from a previous item.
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
 * Description:商城商品列表视图adapter
 */

public class ShopListAdapter extends BaseAdapter<HomeBean.ShopInfoBean> {

    private Context context;
    private List<HomeBean.ShopInfoBean> items;

    public ShopListAdapter(Context context, List<HomeBean.ShopInfoBean> shopInfoBeans) {
        super(shopInfoBeans, R.layout.item_shoplist);
        this.context = context;
        // Same list reference as the base class holds, so positions passed to convert index this
        // list directly.
        items = shopInfoBeans;
    }


    @Override
    protected void convert(BaseViewHolder holder, int position) {
        // Only the exact string "0" in remainRepertory marks the item as sold out.
        holder.setVisible(R.id.tv_sellOut, "0".equals(items.get(position).remainRepertory));
        FlowLayout flowLayout = (FlowLayout) holder.findView(R.id.shoplist_flow);
        holder.loadImageWithPlaceholder(R.id.shoplist_img, items.get(position).cover, 0);
        holder.setMoneyText(R.id.shoplist_money, items.get(position).isExchange,
                items.get(position).price, items.get(position).exchangeInfo);
        // Own-shop items ("1") get the ownShop badge and a title built by
        // AppHelper.leadingMarginText from spuName; other items show spuName unchanged.
        if ("1".equals(items.get(position).flagOwnShop)) {
            holder.setVisible(R.id.ownShop, true);
            holder.setTextIfValid(R.id.shoplist_title, AppHelper.leadingMarginText(context, items.get(position).spuName));
        } else {
            holder.setVisible(R.id.ownShop, false);
            holder.setTextIfValid(R.id.shoplist_title, items.get(position).spuName);
        }
        if (items.get(position).isUseUserDiscount == 1) {
            // The label defaults to 折扣价 unless discountComputeType equals 2.
            holder.setTextIfValid(R.id.discountComputeType, items.get(position).discountComputeType == 2 ? "指导价" : "折扣价");
            holder.setVisible(R.id.userDiscount, true);
            holder.setTextIfValid(R.id.userDiscountStr, items.get(position).userDiscountStr);
        } else {
            holder.setVisible(R.id.userDiscount, false);
        }
        if (!ValidationUtils.isEmpty(items.get(position).discountDetailInfoVO)) {
            // Each badge matches one discountType value ("2", "1", "0"); an unknown value or a
            // missing discountDetailInfoVO leaves all three hidden.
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
            // Old tag views are removed first so the row holds only this item's entries.
            flowLayout.removeAllViews();
            for (int i = 0; i < items.get(position).givePointList.size(); i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_give, flowLayout, false);
                final TextView tv = view.findViewById(R.id.give_name);
                tv.setText(items.get(position).givePointList.get(i));
                // Styling is taken by position: entry 0 uses GIVE_COLORS[0] and
                // GIVE_BACKGROUNDS[0].
                tv.setTextColor(context.getResources().getColor(AppConstants.GIVE_COLORS[i]));
                tv.setBackgroundResource(AppConstants.GIVE_BACKGROUNDS[i]);
                flowLayout.addView(view);
            }
        } else {
            // Only a null givePointList hides the row; an empty list keeps it visible and empty.
            flowLayout.setVisibility(View.GONE);
        }
    }
}
