/*
 * Shows integral profit for a date range as a pie chart with a total in the centre, plus two
 * lists. The today, week and month tabs, the month picker and pull-to-refresh each set startDate
 * and endDate and then call onUserVisible. onUserVisible shows loading and asks
 * IntegralEquityPresenter for that range, stretched to whole days. The presenter replies through
 * showEquityData, which draws the chart and fills both adapters, or through onError2, which shows
 * the error page. hasData records whether the last reply succeeded, and openDetail depends on it.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseFragment;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.EquityDataEntity;
import com.galbevex.thd.mvp.bean.EquityEntity;
import com.galbevex.thd.ui.partnercenter.adapter.IntegralEquityAdapter;
import com.galbevex.thd.ui.partnercenter.adapter.IntegralPieChartEquityAdapter;
import com.galbevex.thd.ui.partnercenter.contract.EquityDataContract;
import com.galbevex.thd.ui.partnercenter.presenter.IntegralEquityPresenter;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.CalendarUtils;
import com.galbevex.thd.utils.DateUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.loadsir.IntegralEquityErrorCallback;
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
 * 积分权益
 */
public class IntegralEquityFragment extends BaseFragment implements EquityDataContract.EquityDataView {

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
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    @BindView(R.id.tv_select_time)
    TextView tvSelectTime;
    /**
     * Starts with no data; showEquityData gives it the visible profit list, and the item click
     * handler in initViews reads its items back as EquityEntity.
     */
    private IntegralEquityAdapter equityAdapter = new IntegralEquityAdapter(null);
    /**
     * Gets the full profit list, the same one setupPieChart draws slices from.
     */
    private IntegralPieChartEquityAdapter pieAdapter = new IntegralPieChartEquityAdapter(null);

    /**
     * 时间选择器
     */
    private TimePickerView timePicker;
    /**
     * 切换标题
     */
    private View[] tabViews = new View[3];
    /**
     * 开始时间
     */
    private String startDate = CalendarUtils.getYear() + "-" + CalendarUtils.getMonth() + "-1";
    /**
     * 结束时间
     */
    private String endDate = CalendarUtils.getYear() + "-" + CalendarUtils.getMonth() + "-" + CalendarUtils.getDay();

