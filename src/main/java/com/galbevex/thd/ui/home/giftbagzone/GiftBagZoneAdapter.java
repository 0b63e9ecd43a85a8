/*
 * Renders each gift list as a row with a title and a nested two-column grid of its goods. The
 * outer adapter's convert hands each ListBean to bindGroup. bindGroup picks an image or text
 * title, sets up the nested RecyclerView once, and gives it a fresh inner adapter over that list's
 * values. Tapping a good opens BigGiftDetailActivity with the good's spu.
 */
package com.galbevex.thd.ui.home.giftbagzone;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.GiftBagBean;
import com.galbevex.thd.ui.shop.BigGiftDetailActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.MoneyTextView;
import com.galbevex.thd.wheel.recyclerview.divider.GridItemDivider;

import java.util.List;

public class GiftBagZoneAdapter extends BaseQuickAdapter<GiftBagBean.ListBean, BaseViewHolder> {

    private Context context;
    /**
     * Replaced on every bind, so it holds only the inner adapter of the most recently bound row.
     */
    private BaseQuickAdapter<GiftBagBean.ValuesBean, BaseViewHolder> goodsAdapter;

    @Override
    protected void convert(BaseViewHolder helper, GiftBagBean.ListBean item) {
        bindGroup(helper, item);
    }

    public GiftBagZoneAdapter(Context context, int layoutResId, @Nullable List<GiftBagBean.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    protected void bindGroup(BaseViewHolder helper, GiftBagBean.ListBean data) {
        // An empty img shows the text title and hides the image view; otherwise the image is
        // loaded and the text title is hidden.
        if (ValidationUtils.isEmpty(data.img)) {
            helper.setGone(R.id.rl_title,true);
            helper.setGone(R.id.title_img,false);
            helper.setText(R.id.title_text,data.title);
        }else{
            helper.setGone(R.id.title_img,true);
            helper.setGone(R.id.rl_title,false);
            GlideUtils.loadDefault((ImageView) helper.getView(R.id.title_img),data.img);
        }
        RecyclerView rv = helper.getView(R.id.recyclerview);
        // A recycled row already has its divider and layout manager, and the decoration count
        // stops a second divider from being added.
        if (rv.getItemDecorationCount() == 0) {
            GridLayoutManager manager = new GridLayoutManager(context, 2);
            rv.addItemDecoration(new GridItemDivider(context));
            rv.setLayoutManager(manager);
        }
        // The grid sits inside the outer list, so it does not scroll on its own.
        rv.setNestedScrollingEnabled(false);
        goodsAdapter = new BaseQuickAdapter<GiftBagBean.ValuesBean, BaseViewHolder>(R.layout.gift_bag_shop_item, data.values) {
            @Override
            protected void convert(BaseViewHolder helper, GiftBagBean.ValuesBean item) {
                bindGoods(helper, item);
            }

            protected void bindGoods(BaseViewHolder helper, GiftBagBean.ValuesBean item) {
                // The rights-price block shows only when rightsPriceStr is non-null, but its text
                // is set either way.
                helper.setGone(R.id.ll_rightPrice, item.rightsPriceStr != null);
                helper.setText(R.id.tv_rightPrice, "¥" + AppHelper.trimZeros(item.rightsPriceStr));
                GlideUtils.loadDefault((ImageView) helper.getView(R.id.img), item.whiteGroundImg);
                helper.setText(R.id.name, item.spuName);
                ((MoneyTextView) helper.getView(R.id.money)).setText(item.price);
            }
        };
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, BigGiftDetailActivity.class);
                // The spu is read from data.values at tap time and sent as a string.
                intent.putExtra("comboGoodsNo", "" + data.values.get(position).spu);
                context.startActivity(intent);
            }
        });
        rv.setAdapter(goodsAdapter);
    }
}
