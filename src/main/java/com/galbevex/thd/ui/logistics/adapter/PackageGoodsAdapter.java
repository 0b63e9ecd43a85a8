/*
 * Shows one goods image per entry in a package's goods list, loaded from each entry's goodsImage;
 * LogisticsAdapter creates one per package row and sets its item click listener.
 */
package com.galbevex.thd.ui.logistics.adapter;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.OrderBean;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

public class PackageGoodsAdapter extends BaseAdapter<OrderBean.OrderInfo> {

    private List<OrderBean.OrderInfo> goodsList;

    /**
     * The constructor is package-private, so only classes in this package, such as
     * LogisticsAdapter, can build this adapter.
     */
    PackageGoodsAdapter(List<OrderBean.OrderInfo> goodsList) {
        super(goodsList, R.layout.item_goodsimg);
        this.goodsList = goodsList;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position) {
        holder.loadImage(R.id.goodsimg_img, goodsList.get(position).goodsImage);
    }
}
