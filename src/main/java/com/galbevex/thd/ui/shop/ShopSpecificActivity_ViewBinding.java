/*
 * Binds ShopSpecificActivity's header, list and refresh layout by id and clears them again in
 * unbind(). No click listeners are attached here; the header click is set by the activity itself
 * in initListeners.
 */
package com.galbevex.thd.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class ShopSpecificActivity_ViewBinding implements Unbinder {
  private ShopSpecificActivity target;

  @UiThread
  public ShopSpecificActivity_ViewBinding(ShopSpecificActivity target) {
    // Uses the decor view as the lookup root, so the ids must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSpecificActivity_ViewBinding(ShopSpecificActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type throws IllegalStateException naming the field.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSpecificActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.recyclerview = null;
    target.refreshlayout = null;
  }
}
