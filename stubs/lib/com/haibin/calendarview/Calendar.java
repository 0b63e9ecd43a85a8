// Stand-in for haibin CalendarView's Calendar (library haibin CalendarView, not served): one day as the calendar shows it.
package com.haibin.calendarview;

import java.io.Serializable;

public class Calendar implements Serializable {
    private final int year;
    private final int month;
    private final int day;
    boolean currentMonth;
    boolean currentDay;

    Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    int toInt() {
        return year * 10000 + month * 100 + day;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && ((Calendar) o).toInt() == toInt();
    }

    @Override
    public int hashCode() {
        return toInt();
    }

    /** yyyyMMdd, the key of setSchemeDate's map. */
    @Override
    public String toString() {
        return String.valueOf(toInt());
    }
}
