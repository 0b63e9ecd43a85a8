/*
 * Binds SettingActivity's layout views to its fields and attaches click handlers that call the
 * activity's methods, using ButterKnife lookups that fail if a view is missing. The two-argument
 * constructor does all lookups against a given root view, and the one-argument form uses the
 * activity window's decor view as that root. The clickable views are kept in private fields so
 * that unbind can later detach their listeners. unbind clears the activity's view fields, removes
 * every listener it set and may be called only once.
 */
package com.galbevex.thd.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class SettingActivity_ViewBinding implements Unbinder {

  private SettingActivity target;

  /**
   * Held only so unbind can remove this listener; the same view also sits in target.tv_channel.
   * The other private View fields below exist for the same reason but have no matching target
   * field.
   */
  private View viewSettingChannel;

  private View viewMineRelativeHead;

  private View viewSettingAddress;

  private View viewSettingAccount;

  private View viewSettingPay;

  private View viewSettingClear;

  private View viewSettingVersion;

  private View viewSettingAbout;

  private View viewSettingExit;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searching the decor view means every id must exist somewhere in the activity's window, so
    // the activity's content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type, and the
    // quoted description goes into that error message.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    // setting_channel is both a bound field and a click target, so it is looked up once as a plain
    // View, then cast into tv_channel, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.setting_channel, "field 'tv_channel' and method 'channel'");
    target.tv_channel = Utils.castView(view, R.id.setting_channel, "field 'tv_channel'", TextView.class);
    viewSettingChannel = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the first one has
    // been handled, so a quick double tap calls channel() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.channel();
      }
    });
    target.iv_userimg = Utils.findRequiredViewAsType(source, R.id.setting_userimg, "field 'iv_userimg'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.setting_username, "field 'tv_name'", TextView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.setting_usertel, "field 'tv_tel'", TextView.class);
    target.tv_cache = Utils.findRequiredViewAsType(source, R.id.setting_cache, "field 'tv_cache'", TextView.class);
    target.tv_versionNum = Utils.findRequiredViewAsType(source, R.id.setting_versionNum, "field 'tv_versionNum'", TextView.class);
    // mine_relative_head has no field on the activity; only its click is bound, and it routes to
    // account().
    view = Utils.findRequiredView(source, R.id.mine_relative_head, "method 'account'");
    viewMineRelativeHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.account();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_address, "method 'address'");
    viewSettingAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.address();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_account, "method 'accountsafe'");
    viewSettingAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.accountsafe();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_pay, "method 'setpay'");
    viewSettingPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setpay();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_clear, "method 'clearcache'");
    viewSettingClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearcache();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_version, "method 'version'");
    viewSettingVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.version();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about, "method 'adout'");
    viewSettingAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.adout();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_exit, "method 'exit'");
    viewSettingExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call finds target already null and throws, so unbind is not safe to repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, which makes any later unbind call take the
    // exception path above.
    this.target = null;

    target.customhead = null;
    target.tv_channel = null;
    target.iv_userimg = null;
    target.tv_name = null;
    target.tv_tel = null;
    target.tv_cache = null;
    target.tv_versionNum = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity, so
    // the views no longer keep it reachable.
    viewSettingChannel.setOnClickListener(null);
    viewSettingChannel = null;
    viewMineRelativeHead.setOnClickListener(null);
    viewMineRelativeHead = null;
    viewSettingAddress.setOnClickListener(null);
    viewSettingAddress = null;
    viewSettingAccount.setOnClickListener(null);
    viewSettingAccount = null;
    viewSettingPay.setOnClickListener(null);
    viewSettingPay = null;
    viewSettingClear.setOnClickListener(null);
    viewSettingClear = null;
    viewSettingVersion.setOnClickListener(null);
    viewSettingVersion = null;
    viewSettingAbout.setOnClickListener(null);
    viewSettingAbout = null;
    viewSettingExit.setOnClickListener(null);
    viewSettingExit = null;
  }
}
