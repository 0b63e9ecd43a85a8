/*
 * Divides its height into 29 equal rows, one per label, draws each label centred in its row, and
 * maps a touch's y back to a row. Touch state lives in current, the last row reported, so the
 * listener and overlay only update when the finger crosses into a new row, and a lift or cancel
 * resets it.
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
import android.widget.TextView;

/**
 * 城市列表侧边索引: the section letters top to bottom. Touching or sliding over a letter shows it
 * in the overlay text view and reports it; lifting the finger hides the overlay.
 */
public class SideIndexBar extends View {

    public interface OnIndexChangedListener {
        void onIndexChanged(String index, int position);
    }

    private static final String[] INDEXES = {"最", "热", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView overlayTextView;
    private OnIndexChangedListener listener;
    private int current = -1;

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getHeight() / (float) INDEXES.length;
        for (int i = 0; i < INDEXES.length; i++) {
            // Subtracting half of ascent plus descent moves the baseline so each label is
            // vertically centred on its row's middle.
            canvas.drawText(INDEXES[i], getWidth() / 2f, itemHeight * i + itemHeight / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: height 580 and y 130 give 130 / 580 * 29 = 6.5, truncated to row 6, "E"; a
        // finger dragged above or below the view clamps to the first or last row.
        int index = Math.max(0, Math.min(INDEXES.length - 1, (int) (event.getY() / getHeight() * INDEXES.length)));
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Resetting to -1 lets the next touch report its row even if it is the same one.
            current = -1;
            if (overlayTextView != null) overlayTextView.setVisibility(GONE);
        } else if (index != current) {
            current = index;
            if (overlayTextView != null) {
                overlayTextView.setText(INDEXES[index]);
                overlayTextView.setVisibility(VISIBLE);
            }
            if (listener != null) listener.onIndexChanged(INDEXES[index], index);
        }
        return true;
    }

    /**
     * Returns the bar so the call can be chained with setOnIndexChangedListener.
     */
    public SideIndexBar setOverlayTextView(TextView overlayTextView) {
        this.overlayTextView = overlayTextView;
        return this;
    }

    public void setOnIndexChangedListener(OnIndexChangedListener listener) {
        this.listener = listener;
    }
}
