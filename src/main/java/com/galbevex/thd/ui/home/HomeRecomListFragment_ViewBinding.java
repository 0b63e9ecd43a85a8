/*
 * Binds the fragment's recycler view and refresh layout to the views with those ids under the
 * given root, and clears them again in unbind. The constructor assigns both fields; unbind sets
 * them to null and drops the target, so a second unbind throws.
 */
package com.galbevex.thd.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;

public class HomeRecomListFragment_ViewBinding implements Unbinder {
  private HomeRecomListFragment target;

  @UiThread
  public HomeRecomListFragment_ViewBinding(HomeRecomListFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws when the id is missing or the view is not of
    // the requested type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecomListFragment target = this.target;
    // target is set to null below, so a second unbind call ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshlayout = null;
  }
}
