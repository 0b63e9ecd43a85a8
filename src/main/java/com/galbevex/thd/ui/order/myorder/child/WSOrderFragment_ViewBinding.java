/*
 * Connects WSOrderFragment's two view fields to views in an inflated layout and releases them
 * again. The constructor looks each view up by id and casts it, failing if either is missing.
 * unbind nulls both fields and throws if it is called a second time.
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

public class WSOrderFragment_ViewBinding implements Unbinder {
  private WSOrderFragment target;

  @UiThread
  public WSOrderFragment_ViewBinding(WSOrderFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WSOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
