/*
 * Shows a partner's cash equity earnings for one date range as a ring pie chart of each equity's
 * share of total profit, a two-column grid fed the same profit list, and a list of profit rows.
 * The today, week and month tabs and a year-month picker each rewrite startDate and endDate and
 * then call onUserVisible. onUserVisible asks EquityDataPagePresenter for that range, padded out
 * to whole days. The presenter answers through showEquityData, which stores the result, draws the
 * chart and fills both adapters, or through onError2, which shows the error page. dataLoaded2 and
 * equityData keep the outcome of the last load for openDetailActivity and the row buttons.
 */
package com.galbevex.thd.ui.partnercenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseFragment;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.EquityDataEntity;
import com.galbevex.thd.mvp.bean.EquityEntity;
import com.galbevex.thd.ui.partnercenter.adapter.CashEquityAdapter;
import com.galbevex.thd.ui.partnercenter.adapter.CashPieChartEquityAdapter;
import com.galbevex.thd.ui.partnercenter.contract.EquityDataPageContract;
import com.galbevex.thd.ui.partnercenter.presenter.EquityDataPagePresenter;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.CalendarUtils;
import com.galbevex.thd.utils.DateUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.loadsir.CashEquityErrorCallback;
import com.galbevex.thd.wheel.retrofit.error.ThdException;
import com.galbevex.thd.wheel.wheelview.WheelView;
import com.galbevex.thd.wheel.wheelview.picker.builder.TimePickerBuilder;
import com.galbevex.thd.wheel.wheelview.picker.listener.CustomLayoutListener;
import com.galbevex.thd.wheel.wheelview.picker.listener.OnTimeSelectListener;
import com.galbevex.thd.wheel.wheelview.picker.view.TimePickerView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the view side of EquityDataPageContract; the presenter comes from createPresenter and is
 * cast back to EquityDataPagePresenter for every request.
 */
public class CashEquityFragment extends BaseFragment implements EquityDataPageContract.EquityDataPageView {

