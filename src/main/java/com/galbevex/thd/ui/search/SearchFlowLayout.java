package com.galbevex.thd.ui.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.galbevex.thd.R;
import com.galbevex.thd.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history's flow layout: a FlowLayout that, while limited, shows only its first
 * LIMIT_LINES rows, and tells whether it holds more rows than that.
 */
public class SearchFlowLayout extends FlowLayout {

    private static final int LIMIT_LINES = 2;

    private float horizontalSpacing, verticalSpacing;
    private boolean limit = true;
    private boolean overFlow;

    public SearchFlowLayout(Context context) {
        this(context, null);
    }

    public SearchFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        horizontalSpacing = typedArray.getDimension(4, 0);
        verticalSpacing = typedArray.getDimension(0, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The rows as FlowLayout fills them: a child that does not fit the rest of a row starts the next one.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        List<Integer> rowHeights = new ArrayList<>();
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int last = rowHeights.size() - 1;
            if (last >= 0 && child.getMeasuredWidth() <= maxWidth - usedWidth - horizontalSpacing) {
                usedWidth += child.getMeasuredWidth() + horizontalSpacing;
                rowHeights.set(last, Math.max(rowHeights.get(last), child.getMeasuredHeight()));
            } else {
                usedWidth = Math.min(child.getMeasuredWidth(), maxWidth);
                rowHeights.add(child.getMeasuredHeight());
            }
        }
        overFlow = rowHeights.size() > LIMIT_LINES;
        // Limited: the height ends below the last allowed row, and the rows under it are clipped.
        if (limit && overFlow) {
            int height = getPaddingTop() + getPaddingBottom();
            for (int i = 0; i < LIMIT_LINES; i++) {
                height += rowHeights.get(i);
            }
            setMeasuredDimension(getMeasuredWidth(), (int) (height + (LIMIT_LINES - 1) * verticalSpacing));
        }
    }

    public void setLimit(boolean limit) {
        this.limit = limit;
        requestLayout();
    }

    /**
     * True when there are more rows than a limited layout shows.
     */
    public boolean isOverFlow() {
        return overFlow;
    }

    public void setOverFlow(boolean overFlow) {
        this.overFlow = overFlow;
    }

    /**
     * True when every row fits within the limit.
     */
    public boolean isAllShown() {
        return !overFlow;
    }
}
