/*
 * Connects BindTelActivity's annotated fields and its sure handler to views found under a given
 * root, and unbind reverses that. The one-argument constructor uses the window's decor view as
 * that root. Each lookup throws an exception naming the field or method when the id is absent.
 */
package com.galbevex.thd.ui.mian.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class BindTelActivity_ViewBinding implements Unbinder {
  private BindTelActivity target;

  /**
   * Kept only so unbind can remove the click listener from the confirm view.
   */
  private View sureView;

  @UiThread
  public BindTelActivity_ViewBinding(BindTelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindTelActivity_ViewBinding(final BindTelActivity target, View source) {
    this.target = target;

    View view;
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.bindtel_title, "field 'tv_title'", TextView.class);
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.bindtel_et_tel, "field 'et_tel'", EditText.class);
    // The description names both the field and the method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.bindtel_tv_sure, "field 'tv_sure' and method 'sure'");
    target.tv_sure = Utils.castView(view, R.id.bindtel_tv_sure, "field 'tv_sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindTelActivity target = this.target;
    // A second unbind throws instead of nulling an activity that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.tv_title = null;
    target.et_tel = null;
    target.tv_sure = null;

    // The listener is detached after the fields are nulled; sureView is a separate reference, so
    // it is still set at this point.
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
