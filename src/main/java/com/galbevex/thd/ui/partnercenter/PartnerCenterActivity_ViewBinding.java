/*
 * Binds PartnerCenterActivity's bottom navigation field from a root view, which is the window's
 * decor view by default. The lookup throws when main_navigation is missing or is not a
 * BottomNavigationView. unbind nulls the field and the stored target, and a second unbind throws
 * IllegalStateException.
 */
package com.galbevex.thd.ui.partnercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.thd.R;

public class PartnerCenterActivity_ViewBinding implements Unbinder {
  private PartnerCenterActivity target;

  @UiThread
  public PartnerCenterActivity_ViewBinding(PartnerCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerCenterActivity_ViewBinding(PartnerCenterActivity target, View source) {
    this.target = target;

    target.mainNavigation = Utils.findRequiredViewAsType(source, R.id.main_navigation, "field 'mainNavigation'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerCenterActivity target = this.target;
    // The null target marks an earlier unbind, and it is cleared before the field so a repeated
    // call fails right away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainNavigation = null;
  }
}
