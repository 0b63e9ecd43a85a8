/*
 * Renders one exchange section: a title, a link to the integral zone, and a nested two-column
 * staggered grid of gift goods taken from the item's exchangeBeanList. Tapping a goods cell opens
 * its detail screen, with the goods' spu passed as the integralGoodsNo extra. The outer row view
 * is recycled, so the grid's layout manager and divider are set once per view, while the inner
 * adapter is rebuilt on each bind.
 */
package com.galbevex.thd.ui.wallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.GiftBagBean;
import com.galbevex.thd.mvp.bean.IntegralBean;
import com.galbevex.thd.ui.home.integralzone.IntegralZoneActivity;
import com.galbevex.thd.ui.shop.IntegralDetailActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.view.MoneyTextView;
import com.galbevex.thd.wheel.recyclerview.divider.StaggeredItemDivider;

public class IntegralExchangeProvider extends BaseItemProvider {

    private Context context;

    public IntegralExchangeProvider(Context context){
        this.context = context;
    }

    @Override
    public int viewType() {
        // Must match the itemType of the IntegralBean rows meant for this layout, since
        // IntegralAdapter picks the provider from that value.
        return 5003;
    }

    @Override
    public int layout() {
        return R.layout.integral_exchange;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item, int position) {
        bindExchange(helper, (IntegralBean) item, position);
    }

    public void bindExchange(BaseViewHolder holder,IntegralBean item,int position){
        holder.setText(R.id.title_text,item.title);
        holder.setOnClickListener(R.id.coupon_info,v-> {openIntegralZone(v);});
        RecyclerView mRecyclerView = (RecyclerView) holder.getView(R.id.recyclerview);
        // Zero decorations marks a view that has not been bound yet; adding the divider only here
        // keeps dividers from stacking each time the recycled view is bound again.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            //设置itemdecor
            mRecyclerView.addItemDecoration(new StaggeredItemDivider(context));
            mRecyclerView.setLayoutManager(layoutManager);
        }
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        // A fresh adapter is set on every bind, so the grid shows the current item's list even
        // when the row view is reused.
        mRecyclerView.setAdapter(new BaseQuickAdapter<GiftBagBean.ValuesBean, BaseViewHolder>(R.layout.integral_zone_shop_item, item.exchangeBeanList) {
            @Override
            protected void convert(BaseViewHolder holder, GiftBagBean.ValuesBean item) {
                bindGiftItem(holder, item);
            }

            protected void bindGiftItem(BaseViewHolder holder3, GiftBagBean.ValuesBean item) {
                GlideUtils.loadDefault((ImageView) holder3.getView(R.id.img), item.cover);
                holder3.setText(R.id.name, item.spuName);
                ((MoneyTextView) holder3.getView(R.id.money)).setText(item.price);
                holder3.setOnClickListener(R.id.home_recom_linear, v -> {
                    openGiftDetail(item, v);
                });
            }

            private void openGiftDetail(GiftBagBean.ValuesBean item, View view) {
                Intent intent = new Intent();
                // The intent is built with this provider's context field but started with the
                // library's mContext.
                intent.setClass(context, IntegralDetailActivity.class);
                intent.putExtra("integralGoodsNo",item.spu);
                mContext.startActivity(intent);
            }
        });

    }

    private void openIntegralZone(View view){
        AppHelper.startActivityIfLogin(mContext, IntegralZoneActivity.class);
    }
}
