/*
 * Connects LoginActivity's annotated fields and handlers to views found under a root, and unbind
 * reverses that. Each clickable view is looked up once, cast into its field if it has one, and
 * kept in a private field. It then gets a DebouncingOnClickListener that calls the matching
 * activity method. The show-password view gets a checked-change listener instead. unbind clears
 * the activity fields first, then detaches every listener it attached and drops the kept views.
 */
package com.galbevex.thd.ui.mian.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Views kept only so unbind can detach their listeners. There are ten of them, one for each
   * handler hookup.
   */
  private View agreementView;

  private View registProtocolView;

  private View sureView;

  private View codeLgView;

  private View pwdLgView;

  private View showPwdView;

  private View registerView;

  private View weixinView;

  private View aliView;

  private View forgetView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    // The description names both the field and the method, so a missing id reports both in the
    // thrown error.
    view = Utils.findRequiredView(source, R.id.login_agreement, "field 'tv_agreement' and method 'onViewClicked'");
    target.tv_agreement = Utils.castView(view, R.id.login_agreement, "field 'tv_agreement'", TextView.class);
    agreementView = view;
    // Both agreement links call the same onViewClicked and pass the clicked view, so it can switch
    // on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.registProtocol, "field 'tv_registProtocol' and method 'onViewClicked'");
    target.tv_registProtocol = Utils.castView(view, R.id.registProtocol, "field 'tv_registProtocol'", TextView.class);
    registProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The text fields get no listeners; the activity only reads them or changes their settings.
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.login_tel, "field 'et_tel'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.login_pwd, "field 'et_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_sure, "field 'tv_sure' and method 'codeAndlogin'");
    target.tv_sure = Utils.castView(view, R.id.login_sure, "field 'tv_sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.codeAndlogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_pwd_lg, "field 'tv_pwd_lg' and method 'pwdlg'");
    target.tv_pwd_lg = Utils.castView(view, R.id.login_pwd_lg, "field 'tv_pwd_lg'", TextView.class);
    pwdLgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pwdlg();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_code_lg, "field 'tv_code_lg' and method 'codelg'");
    target.tv_code_lg = Utils.castView(view, R.id.login_code_lg, "field 'tv_code_lg'", TextView.class);
    codeLgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.codelg();
      }
    });
    // relative_pwd is only shown or hidden, so it gets no listener and no kept reference.
    target.relative_pwd = Utils.findRequiredViewAsType(source, R.id.login_relative_pwd, "field 'relative_pwd'", RelativeLayout.class);
    // This view has no field. It is cast to CompoundButton, so the layout must put a checkable
    // view under this id or the cast fails. Its state reaches show directly, without debouncing.
    view = Utils.findRequiredView(source, R.id.login_showpwd, "method 'show'");
    showPwdView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.show(isChecked);
      }
    });
    // The register, weixin, ali and forget views have no fields and are kept only for unbind.
    view = Utils.findRequiredView(source, R.id.login_register, "method 'register'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_weixin, "method 'weixin'");
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.weixin();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_ali, "method 'alipay'");
    aliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.alipay();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget, "method 'forget'");
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forget();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of failing on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are nulled first. The kept view references are separate, so the listener
    // removal below still reaches the views.
    target.customhead = null;
    target.tv_agreement = null;
    target.tv_registProtocol = null;
    target.et_tel = null;
    target.et_pwd = null;
    target.tv_sure = null;
    target.tv_pwd_lg = null;
    target.tv_code_lg = null;
    target.relative_pwd = null;

    // Each listener is detached before its reference is dropped, so the views no longer call into
    // the activity.
    agreementView.setOnClickListener(null);
    agreementView = null;
    registProtocolView.setOnClickListener(null);
    registProtocolView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    pwdLgView.setOnClickListener(null);
    pwdLgView = null;
    codeLgView.setOnClickListener(null);
    codeLgView = null;
    ((CompoundButton) showPwdView).setOnCheckedChangeListener(null);
    // The checked-change listener was cleared through CompoundButton, the same type it was set
    // through.
    showPwdView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    aliView.setOnClickListener(null);
    aliView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
  }
}
