/*
 * Drives a bar of three entries: a sort popup, a date popup holding a calendar, and a button that
 * opens FilterActivity. Sort and date choices are written into one shared filterParams map. After
 * each change that same map is passed to the OnFilterChangeListener, so a date change also carries
 * the last sort keys. The chosen date and its month page live in static AppHelper fields, so a
 * later date popup can restore them. popupWindow tracks the popup shown last, and dismissPopup
 * closes it.
 */
package com.galbevex.thd.ui.place.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.galbevex.thd.R;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.DebouncedClickListener;
import com.galbevex.thd.wheel.popup.WheelPopupWindow;

import java.util.HashMap;
import java.util.Map;

public class FilterMenu {

    private View rootView;

    private LinearLayout sortView, dateView, filterView;

    private WheelPopupWindow popupWindow;

    /**
     * Keys written here are sortType, isAsc and date; nothing removes them, and a reset stores
     * empty strings.
     */
    private Map<String, Object> filterParams;

    private TextView titleText;

    private String[] sortTitles = new String[]{"度假胜地", "避暑胜地", "海滨休闲", "森林氧吧"};

    private boolean showFilterButton;
    private CalendarView calendarView;
    /**
     * While true, every day in the calendar is intercepted and cannot be picked.
     */
    private boolean hasSelectedDate;//是否已经选中过某一天

    public interface OnFilterChangeListener {

        void onFilterChanged(Map<String, Object> params);
    }

    private Context context;

    private OnFilterChangeListener filterListener;

    public FilterMenu(Context context, View rootView, boolean showFilterButton) {

        this.rootView = rootView;

        this.showFilterButton = showFilterButton;

        this.context = context;

        bindViews(rootView);
    }


