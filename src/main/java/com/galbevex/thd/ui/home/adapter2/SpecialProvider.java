/*
 * Binds each special-area row of the home feed: a large image and title from the area's first
 * index-set entry, a tappable header, and a nested horizontal list of the area's advertisements.
 * Rows are matched to entries of customAreaGoodsVoList by their offset from the first position
 * this provider binds. Every nested list shares the pool passed in by HomeAdapter.
 */
package com.galbevex.thd.ui.home.adapter2;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.ui.home.HomeJumper;
import com.galbevex.thd.ui.home.adapter.HomeAdapter;
import com.galbevex.thd.ui.home.adapter.SpecialAdapter;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.wheel.recyclerview.divider.ItemDivider;

public class SpecialProvider extends BaseItemProvider {
    private Context context;
    private HomeBean.CustomAreaGoodsVoListBean customArea;
    private RecyclerView.RecycledViewPool recycledViewPool;

    /**
     * -1 means no row has been bound yet; the value is set once and kept for the provider's
     * lifetime.
     */
    private int firstPosition = -1;

    public SpecialProvider(Context context, RecyclerView.RecycledViewPool recycledViewPool) {
        this.context = context;
        this.recycledViewPool = recycledViewPool;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item, int position) {
        bindSpecial(helper, (HomeBean) item, position);
    }

    /**
     * 活动专区子项
     *
     * @param holder   holder
     * @param bean     HomeBean
     * @param position position
     */
    public void bindSpecial(BaseViewHolder holder, HomeBean bean, int position) {
        // The first bind becomes the base, and rows map to list entries by
        // offset. Example: base 3 makes adapter position 5 use entry 2. Positions below the base
        // are left unbound.
        if (firstPosition < 0) {
            firstPosition = position;
        }
        if (position < firstPosition) {
            return;
        }
        customArea = bean.customAreaGoodsVoList.get(position - firstPosition);
        // 大图
        GlideUtils.loadDefault((ImageView) holder.getView(R.id.home_special_img), customArea.indexSetDetailsList.get(0).img);
        holder.setText(R.id.home_special_name, customArea.indexSetDetailsList.get(0).title);

        RecyclerView recyclerView = holder.getView(R.id.home_special_recyclerview);
        // A new horizontal layout manager is set on each bind. The initial prefetch count lets the
        // outer list prepare 5 nested cells ahead when this row is prefetched.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setInitialPrefetchItemCount(5);
        recyclerView.setLayoutManager(layoutManager);
        // The divider is only added when none exists, because recycled holders keep their
        // decorations and each bind would otherwise add another transparent 10dp divider.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new ItemDivider(context.getResources().getColor(R.color.transparent), com.lzy.imagepicker.util.Utils.dp2px(context, 10.0F)));
        }
        // Sharing one pool lets cells from one area's list be reused by another's; with
        // SpecialAdapter's per-position view types, reuse is limited to cells at the same index.
        recyclerView.setRecycledViewPool(recycledViewPool);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        SpecialAdapter specialAdapter = new SpecialAdapter(context, bean.customAreaGoodsVoList.get(position - firstPosition).listAdvertisingDetailsList,
                bean.customAreaGoodsVoList.get(position - firstPosition).indexSetDetailsList.get(0).value);
        recyclerView.setAdapter(specialAdapter);

        // The click handler looks the entry up again from bean and position when tapped, and any
        // exception there is printed and ignored.
        holder.setOnClickListener(R.id.home_special_top, v -> onTopClicked(bean, position, v));
    }

    private void onTopClicked(HomeBean bean, int position, View v) {
        try {
            HomeBean.CustomAreaGoodsVoListBean.IndexSetDetailsBean detailsBean = bean.customAreaGoodsVoList.get(position - firstPosition).indexSetDetailsList.get(0);
            HomeJumper.jumpByModule(
                    context, detailsBean.linkType, detailsBean.functionalType, detailsBean.value, new Object[] {}
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int viewType() {
        return HomeAdapter.TYPE_SPECIAL;
    }

    @Override
    public int layout() {
        return R.layout.home_special;
    }
}
