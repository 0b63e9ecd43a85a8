/*
 * Attaches six views of a SigninActivity to its fields and forwards taps on the sign-in button to
 * onViewClicked. The button view is looked up once. After Utils.castView checks that it is a
 * Button, it serves as the btSignin field and is also stored in btSigninView as the click source.
 * unbind nulls every field, removes that listener and throws if it runs a second time.
 */
package com.galbevex.thd.ui.mine.signin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class SigninActivity_ViewBinding implements Unbinder {
  private SigninActivity target;

  private View btSigninView;

  @UiThread
  public SigninActivity_ViewBinding(SigninActivity target) {
    // The one-argument form uses the window's decor view as the lookup root, so the header and
    // list are found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SigninActivity_ViewBinding(final SigninActivity target, View source) {
    this.target = target;

    View view;
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.signinRecyclerView = Utils.findRequiredViewAsType(source, R.id.signin_recycleView, "field 'signinRecyclerView'", RecyclerView.class);
    target.tvLxDay = Utils.findRequiredViewAsType(source, R.id.tv_lx_day, "field 'tvLxDay'", TextView.class);
    target.switchSigninCaution = Utils.findRequiredViewAsType(source, R.id.switch_signinCaution, "field 'switchSigninCaution'", Switch.class);
    target.signinRule = Utils.findRequiredViewAsType(source, R.id.signin_rule, "field 'signinRule'", TextView.class);
    // The description names both the field and the method, so a missing bt_signin view is reported
    // with both of its uses.
    view = Utils.findRequiredView(source, R.id.bt_signin, "field 'btSignin' and method 'onViewClicked'");
    target.btSignin = Utils.castView(view, R.id.bt_signin, "field 'btSignin'", Button.class);
    btSigninView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap reaches onViewClicked
    // once.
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
    SigninActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.signinRecyclerView = null;
    target.tvLxDay = null;
    target.switchSigninCaution = null;
    target.signinRule = null;
    target.btSignin = null;

    // Removing the listener ends the button's reference to the activity through the final target
    // captured in the constructor.
    btSigninView.setOnClickListener(null);
    btSigninView = null;
  }
}
