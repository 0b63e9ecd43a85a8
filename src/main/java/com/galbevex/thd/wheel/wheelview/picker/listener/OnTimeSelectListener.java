/*
 * Callback receiving the chosen moment as a Date, plus a View.
 */
package com.galbevex.thd.wheel.wheelview.picker.listener;

import android.view.View;

import java.util.Date;

/**
 * 时间选择器确定时回调选中的时间
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
