/*
 * Extends ViewPager so swiping can be switched off and one-argument page changes use a configured
 * animation setting. Both flags come from XML attributes and default to false, so without
 * attributes swiping is disabled and setCurrentItem jumps without animation.
 */
package com.galbevex.thd.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.galbevex.thd.R;

public class NSViewPager extends ViewPager {
    /**
     * When false, touch handling is skipped entirely; setScanScroll changes it at runtime.
     */
    private boolean scanScrollEnabled = false;
    private boolean smoothScroll = false;

    public NSViewPager(Context context) {
        super(context);
    }
    public NSViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.NSViewPager);
            scanScrollEnabled = t.getBoolean(0, false);
            smoothScroll = t.getBoolean(1, false);
            t.recycle();
        }
    }



    public void setScanScroll(boolean scanScroll) {
        this.scanScrollEnabled = scanScroll;
    }

    @Override
    public void setCurrentItem(int item) {
        // Every one-argument call uses the smoothScroll attribute instead of the base class
        // default.
        super.setCurrentItem(item,smoothScroll);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false never intercepts, so touches go on to the pages' children.
        if(scanScrollEnabled){
            return  super.onInterceptTouchEvent(ev);
        }
        return  false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(scanScrollEnabled){
            return  super.onTouchEvent(ev);
        }
        // Returning false leaves the gesture unhandled, so it goes back up to parent views.
        return  false;
    }
}
