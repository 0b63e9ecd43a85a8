/*
 * Renders the single member activity card in the club home list, chosen by the VipActivity view
 * type. It fills the title, subtitle and image from data.vipActivityBean. Tapping the image opens
 * ShopListActivity with that activity's equityId as an extra.
 */
package com.galbevex.thd.ui.vipcenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.VipClubBean;
import com.galbevex.thd.ui.shop.ShopListActivity;
import com.galbevex.thd.utils.GlideUtils;

/**
 * desc   : 会员专属活动提供者
 */
public class VipActivityProvider extends BaseItemProvider<VipClubBean, BaseViewHolder> {

    /**
     * context
     */
    private Context context;

    public VipActivityProvider(Context context) {
        this.context = context;
    }

    @Override
    public int viewType() {
        return VipClubBean.VipActivity;
    }

    @Override
    public int layout() {
        return R.layout.vip_club_vip_activity;
    }

    @Override
    public void convert(BaseViewHolder helper, VipClubBean data, int position) {
        bindVipActivity(helper, data, position);
    }

    /**
     * 专属活动显示
     *
     * @param viewHolder
     * @param data
     * @param pos
     */
    public void bindVipActivity(BaseViewHolder viewHolder, VipClubBean data, int pos) {
        // vipActivityBean is a single object, not a list, and is dereferenced directly, so it must
        // be non-null for every item of this view type.
        viewHolder.setText(R.id.title,data.vipActivityBean.name);
        viewHolder.setText(R.id.subtitle,data.vipActivityBean.tipText);
        GlideUtils.loadDefault((ImageView) viewHolder.getView(R.id.img), data.vipActivityBean.imgUrl);
        // The lambda captures the bound data, and vipActivityBean.equityId is read from it only
        // when the tap happens.
        viewHolder.setOnClickListener(R.id.img,v-> openShopList(data,v));
    }

    /**
     * 打开商品列表
     * @param data
     * @param v
     */
    private void openShopList(VipClubBean data, View v) {
        Intent intent = new Intent(mContext,ShopListActivity.class);
        // equityId is passed through with its own type, unlike the grade-equity tap, which turns
        // its id into a String.
        intent.putExtra("equityId",data.vipActivityBean.equityId);
        mContext.startActivity(intent);

    }
}
