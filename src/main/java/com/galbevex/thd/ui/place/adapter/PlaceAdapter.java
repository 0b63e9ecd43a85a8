/*
 * Binds a list of places to item_wuy rows through the project's BaseAdapter, which receives the
 * same list and calls convert once per position. Each row shows the cover image, the store name,
 * the price with trailing zeros trimmed, and the city and area names.
 */
package com.galbevex.thd.ui.place.adapter;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.PlaceBean;
import com.galbevex.thd.utils.NumberUtils;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

public class PlaceAdapter extends BaseAdapter<PlaceBean> {

    private List<PlaceBean> places;

    public PlaceAdapter(List<PlaceBean> places) {

        super(places, R.layout.item_wuy);
        // Keeps its own reference to the list handed to the superclass, so convert reads the same
        // entries the base adapter counts.
        this.places = places;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final int position) {
        holder.loadImageWithPlaceholder(R.id.place_img,
                places.get(position).storeCoverUrl, 0);
        holder.setTextIfValid(R.id.place_name,
                places.get(position).storeName);

        holder.setMoneyView(R.id.place_money,
                NumberUtils.trimZeros(places.get(position).price));

        // The price view is hidden when the price is exactly 0, even though its text was set on
        // the line above.
        holder.setVisible(R.id.place_money, places.get(position).price != 0);

        // City and area names are joined directly, with no separator between them.
        holder.setTextIfValid(R.id.place_address,
                places.get(position).cityName + places.get(position).areaName);
    }
}
