/*
 * Connects AccountActivity's views and click handlers. The constructor finds each required view
 * under source, stores it in the activity's fields and, for clickable views, attaches a debouncing
 * listener that calls head, sure, location, name, sex or birth. The six clickable views are also
 * kept here so unbind can detach their listeners. unbind clears every field it set and throws on a
 * second call.
 */
package com.galbevex.thd.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.CustomTextView;

public class AccountActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private AccountActivity target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View viewUserImg;

  private View viewLocation;

  private View viewSure;

  private View viewNickname;

  private View viewSex;

  private View viewBirth;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    // The description string goes into the exception that findRequiredView throws when the id is
    // not in the layout.
    view = Utils.findRequiredView(source, R.id.account_userimg, "field 'iv_userimg' and method 'head'");
    target.iv_userimg = Utils.castView(view, R.id.account_userimg, "field 'iv_userimg'", RoundedImageView.class);
    viewUserImg = view;
    // ButterKnife's debouncing listener drops further clicks until it re-enables itself on the
    // main thread. The activity methods also apply ClickThrottleUtils.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.head();
      }
    });
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.account_userName, "field 'tv_userName'", CustomTextView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.account_tel, "field 'tv_tel'", CustomTextView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.account_nickname, "field 'tv_nickname'", CustomTextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.account_sex, "field 'tv_sex'", CustomTextView.class);
    target.tv_birth = Utils.findRequiredViewAsType(source, R.id.account_birth, "field 'tv_birth'", CustomTextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.account_location, "field 'tv_location'", CustomTextView.class);
    target.tv_invite = Utils.findRequiredViewAsType(source, R.id.account_invite, "field 'tv_invite'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.account_sure, "field 'bt_sure' and method 'sure'");
    target.bt_sure = Utils.castView(view, R.id.account_sure, "field 'bt_sure'", Button.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sure();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_relative_location, "field 'account_relative_location' and method 'location'");
    target.account_relative_location = Utils.castView(view, R.id.account_relative_location, "field 'account_relative_location'", RelativeLayout.class);
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.location();
      }
    });
    // The nickname, sex and birth rows bind only methods, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.account_relative_nickname, "method 'name'");
    viewNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view through because name takes a View parameter.
        target.name(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_relative_sex, "method 'sex'");
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sex();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_relative_birth, "method 'birth'");
    viewBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.birth();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.iv_userimg = null;
    target.tv_userName = null;
    target.tv_tel = null;
    target.tv_nickname = null;
    target.tv_sex = null;
    target.tv_birth = null;
    target.tv_location = null;
    target.tv_invite = null;
    target.bt_sure = null;
    target.account_relative_location = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    viewUserImg.setOnClickListener(null);
    viewUserImg = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewNickname.setOnClickListener(null);
    viewNickname = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewBirth.setOnClickListener(null);
    viewBirth = null;
  }
}
