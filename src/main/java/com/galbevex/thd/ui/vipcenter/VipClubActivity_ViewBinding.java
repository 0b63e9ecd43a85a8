/*
 * Connects VipClubActivity's bottom navigation field to its view, searching the window's decor
 * view unless another source is given, and nulls the field again on unbind. A second unbind
 * throws, because the cleared target is null.
 */
package com.galbevex.thd.ui.vipcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.thd.R;

public class VipClubActivity_ViewBinding implements Unbinder {
  private VipClubActivity target;

  @UiThread
  public VipClubActivity_ViewBinding(VipClubActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipClubActivity_ViewBinding(VipClubActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here with an exception.
    target.mainNavigation = Utils.findRequiredViewAsType(source, R.id.main_navigation, "field 'mainNavigation'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipClubActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainNavigation = null;
  }
}
