/*
 * Binds SetPayActivity's header, PaymentView and hint TextView from the root view in the
 * constructor, and sets those fields back to null in unbind(). No click listeners are attached
 * here; the activity wires the header and input callbacks itself in initViews().
 */
package com.galbevex.thd.ui.setting.setpay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.PaymentView;

public class SetPayActivity_ViewBinding implements Unbinder {
  private SetPayActivity activity;

  @UiThread
  public SetPayActivity_ViewBinding(SetPayActivity activity) {
    // The decor view is used as the root, so the layout must already be inflated.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SetPayActivity_ViewBinding(SetPayActivity activity, View source) {
    this.activity = activity;

    activity.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    activity.payview = Utils.findRequiredViewAsType(source, R.id.setpay_payview, "field 'payview'", PaymentView.class);
    activity.tv_hint = Utils.findRequiredViewAsType(source, R.id.setpay_hint, "field 'tv_hint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPayActivity activity = this.activity;
    // Unbinding twice throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.customhead = null;
    activity.payview = null;
    activity.tv_hint = null;
  }
}
