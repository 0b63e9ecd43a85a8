/*
 * Connects CouponActivity's annotated fields and click methods to views found under a source view.
 * With a single argument, the source is the activity's decor view. Each required view is looked up
 * by id, and a missing one fails at bind time. unbind undoes all of this once.
 */
package com.galbevex.thd.ui.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.NSViewPager;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View moreView;

  private View toHistoryView;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.sliding = Utils.findRequiredViewAsType(source, R.id.coupon_sliding, "field 'sliding'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.coupon_viewpager, "field 'viewPager'", NSViewPager.class);
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    // Clicks go through a debouncing listener, so fast repeated taps do not call more() twice in a
    // row.
    view = Utils.findRequiredView(source, R.id.more, "method 'more'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.more();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_toHistory, "method 'toHistory'");
    toHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toHistory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    // A second unbind call fails here, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.sliding = null;
    target.viewPager = null;
    target.bg = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // activity.
    moreView.setOnClickListener(null);
    moreView = null;
    toHistoryView.setOnClickListener(null);
    toHistoryView = null;
  }
}
