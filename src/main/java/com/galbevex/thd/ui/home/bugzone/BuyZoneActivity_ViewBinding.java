/*
 * Connects BuyZoneActivity's bound fields and its search click to the views of a layout, and
 * undoes that in unbind. The one-argument constructor uses the window's decor view as the root to
 * search. The two-argument constructor looks up each id, assigns the seven view fields and wires
 * tv_search to search. unbind clears the target reference first, so a second call throws; it then
 * nulls every field and removes the click listener.
 */
package com.galbevex.thd.ui.home.bugzone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.tablayout.TabLayout;

public class BuyZoneActivity_ViewBinding implements Unbinder {
  private BuyZoneActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View searchView;

  @UiThread
  public BuyZoneActivity_ViewBinding(BuyZoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyZoneActivity_ViewBinding(final BuyZoneActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field or method.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.relative_head = Utils.findRequiredViewAsType(source, R.id.relative_head, "field 'relative_head'", RelativeLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'search'");
    searchView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap calls search only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.search(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyZoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.recyclerview = null;
    target.refreshlayout = null;
    target.relative_head = null;
    target.tablayout = null;
    target.viewPager = null;
    target.appBarLayout = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
