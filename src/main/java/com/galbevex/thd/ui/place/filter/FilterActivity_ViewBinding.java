/*
 * Binds FilterActivity's status bar, header and list fields to their views by id, and routes
 * clicks on the sure button to sure(); unbind reverses all of it. The one-argument constructor
 * searches the window's decor view. The required-view lookups fail at once if an id is missing or
 * its view has another type.
 */
package com.galbevex.thd.ui.place.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  private View viewFilterSure;

  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.filter_sure, "method 'sure'");
    viewFilterSure = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling sure.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.customhead = null;
    target.recyclerView = null;

    // Removing the listener releases the anonymous class's reference to the activity.
    viewFilterSure.setOnClickListener(null);
    viewFilterSure = null;
  }
}
