/*
 * Binds ShopListActivity's status bar space, toolbar buttons, list, refresh layout and filter bar,
 * and sends clicks on the back, arrange and search views to the single search(View) method. Each
 * clickable view is kept in a private field so unbind() can detach its listener after clearing the
 * activity's fields. unbind works once and throws if called again.
 */
package com.galbevex.thd.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomTextView;

public class ShopListActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(); a null here means the bindings are already cleared.
   */
  private ShopListActivity target;

  /**
   * Held only so unbind() can remove the listeners.
   */
  private View viewBack;

  private View viewArrange;

  private View viewSearch;

  @UiThread
  public ShopListActivity_ViewBinding(ShopListActivity target) {
    // Searches from the decor view, so the ids must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopListActivity_ViewBinding(final ShopListActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    // All three clickable views share search, each passing the clicked view p0 so the method can
    // switch on its id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'search'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrange, "field 'iv_arrange' and method 'search'");
    target.iv_arrange = Utils.castView(view, R.id.iv_arrange, "field 'iv_arrange'", ImageView.class);
    viewArrange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'search'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", CustomTextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search(p0);
      }
    });
    // These views must exist in the layout with these types; a missing id or wrong type throws
    // when the binding is built.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.shoplist_filter, "field 'filter'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopListActivity target = this.target;
    // Guard so the fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.iv_back = null;
    target.iv_arrange = null;
    target.tv_search = null;
    target.recyclerview = null;
    target.refreshlayout = null;
    target.filter = null;

    // Removing the listeners drops their captured reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewArrange.setOnClickListener(null);
    viewArrange = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
