/*
 * Measures the registered view for currentPosition with an unbounded height and then forces the
 * pager to exactly that height. updateHeight() switches the position and writes the last measured
 * height into the layout params, which triggers a new measure pass.
 */
package com.galbevex.thd.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
* 高度随当前页内容变化的 ViewPager：按 setViewForPosition 登记的当前页 View 测量自身高度
* */
public class WrapContentHeightViewPager extends ViewPager {

    private HashMap<Integer, View> viewsByPosition = new LinkedHashMap<>();
    private int currentPosition;
    private int measuredHeight = 0;

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size check treats positions as 0 to size-1, so views should be registered for
        // consecutive positions from 0.
        if (viewsByPosition.size() > currentPosition) {
            View child = viewsByPosition.get(currentPosition);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            measuredHeight = child.getMeasuredHeight();
        }
        int newHeightMeasureSpec = heightMeasureSpec;
        // With nothing registered the parent's height spec is used as is; otherwise measuredHeight
        // keeps the last measured value even when currentPosition has no view yet.
        if (viewsByPosition.size() != 0) {
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }

    public void updateHeight(int position) {
        this.currentPosition = position;
        if (viewsByPosition.size() > position) {
            // Assumes the parent is a LinearLayout; measuredHeight here still comes from the
            // previous measure pass.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, measuredHeight);
            } else {
                layoutParams.height = measuredHeight;
            }
            setLayoutParams(layoutParams);
        }
    }

    public void setViewForPosition(View v,int position) {
        this.viewsByPosition.put(position,v);
    }

}
