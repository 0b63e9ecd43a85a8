/*
 * Picks a date and time in up to six wheels, one per field that options.type enables. values keeps
 * all six fields, including those of hidden columns, and lows keeps each column's first value, so
 * a wheel index plus its low gives the field. refresh walks the fields in order and clamps each
 * one, applying the start or end bound to a field only while every earlier field sits exactly on
 * that bound. A wheel change re-lists only the later columns; setDate re-lists all of them.
 */
package com.galbevex.thd.wheel.wheelview.picker.view;

import com.galbevex.thd.wheel.wheelview.WheelView;
import com.galbevex.thd.wheel.wheelview.picker.PickerOptions;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 时间选择器：年、月、日、时、分、秒中显示的几列滚轮，可选范围限于 setRangeDate 的起止时间
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final WheelView[] wheels = new WheelView[6];
    // 选中的年、月（0 起）、日、时、分、秒；每列滚轮第一项的值
    private final int[] values = new int[6], lows = new int[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < 6; i++) {
            if (!options.type[i]) continue;
            int column = i;
            wheels[i] = addWheel();
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                // The wheel reports a row index, so the field is low plus that index.
                values[column] = lows[column] + newVal;
                refresh(column);
            });
        }
        setDate(options.date);
    }

    /**
     * 选中 date（null 为当前时间），超出范围的取最近的边界
     */
    public void setDate(Calendar date) {
        Calendar calendar = date == null ? Calendar.getInstance() : date;
        for (int i = 0; i < 6; i++) values[i] = calendar.get(FIELDS[i]);
        refresh(-1);
    }

    /**
     * 从 from 之后的列起，按上一列的值重算每列的范围，并把选中值收进范围
     */
    private void refresh(int from) {
        Calendar start = options.startDate, end = options.endDate;
        boolean atStart = start != null, atEnd = end != null;
        for (int i = 0; i < 6; i++) {
            int low = i == 0 ? 1900 : i == 2 ? 1 : 0;
            // Days use the year and month just clamped in this pass, so February 2024 gives 29.
            int high = i == 0 ? 2100 : i == 1 ? 11 : i == 2
                    ? new GregorianCalendar(values[0], values[1], 1).getActualMaximum(Calendar.DAY_OF_MONTH)
                    : i == 3 ? 23 : 59;
            if (atStart) low = Math.max(low, start.get(FIELDS[i]));
            // Taking the max with low keeps the range at least one value wide.
            if (atEnd) high = Math.max(low, Math.min(high, end.get(FIELDS[i])));
            values[i] = Math.max(low, Math.min(high, values[i]));
            atStart = atStart && values[i] == start.get(FIELDS[i]);
            atEnd = atEnd && values[i] == end.get(FIELDS[i]);
            lows[i] = low;
            if (i > from && wheels[i] != null) {
                String[] items = new String[high - low + 1];
                for (int k = 0; k < items.length; k++)
                    items[k] = (i == 1 ? low + k + 1 : low + k) + LABELS[i];
                wheels[i].setItems(items, values[i] - low, options.cyclic);
            }
        }
    }

    @Override
    public void returnData() {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes the milliseconds, which set leaves alone.
        calendar.clear();
        calendar.set(values[0], values[1], values[2], values[3], values[4], values[5]);
        options.timeSelectListener.onTimeSelect(calendar.getTime(), content);
    }
}
