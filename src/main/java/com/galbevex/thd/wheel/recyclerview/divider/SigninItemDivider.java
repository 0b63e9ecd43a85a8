/*
 * Decoration that adds a 4dp gap to the right of every item, converted to pixels with the stored
 * context on each call.
 */
package com.galbevex.thd.wheel.recyclerview.divider;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galbevex.thd.utils.DensityUtils;

/**
 * 签到积分的分割线
 */
public class SigninItemDivider extends RecyclerView.ItemDecoration {
    private Context context;
    public SigninItemDivider(Context context) {
        this.context = context;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.right = DensityUtils.toPx(context,4f);

    }
}
