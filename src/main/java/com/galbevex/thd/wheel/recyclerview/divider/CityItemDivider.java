/*
 * Item decoration for a row of five items that gives adapter positions 0 to 4 horizontal insets.
 * The outer edge of the first and last item gets 15dp and every inner edge gets 2.5dp, so
 * neighbouring items are 2.5 + 2.5 = 5dp apart.
 */
package com.galbevex.thd.wheel.recyclerview.divider;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galbevex.thd.utils.DensityUtils;

/**
 *城市 分割线
 */
public class CityItemDivider extends RecyclerView.ItemDecoration {
    private Context context;
    public CityItemDivider(Context context) {
        this.context = context;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // 获取 item 的位置
        int position = parent.getChildAdapterPosition(view);

        // Positions from 5 up, and NO_POSITION (-1) for a view being removed, fall through every
        // branch and keep the offsets super set.
        if (position==0){
            //最左边
            outRect.left = DensityUtils.toPx(context,15f);
            outRect.right = DensityUtils.toPx(context,2.5f);
        }else if (position==1){
            //中间
            outRect.left = DensityUtils.toPx(context,2.5f);
            outRect.right = DensityUtils.toPx(context,2.5f);
        }else if (position==2){
            //中间
            outRect.left = DensityUtils.toPx(context,2.5f);
            outRect.right = DensityUtils.toPx(context,2.5f);
        }else if (position==3){
            //中间
            outRect.left = DensityUtils.toPx(context,2.5f);
            outRect.right = DensityUtils.toPx(context,2.5f);
        }else if (position==4){
            //最右边
            outRect.left = DensityUtils.toPx(context,2.5f);
            outRect.right = DensityUtils.toPx(context,15f);
        }
    }
}
