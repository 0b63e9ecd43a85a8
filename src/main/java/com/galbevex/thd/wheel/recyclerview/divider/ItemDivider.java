/*
 * Decoration that reserves dividerSize pixels after each item in getItemOffsets and paints a
 * filled rectangle into that space in onDraw. A vertical LinearLayoutManager puts the gap below
 * items, and a horizontal one puts it to their right. In a GridLayoutManager, items past the first
 * span also get a left or top gap. getItemOffsets caches the layout manager on its first call and
 * onDraw reads that cache, so drawing works only after a layout pass has run the offsets.
 * drawAllChildren and excludedPosition decide which attached children get a bar.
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
public class ItemDivider extends RecyclerView.ItemDecoration {

    /**
     * 分割线size，单位为px
     */
    private int dividerSize = 1;
    /**
     * 分割线颜色 ， 默认为灰色
     */
    private int dividerColor = 0xDDDDDDDD;

    /**
     * Created once by initPaint from dividerColor as it stands at that moment. setDividerColor
     * later changes this paint's colour without touching dividerColor.
     */
    private Paint dividerPaint;

    /**
     * Cached from the RecyclerView on the first getItemOffsets call and not refreshed if the
     * RecyclerView later gets another layout manager.
     */
    private RecyclerView.LayoutManager layoutManager;

    /**
     * False skips the last child in linear lists or the last row in grids, while true draws under
     * every attached child.
     */
    private boolean drawAllChildren = false;

    /**
     * In onDraw this is compared with a child's index among the currently attached children, not
     * with an adapter position. The value -1 matches no child.
     */
    private int excludedPosition = -1;

    /**
     * 默认分割线：高度为1px，颜色为#DDDDDD
     */
    public ItemDivider() {
        this.dividerSize = 1;
        initPaint();
    }

    /**
     * 自定义分割线
     *
     * @param dividerSize 分割线size，单位为px
     */
    public ItemDivider(int dividerSize) {
        this.dividerSize = dividerSize;
        initPaint();
    }

    public ItemDivider(int dividerColor, int dividerSize) {
        this.dividerColor = dividerColor;
        this.dividerSize = dividerSize;
        initPaint();
    }

    public ItemDivider(String position) {
        try {
            // An unparsable string leaves excludedPosition at -1, so every eligible child gets a
            // bar.
            this.excludedPosition = Integer.parseInt(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initPaint();
    }

    /**
     * drawAllChildren为true时，每个子项下方都画分割线
     */
    public ItemDivider(boolean drawAllChildren) {
        this.drawAllChildren = drawAllChildren;
        initPaint();
    }

    public void setExcludedPosition(String position) {
        try {
            this.excludedPosition = Integer.parseInt(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initPaint();
    }

    private void initPaint() {
        if (dividerPaint == null) {
            dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            dividerPaint.setStyle(Paint.Style.FILL);
            dividerPaint.setColor(dividerColor);
        }
    }

    /**
     * 设置分割线size，单位为px
     */
    public ItemDivider setDividerSize(int dividerSize) {
        // Takes effect on the next offset and draw pass; it does not request a relayout.
        this.dividerSize = dividerSize;
        return this;
    }

    /**
     * 设置分割线颜色
     */
    public ItemDivider setDividerColor(int hexColor) {
        initPaint();
        dividerPaint.setColor(hexColor);
        return this;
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
                outRect.bottom = dividerSize;

            }
            // 横向分割线
            else if (orientation == LinearLayoutManager.HORIZONTAL) {
                outRect.right = dividerSize;
            }

            // GridLayoutManager分割线比较特殊
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                // A span index above 0 marks an item after the first column (vertical) or the
                // first row (horizontal). Such items get a gap between spans, and the first span
                // gets none.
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

        if (drawAllChildren) {
            childSize = parent.getChildCount();
        } else {
            // 略过最后一个
            if (layoutManager instanceof GridLayoutManager) {
                int columnCount = ((GridLayoutManager) layoutManager).getSpanCount();
                // Rounds the child count up to whole rows, drops one row and multiplies back. For
                // example, 7 children in 3 columns give (3 - 1) * 3 = 6, so only children 0 to 5
                // are drawn, and 6 children give 3.
                childSize = (int) (Math.ceil(parent.getChildCount() * 1d / columnCount) - 1) * columnCount;
            } else {
                childSize = parent.getChildCount() - 1;
            }
        }

        // Half the size, rounded up, extends each bar past the child's edges: size 1 gives 1 and
        // size 3 gives 2.
        int childBegin = (int) Math.ceil((dividerSize * 1f / 2f));

        for (int i = 0; i < childSize; i++) {
            if (i != excludedPosition) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int left = child.getLeft() - childBegin - params.leftMargin;
                int right = child.getRight() + childBegin + params.rightMargin;

                // Drawn as a horizontal bar under the child, or as a vertical bar to its right in
                // horizontal lists.
                if (layoutManager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                    // Horizontal lists get a vertical bar that starts at the child's right margin
                    // edge and fills the right offset.
                    int barLeft = child.getRight() + params.rightMargin;
                    c.drawRect(barLeft, child.getTop() - childBegin - params.topMargin, barLeft + dividerSize,
                            child.getBottom() + childBegin + params.bottomMargin, dividerPaint);
                } else {
                    // All other layouts, vertical grids included, draw only a horizontal bar from
                    // the child's bottom margin edge, filling the bottom offset. The left offset
                    // reserved for later spans is not painted here.
                    int top = (int) child.getBottom() + params.bottomMargin;
                    int bottom = top + dividerSize;
                    c.drawRect(left, top, right, bottom, dividerPaint);
                }
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }
}
