/*
 * Binds three views and one click handler of OrderSureActivity to its layout, and later releases
 * them. The constructor looks up each required view by id, stores it in the activity's field and
 * keeps the commit view so its listener can be removed later. unbind() clears those fields and the
 * listener, and may run only once per binding.
 */
package com.galbevex.thd.ui.order.downorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.MoneyTextView;

public class OrderSureActivity_ViewBinding implements Unbinder {
  private OrderSureActivity target;

  private View commitView;

  @UiThread
  public OrderSureActivity_ViewBinding(OrderSureActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSureActivity_ViewBinding(final OrderSureActivity target, View source) {
    this.target = target;

    View view;
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.ordersure_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.ordersure_tv_money, "field 'tv_money'", MoneyTextView.class);
    view = Utils.findRequiredView(source, R.id.ordersure_commit, "method 'commit'");
    commitView = view;
    // DebouncingOnClickListener filters rapid repeat taps before they reach target.commit().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSureActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.recyclerview = null;
    target.tv_money = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
