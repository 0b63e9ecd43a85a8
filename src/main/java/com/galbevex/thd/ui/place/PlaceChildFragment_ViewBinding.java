/*
 * Looks up the grid RecyclerView in the fragment's root view and stores it in the fragment's
 * recyclerView field. unbind() clears that field and throws if called a second time.
 */
package com.galbevex.thd.ui.place;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.thd.R;

public class PlaceChildFragment_ViewBinding implements Unbinder {
  private PlaceChildFragment target;

  @UiThread
  public PlaceChildFragment_ViewBinding(PlaceChildFragment target, View source) {
    this.target = target;

    // Throws with the quoted field description if findchild_recycler is absent or is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.findchild_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
