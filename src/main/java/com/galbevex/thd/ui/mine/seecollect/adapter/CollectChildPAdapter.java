/*
 * Shows followed stores and reports taps on each row's edit icon as a store id. convert fills in
 * the logo, name, follower count and own-shop badge from the list given to the constructor.
 * onEditClicked passes the store id at that position to the listener set through
 * setOnItemClickListener, and does nothing while no listener is set.
 */
package com.galbevex.thd.ui.mine.seecollect.adapter;

import android.view.View;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.PlaceBean;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * 收藏-店铺adapter
 */
public class CollectChildPAdapter extends BaseAdapter<PlaceBean> {

    public CollectChildPAdapter(List<PlaceBean> placeList) {
        super(placeList, R.layout.item_collectplace);
        this.placeList = placeList;
    }

    private List<PlaceBean> placeList;
    private OnStoreSelectedListener listener;

    @Override
    protected void convert(BaseViewHolder holder, int position) {
        GlideUtils.loadWithPlaceholder(
                holder.getImageView(R.id.collectplace_img),
                placeList.get(position).storeLogoUrl,
                R.drawable.img_default);

        holder.setTextIfValid(R.id.collectplace_title, placeList.get(position).storeName);
        // The count gets a fixed suffix, so a favoriteCount of 5 reads "5人关注".
        holder.setTextIfValid(R.id.collectplace_num, placeList.get(position).favoriteCount + "人关注");
        // flagOwnShop is compared as a number, and only the value 1 shows the badge.
        holder.setVisible(R.id.collectplace_flagOwnShop, placeList.get(position).flagOwnShop == 1);
        holder.setChildOnClickListener(R.id.iv_edit, view -> {
            onEditClicked(position, view);
        });
    }

    private void onEditClicked(int position, View view) {
        if (listener != null) {
            listener.onStoreSelected(placeList.get(position).storeId);
        }
    }

    public interface OnStoreSelectedListener {
        void onStoreSelected(String storeId);
    }

    public void setOnItemClickListener(CollectChildPAdapter.OnStoreSelectedListener listener) {
        this.listener = listener;
    }
}
