/*
 * Binds a sectioned browsing-history list: header entries become date rows and other entries
 * become goods rows from the bean they carry. The bean's isShow flag switches each goods row
 * between a selection checkbox and a detail tap target. The row's badges and prices follow the
 * bean's type codes. Ticking a box posts over RxBus whether every goods row is now selected.
 * Tapping a row opens HistoryDetailActivity with the bean as JSON, or the login screen when no
 * user is logged in.
 */
package com.galbevex.thd.ui.mine.seecollect.history;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.RxBus;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.HistorySectionBean;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.DateUtils;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.view.MoneyTextView;

import java.util.List;

public class HistoryAdapter extends BaseSectionQuickAdapter<HistorySectionBean, BaseViewHolder>{

    @Override
    protected void convert(BaseViewHolder helper, HistorySectionBean item) {
        bindItem(helper,item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, HistorySectionBean item) {
        bindHeader(helper,item);
    }

    public HistoryAdapter(int layoutResId, int sectionHeadResId, List<HistorySectionBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    protected void bindHeader(BaseViewHolder helper, HistorySectionBean item) {
        // The header string is read in yyyy-MM-dd form and rewritten as month and day.
        String date = item.header;

        helper.setText(R.id.title_text, DateUtils.convertDateFormat(date ,
                "yyyy-MM-dd" ,"MM月dd日" ));
    }

    protected void bindItem(BaseViewHolder helper, HistorySectionBean item) {
        HomeBean.ShopInfoBean shopInfo = item.t;
        // isShow set means edit mode: the checkbox shows and the tap target is removed, and unset
        // swaps them, since setGone shows a view on true and removes it on false.
        helper.setGone(R.id.shopcar_child_box, shopInfo.isShow);
        helper.setGone(R.id.find_like, !shopInfo.isShow);

        CheckBox box = helper.getView(R.id.shopcar_child_box);
        box.setChecked(shopInfo.isSelected);
        // A click listener is used, so the setChecked call made while rebinding a recycled row
        // does not trigger the handler.
        box.setOnClickListener(v -> {
            onItemChecked(shopInfo, box, v);
        });

        GlideUtils.loadDefault(helper.getView(R.id.shop_collectsee_img), shopInfo.coverImg);

        // The own-shop badge appears only for type-1 goods flagged "1"; other types show the plain
        // name even when flagged.
        if ("1".equals(shopInfo.flagOwnShop) && shopInfo.goodsType == 1) {
            helper.setGone(R.id.ownShop, true);
            helper.setText(R.id.shop_collectsee_title, AppHelper.leadingMarginText(
                    mContext, shopInfo.goodsName));
        } else {
            helper.setGone(R.id.ownShop, false);
            helper.setText(R.id.shop_collectsee_title, shopInfo.goodsName);
        }

        // 用户折扣类型展示
        if (shopInfo.isUseUserDiscount == 1) {
            helper.setText(R.id.discountComputeType, shopInfo.discountComputeType == 2 ? "指导价" : "折扣价");
            helper.setGone(R.id.userDiscount, true);
            helper.setText(R.id.userDiscountStr, shopInfo.userDiscountStr);
        } else {
            helper.setGone(R.id.userDiscount, false);
        }

        // 按优惠类型显示对应标签
        helper.setGone(R.id.gift, "2".equals(shopInfo.discountType));
        helper.setGone(R.id.dis, "1".equals(shopInfo.discountType));
        helper.setGone(R.id.sub, "0".equals(shopInfo.discountType));

        MoneyTextView moneyView = helper.getView(R.id.shop_collectsee_money);

        // 积分商品
        if (shopInfo.goodsType==3) {
            moneyView.setIconVis(false);
            moneyView.setText(shopInfo.priceStr);
        } else {
            moneyView.setIconVis( true);
            moneyView.setText(shopInfo.price);
        }

        helper.setOnClickListener(R.id.find_like, view -> navigateToDetail(shopInfo, view));
    }

    private void onItemChecked(HomeBean.ShopInfoBean shopInfo, CheckBox box, View v) {
        // The bean, not the view, holds the selection, so rebinding restores it; the scan skips
        // header entries and stops at the first unselected goods.
        shopInfo.isSelected = box.isChecked();
        boolean allSelect = true;

        for (HistorySectionBean item: getData()) {
            if (!item.isHeader && !((HomeBean.ShopInfoBean) item.t).isSelected) {
                allSelect = false;
                break;
            }
        }

        // Posts "1" under tag "51" when every goods entry is selected, else "0"; for example,
        // three goods with two ticked posts "0".
        RxBus.get().post("51", allSelect ? "1" : "0");
    }

    private void navigateToDetail(HomeBean.ShopInfoBean shopInfo, View view) {
        if (UserUtils.isLogin()) {
            Intent intent = new Intent(mContext, HistoryDetailActivity.class);

            // This key must match the one HistoryDetailActivity reads back into the same bean
            // class.
            intent.putExtra("ShopInfoBean",  GsonUtils.toJson(shopInfo));

            mContext.startActivity(intent);
        } else {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        }
    }
}
