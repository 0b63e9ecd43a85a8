/*
 * Binds a horizontal strip of images from DetailVoListBean entries, padding the edges with two
 * spacer views and opening each entry's target through HomeJumper.jumpByCode when its image is
 * tapped.
 */
package com.galbevex.thd.ui.home.adapter;

import android.content.Context;
import android.view.View;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.ui.home.HomeJumper;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * 专区适配器
 */
public class WyAdapter extends BaseAdapter<HomeBean.DetailVoListBean> {
    private Context context;
    private List<HomeBean.DetailVoListBean> items;

    public WyAdapter(Context context, List<HomeBean.DetailVoListBean> items) {
        super(items, R.layout.item_wy);
        this.items = items;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position) {
        // Spacer widths give 15dp outer margins and 10dp gaps. With three items, index 0 gets left
        // 15 and right 10, index 1 gets left 0 and right 10, and index 2 gets left 0 and right 15.
        // A single item takes the first branch, so it ends with a 10dp right spacer.
        if (position == 0) {
            holder.setWidth(R.id.item_wy_left, DensityUtils.dp2px(context, 15.0F));
            holder.setWidth(R.id.item_wy_right, DensityUtils.dp2px(context, 10.0F));
        } else if (position == items.size() - 1) {
            holder.setWidth(R.id.item_wy_left, DensityUtils.dp2px(context, 0.0F));
            holder.setWidth(R.id.item_wy_right, DensityUtils.dp2px(context, 15.0F));
        } else {
            holder.setWidth(R.id.item_wy_left, 0);
            holder.setWidth(R.id.item_wy_right, DensityUtils.dp2px(context, 10.0F));
        }
        holder.loadImage(R.id.wy_img, items.get(position).imageUrl);
        holder.setChildOnClickListener(R.id.wy_img, v -> onItemClicked(position, (View) v));
    }

    private void onItemClicked(int position, View v) {
        // Passes the entry's detail value plus an empty string as the two jump arguments.
        HomeJumper.jumpByCode(context, items.get(position).detailType,
                new Object[] {items.get(position).detailValue, ""});
    }
}
