/*
 * Receives the inflated custom top bar once, while the picker view is being constructed.
 */
package com.galbevex.thd.wheel.wheelview.picker.listener;

import android.view.View;

/**
 * 选择器的自定义顶栏已载入，可在此找到按钮、设置点击
 */
public interface CustomLayoutListener {

    void customLayout(View v);
}
