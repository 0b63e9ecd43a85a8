/*
 * Decoration that reserves dividerSize pixels around items the same way as ItemDivider and paints
 * every reserved gap in onDraw. Every attached child gets a bar, the last child included. The bar
 * goes below the child in vertical or non-linear layouts and to its right in horizontal ones. In a
 * GridLayoutManager, children past the first span also get a bar on their left (vertical) or top
 * (horizontal), matching the extra offset from getItemOffsets. The layout manager is cached on the
 * first getItemOffsets call, and onDraw reads that cache.
 */
package com.galbevex.thd.wheel.recyclerview.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView通用分割线
 *
 */
public class PosItemDivider extends RecyclerView.ItemDecoration {

    /**
     * 分割线size，单位为px
     */
    private int dividerSize = 1;
    /**
     * 分割线颜色
     */
    private int dividerColor = 0xDDDDDDDD;

    /**
     * Built once in initPaint from dividerColor, after each constructor has set its fields.
     */
    private Paint dividerPaint;

    /**
     * Null until the first getItemOffsets call; onDraw treats a null or non-linear manager as
     * vertical.
     */
    private RecyclerView.LayoutManager layoutManager;

    private int startPosition;
    private int endPosition;

    /**
     * 默认分割线：高度为1px，颜色为#DDDDDD
     */
    public PosItemDivider() {
        this.dividerSize = 1;
        initPaint();
    }

    /**
     * 自定义分割线
     *
     * @param dividerSize 分割线size，单位为px
     */
    public PosItemDivider(int dividerSize) {
        this.dividerSize = dividerSize;
        initPaint();
    }

    public PosItemDivider(int startPosition, int endPosition) {
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        initPaint();
    }


    public PosItemDivider(int startPosition, int endPosition, int dividerColor, int dividerSize) {
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.dividerColor = dividerColor;
        this.dividerSize = dividerSize;
        initPaint();
    }


    private void initPaint() {
        if (dividerPaint == null) {
            dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            dividerPaint.setStyle(Paint.Style.FILL);
            dividerPaint.setColor(dividerColor);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (layoutManager == null) {
            layoutManager = parent.getLayoutManager();
        }

        if (layoutManager instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();

            // 纵向分割线
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The bottom gap per item in vertical lists; onDraw paints exactly this band,
                // starting at the child bottom plus its bottom margin.
                outRect.bottom = dividerSize;

            }
            // 横向分割线
            else if (orientation == LinearLayoutManager.HORIZONTAL) {
                outRect.right = dividerSize;
            }

            // GridLayoutManager分割线比较特殊
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                // A span index above 0 marks an item after the first column (vertical) or first
                // row (horizontal). The grid branch of onDraw paints the gap reserved here.
                if (orientation == LinearLayoutManager.VERTICAL && lp != null && lp.getSpanIndex() > 0) {
                    // 纵向
                    outRect.left = dividerSize;
                } else if (orientation == LinearLayoutManager.HORIZONTAL && lp != null && lp.getSpanIndex() > 0) {
                    // 横向
                    outRect.top = dividerSize;
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // 画Divider
        int childSize;

        childSize = parent.getChildCount();

        // Half the divider size, rounded up, extends each bar beyond the child's edges: a 1px
        // divider reaches 1px further at both ends, and a 4px one reaches 2px further.
        int childBegin = (int) Math.ceil((dividerSize * 1f / 2f));

        // Defaults to vertical so a null or non-linear layout manager still gets a bar under each
        // child.
        int orientation = LinearLayoutManager.VERTICAL;
        if (layoutManager instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) layoutManager).getOrientation();
        }

        for (int i = 0; i < childSize; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // Drawn as a vertical bar to the right of the child in horizontal layouts.
                int top = child.getTop() - childBegin - params.topMargin;
                int bottom = child.getBottom() + childBegin + params.bottomMargin;
                // The bar starts at the child's right margin edge and runs dividerSize pixels,
                // filling the right offset. For example, right 200, margin 4 and size 2 draw x 204
                // to 206.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, top, left + dividerSize, bottom, dividerPaint);
            } else {
                int left = child.getLeft() - childBegin - params.leftMargin;
                int right = child.getRight() + childBegin + params.rightMargin;

                // Drawn as a horizontal bar under the child in vertical layouts.
                int top = (int) child.getBottom() + params.bottomMargin;
                // Example: bottom 300, bottomMargin 0 and size 1 give the band from y 300 to 301.
                int bottom = top + dividerSize;
                c.drawRect(left, top, right, bottom, dividerPaint);
            }

            // The instanceof test runs first, so the params are cast to
            // GridLayoutManager.LayoutParams only for grids.
            if (layoutManager instanceof GridLayoutManager
                    && ((GridLayoutManager.LayoutParams) params).getSpanIndex() > 0) {
                if (orientation == LinearLayoutManager.VERTICAL) {
                    // In vertical grids the bar ends at the child's left margin edge and extends
                    // dividerSize to the left, into the left offset from getItemOffsets.
                    int right = child.getLeft() - params.leftMargin;
                    c.drawRect(right - dividerSize, child.getTop() - params.topMargin, right,
                            child.getBottom() + params.bottomMargin, dividerPaint);
                } else {
                    // In horizontal grids the bar ends at the child's top margin edge and extends
                    // dividerSize upward, into the top offset.
                    int bottom = child.getTop() - params.topMargin;
                    c.drawRect(child.getLeft() - params.leftMargin, bottom - dividerSize,
                            child.getRight() + params.rightMargin, bottom, dividerPaint);
                }
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }
}
