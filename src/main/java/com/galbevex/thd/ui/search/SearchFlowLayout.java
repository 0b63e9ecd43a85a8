package com.galbevex.thd.ui.search;

import android.content.Context;
import android.util.AttributeSet;

import com.galbevex.thd.view.FlowLayout;

/**
 * The search history's flow layout: a FlowLayout that, while limited, shows only its first
 * LIMIT_LINES rows, and tells whether it holds more rows than that.
 */
public class SearchFlowLayout extends FlowLayout {

    private static final int LIMIT_LINES = 2;

    private boolean limit = true;
    private boolean overFlow;

    public SearchFlowLayout(Context context) {
        this(context, null);
    }

    public SearchFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        overFlow = rows.size() > LIMIT_LINES;
        // Limited: the height ends below the last allowed row, and the rows under it are clipped.
        if (limit && overFlow) {
            int height = getPaddingTop() + getPaddingBottom();
            for (int i = 0; i < LIMIT_LINES; i++) {
                height += rows.get(i).rowHeight;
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
