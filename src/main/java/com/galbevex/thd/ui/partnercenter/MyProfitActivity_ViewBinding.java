/*
 * Connects MyProfitActivity's sixteen view fields and its onViewClicked handler to views looked up
 * by id. The constructor assigns each field after a required, type-checked lookup. It then gives
 * six clickable views a debouncing listener that forwards to onViewClicked, and keeps those six
 * views so their listeners can be removed later. unbind clears the listeners, the activity's
 * fields and its own references, and can succeed only once.
 */
package com.galbevex.thd.ui.partnercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class MyProfitActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind call fail.
   */
  private MyProfitActivity target;

  /**
   * Held only so unbind can detach its listener; the same holds for the five fields below.
   */
  private View viewTg;

  private View viewArea;

  private View viewFjf;

  private View viewTgMore;

  private View viewQyMore;

  private View viewXfMore;

  @UiThread
  public MyProfitActivity_ViewBinding(MyProfitActivity target) {
    // Uses the window's decor view as the root, so every bound id is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProfitActivity_ViewBinding(MyProfitActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong class makes this fail with an exception that includes
    // the description string.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.tvSelectTime = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
    target.tvAccumulatedCashIncome = Utils.findRequiredViewAsType(source, R.id.tv_accumulatedCashIncome, "field 'tvAccumulatedCashIncome'", TextView.class);
    target.tvAccumulatedIntegralIncome = Utils.findRequiredViewAsType(source, R.id.tv_accumulatedIntegralIncome, "field 'tvAccumulatedIntegralIncome'", TextView.class);
    target.tvAccumulatedIntegral = Utils.findRequiredViewAsType(source, R.id.tv_accumulatedIntegral, "field 'tvAccumulatedIntegral'", TextView.class);
    target.tvTotalProfit = Utils.findRequiredViewAsType(source, R.id.tv_total_profit, "field 'tvTotalProfit'", TextView.class);
    target.tvPersonalProfit = Utils.findRequiredViewAsType(source, R.id.tv_personalProfit, "field 'tvPersonalProfit'", TextView.class);
    target.tvTeamProfit = Utils.findRequiredViewAsType(source, R.id.tv_teamProfit, "field 'tvTeamProfit'", TextView.class);
    target.tvAreaTotalProfit = Utils.findRequiredViewAsType(source, R.id.tv_areaTotal_profit, "field 'tvAreaTotalProfit'", TextView.class);
    target.tvIdentityAreaType = Utils.findRequiredViewAsType(source, R.id.tv_identityAreaType, "field 'tvIdentityAreaType'", TextView.class);
    target.tvIdentityAreaName = Utils.findRequiredViewAsType(source, R.id.tv_identityAreaName, "field 'tvIdentityAreaName'", TextView.class);
    target.tvTotalIntegralProfit = Utils.findRequiredViewAsType(source, R.id.tv_total_integral_profit, "field 'tvTotalIntegralProfit'", TextView.class);
    target.tvTotalIntegralName = Utils.findRequiredViewAsType(source, R.id.tv_total_integral_name, "field 'tvTotalIntegralName'", TextView.class);
    target.llTg = Utils.findRequiredViewAsType(source, R.id.ll_tg, "", LinearLayout.class);
    target.llArea = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    target.llFjf = Utils.findRequiredViewAsType(source, R.id.ll_fjf, "", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tg_more, "method 'onViewClicked'");
    viewTgMore = view;
    // Debouncing suppresses rapid repeat clicks. The anonymous listener captures target, so the
    // view keeps a reference to the activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same method; onViewClicked tells the views apart by their id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qy_more, "method 'onViewClicked'");
    viewQyMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xf_more, "method 'onViewClicked'");
    viewXfMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tg, "method 'onViewClicked'");
    viewTg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_area, "method 'onViewClicked'");
    viewArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fjf, "method 'onViewClicked'");
    viewFjf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProfitActivity target = this.target;
    // Guards against a second unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call fails at the check above.
    this.target = null;

    target.customhead = null;
    target.tvSelectTime = null;
    target.tvAccumulatedCashIncome = null;
    target.tvAccumulatedIntegralIncome = null;
    target.tvAccumulatedIntegral = null;
    target.tvTotalProfit = null;
    target.tvPersonalProfit = null;
    target.tvTeamProfit = null;
    target.tvAreaTotalProfit = null;
    target.tvIdentityAreaType = null;
    target.tvIdentityAreaName = null;
    target.tvTotalIntegralProfit = null;
    target.tvTotalIntegralName = null;
    target.llTg = null;
    target.llArea = null;
    target.llFjf = null;

    // Removing the listeners drops the reference each one holds to the activity.
    viewTgMore.setOnClickListener(null);
    viewTgMore = null;
    viewQyMore.setOnClickListener(null);
    viewQyMore = null;
    viewXfMore.setOnClickListener(null);
    viewXfMore = null;
    viewTg.setOnClickListener(null);
    viewTg = null;
    viewArea.setOnClickListener(null);
    viewArea = null;
    viewFjf.setOnClickListener(null);
    viewFjf = null;
  }
}
