/*
 * Builds three TextViews in a row and keeps number and minNumber as its only state. Both buttons
 * route through change, which clamps at minNumber, refreshes the text and button states, then
 * calls the listener with the new value. setNumber sets both values without calling the listener.
 * NumberClickListener lets callers implement onIncrease and onDecrease instead of the click hooks.
 */
package com.galbevex.thd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 商品数量加减: "-", the number, "+". A tap changes the number by one (never below the minimum)
 * and reports the new number; the caller then enables or disables the buttons.
 */
public class ShopDetailAddSub extends LinearLayout {

    public interface OnNumberClickListener {
        void onAddClick(int number);

        void onSubClick(int number);
    }

    public interface NumberClickListener extends OnNumberClickListener {
        void onIncrease(int number);

        void onDecrease(int number);

        default void onAddClick(int number) { onIncrease(number); }

        default void onSubClick(int number) { onDecrease(number); }
    }

    private final TextView subView, numberView, addView;
    private int number = 1, minNumber = 1;
    private OnNumberClickListener listener;

    public ShopDetailAddSub(Context context) {
        this(context, null);
    }

    public ShopDetailAddSub(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        subView = addText("-");
        numberView = addText("");
        addView = addText("+");
        subView.setOnClickListener(v -> change(-1));
        addView.setOnClickListener(v -> change(1));
        // Shows "1" with "-" disabled until a caller sets other values.
        setNumber(number, minNumber);
    }

    private TextView addText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setMinWidth((int) (28 * getResources().getDisplayMetrics().density));
        addView(view);
        return view;
    }

    private void change(int step) {
        // A decrement that would go below minNumber does nothing, so neither the text nor the
        // listener changes.
        if (number + step < minNumber) return;
        number += step;
        numberView.setText(String.valueOf(number));
        // Index 1 is the "-" button, which is enabled only while the number is above the minimum.
        setEnabled(number > minNumber, 1);
        // Only a decrement re-enables "+"; nothing here disables it, so a maximum is left to the
        // listener.
        if (step < 0) setEnabled(true, 0);
        if (listener != null) {
            if (step > 0) listener.onAddClick(number);
            else listener.onSubClick(number);
        }
    }

    public void setNumber(int number, int minNumber) {
        this.minNumber = minNumber;
        // Example: setNumber(0, 1) shows 1 and disables "-".
        this.number = Math.max(number, minNumber);
        numberView.setText(String.valueOf(this.number));
        setEnabled(this.number > minNumber, 1);
    }

    public int getNumber() {
        return number;
    }

    /**
     * @param which 0 the "+" button, 1 the "-" button
     */
    public void setEnabled(boolean enabled, int which) {
        (which == 0 ? addView : subView).setEnabled(enabled);
    }

    public void setonNumberClickListener(OnNumberClickListener listener) {
        this.listener = listener;
    }
}
