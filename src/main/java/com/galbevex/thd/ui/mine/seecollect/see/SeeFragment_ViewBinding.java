/*
 * Attaches the tab layout and pager of a SeeFragment, found under the given view root, and nulls
 * them on unbind. Only the two-argument constructor exists, so the caller must pass the fragment's
 * own inflated view. A second unbind throws IllegalStateException.
 */
package com.galbevex.thd.ui.mine.seecollect.see;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.thd.R;

public class SeeFragment_ViewBinding implements Unbinder {
  private SeeFragment target;

  @UiThread
  public SeeFragment_ViewBinding(SeeFragment target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.see_sliding, "field 'tablayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.see_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
  }
}
