/*
 * Binds StaleFragment's refresh layout and recycler view from the inflated root by id. Each lookup
 * fails if the view is absent or of the wrong type. unbind nulls both fields and the stored
 * target, so a second unbind throws.
 */
package com.galbevex.thd.ui.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;

public class StaleFragment_ViewBinding implements Unbinder {
  private StaleFragment target;

  @UiThread
  public StaleFragment_ViewBinding(StaleFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail at the null check above.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerview = null;
  }
}
