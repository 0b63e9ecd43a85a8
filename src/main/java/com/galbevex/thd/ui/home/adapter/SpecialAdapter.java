/*
 * Shows one special area's advertising entries as image cells in a horizontal list and opens each
 * entry's target on tap. SpecialProvider creates one adapter per area row, passing the entries and
 * the area's first index-set value as linkParam, which is forwarded with every click.
 */
package com.galbevex.thd.ui.home.adapter;

import android.content.Context;
import android.view.View;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.ui.home.HomeJumper;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * 专区适配器
 */
public class SpecialAdapter extends BaseAdapter<HomeBean.CustomAreaGoodsVoListBean.ListAdvertisingDetailsBean> {
    private Context context;
    private List<HomeBean.CustomAreaGoodsVoListBean.ListAdvertisingDetailsBean> items;
    private SpecialAdapter.Listener listener;
    private String linkParam;

    public SpecialAdapter(Context context, List<HomeBean.CustomAreaGoodsVoListBean.ListAdvertisingDetailsBean> items, String linkParam) {
        super(items, R.layout.item_special);
        this.items = items;
        this.context = context;
        this.linkParam = linkParam;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position) {
        holder.loadImage(R.id.item_special_img, items.get(position).img);
        holder.setChildOnClickListener(R.id.item_relative, v -> onItemClicked(position, (View) v));
    }

    /**
     * Any exception from the lookup or the jump is printed and dropped, so a bad entry leaves the
     * tap with no effect instead of crashing.
     */
    private void onItemClicked(int position, View v) {
        try {
            HomeBean.CustomAreaGoodsVoListBean.ListAdvertisingDetailsBean detailsBean = items.get(position);
            HomeJumper.jumpByModule(
                    context, detailsBean.linkType, detailsBean.functionalType, detailsBean.value, new Object[]{linkParam}
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnItemClickListener(SpecialAdapter.Listener listener) {
        this.listener = listener;
    }

    /**
     * Using the position as the view type gives every index its own type, so RecyclerView only
     * reuses a holder for a cell at the same index. This also holds across the pool shared by
     * SpecialProvider's rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface Listener {
        void onAction();
    }
}
