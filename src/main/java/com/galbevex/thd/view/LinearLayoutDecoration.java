package com.galbevex.thd.view;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Every item gets spacing on its left, right and top. The bottom gets spacing only for the last
 * item, judged against the adapter's item count.
 */
public class LinearLayoutDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private RecyclerView.LayoutParams layoutParams = null;

    public LinearLayoutDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int pos = parent.getLayoutManager().getPosition(view);
        int count = state.getItemCount();

        //左、右、上间距
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.top = spacing;
        if (pos == count - 1) {
            outRect.bottom = spacing;
        } else {
            outRect.bottom = 0;
        }
    }
}
