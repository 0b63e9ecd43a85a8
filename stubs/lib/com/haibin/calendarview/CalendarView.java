// Stand-in for haibin CalendarView (library haibin CalendarView, not served): a weekday bar over pages of months, weeks starting
// on Sunday, within a range of days (by default 1971-01-01 to 2055-12-31). The views are the classes named by the layout
// attributes month_view, week_view and week_bar_view (read by name). Today starts selected; a tapped day in range is selected and
// reported, one outside it is reported as out of range, and the intercept listener may block any day. A range whose end lies
// before its start keeps its start and the current end.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends FrameLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    /**
     * Fixed at Sunday, while the library lets a layout attribute or a setter start weeks on
     * Sunday, Monday or Saturday.
     */
    private static final int WEEK_START = 1;
    final Map<String, Calendar> schemes = new HashMap<>();
    final Calendar today;
    Calendar selected;
    int minYear = 1971, minMonth = 1, minDay = 1, maxYear = 2055, maxMonth = 12, maxDay = 31;
    private String monthViewClass;
    private final WeekBar weekBar;
    private WeekView weekView;
    private final MonthViewPager monthViewPager;
    private OnCalendarSelectListener selectListener;
    private OnCalendarInterceptListener interceptListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today = new Calendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        today.currentMonth = true;
        today.currentDay = true;
        selected = today;
        String weekViewClass = null, weekBarClass = null;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("month_view".equals(name)) monthViewClass = attrs.getAttributeValue(i);
            else if ("week_view".equals(name)) weekViewClass = attrs.getAttributeValue(i);
            else if ("week_bar_view".equals(name)) weekBarClass = attrs.getAttributeValue(i);
        }
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        weekBar = weekBarClass == null ? new WeekBar(context) : (WeekBar) newView(weekBarClass);
        weekBar.onWeekStartChange(WEEK_START);
        weekBar.onDateSelected(selected, WEEK_START, false);
        content.addView(weekBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (weekViewClass != null) {
            weekView = (WeekView) newView(weekViewClass);
            weekView.calendarView = this;
            // This stub never shows the week view, while the library switches to it when the
            // calendar is collapsed to a single week.
            weekView.setVisibility(View.GONE);
            content.addView(weekView);
        }
        monthViewPager = new MonthViewPager(context, this);
        content.addView(monthViewPager, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        monthViewPager.refresh(monthIndex(today.getYear(), today.getMonth()));
    }

    private View newView(String className) {
        try {
            return (View) Class.forName(className).getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create calendar view " + className, e);
        }
    }

    MonthView newMonthView() {
        if (monthViewClass == null) throw new IllegalStateException("CalendarView needs the month_view attribute");
        return (MonthView) newView(monthViewClass);
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    public Calendar getMaxRangeCalendar() {
        return new Calendar(maxYear, maxMonth, maxDay);
    }

    public MonthViewPager getMonthViewPager() {
        return monthViewPager;
    }

    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        this.minYear = minYear;
        this.minMonth = minYearMonth;
        this.minDay = minYearDay;
        if (maxYear * 10000 + maxYearMonth * 100 + maxYearDay >= minYear * 10000 + minYearMonth * 100 + minYearDay) {
            this.maxYear = maxYear;
            this.maxMonth = maxYearMonth;
            this.maxDay = maxYearDay;
        }
        int current = monthIndex(selected.getYear(), selected.getMonth());
        monthViewPager.refresh(Math.max(0, Math.min(current, monthIndex(this.maxYear, this.maxMonth))));
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        this.interceptListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) schemes.putAll(schemeDates);
        invalidateViews();
    }

    public void clearSchemeDate() {
        schemes.clear();
        invalidateViews();
    }

    public void scrollToNext(boolean smoothScroll) {
        monthViewPager.setCurrentItem(monthViewPager.getCurrentItem() + 1, smoothScroll);
    }

    public void scrollToPre(boolean smoothScroll) {
        monthViewPager.setCurrentItem(monthViewPager.getCurrentItem() - 1, smoothScroll);
    }

    int monthIndex(int year, int month) {
        return (year - minYear) * 12 + month - minMonth;
    }

    boolean isInRange(Calendar calendar) {
        int day = calendar.toInt();
        return day >= minYear * 10000 + minMonth * 100 + minDay && day <= maxYear * 10000 + maxMonth * 100 + maxDay;
    }

    /** The 42 days shown on a month's page, from the week start on or before its first day. */
    List<Calendar> monthDays(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -((c.get(java.util.Calendar.DAY_OF_WEEK) - WEEK_START + 7) % 7));
        List<Calendar> days = new ArrayList<>(42);
        for (int i = 0; i < 42; i++) {
            Calendar day = new Calendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
            day.currentMonth = day.getYear() == year && day.getMonth() == month;
            day.currentDay = day.equals(today);
            days.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    void onMonthChange(int year, int month) {
        if (monthChangeListener != null) monthChangeListener.onMonthChange(year, month);
    }

    void onCalendarClick(Calendar calendar) {
        if (interceptListener != null && interceptListener.onCalendarIntercept(calendar)) {
            interceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        if (!isInRange(calendar)) {
            if (selectListener != null) selectListener.onCalendarOutOfRange(calendar);
            return;
        }
        selected = calendar;
        if (!calendar.isCurrentMonth()) {
            monthViewPager.setCurrentItem(monthIndex(calendar.getYear(), calendar.getMonth()));
        }
        weekBar.onDateSelected(calendar, WEEK_START, true);
        invalidateViews();
        // Only a tap reports a selection here; the library, in its default mode, also selects a
        // day when the month page changes and reports it with isClick false.
        if (selectListener != null) selectListener.onCalendarSelect(calendar, true);
    }

    private void invalidateViews() {
        monthViewPager.invalidateMonths();
        if (weekView != null) weekView.invalidate();
    }
}
