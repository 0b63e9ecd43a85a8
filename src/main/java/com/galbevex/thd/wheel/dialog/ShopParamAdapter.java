/*
 * Binds each shop parameter's filterName and filterValue into the title and info text views of
 * item_shopparam, reading the list by row position.
 */
package com.galbevex.thd.wheel.dialog;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.ShopDetailBean;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

public class ShopParamAdapter extends BaseAdapter<ShopDetailBean.ShopParamBean> {

    /**
     * This holds the same list that was passed to the base adapter, so changes to the caller's
     * list show up here.
     */
    private List<ShopDetailBean.ShopParamBean> items;

    public ShopParamAdapter(List<ShopDetailBean.ShopParamBean> items) {
        super(items, R.layout.item_shopparam);
        this.items = items;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position) {
        holder.setTextIfValid(R.id.param_title,items.get(position).filterName);
        holder.setTextIfValid(R.id.param_info,items.get(position).filterValue);
    }
}
