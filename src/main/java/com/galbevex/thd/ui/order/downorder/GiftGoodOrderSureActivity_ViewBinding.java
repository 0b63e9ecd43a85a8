/*
 * Connects GiftGoodOrderSureActivity's bound fields to views found by id under a source view,
 * which is the window decor view by default. Clicks on the commit button reach target.commit()
 * through a DebouncingOnClickListener. unbind nulls the fields and removes the listener.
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

public class GiftGoodOrderSureActivity_ViewBinding implements Unbinder {
  private GiftGoodOrderSureActivity target;

  private View commitView;

  @UiThread
  public GiftGoodOrderSureActivity_ViewBinding(GiftGoodOrderSureActivity target) {
    // The layout must already be set, because required views are looked up under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftGoodOrderSureActivity_ViewBinding(final GiftGoodOrderSureActivity target,
      View source) {
    this.target = target;

    View view;
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.ordersure_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.ordersure_tv_money, "field 'tv_money'", MoneyTextView.class);
    // The button is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ordersure_commit, "method 'commit'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftGoodOrderSureActivity target = this.target;
    // A second unbind throws; clearing target first marks this binding as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.recyclerview = null;
    target.tv_money = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
