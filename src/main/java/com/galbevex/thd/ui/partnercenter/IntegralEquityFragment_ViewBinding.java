/*
 * Connects IntegralEquityFragment's view fields to the inflated layout and later disconnects them.
 * The constructor looks up each id under source with ButterKnife's findRequiredViewAsType, which
 * fails if a view is missing or has another type. unbind sets the same fields back to null and
 * forgets the target.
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

public class IntegralEquityFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; it is null afterwards.
   */
  private IntegralEquityFragment target;

  @UiThread
  public IntegralEquityFragment_ViewBinding(IntegralEquityFragment target, View source) {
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

  @Override
  @CallSuper
  public void unbind() {
    IntegralEquityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw "Bindings already cleared."
    this.target = null;

    target.mRecyclerView = null;
    target.mPieRecyclerView = null;
    target.pieChart = null;
    target.tvToday = null;
    target.tvWeek = null;
    target.tvMonth = null;
    target.tvSelectTime = null;
    // After this the fragment's finishRefresh sees null and skips its call.
    target.refreshlayout = null;
  }
}
