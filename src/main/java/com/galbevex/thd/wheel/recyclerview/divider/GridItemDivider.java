/*
 * Decoration for a two-span GridLayoutManager that spaces the columns by span index and adds a top
 * gap only above the first row.
 */
package com.galbevex.thd.wheel.recyclerview.divider;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galbevex.thd.utils.DensityUtils;

/**
 * 竖间距分割线
 * (GridView item divider)
 * 1.最左侧和最右侧的item间距：10
 * 2.中间item间距：10
 * 3. 第一行item顶部间距：10
 * 4.每个item底部间距为0
 *
 */
public class GridItemDivider extends RecyclerView.ItemDecoration {

    private Context context;

    public GridItemDivider(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 获取 item 的位置
        int position = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        // The span index comes from GridLayoutManager.LayoutParams, so the view must belong to a
        // grid. Even spans get 10dp left and 5dp right, and odd spans get 5dp and 10dp. This gives
        // 10dp at the outer edges and 5 + 5 = 10dp between columns.
        if (position % 2 == 0) {
            //偶数
            outRect.left = DensityUtils.toPx(context, 10f);
            outRect.right = DensityUtils.toPx(context, 5f);
        } else {
            //奇数
            outRect.left = DensityUtils.toPx(context, 5f);
            outRect.right = DensityUtils.toPx(context, 10f);
        }

        // 获取 item 的位置
        int top = parent.getChildLayoutPosition(view);
        // Layout positions 0 and 1 form the first row of two spans and get the 10dp top gap.
        if (top == 0 || top == 1) {
            outRect.top = DensityUtils.toPx(context, 10f);
        }
    }
}