    public void bindViews(View rootView) {
        // Each call starts a fresh map, dropping any keys set before.
        filterParams = new HashMap<>();

        if (showFilterButton) {

            filterView.setVisibility(View.VISIBLE);
        } else {

            // INVISIBLE keeps the button's space in the layout, so the other entries do not shift.
            filterView.setVisibility(View.INVISIBLE);
        }

        dateView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {

                showDatePopup();
            }
        });

        sortView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {

                showSortPopup();
            }
        });

        filterView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {

                openFilterPage();
            }
        });
    }

    private void showDatePopup() {
        // Every call builds a new popup; initDatePopup receives the view and layout id from the
        // builder's listener.
        popupWindow = new WheelPopupWindow.Builder(context).layoutId(R.layout.layout_date).dimBackground(false).listener((view, layoutResId) -> initDatePopup(view, layoutResId)).build();

        popupWindow.showAsDropDown(dateView);
    }

    private void initDatePopup(View view, int layoutResId) {
        setupCalendar(view);
    }

    private void showSortPopup() {
        popupWindow = new WheelPopupWindow.Builder(context).layoutId(R.layout.layout_sort).dimBackground(false).listener((view, layoutResId) -> setupSortPopup(view, layoutResId)).build();

        popupWindow.showAsDropDown(sortView);
    }

    private void setupSortPopup(View view, int layoutResId) {
        TextView sortDefault = view.findViewById(R.id.sort_default);
        TextView sortRise = view.findViewById(R.id.sort_rise);
        TextView sortLower = view.findViewById(R.id.sort_lower);
        TextView sortDistance = view.findViewById(R.id.sort_distance);

        // Colours the option whose label equals the current title before the click handlers are
        // attached.
        highlightSelectedSort(sortDefault, sortRise, sortLower, sortDistance);

        sortDefault.setOnClickListener(v -> onDefaultSortClick(v));
        sortLower.setOnClickListener(v -> onPriceDescClick(v));
        sortRise.setOnClickListener(v -> onPriceAscClick(v));
        sortDistance.setOnClickListener(v -> onDistanceClick(v));
    }

    /**
     * Each sort sends a sortType and an isAsc string. Default sends both empty, price descending
     * sends "price"/"false", ascending sends "price"/"true", and nearest sends "distance"/"false".
     */
    private void onDefaultSortClick(View v) {
        titleText.setText("默认排序");
        applySort("", "");
    }

    private void onPriceDescClick(View v) {
        titleText.setText("价格降序");
        applySort("price", "false");
    }

    private void onPriceAscClick(View v) {
        titleText.setText("价格升序");
        applySort("price", "true");
    }

    private void onDistanceClick(View v) {
        titleText.setText("距离最近");
        applySort("distance", "false");
    }


    private void openFilterPage() {
        Intent intent = new Intent(context, FilterActivity.class);
        // context must be an Activity, because it is cast to one for the transition.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    }


    /**
     * 设置日历
     */
    private void setupCalendar(View popupView) {
        // A ViewStub is replaced by its layout once inflated, so this lookup finds it only on the
        // first setup of a popup view; otherwise calendarView keeps the view it had.
        ViewStub stub = popupView.findViewById(R.id.calendarView);
        if (stub != null) {
            View inflated = stub.inflate();
            calendarView = inflated.findViewById(R.id.date_calendarView);
        }
        TextView tv_month_day = popupView.findViewById(R.id.date_timeall);
        ImageView date_last = popupView.findViewById(R.id.date_last);
        ImageView date_next = popupView.findViewById(R.id.date_next);
        // Set from the saved date, so that while one exists no day can be picked until
        // restoreDateSelection runs.
        hasSelectedDate = AppHelper.selectedDate != null;//初始化是否选中过某一天
        //上个月
        date_last.setOnClickListener(v -> onPrevMonthClick(v));
        //下个月
        date_next.setOnClickListener(v -> onNextMonthClick(v));

        //设置可选最大年份
        Calendar maxRange = calendarView.getMaxRangeCalendar();
        // Days before today are out of range; the upper bound is the calendar's own maximum.
        calendarView.setRange(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay(), maxRange.getYear(), maxRange.getMonth(), maxRange.getDay());
        //月份改变监听
        calendarView.setOnMonthChangeListener((year, month) -> updateYearMonthText(tv_month_day, year, month));

        //日期选中监听
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Only user clicks are handled, not selections made in code.
                if (isClick) {
                    // Months and days are not zero-padded in this string.
                    String date = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
                    // Picking today clears any saved date instead of saving it, but today's date
                    // is still sent below.
                    if (calendarView.getCurYear() == calendar.getYear() && calendarView.getCurMonth() == calendar.getMonth() && calendarView.getCurDay() == calendar.getDay()) {
                        if (AppHelper.selectedDate != null) {
                            AppHelper.selectedDate = null;
                        }
                    } else {
                        // The AppHelper statics keep the choice across popups. calendarMonthPage is the
                        // month pager page used to reopen on it.
                        AppHelper.selectedDate = calendar;//对当前选中的日期进行保存
                        AppHelper.calendarMonthPage = calendarView.getMonthViewPager().getCurrentItem();//保存当前选中日期所在的月份页
                    }
                    // Removes the marker that restoreDateSelection placed on the saved day.
                    calendarView.clearSchemeDate();
                    applyDate(date);
                }
            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }
        });
        //日期禁选
        calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(Calendar calendar) {
                // Returning true blocks the day; the same answer holds for every day.
                return hasSelectedDate;
            }

            @Override
            public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

            }
        });


        // Runs 33 ms later on this thread's looper; until then hasSelectedDate may still block all
        // days.
        new Handler().postDelayed(() -> restoreDateSelection(tv_month_day), 33);//延迟执行

        //清除方法
        TextView date_clear = popupView.findViewById(R.id.date_clear);
        date_clear.setOnClickListener(v -> onClearDateClick(v));

    }

    private void onPrevMonthClick(View v) {
        calendarView.scrollToPre(true);
    }

    private void onNextMonthClick(View v) {
        calendarView.scrollToNext(true);
    }

    private static void updateYearMonthText(TextView tv_month_day, int year, int month) {
        tv_month_day.setText(year + " 年 " + month + " 月");
    }

    /**
     * 还原日期选中状态
     */
    private void restoreDateSelection(TextView tv_month_day) {
        // With a saved date, this unblocks the days, turns to the saved month page, marks the
        // saved day and shows its year and month. Without one, it shows the first page and the
        // current year and month.
        if (AppHelper.selectedDate != null) {
            hasSelectedDate = false;//去除已选状态
            calendarView.getMonthViewPager().setCurrentItem(AppHelper.calendarMonthPage);
            Map<String, Calendar> map = new HashMap<>();
            map.put(AppHelper.selectedDate.toString(), AppHelper.selectedDate);
            calendarView.setSchemeDate(map);
            String time = AppHelper.selectedDate.getYear() + " 年 " + AppHelper.selectedDate.getMonth() + " 月";
            tv_month_day.setText(time);
        } else {
            calendarView.getMonthViewPager().setCurrentItem(0);
            String time1 = calendarView.getCurYear() + " 年 " + calendarView.getCurMonth() + " 月";
            tv_month_day.setText(time1);
        }
    }

    /**
     * 清除方法
     */
    private void onClearDateClick(View view) {
        // Sends an empty date first, then drops the saved one, so the next date popup opens on the
        // first page.
        applyDate("");
        AppHelper.selectedDate = null;//清除保存的某个选中日期
    }

    private void applySort(String sortType, String isAsc) {
        // Without a listener the map is not updated, but the popup is still dismissed.
        if (filterListener != null) {
            filterParams.put("sortType", sortType);
            filterParams.put("isAsc", isAsc);

            filterListener.onFilterChanged(filterParams);
        }

        dismissPopup();
    }

    private void applyDate(String date) {

        if (filterListener != null) {

            filterParams.put("date", date);

            filterListener.onFilterChanged(filterParams);
        }

        // Dismissal is posted to run after the current callback returns, instead of immediately.
        new Handler().post(() -> dismissPopup());
    }

    public void resetFilters() {
        titleText.setText("默认排序");
        // The listener can be called twice here, once after the sort reset and once after the date
        // reset, with the same map both times.
        applySort("", "");
        applyDate("");
    }

    public void setFilterChangeListener(OnFilterChangeListener listener) {

        this.filterListener = listener;
    }

    private void dismissPopup() {

        if (popupWindow != null && popupWindow.isShowing()) {

            popupWindow.dismiss();

            // Nulling the field makes a repeat call a no-op until a new popup is shown.
            popupWindow = null;
        }
    }

    //设置文本颜色
    private void highlightSelectedSort(TextView sortDefault, TextView sortRise, TextView sortLower, TextView sortDistance) {
        // Only matching labels are coloured; the other options keep the colour from their layout.
        if (sortDefault.getText().toString().equals(titleText.getText().toString())) {
            sortDefault.setTextColor(context.getResources().getColor(R.color.green_general));
        }

        if (sortRise.getText().toString().equals(titleText.getText().toString())) {
            sortRise.setTextColor(context.getResources().getColor(R.color.green_general));
        }

        if (sortLower.getText().toString().equals(titleText.getText().toString())) {
            sortLower.setTextColor(context.getResources().getColor(R.color.green_general));
        }

        if (sortDistance.getText().toString().equals(titleText.getText().toString())) {
            sortDistance.setTextColor(context.getResources().getColor(R.color.green_general));
        }
    }
}
