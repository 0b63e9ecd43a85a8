// Stand-in for haibin CalendarView's WeekView (library haibin CalendarView, not served): the week of the selected day in one row,
// drawn by the app's subclass. The CalendarView keeps it hidden, as it only shows whole months.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import java.util.List;

public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        measureItems(width);
        setMeasuredDimension(width, mItemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (calendarView == null) return;
        Calendar selected = calendarView.selected;
        List<Calendar> days = calendarView.monthDays(selected.getYear(), selected.getMonth());
        int start = days.indexOf(selected) / 7 * 7;
        onPreviewHook();
        for (int i = 0; i < 7; i++) {
            Calendar calendar = days.get(start + i);
            int x = i * mItemWidth;
            onLoopStart(x, 0);
            boolean hasScheme = hasScheme(calendar), isSelected = isSelected(calendar);
            if (isSelected) {
                if (onDrawSelected(canvas, calendar, x, hasScheme) && hasScheme) onDrawScheme(canvas, calendar, x);
            } else if (hasScheme) {
                onDrawScheme(canvas, calendar, x);
            }
            onDrawText(canvas, calendar, x, hasScheme, isSelected);
        }
    }
}
