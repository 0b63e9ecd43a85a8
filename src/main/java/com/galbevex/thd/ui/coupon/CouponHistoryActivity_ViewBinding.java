/*
 * ButterKnife binding that assigns the activity's three annotated view fields from a root view and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * root. Each lookup throws with a message naming the field if the view is missing or of another
 * type.
 */
package com.galbevex.thd.ui.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.NSViewPager;

public class CouponHistoryActivity_ViewBinding implements Unbinder {
  private CouponHistoryActivity target;

  @UiThread
  public CouponHistoryActivity_ViewBinding(CouponHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponHistoryActivity_ViewBinding(CouponHistoryActivity target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.sliding = Utils.findRequiredViewAsType(source, R.id.coupon_sliding, "field 'sliding'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.coupon_viewpager, "field 'viewPager'", NSViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponHistoryActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.sliding = null;
    target.viewPager = null;
  }
}
