/*
 * Binds AccountGlActivity's header field and attaches a debouncing click listener on accountgl_wx
 * that calls glwx. unbind clears the field, detaches the listener and throws if called a second
 * time. A layout without either id makes the constructor throw.
 */
package com.galbevex.thd.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class AccountGlActivity_ViewBinding implements Unbinder {
  private AccountGlActivity target;

  /**
   * Kept only so unbind can detach its listener; no field in the activity holds this view.
   */
  private View viewWx;

  @UiThread
  public AccountGlActivity_ViewBinding(AccountGlActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountGlActivity_ViewBinding(final AccountGlActivity target, View source) {
    this.target = target;

    View view;
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    view = Utils.findRequiredView(source, R.id.accountgl_wx, "method 'glwx'");
    viewWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.glwx();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountGlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail at the check above.
    this.target = null;

    target.customhead = null;

    viewWx.setOnClickListener(null);
    viewWx = null;
  }
}
