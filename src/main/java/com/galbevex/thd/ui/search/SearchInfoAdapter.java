/*
 * Fills each item_shopgrid row from a ShopInfoBean. It starts from spuName, coverImg and a
 * ¥-prefixed retailPriceStr, then replaces one or two of these according to searchType, and
 * finally binds the cover, the own-shop badge, the title and the price.
 */
package com.galbevex.thd.ui.search;

import android.content.Context;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.NumberUtils;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * Goods found by the search screen. searchType (1 service goods, 2 goods, 3 gift bags, 4 points
 * goods) says which fields hold each row's name, price and cover.
 */
public class SearchInfoAdapter extends BaseAdapter<HomeBean.ShopInfoBean> {

    private Context context;
    /**
     * Read on every bind, so a change applies to each row bound after it.
     */
    private int searchType;

    public SearchInfoAdapter(Context context, List<HomeBean.ShopInfoBean> data, int searchType) {
        super(data, R.layout.item_shopgrid);
        this.context = context;
        this.searchType = searchType;
    }

    /**
     * Sets the type of the goods the next results hold.
     */
    public void setSearchType(int searchType) {
        // Rows already bound keep the fields of the old type until they are bound again.
        this.searchType = searchType;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position) {
        HomeBean.ShopInfoBean item = getData().get(position);
        String name = item.spuName, cover = item.coverImg;
        // This is the default price. Type 2 rebuilds it from the price field in the same way, and
        // type 4 shows salePriceStr as it is, with no ¥ prefix and no shrinking.
        CharSequence price = AppHelper.shrinkFirstChar("¥" + NumberUtils.trimZeros(item.retailPriceStr));
        // A searchType outside 1 to 4 keeps all three defaults.
        if (searchType == 1) {
            name = item.goodsName;
        } else if (searchType == 2) {
            cover = item.cover;
            price = AppHelper.shrinkFirstChar("¥" + NumberUtils.trimZeros(item.price));
        } else if (searchType == 3) {
            name = item.comboGoodsName;
        } else if (searchType == 4) {
            price = item.salePriceStr;
        }
        // Passes 0 as the placeholder argument.
        holder.loadImageWithPlaceholder(R.id.shoplist_img, cover, 0);
        holder.setVisible(R.id.ownShop, "1".equals(item.flagOwnShop));
        // When flagOwnShop is "1", the same check that shows the badge also passes the title
        // through leadingMarginText; otherwise the plain name is used.
        holder.setTextIfValid(R.id.shoplist_title, "1".equals(item.flagOwnShop) ? AppHelper.leadingMarginText(context, name) : name);
        holder.setTextIfValid(R.id.shoplist_money, price);
    }
}
