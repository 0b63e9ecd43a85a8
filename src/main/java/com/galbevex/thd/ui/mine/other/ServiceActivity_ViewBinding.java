/*
 * Binds ServiceActivity's status bar spacer, header and four menu rows, and wires each row's click
 * to the matching handler. Each row is looked up once and used both as the field value and as the
 * click target. The same view is kept in a private field so unbind can remove its listener. unbind
 * clears the activity's fields first, then the listeners, and throws if run twice.
 */
package com.galbevex.thd.ui.mine.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  /**
   * Copies of the four clickable rows, kept only so unbind can detach them.
   */
  private View vipView;
  private View accountView;
  private View walletView;
  private View orderView;

  @UiThread
  public ServiceActivity_ViewBinding(ServiceActivity target) {
    // Uses the window decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    // The description is what the lookup reports if the view is absent, so it names both the field
    // and the handler that use it.
    view = Utils.findRequiredView(source, R.id.service_vip, "field 'relative_vip' and method 'vip'");
    // castView checks that the found view is a RelativeLayout before it is assigned.
    target.relative_vip = Utils.castView(view, R.id.service_vip, "field 'relative_vip'", RelativeLayout.class);
    vipView = view;
    // Clicks pass through DebouncingOnClickListener, which filters rapid repeated taps, and then
    // call the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vip();
      }
    });
    view = Utils.findRequiredView(source, R.id.service_account, "field 'relative_account' and method 'account'");
    target.relative_account = Utils.castView(view, R.id.service_account, "field 'relative_account'", RelativeLayout.class);
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.account();
      }
    });
    view = Utils.findRequiredView(source, R.id.service_wallet, "field 'relative_wallet' and method 'wallet'");
    target.relative_wallet = Utils.castView(view, R.id.service_wallet, "field 'relative_wallet'", RelativeLayout.class);
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.service_order, "field 'relative_order' and method 'order'");
    target.relative_order = Utils.castView(view, R.id.service_order, "field 'relative_order'", RelativeLayout.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceActivity target = this.target;
    // Fails on a second call because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.customhead = null;
    target.relative_vip = null;
    target.relative_account = null;
    target.relative_wallet = null;
    target.relative_order = null;

    // The stored views outlive the cleared fields, so their listeners can still be removed here.
    vipView.setOnClickListener(null);
    vipView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    orderView.setOnClickListener(null);
    orderView = null;
  }
}
