/*
 * Connects MonthEquityRankActivity's title bar and list fields to its layout and later disconnects
 * them. The one-argument constructor searches from the window's decor view, so it works after
 * setContentView. unbind sets both fields back to null and throws if it is called twice.
 */
package com.galbevex.thd.ui.partnercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class MonthEquityRankActivity_ViewBinding implements Unbinder {
  private MonthEquityRankActivity target;

  @UiThread
  public MonthEquityRankActivity_ViewBinding(MonthEquityRankActivity target) {
    // Uses the decor view as the root, so both ids must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonthEquityRankActivity_ViewBinding(MonthEquityRankActivity target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthEquityRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of silently doing nothing.
    this.target = null;

    target.customhead = null;
    target.mRecyclerView = null;
  }
}
