/*
 * Binds the fragment's recycler view and refresh layout by view id, and clears both again on
 * unbind.
 */
package com.galbevex.thd.ui.mine.seecollect.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;

public class CollectChildPlaceFragment_ViewBinding implements Unbinder {
  private CollectChildPlaceFragment target;

  @UiThread
  public CollectChildPlaceFragment_ViewBinding(CollectChildPlaceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if a view with that id is missing from the layout or has the
    // wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.collectplace_recycler, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectChildPlaceFragment target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