    /**
     * Set true by showEquityData and false by onError2, so openDetail does nothing before the
     * first reply or after a failed one.
     */
    private boolean hasData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cash_equity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Load-more is off because each request fetches the whole range; a pull reloads the
        // current startDate/endDate through onUserVisible.
        refreshlayout.setEnableLoadMore(false);
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onUserVisible();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(equityAdapter);
        // A span count of 1 lays the pie list out as a single column.
        mPieRecyclerView.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false));
        mPieRecyclerView.setAdapter(pieAdapter);

        // Must be filled before the first selectTab call, which iterates over every slot.
        tabViews[0] = tvToday;
        tabViews[1] = tvWeek;
        tabViews[2] = tvMonth;

        // Slice sizes come from the ratios between entries, so the 360-based values built in
        // setupPieChart do not change the drawn proportions.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setTransparentCircleColor(Color.WHITE);
        // A 75% hole leaves a thin ring, with room for the total that buildCenterText writes in
        // the centre.
        pieChart.setHoleRadius(75);
        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(false);
        // Taps do not highlight slices, and setupPieChart also clears any highlight after each
        // redraw.
        pieChart.setHighlightPerTapEnabled(false);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);

        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setEnabled(false);

        // Must run before tvSelectTime can be clicked, because showTimePicker uses timePicker
        // without a null check.
        initTimePicker();
        // Disables the month tab so it matches the default range, which runs from the first of
        // this month to today.
        selectTab(tvMonth);
        tvSelectTime.setText(CalendarUtils.getYear() + "-" + CalendarUtils.getMonth());
        showLoading();
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvToday.setOnClickListener(this::selectToday);
        tvWeek.setOnClickListener(this::selectWeek);
        tvMonth.setOnClickListener(this::selectMonth);
        tvSelectTime.setOnClickListener(this::showTimePicker);
        equityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, final View view, final int position) {
                // Both branches read the equityId of the tapped item. The tv_more branch goes
                // through AppHelper.startIntentIfLogin, while the iv branch starts its activity
                // directly.
                if (view.getId() == R.id.tv_more) {
                    //积分收益明细
                    Intent intent = new Intent(context, IntegralEquityDetailActivity.class);
                    intent.putExtra("equityId", ((EquityEntity) adapter.getData().get(position)).getEquityId());
                    AppHelper.startIntentIfLogin(context, intent);
                } else if (view.getId() == R.id.iv) {
                    // 查看伙拼权益
                    Intent intent = new Intent(context, PartnerEquityDetailActivity.class);
                    intent.putExtra("equityId", ((EquityEntity) adapter.getData().get(position)).getEquityId());
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * tab 状态
     */
    private void selectTab(View v) {
        // A null view leaves every tab as it is.
        if (v == null) {
            return;
        }
        // Tabs are matched by view id. The matching tab is disabled so it cannot be clicked again,
        // and the others are re-enabled.
        for (View tabView : tabViews) {
            if (tabView.getId() == v.getId()) {
                tabView.setEnabled(false);
            } else {
                tabView.setEnabled(true);
            }
        }
    }

    private void finishRefresh() {
        // The binding sets refreshlayout to null on unbind, so a reply that arrives after the view
        // is gone must not touch it.
        if (refreshlayout != null) {
            refreshlayout.finishRefresh();
        }
    }

    /**
     * 今天
     *
     * @param v
     */
    private void selectToday(View v) {
        selectTab(v);
        // Start and end are the same day; onUserVisible adds 00:00:00 and 23:59:59, so the request
        // covers that whole day. Month and day are joined as plain ints, so they are not
        // zero-padded.
        startDate = CalendarUtils.getYear() + "-" + CalendarUtils.getMonth() + "-" + CalendarUtils.getDay();
        endDate = CalendarUtils.getYear() + "-" + CalendarUtils.getMonth() + "-" + CalendarUtils.getDay();
        // Restores the default label colour, because a month chosen in the picker turns the label
        // gold.
        tvSelectTime.setTextColor(Color.parseColor("#333333"));
        tvSelectTime.setText(CalendarUtils.getYear() + "-" + CalendarUtils.getMonth());
        onUserVisible();
    }


    /**
     * 本周
     *
     * @param v
     */
    private void selectWeek(View v) {
        selectTab(v);
        // The week start is formatted as yyyy-MM-dd, which is zero-padded, while endDate is joined
        // from plain ints. One request can therefore mix both forms.
        startDate = DateUtils.formatTimeWithPattern(CalendarUtils.getWeekStart(), "yyyy-MM-dd");
        endDate = CalendarUtils.getYear() + "-" + CalendarUtils.getMonth() + "-" + CalendarUtils.getDay();
        tvSelectTime.setTextColor(Color.parseColor("#333333"));
        tvSelectTime.setText(CalendarUtils.getYear() + "-" + CalendarUtils.getMonth());
        onUserVisible();
    }

    /**
     * 本月
     *
     * @param v
     */
    private void selectMonth(View v) {
        selectTab(v);
        // The range runs from the first of the current month to today, the same as the initial
        // field values.
        startDate = CalendarUtils.getYear() + "-" + CalendarUtils.getMonth() + "-" + 1;
        endDate = CalendarUtils.getYear() + "-" + CalendarUtils.getMonth() + "-" + CalendarUtils.getDay();
        tvSelectTime.setTextColor(Color.parseColor("#333333"));
        tvSelectTime.setText(CalendarUtils.getYear() + "-" + CalendarUtils.getMonth());
        onUserVisible();
    }

    /**
     * 选择时间
     *
     * @param v
     */
    private void showTimePicker(View v) {
        timePicker.show();
    }

    private void initTimePicker() {
        //时间选择器
        Calendar startCalendar = Calendar.getInstance();
        // getCreateTime must begin with numeric year and month parts separated by "-", or parseInt
        // throws here.
        String[] month = UserUtils.getCreateTime().split("-");
        // Calendar months are zero-based, and day 0 rolls back to the last day of the month
        // before. With a 1-based month m, set(y, m, 0) therefore lands on the last day of month m.
        // For m = 3, index 3 is April and day 0 becomes March 31.
        startCalendar.set(Integer.parseInt(month[0]), Integer.parseInt(month[1]), 0);
        //终止时间
        Calendar endCalendar = Calendar.getInstance();
        // By the same rollback, the picker's upper bound is the last day of the current month.
        endCalendar.set(CalendarUtils.getYear(), CalendarUtils.getMonth(), 0);
        // The builder chain shows only the year and month wheels and limits them to the account's
        // creation month through the current month. It starts on endCalendar.
        timePicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Gives a zero-padded "yyyy-MM". The parts are parsed with parseInt below, so the
                // padding does not affect the current-month comparison.
                String month = formatMonth(date);
                tvSelectTime.setText(month);
                tvSelectTime.setTextColor(Color.parseColor("#C9934B"));
                // Joins the zero-padded month with an unpadded "1".
                startDate = month + "-1";
                String[] split = month.split("-");
                // 点击的是当前月，那么结束时间就是当天
                if (Integer.parseInt(split[0]) == CalendarUtils.getYear() && Integer.parseInt(split[1]) == CalendarUtils.getMonth()) {
                    endDate = CalendarUtils.getYear() + "-" + CalendarUtils.getMonth() + "-" + CalendarUtils.getDay();
                } else {
                    // 点击不是当前月，那么结束时间是所选月的总天数
                    endDate = month + "-" + CalendarUtils.getDaysInMonth(Integer.parseInt(split[0]), Integer.parseInt(split[1]));
                }
                // mPieRecyclerView's id matches none of the tabs, so this re-enables all three
                // tabs to show that no preset is active.
                selectTab(mPieRecyclerView);
                onUserVisible();
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomLayoutListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout must contain tv_finish and iv_cancel, or the listener
                        // calls below fail on null views.
                        TextView tvOk = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The finish button calls returnData before dismissing; the cancel
                                // button below only dismisses.
                                timePicker.returnData();
                                timePicker.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePicker.dismiss();
                            }
                        });

                    }
                })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setRangeDate(startCalendar, endCalendar)//起始终止年月日设定
                .setContentTextSize(20)
                .setCyclic(false)
                .setDate(endCalendar)//默认当前时间
                .setDividerType(WheelView.DividerType.WRAP)
                .setLineSpacingMultiplier(2.5f)
                .setCenterLabel(true)
                .build();
    }

    private String formatMonth(Date date) {
        // A new formatter is built on each call, using the default locale.
        SimpleDateFormat formatInfo = new SimpleDateFormat("yyyy-MM");
        return formatInfo.format(date);
    }

    /**
     * onUserVisible casts presenter to IntegralEquityPresenter, which depends on this returning
     * createPresenter's instance.
     */
    protected IPresenter newPresenter() {
        return createPresenter();
    }

    protected IntegralEquityPresenter createPresenter() {
        return new IntegralEquityPresenter();
    }

    /**
     * Left empty; in this class requests start only from onUserVisible.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void onUserVisible() {
        // Stretches the bounds to whole days, for example "<start> 00:00:00" through "<end>
        // 23:59:59", so the end day is fully included.
        showLoading();
        ((IntegralEquityPresenter) presenter).loadEquityData(context, startDate + " 00:00:00", endDate + " 23:59:59");
    }


    @Override
    protected void onRetry() {
        // Retry repeats the request with whatever range is currently selected.
        onUserVisible();
    }

    @Override
    public void showEquityData(EquityDataEntity entity) {
        // The chart is drawn before the adapters are filled. Both adapters replace their data
        // outright, so no rows remain from an earlier range.
        hasData = true;
        showContent();
        finishRefresh();
        setupPieChart(entity);
        pieAdapter.setNewData(entity.getProfitList());
        equityAdapter.setNewData(entity.getVisibleProfitList());
        // Only a non-null empty list shows IntegralEquityErrorCallback; a null list leaves the
        // content visible with an empty chart.
        if (entity.getProfitList() != null) {
            if (entity.getProfitList().isEmpty()) {
                showCallback(IntegralEquityErrorCallback.class);
            }
        }
    }

    /**
     * Each item with non-zero profit becomes a slice of profit*360/total, coloured by the item's
     * own colour string. For example, a total of 200 with an item of 50 gives 90. Items worth zero
     * are skipped, and a zero or empty total skips them all.
     */
    private void setupPieChart(EquityDataEntity entity) {
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        List<EquityEntity> profitList = entity.getProfitList();
        String totalProfit = entity.getTotalProfit();
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // A null or empty list gives a length of 0, so no slices are built.
        int length = ValidationUtils.isEmpty((Object) profitList) ? 0 : profitList.size();
        // totalProfit must parse as a double when present, or parseDouble throws.
        double total = ValidationUtils.isEmpty((Object) totalProfit) ? 0 : Double.parseDouble(totalProfit);
        if (length != 0) {
            for (int i = 0; i < length; i++) {
                // Each item's profit must be non-null, or this throws.
                double aDouble = profitList.get(i).getTotalProfit().doubleValue();
                if (aDouble != 0 && total != 0) {
                    double likeShare = aDouble * 360 / total;
                    entries.add(new PieEntry((float) likeShare));
                    // The item's colour must be a string Color.parseColor accepts, such as
                    // "#RRGGBB", or this throws.
                    colors.add(Color.parseColor(profitList.get(i).getColor()));
                }
            }
        }
        // When no slice was added, one full grey slice keeps the ring visible instead of leaving
        // the chart empty.
        if (colors.size() == 0) {
            entries.add(new PieEntry((float) 360));
            colors.add(Color.parseColor("#eeeeee"));
        }

        PieDataSet dataSet = new PieDataSet(entries, "Election Results");
        dataSet.setDrawIcons(false);
        dataSet.setIconsOffset(new com.github.mikephil.charting.utils.MPPointF(0, 40));
        dataSet.setSelectionShift(5f);
        dataSet.setDrawValues(false);
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new com.github.mikephil.charting.formatter.PercentFormatter(pieChart));
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        pieChart.setData(data);

        // Clears any highlight left over from the previous data.
        pieChart.highlightValues((com.github.mikephil.charting.highlight.Highlight[]) null);
        // An empty total is shown as "0", which buildCenterText turns into "0.00".
        pieChart.setCenterText(buildCenterText(ValidationUtils.isEmpty((Object) totalProfit) ? "0" : totalProfit));
        pieChart.invalidate();
    }

    private SpannableString buildCenterText(String text) {
        // Rounds half up to two places and then formats, so "12.345" becomes "12.35". A
        // non-numeric text makes the BigDecimal constructor throw.
        String formatPrice = String.format("%.2f", new BigDecimal(text).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        SpannableString s = new SpannableString(formatPrice + "\n收益总额");
        ForegroundColorSpan cs1 = new ForegroundColorSpan(Color.parseColor("#333333"));
        RelativeSizeSpan rs = new RelativeSizeSpan(1.2f);
        // The amount, which ends before the newline, is dark and 1.2 times larger. The caption
        // from formatPrice.length()+1 onward, just past the "\n", is grey.
        s.setSpan(cs1, 0, formatPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        s.setSpan(rs, 0, formatPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), formatPrice.length() + 1, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return s;
    }

    @Override
    protected void configure(Object... objects) {
        // Ignores the given arguments and always passes true with the refresh layout's id to the
        // base class.
        super.configure(true, R.id.refreshlayout);
    }

    @Override
    public void showException(ThdException e, final int requestCode) {

    }

    /**
     * OnFailure
     *
     * @param obj
     */
    @Override
    public <T> void showFailure(final T obj, final int requestCode) {
    }

    /**
     * Ends the pull animation and shows the error page. Clearing hasData stops openDetail until a
     * later load succeeds.
     */
    @Override
    public void onError2(ThdException e) {
        // 失败的时候显示异常页面
        finishRefresh();
        showError();
        hasData = false;
    }

    /**
     * Opens the detail screen through AppHelper.startActivityIfLogin, and only after the last load
     * succeeded.
     */
    public void openDetail() {
        if (hasData) {
            AppHelper.startActivityIfLogin(context, IntegralEquityDetailActivity.class);
        }
    }
}
