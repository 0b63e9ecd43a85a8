/*
 * Section adapter for the right-hand category list. Header entries show only their header text.
 * Product entries fill a row from the ShopInfoBean in item.t: the image, the title, an own-shop
 * label, a member discount label, one of three discount-type markers and the price.
 */
package com.galbevex.thd.ui.home.category;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.CategoryBean;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.view.MoneyTextView;

import java.util.List;

public class CategoryRightAdapter extends BaseSectionQuickAdapter<CategoryBean.CategoryShopBean, BaseViewHolder> {

    public CategoryRightAdapter(int layoutResId, int sectionHeadResId, List<CategoryBean.CategoryShopBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CategoryBean.CategoryShopBean item) {
        bindHeader(helper, item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean.CategoryShopBean item) {
        bindShopItem(helper, item);

    }

    protected void bindHeader(BaseViewHolder helper, CategoryBean.CategoryShopBean item) {
        helper.setText(R.id.title_text, item.header);
    }

    protected void bindShopItem(BaseViewHolder helper, CategoryBean.CategoryShopBean item) {
        HomeBean.ShopInfoBean mInfo = item.t;
        ImageView shopImage = helper.getView(R.id.shop_collectsee_img);
        GlideUtils.loadDefault(shopImage, mInfo.cover);
        // The own-shop label appears only when flagOwnShop is "1" and goodsType is 1, and only
        // then does the title go through AppHelper.leadingMarginText; every other case hides the
        // label and shows the plain name.
        if ("1".equals(mInfo.flagOwnShop)) {// 自营
            if (mInfo.goodsType == 1) {
                helper.setGone(R.id.ownShop, true);
                helper.setText(R.id.shop_collectsee_title, AppHelper.leadingMarginText(mContext, mInfo.spuName));
            } else {
                helper.setGone(R.id.ownShop, false);
                helper.setText(R.id.shop_collectsee_title, mInfo.spuName);
            }
        } else {// 店铺商品
            helper.setGone(R.id.ownShop, false);
            helper.setText(R.id.shop_collectsee_title, mInfo.spuName);
        }
        if (mInfo.isUseUserDiscount == 1) {
            // A discountComputeType of 2 picks the first label, and any other value picks the
            // second.
            helper.setText(R.id.discountComputeType, mInfo.discountComputeType == 2 ? "指导价" : "折扣价");
            helper.setGone(R.id.userDiscount, true);
            helper.setText(R.id.userDiscountStr, mInfo.userDiscountStr);
        } else {
            helper.setGone(R.id.userDiscount, false);
        }
        // At most one marker shows: discountType "2", "1" and "0" each select one, and any other
        // value, null included, hides all three.
        helper.setGone(R.id.gift, "2".equals(mInfo.discountType));
        helper.setGone(R.id.dis, "1".equals(mInfo.discountType));
        helper.setGone(R.id.sub, "0".equals(mInfo.discountType));

        MoneyTextView shopMoney = helper.getView(R.id.shop_collectsee_money);
        // goodsType 3 shows priceStr with the icon hidden; every other type shows price with the
        // icon visible.
        if (mInfo.goodsType == 3) {
            shopMoney.setIconVis(false);
            shopMoney.setText(mInfo.priceStr);
        } else {
            shopMoney.setIconVis(true);
            shopMoney.setText(mInfo.price);
        }

    }
}
