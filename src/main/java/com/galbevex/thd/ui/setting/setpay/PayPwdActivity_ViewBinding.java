/*
 * Connects PayPwdActivity to its layout. The constructor looks up the header and both buttons in
 * the given root view, assigns the header field and routes button clicks to change() and find().
 * unbind() undoes all of this. Every lookup is required, so a layout missing one of these ids
 * fails when binding rather than later.
 */
package com.galbevex.thd.ui.setting.setpay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class PayPwdActivity_ViewBinding implements Unbinder {
  private PayPwdActivity activity;

  private View changeView;
  private View findView;

  @UiThread
  public PayPwdActivity_ViewBinding(PayPwdActivity activity) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PayPwdActivity_ViewBinding(PayPwdActivity activity, View source) {
    this.activity = activity;

    activity.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    
    changeView = Utils.findRequiredView(source, R.id.paypwd_change, "method 'change'");
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so one tap cannot open the next screen twice.
    changeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        activity.change();
      }
    });
    findView = Utils.findRequiredView(source, R.id.paypwd_find, "method 'find'");
    findView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        activity.find();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPwdActivity activity = this.activity;
    // Calling unbind() a second time throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.customhead = null;

    changeView.setOnClickListener(null);
    changeView = null;
    findView.setOnClickListener(null);
    findView = null;
  }
}
