/*
 * Plain mutable holder shared by a builder and the picker view it builds. Builders write the
 * fields, and BasePickerView and its subclasses read them.
 */
package com.galbevex.thd.wheel.wheelview.picker;

import android.content.Context;

import com.galbevex.thd.wheel.wheelview.picker.listener.CustomLayoutListener;
import com.galbevex.thd.wheel.wheelview.picker.listener.OnOptionsSelectListener;
import com.galbevex.thd.wheel.wheelview.picker.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * 选择器的设置，由 builder 填写
 */
public class PickerOptions {

    public final Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    // 自定义顶栏，0 时用默认的取消、确定
    public int layoutRes;
    public CustomLayoutListener customListener;
    // 年、月、日、时、分、秒是否显示
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date, startDate, endDate;
    public boolean cyclic, dialog, outSideCancelable = true;
    /**
     * A value of 0 keeps the default. BasePickerView applies a color only when it is non-zero and
     * a text size only when it is above 0.
     */
    public int submitColor, cancelColor, contentTextSize;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
