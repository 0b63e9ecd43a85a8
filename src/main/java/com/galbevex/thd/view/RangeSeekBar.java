/*
 * Values are kept as integers 0 to 1000 and mapped linearly to x positions inset by the thumb
 * radius, so a thumb at either end stays fully on screen. Every touch event, whatever its action,
 * converts its x back to a value, assigns it to one thumb, redraws and calls the listener, so a
 * drag reports on every move.
 */
package com.galbevex.thd.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 价格区间: two thumbs on a 0-1000 track; dragging moves the nearer thumb (the left one never
 * passes the right one) and reports both values.
 */
public class RangeSeekBar extends View {

    public interface OnSeekBarChangeListener {
        void onValueChanged(int leftValue, int rightValue);
    }

    private static final int MAX = 1000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int leftValue = 0, rightValue = MAX;
    private OnSeekBarChangeListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The thumb radius is 10dp in pixels, and the track stroke is a third of that.
        radius = 10 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(radius / 3);
    }

    /**
     * Example: width 220px, radius 10px and value 500 give 10 + 200 * 500 / 1000 = 110, the
     * centre.
     */
    private float toX(int value) {
        return radius + (getWidth() - 2 * radius) * value / MAX;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(radius, y, getWidth() - radius, y, paint);
        paint.setColor(Color.parseColor("#03C8AE"));
        canvas.drawLine(toX(leftValue), y, toX(rightValue), y, paint);
        canvas.drawCircle(toX(leftValue), y, radius, paint);
        canvas.drawCircle(toX(rightValue), y, radius, paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int value = Math.round(Math.max(0, Math.min(1, (event.getX() - radius) / (getWidth() - 2 * radius))) * MAX);
        // Ties go to the right thumb: with left 200 and right 600, a touch at 400 moves the right
        // thumb to 400.
        if (Math.abs(value - leftValue) < Math.abs(value - rightValue) || (value < leftValue)) leftValue = value;
        else rightValue = value;
        invalidate();
        if (listener != null) listener.onValueChanged(leftValue, rightValue);
        return true;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }
}
