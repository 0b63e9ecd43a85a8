/*
 * Connects BuyCardActivity's annotated fields to the views in its layout. It also routes taps on
 * the location row, the confirm button and the protocol text to onViewClicked. The constructor
 * looks up each view by id and fails if one is missing or has the wrong type. unbind later clears
 * the fields and the three click listeners, and it may run only once.
 */
package com.galbevex.thd.ui.wallet.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.ClearEditText;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.CustomTextView;
import com.galbevex.thd.view.MoneyTextView;

public class BuyCardActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null and uses that to detect a second call.
   */
  private BuyCardActivity target;

  /**
   * The three clickable views are kept here so that unbind can remove their listeners after the
   * activity fields are cleared.
   */
  private View accountRelativeLocationView;

  private View accountSureView;

  private View tvProtocolView;

  @UiThread
  public BuyCardActivity_ViewBinding(BuyCardActivity target) {
    // When no source is given, views are searched in the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCardActivity_ViewBinding(final BuyCardActivity target, View source) {
    this.target = target;

    View view;
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", MoneyTextView.class);
    target.etIncode = Utils.findRequiredViewAsType(source, R.id.et_incode, "field 'etIncode'", ClearEditText.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.account_relative_location, "field 'accountRelativeLocation' and method 'onViewClicked'");
    target.accountRelativeLocation = Utils.castView(view, R.id.account_relative_location, "field 'accountRelativeLocation'", RelativeLayout.class);
    accountRelativeLocationView = view;
    // ButterKnife's DebouncingOnClickListener ignores extra taps until the current one has been
    // handled, before onViewClicked applies its own throttle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llIncode = Utils.findRequiredViewAsType(source, R.id.ll_incode, "field 'llIncode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.account_sure, "field 'accountSure' and method 'onViewClicked'");
    target.accountSure = Utils.castView(view, R.id.account_sure, "field 'accountSure'", Button.class);
    accountSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCardActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.tvName = null;
    target.tvMoney = null;
    target.etIncode = null;
    target.location = null;
    target.accountRelativeLocation = null;
    target.llIncode = null;
    target.accountSure = null;
    target.tvProtocol = null;
    target.rootLayout = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners.
    accountRelativeLocationView.setOnClickListener(null);
    accountRelativeLocationView = null;
    accountSureView.setOnClickListener(null);
    accountSureView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
  }
}
