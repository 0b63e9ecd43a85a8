/*
 * Finds the three views behind ExchangeRecordActivity's bound fields and assigns them, and unbind
 * clears them again. Each lookup requires its view to exist with the expected type; Butter Knife's
 * findRequiredViewAsType throws if a view is missing or of another class.
 */
package com.galbevex.thd.ui.home.integralzone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class ExchangeRecordActivity_ViewBinding implements Unbinder {
  private ExchangeRecordActivity activity;

  @UiThread
  public ExchangeRecordActivity_ViewBinding(ExchangeRecordActivity activity) {
    // Searches the whole window's decor view, so the activity's layout must already be set when
    // this constructor runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeRecordActivity_ViewBinding(ExchangeRecordActivity activity, View source) {
    this.activity = activity;

    activity.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    activity.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    activity.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeRecordActivity target = this.activity;
    // A second unbind throws, because the step below has already nulled the stored activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling the fields stops the activity from holding or using these views once the binding is
    // released.
    target.customhead = null;
    target.recyclerview = null;
    target.refreshlayout = null;
  }
}
