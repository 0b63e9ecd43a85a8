/*
 * Decoration for a four-column grid that gives every item a 9dp bottom gap and splits the
 * horizontal spacing by column. The column is the adapter position modulo 4.
 */
package com.galbevex.thd.wheel.recyclerview.divider;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galbevex.thd.utils.DensityUtils;

/**
 * 筛选的分割线
 */

public class FilterItemDivider extends RecyclerView.ItemDecoration {
    private Context context;

    public FilterItemDivider(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // 获取 item 的位置
        int position = parent.getChildAdapterPosition(view);
        outRect.bottom = DensityUtils.toPx(context, 9f);
        // Each column gets 7.5dp of horizontal inset in total (7.5+0, 2.5+5, 5+2.5, 0+7.5), so all
        // columns keep the same width. Adjacent columns are 10dp apart: 7.5+2.5, 5+5 and 2.5+7.5.
        // NO_POSITION gives -1 here and no horizontal inset.
        int flag = position % 4;
        if (flag == 0) {
            //最左边
            outRect.right = DensityUtils.toPx(context, 7.5f);
        } else if (flag == 1) {
            //中间
            outRect.left = DensityUtils.toPx(context, 2.5f);
            outRect.right = DensityUtils.toPx(context, 5f);
        } else if (flag == 2) {
            //中间
            outRect.left = DensityUtils.toPx(context, 5f);
            outRect.right = DensityUtils.toPx(context, 2.5f);
        } else if (flag == 3) {
            //最右边
            outRect.left = DensityUtils.toPx(context, 7.5f);
        }

    }
}
