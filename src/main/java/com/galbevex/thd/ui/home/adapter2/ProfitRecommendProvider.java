/*
 * Binds the profit-recommend home row as a two-column nested grid of image-and-title cards from
 * profitRecommendAreaList. Each card opens its target through HomeJumper on a debounced tap. The
 * inner adapter lives in a provider field and is created once. Later binds give it new data and
 * reattach it when the row's RecyclerView holds a different adapter. Two helpers read or open
 * entries of a detail list and print any exception instead of throwing it.
 */
package com.galbevex.thd.ui.home.adapter2;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.ui.home.HomeJumper;
import com.galbevex.thd.utils.DebouncedClickListener;
import com.galbevex.thd.utils.GlideUtils;

import java.util.List;

public class ProfitRecommendProvider extends BaseItemProvider {

    private Context context;

    public ProfitRecommendProvider(Context context) {
        this.context = context;
    }

    @Override
    public int viewType() {
        return 6604;
    }

    @Override
    public int layout() {
        return R.layout.home_hrh_list;
    }

    @Override
    public void convert(BaseViewHolder helper, Object o, int position) {
        bindProfitRecommend(helper, (HomeBean) o, position);
    }

    /**
     * This field belongs to the provider, so every row it binds uses this one adapter and its
     * latest list.
     */
    private BaseQuickAdapter<HomeBean.HRHListBean, BaseViewHolder> adapter;

    public void bindProfitRecommend(BaseViewHolder holder, HomeBean bean, int i) {
        RecyclerView recyclerView = holder.getView(R.id.recyclerview);
        // Visibility is decided on every bind. The adapter is still created
        // on the first bind, even with a null or empty list.
        if (bean.profitRecommendAreaList == null || bean.profitRecommendAreaList.size() == 0)
            recyclerView.setVisibility(View.GONE);
        else
            recyclerView.setVisibility(View.VISIBLE);

        if (adapter == null) {

            // Fixed at two columns whatever the list size, unlike the button grid.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);

            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(layoutManager);

            adapter = new BaseQuickAdapter<HomeBean.HRHListBean, BaseViewHolder>(R.layout.home_hrh, bean.profitRecommendAreaList) {
                @Override
                protected void convert(BaseViewHolder helper, HomeBean.HRHListBean item) {
                    bindItem(helper, item);
                }

                protected void bindItem(BaseViewHolder helper, HomeBean.HRHListBean item) {

                    helper.setText(R.id.home_hrh_text, item.title);
                    ImageView home_img = helper.getView(R.id.home_hrh_img);
                    GlideUtils.loadDefault(home_img, item.img);

                    helper.setOnClickListener(R.id.root_layout, new DebouncedClickListener() {
                        @Override
                        public void onSafeClick(View v) {
                            // Any exception from HomeJumper is printed and swallowed, so a failing
                            // jump does not escape the click handler.
                            try {

                                HomeJumper.jumpByModule(context, item.linkType,item.functionalType, item.value);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            };
            recyclerView.setAdapter(adapter);
        } else {
            // A row view that does not hold this adapter yet gets the layout manager and adapter
            // set again, so it shows the shared list.
            if (recyclerView.getAdapter() != adapter) {
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(adapter);
            }
            // Runs on every later bind, even with a null or empty list; the visibility check above
            // already hides the grid in that case.
            adapter.setNewData(bean.profitRecommendAreaList);
        }
    }


    /**
     * Returns null for a null list, an out-of-range pos or any other exception; for example, pos 3
     * on a three-item list gives null.
     */
    public String getDetailImage(List<HomeBean.DetailVoListBean> list, int pos) {
        try {
            return list.get(pos).spuMainImg;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Opens the entry at pos using its detailType and detailValue. Failures are printed, not
     * thrown.
     */
    private void jumpToDetail(List<HomeBean.DetailVoListBean> list, int pos) {
        try {
            HomeJumper.jumpByCode(context, list.get(pos).detailType, list.get(pos).detailValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
