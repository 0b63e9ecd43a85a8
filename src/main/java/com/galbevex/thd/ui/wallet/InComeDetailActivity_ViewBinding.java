/*
 * Looks up the header, tab strip and pager for an InComeDetailActivity and writes them into its
 * fields. unbind nulls them once and throws if called again. The decor-view constructor requires
 * the activity's content view to be in place already.
 */
package com.galbevex.thd.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class InComeDetailActivity_ViewBinding implements Unbinder {
  private InComeDetailActivity target;

  @UiThread
  public InComeDetailActivity_ViewBinding(InComeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InComeDetailActivity_ViewBinding(InComeDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing from the layout or the view is
    // of another type.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.sliding = Utils.findRequiredViewAsType(source, R.id.slidingtab, "field 'sliding'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InComeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.sliding = null;
    target.viewPager = null;
  }
}
