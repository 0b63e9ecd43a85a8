/*
 * Binds the view-type-6602 row of the buy-zone list: a horizontal, two-row grid of icon buttons
 * with a seek bar that acts as a scroll indicator. bindButtons builds the inner adapter and the
 * scroll listener on a holder's first bind and afterwards only replaces the data. Each button tap
 * passes the button's link fields to HomeJumper.jumpByModule.
 */
package com.galbevex.thd.ui.home.bugzone.a;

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
import com.galbevex.thd.mvp.bean.BuyZoneBean;
import com.galbevex.thd.ui.home.HomeJumper;
import com.galbevex.thd.utils.DebouncedClickListener;
import com.galbevex.thd.utils.GlideUtils;

public class BuyZoneButtonProvider extends BaseItemProvider {

    private Context context;
    /**
     * Holds the adapter built on the most recent first bind, and a later first bind of another
     * holder replaces it. Rebinds reach the adapter through recyclerView.getAdapter() instead.
     */
    private BaseQuickAdapter<BuyZoneBean.SpecialAreaListBean.BannerModuleListBean, BaseViewHolder> buttonAdapter;

    public BuyZoneButtonProvider(Context context) {
        this.context = context;
    }

    @Override
    public int viewType() {
        return 6602;
    }

    @Override
    public int layout() {
        return R.layout.buy_zone_btn_list;
    }

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        bindButtons(helper, (BuyZoneBean) data, position);
    }

    public void bindButtons(BaseViewHolder helper, BuyZoneBean item, int position) {
        // The adapter is built once per holder, on its first bind, and later binds only swap its
        // data. Layout, indicator visibility and the scroll listener are therefore set up once,
        // against that holder's views.
        final RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        if (recyclerView.getAdapter() == null) {
            final SeekBar seekBar = helper.getView(R.id.slide_indicator_point);
            // The indicator shows only for more than 10 buttons; with the grid's two rows, that
            // means more than five columns.
            if (item.specialArea.specialAreaCommList.size() > 10) {
                seekBar.setVisibility(View.VISIBLE);
            } else {
                seekBar.setVisibility(View.GONE);
            }
            seekBar.setPadding(0, 0, 0, 0);
            seekBar.setThumbOffset(0);
            // A span count of 2 with HORIZONTAL orientation gives 2 rows filled column by column,
            // so 12 buttons make 6 columns.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false);
            // Nested scrolling is off, so drags in this grid are not handed on to an enclosing
            // scrolling parent.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(gridLayoutManager);
            buttonAdapter = new BaseQuickAdapter<BuyZoneBean.SpecialAreaListBean.BannerModuleListBean, BaseViewHolder>(R.layout.home_button, item.specialArea.specialAreaCommList) {

                @Override
                protected void convert(BaseViewHolder helper, BuyZoneBean.SpecialAreaListBean.BannerModuleListBean item) {
                    bindItem(helper, item);
                }

                protected void bindItem(BaseViewHolder helper, BuyZoneBean.SpecialAreaListBean.BannerModuleListBean bean) {
                    helper.setText(R.id.home_title, bean.title);
                    GlideUtils.loadDefault((ImageView) helper.getView(R.id.home_img), bean.img);
                    helper.setOnClickListener(R.id.home_btn_linear, new DebouncedClickListener() {
                        @Override
                        public void onSafeClick(View v) {
                            HomeJumper.jumpByModule(context, bean.linkType, bean.functionalType, bean.value);
                        }
                    });
                }
            };
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    int scrollWidth = recyclerView.computeHorizontalScrollExtent();
                    int scrollRange = recyclerView.computeHorizontalScrollRange();
                    int scrollOffset = recyclerView.computeHorizontalScrollOffset();

                    // The seek bar's range is the scrollable overflow. With a range of 1500 and an
                    // extent of 1000 the max is 500, and an offset of 250 puts the thumb halfway.
                    int progressRange = scrollRange - scrollWidth;
                    seekBar.setMax(progressRange);

                    // A zero dx, which RecyclerView reports after a layout pass, resets the thumb
                    // to the start. A nonzero dx in either direction uses the current offset.
                    if (dx == 0) {
                        seekBar.setProgress(0);
                    } else if (dx > 0) {
                        seekBar.setProgress(scrollOffset);
                    } else if (dx < 0) {
                        seekBar.setProgress(scrollOffset);
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
            recyclerView.setAdapter(buttonAdapter);
        } else {
            ((BaseQuickAdapter<BuyZoneBean.SpecialAreaListBean.BannerModuleListBean, BaseViewHolder>) recyclerView.getAdapter()).setNewData(item.specialArea.specialAreaCommList);
        }
    }
}
