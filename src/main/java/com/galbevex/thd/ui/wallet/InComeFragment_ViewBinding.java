/*
 * Writes the fragment's list and refresh layout from the inflated view into its fields and nulls
 * them on unbind, which may run only once. A missing or mistyped view makes the constructor throw.
 */
package com.galbevex.thd.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;

public class InComeFragment_ViewBinding implements Unbinder {
  private InComeFragment target;

  @UiThread
  public InComeFragment_ViewBinding(InComeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InComeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, InComeFragment.finishRefresh skips the refresh calls instead of
    // failing.
    target.recyclerView = null;
    target.refreshlayout = null;
  }
}
