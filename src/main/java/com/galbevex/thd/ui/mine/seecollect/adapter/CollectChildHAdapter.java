/*
 * Binds one collected goods item per row. convert reads the bean at the given position from the
 * list passed to the constructor and fills in the title, cover image, price and discount badges.
 * The same list is given to BaseAdapter and kept here, so both read the same list.
 */
package com.galbevex.thd.ui.mine.seecollect.adapter;

import android.content.Context;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.view.MoneyTextView;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * 收藏商品adapter
 */
public class CollectChildHAdapter extends BaseAdapter<HomeBean.ShopInfoBean> {

    public CollectChildHAdapter(Context context, List<HomeBean.ShopInfoBean> shopList) {
        super(shopList, R.layout.item_shop_collectsee);
        this.shopList = shopList;
        this.context = context;

    }

    private Context context;
    private List<HomeBean.ShopInfoBean> shopList;

    @Override
    protected void convert(BaseViewHolder holder, int position) {

        holder.setTextIfValid(R.id.shop_collectsee_title, shopList.get(position).goodsName);
        holder.loadImage(R.id.shop_collectsee_img, shopList.get(position).coverImg);
        // At most one of the three badges shows: discountType "2" shows gift, "1" shows dis and
        // "0" shows sub; any other value, null included, hides all three.
        holder.setVisible(R.id.gift,"2".equals(shopList.get(position).discountType));
        holder.setVisible(R.id.dis,"1".equals(shopList.get(position).discountType));
        holder.setVisible(R.id.sub,"0".equals(shopList.get(position).discountType));
        MoneyTextView moneyTextView = holder.findView(R.id.shop_collectsee_money);
        moneyTextView.setText(shopList.get(position).price);
        holder.setChildOnClickListener(R.id.find_like, view -> {
        });
    }
}
