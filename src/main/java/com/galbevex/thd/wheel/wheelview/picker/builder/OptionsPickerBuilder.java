/*
 * Collects options-picker settings into one PickerOptions and hands it to OptionsPickerView on
 * build. Each setter returns the builder for chaining.
 */
package com.galbevex.thd.wheel.wheelview.picker.builder;

import android.content.Context;

import com.galbevex.thd.wheel.wheelview.picker.PickerOptions;
import com.galbevex.thd.wheel.wheelview.picker.listener.CustomLayoutListener;
import com.galbevex.thd.wheel.wheelview.picker.listener.OnOptionsSelectListener;
import com.galbevex.thd.wheel.wheelview.picker.view.OptionsPickerView;

/**
 * 选项选择器的设置
 */
public class OptionsPickerBuilder {

    private final PickerOptions options;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        options = new PickerOptions(context);
        options.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setLayoutRes(int layoutRes, CustomLayoutListener listener) {
        // BasePickerView inflates this layout in place of the default cancel and confirm bar.
        options.layoutRes = layoutRes;
        // The listener receives the inflated custom view while the view is constructed, so it runs
        // inside build.
        options.customListener = listener;
        return this;
    }

    public OptionsPickerBuilder setDialog(boolean dialog) {
        // true centers the dialog window; false places it at the bottom.
        options.dialog = dialog;
        return this;
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        options.outSideCancelable = cancelable;
        return this;
    }

    /**
     * Each call builds a new view that shares this builder's single options object.
     */
    public OptionsPickerView build() {
        return new OptionsPickerView(options);
    }
}
