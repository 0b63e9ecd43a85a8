// Stand-in for haibin CalendarView's MonthViewPager (library haibin CalendarView, not served): pages through the months of the
// CalendarView's range, one MonthView each, and reports each month change.
package com.haibin.calendarview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public class MonthViewPager extends ViewPager {
    private final CalendarView calendarView;

    MonthViewPager(Context context, final CalendarView calendarView) {
        super(context);
        this.calendarView = calendarView;
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int months = calendarView.minYear * 12 + calendarView.minMonth - 1 + position;
                calendarView.onMonthChange(months / 12, months % 12 + 1);
            }
        });
    }

    void refresh(int currentItem) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return calendarView.monthIndex(calendarView.maxYear, calendarView.maxMonth) + 1;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                int months = calendarView.minYear * 12 + calendarView.minMonth - 1 + position;
                MonthView view = calendarView.newMonthView();
                view.setup(calendarView, months / 12, months % 12 + 1);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setCurrentItem(currentItem, false);
    }

    void invalidateMonths() {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (6 * 50 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = child.getMeasuredHeight();
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
