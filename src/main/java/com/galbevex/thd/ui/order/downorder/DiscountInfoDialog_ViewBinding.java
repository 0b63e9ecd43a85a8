/*
 * Generated binding for DiscountInfoDialog. It attaches a debouncing listener that routes taps on
 * the close icon to onViewClicked, and unbind detaches it.
 */
package com.galbevex.thd.ui.order.downorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;

public class DiscountInfoDialog_ViewBinding implements Unbinder {
  private DiscountInfoDialog target;

  private View dismissView;

  @UiThread
  public DiscountInfoDialog_ViewBinding(DiscountInfoDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_iv_dis, "method 'onViewClicked'");
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
