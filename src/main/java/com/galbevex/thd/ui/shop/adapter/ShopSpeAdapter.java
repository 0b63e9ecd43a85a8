/*
 * Binds a list of strings to rows inflated from item_shopspe, giving the data and layout to
 * BaseAdapter, while its convert sets nothing.
 */
package com.galbevex.thd.ui.shop.adapter;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * description:规格adapter
 *
 */
public class ShopSpeAdapter extends BaseAdapter<String> {
    public ShopSpeAdapter(List<String> data) {
        super(data, R.layout.item_shopspe);
    }


    @Override
    protected void convert(BaseViewHolder holder, int position) {

    }
}
