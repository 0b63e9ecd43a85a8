/*
 * Gives staggered-grid items 10dp outer and 5dp inner side insets, chosen by span parity, so with
 * two spans every horizontal gap is 10dp; only the first two layout positions get a 10dp top
 * inset.
 */
package com.galbevex.thd.wheel.recyclerview.divider;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.galbevex.thd.utils.DensityUtils;

/**
 * 瀑布流分割线
 */

public class StaggeredItemDivider extends RecyclerView.ItemDecoration {

    private Context context;

    public StaggeredItemDivider(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //瀑布流左右间隔一致
        int rowPoi = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        // The cast needs StaggeredGridLayoutManager params or it throws ClassCastException; an
        // even span index gets 10dp left and 5dp right, an odd one the mirror, so two 5dp insets
        // meet in a 10dp middle gap.
        if (rowPoi % 2 == 0) {
            outRect.left = DensityUtils.dpToPx(context, 10.0F);
            outRect.right = DensityUtils.dpToPx(context, 5.0F);
        } else {
            outRect.left = DensityUtils.dpToPx(context, 5.0F);
            outRect.right = DensityUtils.dpToPx(context, 10.0F);
        }

        //只有首行加顶部间隔
        int childLayoutPosition = parent.getChildLayoutPosition(view);
        // Positions 0 and 1 count as the first row, one per span; every other item keeps a zero
        // top inset.
        if (childLayoutPosition == 0 || childLayoutPosition == 1) {
            outRect.top = DensityUtils.dpToPx(context, 10.0F);
        }
    }
}
