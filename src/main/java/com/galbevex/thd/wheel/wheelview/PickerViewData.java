/*
 * Lets any item type supply the text that a picker row displays.
 */
package com.galbevex.thd.wheel.wheelview;

/**
 * 选项选择器里显示的一项
 */
public interface PickerViewData {

    String getPickerViewText();
}
