/*
 * Connects the header, list and refresh layout of a ProfitListActivity to its fields by resource
 * id, and clears them in unbind. The one-argument constructor searches the window's decor view.
 * unbind nulls the three fields and drops the target, so it can succeed only once.
 */
package com.galbevex.thd.ui.partnercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

/**
 * 提成流水
 */
public class ProfitListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. A repeated unbind throws IllegalStateException.
   */
  private ProfitListActivity target;

  @UiThread
  public ProfitListActivity_ViewBinding(ProfitListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfitListActivity_ViewBinding(ProfitListActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong type.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.recyclerview = null;
    target.refreshlayout = null;
  }
}
