/*
 * Connects GiftEquityCouponActivity's header and list fields to the required views with matching
 * ids in a source view, or in the window's decor view when only the activity is given. unbind
 * nulls both fields and drops the activity. A second call throws IllegalStateException.
 */
package com.galbevex.thd.ui.vipcenter.giftequitycoupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class GiftEquityCouponActivity_ViewBinding implements Unbinder {
  private GiftEquityCouponActivity target;

  @UiThread
  public GiftEquityCouponActivity_ViewBinding(GiftEquityCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftEquityCouponActivity_ViewBinding(GiftEquityCouponActivity target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftEquityCouponActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.recyclerview = null;
  }
}
