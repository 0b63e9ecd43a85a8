/*
 * Connects ForgetActivity's annotated fields and click methods to its layout. The constructor
 * looks up each view by id, stores it in the matching field, and attaches debouncing click
 * listeners that call code() and sure(). The two clickable views are kept in fields so unbind can
 * detach their listeners and clear the activity's references.
 */
package com.galbevex.thd.ui.mian.forget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

/**
 * 忘记密码
 */
public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  private View getCodeView;
  private View sureView;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // With only an activity, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.forget_et_tel, "field 'et_tel'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.forget_et_code, "field 'et_code'", EditText.class);
    // tv_getcode is both a bound field and a click target, so it is fetched once as a plain View,
    // cast for the field and also given the listener.
    view = Utils.findRequiredView(source, R.id.forget_tv_getcode, "field 'tv_getcode' and method 'code'");
    target.tv_getcode = Utils.castView(view, R.id.forget_tv_getcode, "field 'tv_getcode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.code();
      }
    });
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.forget_et_pwd, "field 'et_pwd'", EditText.class);
    // The confirm button gets a listener but no field on the activity.
    view = Utils.findRequiredView(source, R.id.forget_tv_sure, "method 'sure'");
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
    ForgetActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.customhead = null;
    target.et_tel = null;
    target.et_code = null;
    target.tv_getcode = null;
    target.et_pwd = null;

    getCodeView.setOnClickListener(null);
    getCodeView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
