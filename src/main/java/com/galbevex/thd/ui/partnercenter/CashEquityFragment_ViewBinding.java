/*
 * Connects CashEquityFragment's eight view fields to the inflated layout and later releases them.
 * The constructor looks each required view up by id and assigns it straight into the fragment's
 * package-visible fields, giving the field name for the error text if a view is missing or of
 * another type. unbind nulls every field, after which the fragment sees null views, which
 * finishRefresh checks for.
 */
package com.galbevex.thd.ui.partnercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;

public class CashEquityFragment_ViewBinding implements Unbinder {
    private CashEquityFragment target;

    @UiThread
    public CashEquityFragment_ViewBinding(CashEquityFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRecyclerView'", RecyclerView.class);
        target.mPieRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_pie, "field 'mPieRecyclerView'", RecyclerView.class);
        target.pieChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'pieChart'", PieChart.class);
        target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
        target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.tvSelectTime = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CashEquityFragment target = this.target;
        // target is cleared before the fields, so unbind works once and a second call is rejected
        // with IllegalStateException here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mPieRecyclerView = null;
        target.pieChart = null;
        target.tvToday = null;
        target.tvWeek = null;
        target.tvMonth = null;
        target.tvSelectTime = null;
        target.refreshlayout = null;
    }
}
