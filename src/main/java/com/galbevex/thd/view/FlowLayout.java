/*
 * Places children left to right and starts a new row when the next child does not fit the width
 * left. onMeasure measures each child, assigns it to a FlowRow and sums row heights, padding and
 * verticalSpacing between rows. onLayout walks the same rows, so it relies on the rows onMeasure
 * built. Each row measures its children again at exact sizes and can widen them to fill its
 * leftover width when autoStretch is on.
 */
package com.galbevex.thd.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.galbevex.thd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局
 */
public class FlowLayout extends ViewGroup {
    protected float horizontalSpacing, verticalSpacing;
    private boolean autoStretch;

    protected List<FlowRow> rows = new ArrayList<>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    /**
     * @desc 构造方法
     */
    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes are read by position in the generated R.styleable.FlowLayout array, and
        // the spacings default to 0 and autoStretch to true.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        horizontalSpacing = typedArray.getDimension(4, 0);
        verticalSpacing = typedArray.getDimension(0, 0);
        autoStretch = typedArray.getBoolean(1, true);
        typedArray.recycle();
    }

    /**
     * @desc 自定义每一行的ViewGroup
     */
    public class FlowRow {
        //        子view
        private List<View> children = new ArrayList<>();
        //        最大宽度
        private int maxWidth;
        //        已经占用的宽度
        private int usedWidth;
        //        行高
        public int rowHeight;
        //        行内多个子view的水平间隔
        private float spacing;

        public FlowRow(int maxWidth, float spacing) {
            this.maxWidth = maxWidth;
            this.spacing = spacing;
        }

        /**
         * @param child
         * @desc 添加一个View
         */
        void addChild(View child) {
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
//            如果是行内第一个子view
            if (children.isEmpty()) {
                // A first child wider than the row counts as exactly maxWidth, so usedWidth never
                // passes maxWidth in that case.
                if (childWidth > maxWidth) {
                    //超过了最大的宽度
                    usedWidth = maxWidth;
                    rowHeight = childHeight;
                } else {
                    //使用的宽度就是子View的宽度
                    usedWidth = childWidth;
                    rowHeight = childHeight;
                }
            } else {
                // spacing is a float, and the compound assignment truncates back to int: 100 + (50
                // + 8.5) gives 158.
                usedWidth += (childWidth + spacing);
                rowHeight = (childHeight > rowHeight ? childHeight : rowHeight);
            }
            //子view叠加
            children.add(child);
        }

        /**
         * @param view 下一个View
         * @return 是否还能放下
         * @desc 判断是否还可以放下
         */
        boolean canFit(View view) {
            // A row's first child always fits, so no row is empty and the division in
            // layoutChildren never divides by zero.
            if (children.isEmpty()) {
                return true;
            }
            // Example: maxWidth 300, usedWidth 200, spacing 10, so the next child fits only if it
            // is 90 or narrower.
            return view.getMeasuredWidth() <= maxWidth - usedWidth - spacing;
        }

        /**
         * 完成子view的布局
         *
         * @param top  上
         * @param left 左
         */
        public void layoutChildren(int top, int left) {
            int extraWidth = 0;
//            有内容撑开为true时
            if (autoStretch && (maxWidth - usedWidth) <= (maxWidth * 2 / 5)) {
                extraWidth = (maxWidth - usedWidth) / children.size();
            }
            for (View child : children) {
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                // EXACTLY specs force the new width, and the width is read back before placing the
                // child.
                int childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth + extraWidth, MeasureSpec.EXACTLY);
                int childHeightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
                child.measure(childWidthSpec, childHeightSpec);
                childWidth = child.getMeasuredWidth();
                child.layout(left, top, childWidth + left, childHeight + top);
                // left is an int, so adding the float spacing truncates each step.
                left += (childWidth + spacing);
            }
        }
    }

    /**
     * 测量
     */
    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rows are rebuilt on every pass, so repeated measures don't add duplicate children.
        rows.clear();
        //流式布局的最大宽度
        int rowMaxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        //当前的行
        FlowRow currentRow = null;
        for (int i = 0, len = getChildCount(); i < len; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (currentRow == null) {
                currentRow = new FlowRow(rowMaxWidth, horizontalSpacing);
                currentRow.addChild(child);
                rows.add(currentRow);
            } else {
                if (currentRow.canFit(child)) {
                    currentRow.addChild(child);
                } else {
                    //新开一行写入新的子节点
                    currentRow = new FlowRow(rowMaxWidth, horizontalSpacing);
                    currentRow.addChild(child);
                    rows.add(currentRow);
                }
            }
        }
        //记录流式约束的高
        int totalHeight = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < rows.size(); i++) {
            totalHeight += rows.get(i).rowHeight;
        }
        //最终总高 = 各个行高+v-space
        totalHeight += Math.max(0, rows.size() - 1) * verticalSpacing;
        // The width is the spec size in every measure mode, while the height is the sum of the
        // rows.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), totalHeight);
    }

    /**
     * @description layout
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int currentLeft = getPaddingLeft();
        int currentTop = getPaddingTop();
        for (int i = 0; i < rows.size(); i++) {
            FlowRow row = rows.get(i);
            row.layoutChildren(currentTop, currentLeft);
            currentTop += row.rowHeight;
            // No spacing follows the last row, matching the height computed in onMeasure.
            if (i != rows.size() - 1) {
                currentTop += verticalSpacing;
            }
        }
    }

    public void reset() {

    }
}
