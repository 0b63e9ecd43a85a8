/*
 * Binds product cards from HomeBean.ShopInfoBean, each with a cover image and a price string.
 * Tapping a card opens IntegralDetailActivity and passes that card's integralGoodsNo.
 */
package com.galbevex.thd.ui.home.invitationzone;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.ui.shop.IntegralDetailActivity;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

public class FourthItemAdapter extends BaseAdapter<HomeBean.ShopInfoBean> {
    private Context context;
    private List<HomeBean.ShopInfoBean> items;

    public FourthItemAdapter(Context context, List<HomeBean.ShopInfoBean> items) {
        super(items, R.layout.item_fourth);
        this.items = items;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position) {
        holder.loadImage(R.id.item_img, items.get(position).coverImg);
        holder.setTextIfValid(R.id.item_text, items.get(position).salePriceStr);
        // The listener captures the position given to convert, so a tap reads items at that index
        // when the click happens.
        holder.setChildOnClickListener(R.id.item_linear, view -> openIntegralDetail(position, view));
    }
    private void openIntegralDetail(int position, View view) {
        Intent intent = new Intent(context, IntegralDetailActivity.class);
        intent.putExtra("integralGoodsNo", items.get(position).integralGoodsNo);
        context.startActivity(intent);
    }
    /**
     * Each position is its own view type, as in FifthItemAdapter, which keeps a holder tied to one
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
