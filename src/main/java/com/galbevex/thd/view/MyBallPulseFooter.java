/*
 * Draws a load-more footer for the SmartRefresh layout as three pulsing circles centered in the
 * view. onStartAnimator switches the paint to the animating color, records startTime and sets
 * animating, which makes dispatchDraw invalidate itself on every frame. onFinish clears the flag
 * and restores the normal color, which ends the redraw loop. Colors come from XML attributes, the
 * chainable setters or setPrimaryColors, and the *Set flags let explicitly given colors take
 * precedence over primary colors.
 */
package com.galbevex.thd.view;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.graphics.ColorUtils;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.galbevex.thd.R;

public class MyBallPulseFooter extends InternalAbstract implements RefreshFooter {

    protected Paint paint;
    protected int normalColor = 0xffeeeeee;
    protected int animatingColor = 0xffe75946;
    protected long startTime = 0;
    /**
     * animatingColorSet and normalColorSet record that a color came through a setter; animating
     * decides which color the paint holds.
     */
    protected boolean animatingColorSet, normalColorSet, animating = false;
    /**
     * Pixel gap between circles, also subtracted twice when sizing them.
     */
    protected float ballSpacing;
    protected TimeInterpolator interpolator = new AccelerateDecelerateInterpolator();

    public MyBallPulseFooter(@NonNull Context context) {
        this(context, null);
    }

    public MyBallPulseFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyBallPulseFooter(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The 60dp minimum height also limits the circle radius computed in dispatchDraw.
        setMinimumHeight(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(60f));
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BallPulseFooter);
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        mSpinnerStyle = com.scwang.smartrefresh.layout.constant.SpinnerStyle.Translate;
        // The attribute holds a SpinnerStyle ordinal, defaulting to Translate's, and indexes
        // SpinnerStyle.values directly.
        mSpinnerStyle = com.scwang.smartrefresh.layout.constant.SpinnerStyle.values[ta.getInt(1, mSpinnerStyle.ordinal)];
        // Attribute colors go through the setters, so their *Set flags keep setPrimaryColors from
        // replacing them.
        if (ta.hasValue(2)) {
            setNormalColor(ta.getColor(2, 0));
        }
        if (ta.hasValue(0)) {
            setAnimatingColor(ta.getColor(0, 0));
        }
        ta.recycle();
        ballSpacing = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(4f);
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        int width = getWidth(), height = getHeight();
        // Example: 1080x180 px with 12 px spacing gives a radius of (180 - 24) / 12 = 13 and x =
        // 540 - (26 + 12) = 502, so the centers land at 502, 540 and 578.
        float radius = (Math.min(width, height) - ballSpacing * 2) / 12;
        float x = width / 2f - (radius * 2 + ballSpacing);
        float y = height / 2f;
        long currentTime = System.currentTimeMillis();
        long duration = 750;
        long delay = 120;
        for (int i = 0; i < 3; i++) {
            // Each circle lags 120 ms more than the previous one. Until its delay has passed,
            // fraction is 0 and the circle is drawn at full size.
            long time = (currentTime - startTime) - delay * (i + 1);
            // Elapsed time wraps every 750 ms into a 0..1 fraction, which the
            // accelerate-decelerate curve then shapes.
            float fraction = time > 0 ? time % duration / (float) duration : 0;
            float value = interpolator.getInterpolation(fraction);
            canvas.save();
            canvas.translate(x + radius * 2 * i + ballSpacing * i, y);
            // The scale falls from 1 to 0.3 over the first half and rises from 0.3 to 1.0 over the
            // second. For example, value 0.25 gives 1 - 0.35 = 0.65, and value 0.75 gives 1.05 -
            // 0.4 = 0.65.
            if (value < 0.5) {
                float s = 1 - (value * 2 * 0.7f);
                canvas.scale(s, s);
            } else {
                float s = (value * 2 * 0.7f) - 0.4f;
                canvas.scale(s, s);
            }
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
        // Children are drawn after the circles, on top of them.
        super.dispatchDraw(canvas);
        if (animating) {
            // Redrawing stops only once onFinish() clears animating.
            invalidate();
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int footerHeight, int extendHeight) {
        // Returning early keeps startTime, so a repeated start does not restart the pulse phase.
        if(animating){
            return;
        }
        invalidate();
        this.animating = true;
        this.startTime = System.currentTimeMillis();
        paint.setColor(animatingColor);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Returns 0 to the refresh layout. The next dispatchDraw sees animating false and stops
        // invalidating.
        animating = false;
        startTime = 0;
        paint.setColor(normalColor);
        return 0;
    }

    @Deprecated
    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        // Primary color 0 becomes the animating color only when at least two colors are given.
        if (!animatingColorSet && colors.length > 1) {
            setAnimatingColor(colors[0]);
            animatingColorSet = false;
        }
        if (!normalColorSet) {
            if (colors.length > 1) {
                setNormalColor(colors[1]);
            } else if (colors.length > 0) {
                // With a single primary color, the normal color is semi-transparent white
                // composited over that color, which gives a lighter tint.
                setNormalColor(ColorUtils.compositeColors(0x99ffffff, colors[0]));
            }
            normalColorSet = false;
        }
    }

    public MyBallPulseFooter setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle style) {
        this.mSpinnerStyle = style;
        return this;
    }

    /**
     * The paint changes now only when idle; during animation, onFinish applies normalColor later.
     */
    public MyBallPulseFooter setNormalColor(@ColorInt int color) {
        normalColor = color;
        normalColorSet = true;
        if (!animating) {
            paint.setColor(color);
        }
        return this;
    }

    /**
     * The paint changes now only while animating; otherwise onStartAnimator applies animatingColor
     * when the animation starts.
     */
    public MyBallPulseFooter setAnimatingColor(@ColorInt int color) {
        animatingColor = color;
        animatingColorSet = true;
        if (animating) {
            paint.setColor(color);
        }
        return this;
    }



}
