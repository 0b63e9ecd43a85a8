/*
 * Collects time-picker settings into one PickerOptions and passes it to TimePickerView on build.
 * Each setter returns the builder for chaining.
 */
package com.galbevex.thd.wheel.wheelview.picker.builder;

import android.content.Context;

import com.galbevex.thd.wheel.wheelview.WheelView;
import com.galbevex.thd.wheel.wheelview.picker.PickerOptions;
import com.galbevex.thd.wheel.wheelview.picker.listener.CustomLayoutListener;
import com.galbevex.thd.wheel.wheelview.picker.listener.OnTimeSelectListener;
import com.galbevex.thd.wheel.wheelview.picker.view.TimePickerView;

import java.util.Calendar;

/**
 * 时间选择器的设置
 */
public class TimePickerBuilder {

    private final PickerOptions options;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        options = new PickerOptions(context);
        // Only the time listener is set, so optionsSelectListener stays null for pickers built
        // here.
        options.timeSelectListener = listener;
    }

    public TimePickerBuilder setLayoutRes(int layoutRes, CustomLayoutListener listener) {
        options.layoutRes = layoutRes;
        options.customListener = listener;
        return this;
    }

    public TimePickerBuilder setType(boolean[] type) {
        // Six flags, year through second, stored as given.
        options.type = type;
        return this;
    }

    public TimePickerBuilder setRangeDate(Calendar startDate, Calendar endDate) {
        options.startDate = startDate;
        options.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        // The Calendar is stored by reference, so changing it before build changes the initial
        // date the picker sees.
        options.date = date;
        return this;
    }

    public TimePickerBuilder setCyclic(boolean cyclic) {
        options.cyclic = cyclic;
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        options.outSideCancelable = cancelable;
        return this;
    }

    public TimePickerBuilder setDialogMode(boolean dialog) {
        // true centers the dialog window; false places it at the bottom.
        options.dialog = dialog;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        // 0 leaves the default color of the confirm button.
        options.submitColor = color;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        // 0 leaves the default color of the cancel button.
        options.cancelColor = color;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int size) {
        // In sp. BasePickerView applies it only when above 0 and only on API 29 or later.
        options.contentTextSize = size;
        return this;
    }

    // 分割线、行距、可见行数和标签位置由系统滚轮决定，这些设置不改变显示

    public TimePickerBuilder setDividerType(WheelView.DividerType dividerType) {
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        return this;
    }

    public TimePickerBuilder setItemCount(int count) {
        return this;
    }

    public TimePickerBuilder setCenterLabel(boolean centerLabel) {
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(options);
    }
}
