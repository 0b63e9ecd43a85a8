/*
 * onInterceptTouchEvent() remembers where each gesture started and compares later move positions
 * to it, while onScrollChanged() checks after each scroll whether the viewport's bottom edge meets
 * the first child's bottom and reports the result to the registered ScrollListener.
 */
package com.galbevex.thd.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
* 放在 ViewPager 中使用的 NestedScrollView：横向滑动时不拦截触摸事件，
* 并在滚动时通知监听器是否已滑到底部（到底部时只通知一次）
* */
public class VpNestedScrollView extends NestedScrollView {

    private ScrollListener scrollListener;
    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
    public VpNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public VpNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VpNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Set on ACTION_DOWN and compared against on each ACTION_MOVE of the same gesture.
     */
    private float downX = 0,downY = 0;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev){
        float curX = ev.getX();
        float curY = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:{
                downX = curX;
                downY = curY;
                break;
            }
            case MotionEvent.ACTION_MOVE:
                // Example: down at (100,100) and move to (160,120) give dx 60 over dy 20, so false
                // is returned without calling NestedScrollView; equal distances still go to super.
                if (Math.abs(curX-downX) > Math.abs(curY-downY)) return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Counts consecutive scroll events at the bottom; only the first one reports true, and any
     * scroll away resets it.
     */
    private int bottomHitCount;
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View child = getChildAt(0);
        // Needs an exact match of viewport bottom and child height: an 800px-high view over a
        // 2000px child is at the bottom only when scrollY is 1200.
        if (getHeight() + getScrollY() == child.getHeight()) {
            bottomHitCount++;
            if (bottomHitCount == 1 && scrollListener != null) {
                scrollListener.onScrollChanged(this, l, t, oldl, oldt, true);
            }
        } else {
            bottomHitCount = 0;
            if (scrollListener != null) {
                scrollListener.onScrollChanged(this, l, t, oldl, oldt, false);
            }
        }
    }

    public interface ScrollListener {

        void onScrollChanged(VpNestedScrollView v, int scrollXDistance, int scrollYDistance, int oldScrollXDistance, int oldScrollYDistance, boolean isDown);
    }

}
