/*
 * Connects PlaceOtherChildFragment's recyclerView field to the findchild_recycler view inside the
 * given root, and clears the field again on unbind.
 */
package com.galbevex.thd.ui.place;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.thd.R;

public class PlaceOtherChildFragment_ViewBinding implements Unbinder {
  private PlaceOtherChildFragment target;

  @UiThread
  public PlaceOtherChildFragment_ViewBinding(PlaceOtherChildFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout lacks that id or if the view is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.findchild_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PlaceOtherChildFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
