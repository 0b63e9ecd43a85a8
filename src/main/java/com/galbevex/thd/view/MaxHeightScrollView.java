/*
 * A ScrollView whose height is capped at half the screen: content shorter than the cap wraps to
 * its height, and taller content scrolls within it.
 */
package com.galbevex.thd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.galbevex.thd.utils.ScreenUtils;

public class MaxHeightScrollView extends ScrollView {
    private int maxHeight;

    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cap is computed once here, e.g. a screen height of 1920 gives 960, and is not
        // updated if the screen height changes.
        this.maxHeight = (int) (ScreenUtils.getScreenHeight(context) * 0.5f);
    }

    //最大高度50%
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced entirely, so even an exact or match_parent height
        // is held to maxHeight.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
