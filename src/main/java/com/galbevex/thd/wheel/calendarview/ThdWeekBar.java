/*
 * Shows the header row of weekday names, inflated from a layout whose children are the label
 * TextViews. It renames every label when the week start changes. It moves the selected state to
 * the label that matches the chosen date.
 */
package com.galbevex.thd.wheel.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekBar;
import com.galbevex.thd.R;

public class ThdWeekBar extends WeekBar {

    /**
     * Starts at 0, so the first selection clears label 0 before it marks the new label.
     */
    private int selectedIndex;

    public ThdWeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_week_bar,this,true);
        setBackgroundColor(Color.parseColor("#f2f5f5"));

    }

    @Override
    protected void onDateSelected(Calendar calendar, int index, boolean hasScheme) {
        getChildAt(selectedIndex).setSelected(false);
        // The base class works out the label index from the date and the index passed in.
        int positionId = getViewIndexByCalendar(calendar, index);
        getChildAt(positionId).setSelected(true);
        selectedIndex=positionId;

    }
    @Override
    protected void onWeekStartChange(int startWeek) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView=(TextView)getChildAt(i);
            textView.setText(getWeekName(i,startWeek));
        }
    }
    // startWeek: 1 表示周日开始，2 表示周一开始，其余按周六开始处理
    private String getWeekName (int i,int startWeek) {
        // The array needs at least seven entries. With startWeek 2, label 0 shows s[1] and label 6
        // wraps to s[0]. With any other value but 1 the shift goes the other way, so label 0 shows
        // s[6] and label 1 shows s[0].
        String s[]=getContext().getResources().getStringArray(R.array.chinese_week_string_array);
        if (startWeek==1) {
            return s[i];
        } else if (startWeek==2){
            return s[i==6?0:i+1];
        }else {
            return s[i==0?6:i-1];
        }
    }
}
