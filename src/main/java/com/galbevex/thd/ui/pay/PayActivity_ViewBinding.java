/*
 * Binds PayActivity's views and its confirm button. The constructor looks up each required view in
 * the decor view or a given root and assigns the activity's fields, and unbind() clears them again
 * so the listeners stop holding the activity.
 */
package com.galbevex.thd.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CountDownTextView;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.MoneyTextView;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View paySureView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when an id is absent or has another
    // type, so the layout must contain all four views.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.pay_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'tv_money'", MoneyTextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'tv_time'", CountDownTextView.class);
    view = Utils.findRequiredView(source, R.id.pay_sure, "method 'pay'");
    paySureView = view;
    // The debouncing listener ignores repeat clicks until the next main-thread message; this is on
    // top of the ClickThrottleUtils check inside pay().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // unbind may run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.recyclerview = null;
    target.tv_money = null;
    target.tv_time = null;

    // Removing the listener drops the anonymous class that holds target, which releases the
    // activity from this view.
    paySureView.setOnClickListener(null);
    paySureView = null;
  }
}
