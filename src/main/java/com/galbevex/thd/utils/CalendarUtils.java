package com.galbevex.thd.utils;

import java.util.Calendar;

/**
 * 当前日期: month is 1-12, as the screens build "yyyy-M" strings from it
 */
public class CalendarUtils {

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 本周一 00:00 的毫秒数
     */
    public static Long getWeekStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Sunday counts as the last day of the week, so its Monday is 6 days back.
        calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        return calendar.getTimeInMillis();
    }

    /**
     * month is 1-12
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getCurrentYear() { return getYear(); }
    public static int getCurrentMonth() { return getMonth(); }
    public static Long getWeekStartTime() { return getWeekStart(); }
    public static int getDaysOfMonth(int year, int month) { return getDaysInMonth(year, month); }
}
