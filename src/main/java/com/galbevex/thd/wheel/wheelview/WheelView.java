/*
 * Wraps NumberPicker so that string labels are shown and the integer value is the selected index.
 */
package com.galbevex.thd.wheel.wheelview;

import android.content.Context;
import android.widget.NumberPicker;

/**
 * 滚轮：显示一列文字，滚动选中其中一项
 */
public class WheelView extends NumberPicker {

    /**
     * 分割线：FILL 占满宽度，WRAP 与文字同宽
     */
    public enum DividerType {
        FILL, WRAP
    }

    public WheelView(Context context) {
        super(context);
        // Blocking descendant focus keeps NumberPicker's inner edit field from taking focus and
        // opening the keyboard.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * 显示 items，选中第 index 项
     */
    public void setItems(String[] items, int index, boolean cyclic) {
        // An empty array becomes one blank entry, so the max value never drops below zero.
        if (items.length == 0) items = new String[]{""};
        // Clears the old labels before the range changes, because NumberPicker rejects displayed
        // values shorter than its range.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(items.length - 1);
        setDisplayedValues(items);
        setValue(index);
        setWrapSelectorWheel(cyclic);
    }
}
