/*
 * Binds CashEquityDetailActivity's seven view fields to views by id and releases them again. The
 * one-argument constructor searches the window's decor view, so the activity's layout must already
 * be set. The two-argument form searches any given view. Each lookup casts the view to the field's
 * type and fails if the id is absent.
 */
package com.galbevex.thd.ui.partnercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CashEquityDetailActivity_ViewBinding implements Unbinder {
  private CashEquityDetailActivity target;

  @UiThread
  public CashEquityDetailActivity_ViewBinding(CashEquityDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashEquityDetailActivity_ViewBinding(CashEquityDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing from source, naming the field in its
    // message.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRelativeLayout'", RelativeLayout.class);
    target.tvMonthTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_month_total_income, "field 'tvMonthTotalIncome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashEquityDetailActivity target = this.target;
    // A second unbind throws, because target is nulled here before every field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.magicIndicator = null;
    target.refreshlayout = null;
    target.mRecyclerView = null;
    target.tvTime = null;
    target.mRelativeLayout = null;
    target.tvMonthTotalIncome = null;
  }
}
