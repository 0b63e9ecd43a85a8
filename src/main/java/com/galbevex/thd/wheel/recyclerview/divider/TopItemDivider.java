/*
 * Adds a 10dp top inset above the item at layout position 0 and leaves every other item and all
 * side insets at zero.
 */
package com.galbevex.thd.wheel.recyclerview.divider;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galbevex.thd.utils.DensityUtils;

/**
 * 头部分割
 */

public class TopItemDivider extends RecyclerView.ItemDecoration {

    private Context context;

    public TopItemDivider(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //只有第一项加顶部间隔
        int childLayoutPosition = parent.getChildLayoutPosition(view);
        // Layout position is used, so the inset goes to whichever item is laid out first.
        if (childLayoutPosition == 0) {
            outRect.top = DensityUtils.dpToPx(context, 10.0F);
        }
    }
}
