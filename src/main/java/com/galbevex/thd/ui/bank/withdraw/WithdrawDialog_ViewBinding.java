package com.galbevex.thd.ui.bank.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;

/**
 * Connects the dialog's close icon to onViewClicked with a debounced listener and removes that
 * listener in unbind. No dialog fields are assigned.
 */
public class WithdrawDialog_ViewBinding implements Unbinder {
  private WithdrawDialog target;

  /**
   * Kept only so unbind can detach the listener.
   */
  private View dismissView;

  @UiThread
  public WithdrawDialog_ViewBinding(final WithdrawDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_iv_dis, "method 'onViewClicked'");
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawDialog target = this.target;
    // A second unbind throws instead of touching the nulled view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