    @BindView(R.id.rl)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_pie)
    RecyclerView mPieRecyclerView;
    @BindView(R.id.chart)
    PieChart pieChart;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_select_time)
    TextView tvSelectTime;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    /**
     * Both adapters start with no data and are filled only in showEquityData, so until the first
     * success the list has no rows to click.
     */
    private CashEquityAdapter profitAdapter = new CashEquityAdapter(null);
    private CashPieChartEquityAdapter pieAdapter = new CashPieChartEquityAdapter(null);
    /**
     * Built once in showTimePicker during initData; its button listeners read this field, which is
     * assigned by the time any button can be pressed.
     */
    private TimePickerView timePicker; //时间选择器
    /**
     * Holds the today, week and month tabs in that order; selectTab reads every slot, so it must
     * be filled before selectTab first runs.
     */
    private View[] tabViews = new View[3];
    /**
     * Plain year-month-day strings with no time part; onUserVisible and onRetry append 00:00:00
     * and 23:59:59 so the end day is included whole.
     */
    private String startDate;//查询的开始时间
    private String endDate;//查询结束时间
    /**
     * Result of the last successful load, null until the first showEquityData; the 'more' button
     * reads its profit list.
     */
    private EquityDataEntity equityData;

    /**
     * Set true on each successful load and false in onError2; openDetailActivity does nothing
     * while it is false.
     */
    private boolean dataLoaded2;

    /**
     * Defaults to the first of the current month through today, the range the month tab stands
     * for, e.g. on day 15 of month 4 of year Y it is Y-4-1 to Y-4-15.
     */
    public CashEquityFragment() {
        startDate = CalendarUtils.getYear() + "-" + CalendarUtils.getMonth() + "-1";
        endDate = CalendarUtils.getYear() + "-" + CalendarUtils.getMonth() + "-" + CalendarUtils.getDay();
    }

    /**
     * 每日收益tab变更
     */
    private void selectTab(View view) {
        if (view == null) return;
        // The tab whose id matches is disabled to mark it selected and the others are enabled; a
        // view that is no tab enables all three.
        for (View tabView : tabViews) {
            if (tabView.getId() == view.getId()) {
                tabView.setEnabled(false);
            } else {
                tabView.setEnabled(true);
            }
        }
    }

    private void finishRefresh() {
        // The bound views are nulled by unbind, so a result arriving after that skips this call.
        if (refreshlayout != null){
            refreshlayout.finishRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cash_equity;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Pull-to-refresh only repeats the current range query through onUserVisible; loading more
        // is turned off.
        refreshlayout.setEnableLoadMore(false);
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onUserVisible();
            }
        });

        // 每日收益
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(profitAdapter);

        // 饼状图
        mPieRecyclerView.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));

        mPieRecyclerView.setAdapter(pieAdapter);

        // Filled before selectTab(tvMonth) below, which would fail on empty slots.
        tabViews[0] = tvToday;
        tabViews[1] = tvWeek;
        tabViews[2] = tvMonth;

        // Percent mode scales slices by their sum, so the degree values from setupPieChart matter
        // only relative to each other; taps neither highlight nor rotate the chart.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setHoleRadius(75f);
        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(false);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);

        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        // The legend is configured and then turned off, so nothing of the chart's own legend is
        // drawn.
        l.setEnabled(false);

        // Built here, not on click, so the picker's lower bound uses the user's create time as
        // read at this point.
        showTimePicker();

        // Month is the starting selection, matching the range set in the constructor.
        selectTab(tvMonth);

        tvSelectTime.setText(CalendarUtils.getYear() + "-" + CalendarUtils.getMonth());

        // Loading stays until showEquityData or onError2 replaces it; lazyLoad is empty, so
        // requests in this class go through onUserVisible and onRetry.
        showLoading();
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvToday.setOnClickListener(view -> onTodayClicked(view));
        tvWeek.setOnClickListener(view -> onWeekClicked(view));
        tvMonth.setOnClickListener(view -> onMonthClicked(view));
        tvSelectTime.setOnClickListener(view -> onSelectTimeClicked(view));
        profitAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // tv_more checks the full profit list in equityData while iv checks the rows
                // shown; both pass the clicked row's equityId, but only tv_more goes through
                // AppHelper.startIntentIfLogin.
                if (view.getId() == R.id.tv_more) {
                    // 查看更多
                    if (ValidationUtils.isEmpty(equityData.getProfitList())) return;
                    Intent intent = new Intent(context, CashEquityDetailActivity.class);
                    intent.putExtra("equityId", ((EquityEntity) adapter.getData().get(position)).getEquityId());
                    AppHelper.startIntentIfLogin(context, intent);
                } else if (view.getId() == R.id.iv) {
                    // 权益详情
                    if (ValidationUtils.isEmpty(adapter.getData())) return;
                    Intent intent = new Intent(context, PartnerEquityDetailActivity.class);
                    intent.putExtra("equityId", ((EquityEntity) adapter.getData().get(position)).getEquityId());
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * 查询今日
     * 每次切会当日并重新加载数据
     */
    private void onTodayClicked(View view) {
        selectTab(view);
        // Start and end are both today, so the query covers one day from 00:00:00 to 23:59:59.
        startDate = CalendarUtils.getYear() + "-" + CalendarUtils.getMonth() + "-" + CalendarUtils.getDay();
        endDate = CalendarUtils.getYear() + "-" + CalendarUtils.getMonth() + "-" + CalendarUtils.getDay();
        // Gray text and the current year-month replace the gold highlight and label left by a
        // picked month.
        tvSelectTime.setTextColor(Color.parseColor("#333333"));
        tvSelectTime.setText(CalendarUtils.getYear() + "-" + CalendarUtils.getMonth());
        onUserVisible();
    }

    /**
     * 查询近一周
     * 每次切换并重新加载数据
     */
    private void onWeekClicked(View view) {
        selectTab(view);
        // The start is the week's start time in zero-padded yyyy-MM-dd form, while the end is
        // built from CalendarUtils parts like the other tabs.
        startDate = DateUtils.formatTimeWithPattern(CalendarUtils.getWeekStartTime(), "yyyy-MM-dd");
        endDate = CalendarUtils.getYear() + "-" + CalendarUtils.getMonth() + "-" + CalendarUtils.getDay();
        tvSelectTime.setTextColor(Color.parseColor("#333333"));
        tvSelectTime.setText(CalendarUtils.getYear() + "-" + CalendarUtils.getMonth());
        onUserVisible();
    }

    /**
     * 查询本月
     * 每次切会当前月份并重新加载数据
     */
    private void onMonthClicked(View view) {
        selectTab(view);
        startDate = CalendarUtils.getYear() + "-" + CalendarUtils.getMonth() + "-1";
        endDate = CalendarUtils.getYear() + "-" + CalendarUtils.getMonth() + "-" + CalendarUtils.getDay();
        tvSelectTime.setTextColor(Color.parseColor("#333333"));
        tvSelectTime.setText(CalendarUtils.getYear() + "-" + CalendarUtils.getMonth());
        onUserVisible();
    }

    /**
     * 打开时间选择器
     */
    private void onSelectTimeClicked(View view) {
        // Shows the picker built in initData; only a confirmed choice reaches onTimeSelect below.
        timePicker.show();
    }

    /**
     * 初始化时间选择器
     */
    private void showTimePicker() {
        Calendar startCalendar = Calendar.getInstance();
        // The create time is split on '-' and read as year in the first field and month in the
        // second.
        String[] userTime = UserUtils.getCreateTime().split("-");
        // With the default lenient Calendar, day 0 rolls back to the last day of the month before
        // the given index; months count from 0, so if the parsed month is 1-based, 5 (the index of
        // June) gives May 31, the end of the create month.
        startCalendar.set(Integer.parseInt(userTime[0]), Integer.parseInt(userTime[1]), 0);
        Calendar endCalendar = Calendar.getInstance();
        // The same day-0 rollback applies to CalendarUtils' year and month; this calendar is both
        // the upper bound and the wheel's starting position through setDate.
        endCalendar.set(CalendarUtils.getYear(), CalendarUtils.getMonth(), 0);
        // The chain below turns on only the first two of six wheel types and bounds the wheels by
        // the two calendars; timePicker is assigned when build returns, before its buttons can be
        // used.
        timePicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // str is zero-padded year-month, e.g. Y-04, so startDate becomes Y-04-1.
                String str = formatMonth(date);
                tvSelectTime.setText(str);
                tvSelectTime.setTextColor(Color.parseColor("#C9934B"));

                startDate = str + "-1";

                String[] split = str.split("-");
                // A picked current month ends today; an earlier month ends on the day from
                // getDaysOfMonth, e.g. Y-02 with a result of 28 gives endDate Y-02-28.
                if (Integer.parseInt(split[0]) == CalendarUtils.getYear() && Integer.parseInt(split[1]) == CalendarUtils.getMonth()) {
                    endDate = CalendarUtils.getYear() + "-" + CalendarUtils.getMonth() + "-" + CalendarUtils.getDay();
                } else {
                    int lastDay = CalendarUtils.getDaysOfMonth(Integer.parseInt(split[0]), Integer.parseInt(split[1]));
                    endDate = str + "-" + lastDay;
                }

                // mPieRecyclerView is no tab, so every tab is enabled and none shows as selected
                // while a picked month is active.
                selectTab(mPieRecyclerView);

                onUserVisible();
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomLayoutListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView finish = v.findViewById(R.id.tv_finish);
                        TextView cancel = v.findViewById(R.id.iv_cancel);
                        // 确定
                        finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Confirm hands the wheel's value back through returnData and then
                                // closes; cancel only closes and leaves startDate and endDate as
                                // they were.
                                timePicker.returnData();
                                timePicker.dismiss();
                            }
                        });
                        // 取消
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                timePicker.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setRangeDate(startCalendar, endCalendar)
                .setContentTextSize(20)
                .setCyclic(false)
                .setDate(endCalendar)
                .setDividerType(WheelView.DividerType.WRAP)
                .setLineSpacingMultiplier(2.5f)
                .setCenterLabel(true)
                .build();
    }

    private String formatMonth(Date date) {
        // Zero-padded year and month, the form onTimeSelect splits on '-' and parses back to
        // numbers.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(date);
    }

    /**
     * createPresenter delegates here; an override must still return an EquityDataPagePresenter,
     * since every request casts presenter to it.
     */
    protected EquityDataPagePresenter createEquityDataPresenter() {
        return new EquityDataPagePresenter();
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Refresh, the tabs and the picker all end here; e.g. Y-4-1 and Y-4-15 are sent as 'Y-4-1
     * 00:00:00' and 'Y-4-15 23:59:59'.
     */
    @Override
    protected void onUserVisible() {
        ((EquityDataPagePresenter) presenter).loadEquityData(context, startDate + " 00:00:00", endDate + " 23:59:59");
    }

    @Override
    protected void onRetry() {
        // Same request as onUserVisible, but shows the loading view first.
        showLoading();
        ((EquityDataPagePresenter) presenter).loadEquityData(context, startDate + " 00:00:00", endDate + " 23:59:59");
    }

    @Override
    public void showEquityData(EquityDataEntity equityData) {
        // equityData is stored before the adapters receive rows, so a row's 'more' button finds it
        // set.
        dataLoaded2 = true;
        showContent();
        finishRefresh();
        this.equityData = equityData;

        //饼形图
        setupPieChart(equityData);


        pieAdapter.setNewData(equityData.getProfitList());
        profitAdapter.setNewData(equityData.getVisibleProfitList());
        // Only a non-null empty list brings up CashEquityErrorCallback; a null list keeps the
        // content view, where the chart shows the gray placeholder ring.
        if (equityData.getProfitList() != null && equityData.getProfitList().isEmpty()) {
            showCallback(CashEquityErrorCallback.class);
        }

    }

    private void setupPieChart(EquityDataEntity equityData) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        List<EquityEntity> data = equityData.getProfitList();
        String totalProfit = equityData.getTotalProfit();
        ArrayList<Integer> colors = new ArrayList<>();
        // A null or empty list counts as 0 slices, and a missing total as 0.
        int count = ValidationUtils.isEmpty(data) ? 0 : data.size();
        double total = ValidationUtils.isEmpty(totalProfit) ? 0 : Double.parseDouble(totalProfit);
        if (count != 0) {
            for (int i = 0; i < count; i++) {
                double yAxis = data.get(i).getTotalProfit().doubleValue();
                // Each row with non-zero profit becomes a slice of yAxis * 360 / total degrees in
                // its own color, e.g. total 200 and profit 50 give 90; zero rows, and every row
                // when total is 0, add no slice.
                if (yAxis != 0 && total != 0) {
                    entries.add(new PieEntry((float) (yAxis * 360 / total)));
                    colors.add(Color.parseColor(data.get(i).getColor()));
                }
            }
        }

        // With no slice, one gray 360 slice keeps the ring drawn; entries and colors are always
        // added in pairs, so each slice keeps its own color.
        if (colors.size() == 0) {
            entries.add(new PieEntry(360));
            colors.add(Color.parseColor("#eeeeee"));
        }

        PieDataSet dataSet = new PieDataSet(entries, "Election Results");
        dataSet.setDrawIcons(false);
        dataSet.setIconsOffset(new MPPointF(0.0F, 40.0F));
        dataSet.setSelectionShift(5.0F);
        dataSet.setDrawValues(false);

        dataSet.setColors(colors);

        PieData data2 = new PieData(dataSet);
        data2.setValueFormatter(new PercentFormatter(pieChart));
        data2.setValueTextSize(11f);
        data2.setValueTextColor(Color.WHITE);

        pieChart.setData(data2);

        // undo all highlights
        pieChart.highlightValues((Highlight[]) null);

        // A missing total is shown as 0.00.
        pieChart.setCenterText(buildCenterText(ValidationUtils.isEmpty(totalProfit) ? "0" : totalProfit));
        pieChart.invalidate();
    }

    private SpannableString buildCenterText(String totalProfit) {
        // Rounds half up to two places, e.g. '12.345' becomes 12.35 and '7' becomes 7.00; the text
        // has to parse as a decimal, and setupPieChart passes "0" for empty input.
        BigDecimal bigDecimal = new BigDecimal(totalProfit);
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);

        String prf = String.format("%.2f", bigDecimal.doubleValue());
        SpannableString s = new SpannableString(prf + "\n收益总额");
        ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#333333"));
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.2f);
        // The amount gets dark text at 1.2 times size; the label span starts at prf.length() + 1
        // to skip the newline, so for '12.35' it runs from 6 to the end.
        s.setSpan(color, 0, prf.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        s.setSpan(sizeSpan, 0, prf.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), prf.length() + 1, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return s;
    }

    @Override
    protected void configure(Object... params) {
        // The passed params are not read; true and the refresh layout id are always sent.
        super.configure(true, R.id.refreshlayout);
    }

    @Override
    protected IPresenter createPresenter() {
        return createEquityDataPresenter();
    }

    @Override
    public void onError2(final ThdException e) {
        // dataLoaded2 is cleared while equityData keeps the previous result, so openDetailActivity
        // stays idle until a later load succeeds.
        finishRefresh();
        showError();
        dataLoaded2 = false;
    }

    /**
     * 打开权益明细页
     */
    public void openDetailActivity() {
        // Opens the detail screen only after the last load succeeded.
        if (dataLoaded2) {
            AppHelper.startActivityIfLogin(context, CashEquityDetailActivity.class);
        }
    }

    @Override
    public void showException(ThdException e, int type) {
    }

    @Override
    public <T> void showFailure(T data, int type) {
    }
}
