/*
 * Decoration that sets fixed horizontal insets by adapter position. Positions 7 and 8 form one
 * pair, and positions from 9 on alternate between a left and a right column.
 */
package com.galbevex.thd.wheel.recyclerview.divider;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galbevex.thd.utils.DensityUtils;

/**
 * 商品分割线
 */
public class ShopItemDivider extends RecyclerView.ItemDecoration {
    private Context context;
    public ShopItemDivider(Context context) {
        this.context = context;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // 获取 item 的位置
        int position = parent.getChildAdapterPosition(view);

        // Positions 0 to 6, and NO_POSITION, get no offsets from this method.
        if (position==7){
            //最左边
            outRect.left = DensityUtils.toPx(context,15f);
            outRect.right = DensityUtils.toPx(context,3f);
        }
        if (position==8){
            //右边
            outRect.left = DensityUtils.toPx(context,3f);
            outRect.right = DensityUtils.toPx(context,15f);
        }

        // From 9 on, odd positions are the left column and get 15dp on the left only.
        if (position>=9 && position%2!=0){
            //最左边
            outRect.left = DensityUtils.toPx(context,15f);
        }
        // Even positions get half of the 15dp pixel value on the left, using integer division
        // (45px gives 22), and the full 15dp on the right.
        if (position>=9 && position%2==0){
            //右边
            outRect.left = DensityUtils.toPx(context,15f)/2;
            outRect.right = DensityUtils.toPx(context,15f);
        }
    }
}
