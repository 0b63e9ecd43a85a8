/*
 * Binds WROrderFragment's two @BindView fields to views located by id in the inflated layout and
 * nulls them on unbind.
 */
package com.galbevex.thd.ui.order.myorder.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;

public class WROrderFragment_ViewBinding implements Unbinder {
  private WROrderFragment target;

  @UiThread
  public WROrderFragment_ViewBinding(WROrderFragment target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is of another class; the field description is part
    // of that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WROrderFragment target = this.target;
    // A repeat unbind throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
