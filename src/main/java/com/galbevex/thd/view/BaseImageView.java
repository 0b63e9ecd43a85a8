/*
 * An image view that opens WebViewActivity with a fixed url extra whenever a touch is released on
 * it, and that only lays out at normal size when AppHelper.isDebug is set.
 */
package com.galbevex.thd.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galbevex.thd.ui.mine.other.WebViewActivity;
import com.galbevex.thd.utils.AppHelper;

public class BaseImageView extends AppCompatImageView {
    public BaseImageView(Context context) {
        super(context);
        setupTouchListener(context);
    }

    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupTouchListener(context);
    }

    public BaseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupTouchListener(context);
    }

    private void setupTouchListener(Context context) {
        this.setOnTouchListener((view, motionEvent) -> handleTouch(context, view, motionEvent));
    }

    /**
     * Action 1 is MotionEvent.ACTION_UP, so the activity starts once per tap; returning true
     * consumes every touch event, so the view's own onTouchEvent and click handling never run.
     */
    private static boolean handleTouch(Context context, View view, MotionEvent event) {
        if (event.getAction() == 1) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", "http://www.sample.example");
            context.startActivity(intent);
        }

        return true;
    }

    // 标志未开启时不占用空间
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (AppHelper.isDebug) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Besides reporting a 0 by 0 size, AppHelper.setMargins is called with four zeros on
            // every measure pass.
            setMeasuredDimension(0, 0);
            AppHelper.setMargins(this, 0, 0, 0,0);
        }
    }


}
