/*
 * Draws each gift bag as a row with its title, a "more" button and a nested two-column staggered
 * grid of its goods. For each bound row, bindGroup sets up the nested list once per recycled view
 * and gives it a new inner adapter over the bag's current values. A tap on a product opens
 * IntegralDetailActivity with that product's spu. A tap on "more" opens IntegralShopListActivity.
 * The rows show whatever the activity last put into each bag's values, so a bag cleared to null or
 * to an empty list shows an empty grid.
 */
package com.galbevex.thd.ui.home.integralzone;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.GiftBagBean;
import com.galbevex.thd.ui.shop.IntegralDetailActivity;
import com.galbevex.thd.ui.shop.IntegralShopListActivity;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.MoneyTextView;
import com.galbevex.thd.wheel.recyclerview.divider.StaggeredItemDivider;

import java.util.List;

public class IntegralZoneAdapter extends BaseQuickAdapter<GiftBagBean.ListBean, BaseViewHolder> {

    private Context context;
    /**
     * Replaced on every bindGroup call, so it only refers to the inner adapter of the row bound
     * most recently.
     */
    private BaseQuickAdapter<GiftBagBean.ValuesBean, BaseViewHolder> shopAdapter;

    public IntegralZoneAdapter(Context context, int layoutResId, @Nullable List<GiftBagBean.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftBagBean.ListBean item) {
        bindGroup(helper, item);
    }

    protected void bindGroup(BaseViewHolder helper, GiftBagBean.ListBean giftBagBean) {
        helper.setText(R.id.title_text, giftBagBean.title);
        helper.setOnClickListener(R.id.more, view -> onMoreClick(giftBagBean, view));
        // 商品列表
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        // A recycled row keeps its layout manager and divider, so the count check makes sure they
        // are set only the first time that view is bound.
        if (recyclerView.getItemDecorationCount() == 0) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.addItemDecoration(new StaggeredItemDivider(context));
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
        }
        // Nested scrolling is turned off so the inner grid scrolls with the outer list instead of
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);
        // A new inner adapter is built on every bind over the bag's values, which the activity may
        // have set to null or to an empty list.
        shopAdapter = new BaseQuickAdapter<GiftBagBean.ValuesBean, BaseViewHolder>(R.layout.integral_zone_shop_item, giftBagBean.values) {
            @Override
            protected void convert(final BaseViewHolder holder3, final GiftBagBean.ValuesBean item) {
                GlideUtils.loadDefault((ImageView) holder3.getView(R.id.img), item.cover);
                holder3.setText(R.id.name, item.spuName);
                ((MoneyTextView) holder3.getView(R.id.money)).setText(item.price);
                holder3.setOnClickListener(R.id.home_recom_linear, view -> onChildClick(item, view));
            }

            private void onChildClick(GiftBagBean.ValuesBean valuesBean, View view) {
                Intent intent2 = new Intent();
                intent2.setClass(context, IntegralDetailActivity.class);
                // The detail screen gets the value's spu field, not the spuId used to match points
                // goods.
                intent2.putExtra("integralGoodsNo", valuesBean.spu);
                mContext.startActivity(intent2);
            }
        };
        recyclerView.setAdapter(shopAdapter);
    }

    /**
     * The intent carries no extra, so the list screen opens the same way whichever bag's button
     * was pressed.
     */
    private void onMoreClick(GiftBagBean.ListBean giftBagBean, View view) {
        Intent intent = new Intent(mContext, IntegralShopListActivity.class);
        if (!ValidationUtils.isEmpty(giftBagBean.values)) {
            giftBagBean.values.size();
        }
        mContext.startActivity(intent);
    }
}
