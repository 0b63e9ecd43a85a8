/*
 * Adds left and right insets to grid items so the outer edges get none and each gap between
 * neighbouring columns adds up to spacing, taking columns from adapter position modulo spanCount.
 */
package com.galbevex.thd.wheel.recyclerview.divider;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分割线
 */

public class SpaceItemDivider extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;

    public SpaceItemDivider(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //得到view所在的列(从1开始)
        int position = parent.getChildAdapterPosition(view) % spanCount + 1;
        // With spanCount 3 and spacing 30, adapter position 4 gives column 2: left 1*30/3=10 and
        // right 1*30/3=10; column 1 gets 0 and 20 and column 3 gets 20 and 0, so each gap is 30.
        outRect.left = (position - 1) * spacing / spanCount;
        outRect.right = (spanCount - position) * spacing / spanCount;
    }
}
