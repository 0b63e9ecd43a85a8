/*
 * Wraps ViewPager's touch interception so that an IllegalArgumentException or
 * ArrayIndexOutOfBoundsException thrown there is logged instead of ending the app.
 */
package com.galbevex.thd.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.galbevex.thd.utils.LogUtils;

/**
 * @Description: 为了修复 photoView图片滑动时异常，拦截触摸事件时捕获多点触控引起的异常
 */

public class PhotoViewPager extends ViewPager {
    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            LogUtils.error("photoImg", "PhotoView 异常: IllegalArgumentException");
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            LogUtils.error("photoImg", "PhotoView 异常: ArrayIndexOutOfBoundsException");
            e.printStackTrace();
        }
        // After a caught exception the event is not intercepted, so it passes on to the child
        // view.
        return false;
    }
}
