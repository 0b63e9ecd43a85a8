/*
 * Callback receiving one selected index per wheel column, plus a View.
 */
package com.galbevex.thd.wheel.wheelview.picker.listener;

import android.view.View;

/**
 * 选项选择器确定时回调各级选中的下标
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
