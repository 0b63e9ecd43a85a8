/*
 * Lists each item's picker text in one wheel and, when data is returned, reports the chosen row
 * index to the options' select listener as the first of three indices.
 */
package com.galbevex.thd.wheel.wheelview.picker.view;

import com.galbevex.thd.wheel.wheelview.PickerViewData;
import com.galbevex.thd.wheel.wheelview.WheelView;
import com.galbevex.thd.wheel.wheelview.picker.PickerOptions;

import java.util.List;

/**
 * 选项选择器：一列滚轮显示各项的 getPickerViewText
 */
public class OptionsPickerView extends BasePickerView {

    private final WheelView wheel;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel = addWheel();
    }

    public void setPicker(List<? extends PickerViewData> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) texts[i] = items.get(i).getPickerViewText();
        // Starts on row 0; an empty list hands the wheel an empty array.
        wheel.setItems(texts, 0, options.cyclic);
    }

    @Override
    public void returnData() {
        options.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, content);
    }
}
