/*
 * Binds the view-type-6605 rows of the buy-zone list. Each row shows a header image and a
 * horizontal strip of gift products, both taken from one entry of the item's
 * customAreaGoodsVoList. The entry a row uses depends on its adapter position relative to
 * firstPosition, a value this provider shares across every row it binds. Taps open module links
 * through HomeJumper or a product's detail screen.
 */
package com.galbevex.thd.ui.home.bugzone.a;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lzy.imagepicker.util.Utils;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.BuyZoneBean;
import com.galbevex.thd.mvp.bean.GiftBagBean;
import com.galbevex.thd.ui.home.HomeJumper;
import com.galbevex.thd.ui.shop.ShopDetailActivity;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.MoneyTextView;
import com.galbevex.thd.wheel.recyclerview.divider.ItemDivider;

public class BuyZoneSpecialProvider extends BaseItemProvider {

    private Context context;
    private RecyclerView.RecycledViewPool viewPool;
    // adapter position of the first special item; later positions index into customAreaGoodsVoList
    private int firstPosition = -1;

    public BuyZoneSpecialProvider(Context context, RecyclerView.RecycledViewPool viewPool) {
        this.context = context;
        this.viewPool = viewPool;
    }

    @Override
    public int viewType() {
        return 6605;
    }

    @Override
    public int layout() {
        return R.layout.buy_zone_special;
    }

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        bindSpecial(helper, (BuyZoneBean) data, position);
    }

    public void bindSpecial(BaseViewHolder helper, BuyZoneBean item, int position) {
        // The first position bound becomes the base, and each position then reads entry
        // position - firstPosition. For example, with base 3, position 5 reads index 2. Positions
        // before the base draw nothing.
        if (firstPosition < 0)
            firstPosition = position;
        if (position < firstPosition)
            return;
        // Rows with no entries draw nothing; otherwise position - firstPosition must stay below
        // the list's size, or get fails.
        if(ValidationUtils.isEmpty(item.customAreaGoodsVoList))
            return;
        BuyZoneBean.CustomAreaGoodsVoListBean bean = item.customAreaGoodsVoList.get(position - firstPosition);
        GlideUtils.loadDefault((ImageView) helper.getView(R.id.home_special_img), bean.img);
        helper.setOnClickListener(R.id.home_special_img, view -> openLinkValue(bean, view));
        RecyclerView homeSpecialGridview = helper.getView(R.id.home_special_recyclerview);
        // The decoration and layout manager are set only while the recycler has no decoration yet,
        // so a recycled row does not stack another 5dp divider on each bind.
        if (homeSpecialGridview.getItemDecorationCount() == 0) {
            homeSpecialGridview.addItemDecoration(new ItemDivider(context.getResources().getColor(R.color.transparent),
                    Utils.dp2px(context, 5.0F)));
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            homeSpecialGridview.setLayoutManager(layoutManager);
            homeSpecialGridview.setNestedScrollingEnabled(false);
        }
        // A new inner adapter is built on every bind, holding the goodsVals of the same entry the
        // header image came from.
        homeSpecialGridview.setAdapter(new BaseQuickAdapter<GiftBagBean.ValuesBean, BaseViewHolder>(R.layout.buyzone_special_item,
                item.customAreaGoodsVoList.get(position - firstPosition).goodsVals) {

            @Override
            protected void convert(BaseViewHolder helper, GiftBagBean.ValuesBean item) {
                bindGift(helper, item);
            }

            protected void bindGift(BaseViewHolder helper, GiftBagBean.ValuesBean bean) {
                // Gifts without a spuId are skipped, which leaves that cell's views as inflated or
                // as they were last bound.
                if (ValidationUtils.isEmpty(bean.spuId))
                    return;
                ((MoneyTextView) helper.getView(R.id.money)).setText(bean.price);
                helper.setText(R.id.name, bean.spuName);
                GlideUtils.loadWithPlaceholder((ImageView) helper.getView(R.id.img), bean.cover, 0);
                helper.setOnClickListener(R.id.linear, view -> openGift(bean, view));
            }

            private void openGift(GiftBagBean.ValuesBean bean, View view) {
                Intent intent = new Intent(context, ShopDetailActivity.class);
                // Concatenating with an empty string makes the extra a String, matching the
                // "spuId" String that BuyZoneRouter.jumpTo sends for type 1.
                intent.putExtra("spuId", "" + bean.spuId);
                context.startActivity(intent);
            }
        });
        // The header's top area links with value, while the header image links with linkValue.
        helper.setOnClickListener(R.id.home_special_top, view -> openLink(bean, view));
    }

    private void openLinkValue(BuyZoneBean.CustomAreaGoodsVoListBean bean, View view) {
        HomeJumper.jumpByModule(mContext, bean.linkType, bean.functionalType, bean.linkValue);
    }

    private void openLink(BuyZoneBean.CustomAreaGoodsVoListBean bean, View view) {
        // Exceptions from the jump are caught and printed, so a failing link leaves the current
        // screen in place instead of ending the app.
        try {
            HomeJumper.jumpByModule(context, bean.linkType, bean.functionalType, bean.value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
