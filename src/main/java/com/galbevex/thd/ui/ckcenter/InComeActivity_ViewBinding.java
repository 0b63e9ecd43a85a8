/*
 * Looks up the header, list and refresh layout of InComeActivity inside a root view and stores
 * them in its fields, then clears them again in unbind. The one-argument constructor uses the
 * activity window's decor view as that root, and a missing or wrongly typed view throws at bind
 * time. There are no click bindings, so unbind only nulls the fields and rejects a second call.
 */
package com.galbevex.thd.ui.ckcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class InComeActivity_ViewBinding implements Unbinder {
  private InComeActivity target;

  @UiThread
  public InComeActivity_ViewBinding(InComeActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public InComeActivity_ViewBinding(InComeActivity target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InComeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.recyclerView = null;
    target.refreshlayout = null;
  }
}
