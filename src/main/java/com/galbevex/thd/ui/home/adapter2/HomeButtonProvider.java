/*
 * Binds the home button-grid row, a nested RecyclerView of icon-and-title buttons built from
 * specialArea.bannerModuleList, each of which opens its target through HomeJumper on a debounced
 * tap. The inner adapter is kept in a field and built on the first bind, together with the grid
 * span count, the SeekBar indicator and its scroll listener. Every later bind only swaps in the
 * new list with setNewData, so layout choices made for the first list stay in place.
 */
package com.galbevex.thd.ui.home.adapter2;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.ui.home.HomeJumper;
import com.galbevex.thd.utils.DebouncedClickListener;
import com.galbevex.thd.utils.GlideUtils;

public class HomeButtonProvider extends BaseItemProvider {
    private Context context;

    public HomeButtonProvider(Context context) {
        this.context = context;
    }

    /**
     * Null until the first bindButtons call. Once set, it sends every later bind to the setNewData
     * branch.
     */
    private BaseQuickAdapter<HomeBean.SpecialAreaListBean.BannerModuleListBean, BaseViewHolder> adapter;

    @Override
    public int viewType() {
        return 6602;
    }

    @Override
    public int layout() {
        return R.layout.home_btn_list;
    }

    @Override
    public void convert(BaseViewHolder helper, Object o, int position) {
        bindButtons(helper, (HomeBean) o, position);
    }

    public void bindButtons(BaseViewHolder holder, HomeBean bean, int i) {

        if (adapter == null) {

            RecyclerView recyclerView = holder.getView(R.id.recyclerview);
            SeekBar fixView = holder.getView(R.id.slide_indicator_point);
            // The indicator shows only for more than ten buttons: 11 shows it, 10 hides it.
            if (bean.specialArea.bannerModuleList.size() > 10)
                fixView.setVisibility(View.VISIBLE);
            else
                fixView.setVisibility(View.GONE);

            // Up to five buttons give one column each. More are halved by integer division: 8
            // gives 4 columns over two rows, 11 gives 5 columns over three rows. An empty list
            // gives 0, which GridLayoutManager rejects.
            int spanCount = bean.specialArea.bannerModuleList.size();
            if (spanCount > 5)
                spanCount = bean.specialArea.bannerModuleList.size() / 2;
            fixView.setPadding(0, 0, 0, 0);
            fixView.setThumbOffset(0);
            GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false);

            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(layoutManager);

            adapter = new BaseQuickAdapter<HomeBean.SpecialAreaListBean.BannerModuleListBean, BaseViewHolder>(R.layout.home_button, bean.specialArea.bannerModuleList) {
                @Override
                protected void convert(BaseViewHolder helper, HomeBean.SpecialAreaListBean.BannerModuleListBean item) {
                    bindItem(helper, item);
                }

                protected void bindItem(BaseViewHolder helper, HomeBean.SpecialAreaListBean.BannerModuleListBean item) {

                    helper.setText(R.id.home_title, item.title);
                    ImageView home_img = helper.getView(R.id.home_img);
                    GlideUtils.loadDefault(home_img, item.img);
                    helper.setOnClickListener(R.id.home_btn_linear, new DebouncedClickListener() {
                        @Override
                        public void onSafeClick(View v) {
                            // The title is passed as a fifth argument here, unlike the
                            // four-argument HomeJumper calls in the other providers.
                            HomeJumper.jumpByModule(context, item.linkType, item.functionalType, item.value, item.title);
                        }
                    });
                }
            };

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView1, int dx, int dy) {
                    super.onScrolled(recyclerView1, dx, dy);

                    // The SeekBar max becomes the scroll range minus the visible extent, and the
                    // progress becomes the offset. For example, range 1500, extent 1000 and offset
                    // 200 give max 500 and progress 200.
                    int visibleWidth = recyclerView.computeHorizontalScrollExtent();

                    int scrollRange = recyclerView.computeHorizontalScrollRange();

                    int scrollOffset = recyclerView.computeHorizontalScrollOffset();

                    fixView.setMax(scrollRange - visibleWidth);//记得设置 max 为 scrollbar 可以滚动的范围

                    if (dx == 0) {//初始化状态

                        fixView.setProgress(0);

                    } else if (dx > 0) {//向右滚动

                        fixView.setProgress(scrollOffset);

                    } else if (dx < 0) {//向左滚动

                        fixView.setProgress(scrollOffset);

                    }

                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView1, int newState) {
                    super.onScrollStateChanged(recyclerView1, newState);
                }

            });
            // The listener is added before the adapter is set, so it is already attached when the
            // adapter is set.
            recyclerView.setAdapter(adapter);
        } else {
            // Only the data changes; span count, indicator visibility and the scroll listener keep
            // their first-bind settings.
            adapter.setNewData(bean.specialArea.bannerModuleList);
        }
    }


}
