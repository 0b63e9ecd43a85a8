/*
 * Binds each CityBean's areaName into the province_name view of an item_selectcity row, looking
 * the bean up by position in the same list that was handed to BaseAdapter.
 */
package com.galbevex.thd.ui.city.adapter;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.CityBean;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

public class ECityAdapter extends BaseAdapter<CityBean> {
    private List<CityBean> cities;

    public ECityAdapter(List<CityBean> data) {
        super(data, R.layout.item_selectcity);
        this.cities = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position) {
        holder.setTextIfValid(R.id.province_name, cities.get(position).areaName);
    }
}
