/*
 * Wires an AsDetailActivity to its layout. The constructor looks up each view by id under the
 * source view and stores it in the activity's fields. It also attaches debounced click listeners
 * to four text views, and each of them calls the activity's off method with the clicked view.
 * unbind reverses this by nulling every field and detaching the four listeners. The constructor
 * must run after the layout is inflated, since every lookup is required, and unbind may run only
 * once per binding.
 */
package com.galbevex.thd.ui.aftersale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.thd.R;
import com.galbevex.thd.view.CountDownTextView;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.CustomTextView;

public class AsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private AsDetailActivity target;

  /**
   * Kept apart from target.tv_off because unbind nulls the activity's fields before it removes the
   * listeners, so it needs its own reference to reach the view; the same holds for the three
   * fields below.
   */
  private View viewOff;

  private View viewChange;

  private View viewKf;

  private View viewTel;

  @UiThread
  public AsDetailActivity_ViewBinding(AsDetailActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's current content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AsDetailActivity_ViewBinding(final AsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or if the view is not of the given
    // class. The quoted string only names the field in that exception's message.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.asdetail_state, "field 'tv_state'", TextView.class);
    target.tv_countdown = Utils.findRequiredViewAsType(source, R.id.asdetail_countdown, "field 'tv_countdown'", CountDownTextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.asgoods_img, "field 'iv_img'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.asgoods_name, "field 'tv_name'", TextView.class);
    target.tv_standard = Utils.findRequiredViewAsType(source, R.id.asgoods_standard, "field 'tv_standard'", TextView.class);
    // Lookup and cast are split here because the same view also gets a click listener. The message
    // names both the field and the method off, so a missing id reports both bindings.
    view = Utils.findRequiredView(source, R.id.asdetail_tv_off, "field 'tv_off' and method 'off'");
    target.tv_off = Utils.castView(view, R.id.asdetail_tv_off, "field 'tv_off'", TextView.class);
    viewOff = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // next main-thread pass, so a fast double tap reaches off once. The anonymous class captures
    // target, which is why unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.off(v);
      }
    });
    // tv_change is bound as a CustomTextView, but like the other three views it routes to off. The
    // clicked view is the only argument passed, so it is the only way the handler can tell the
    // four apart.
    view = Utils.findRequiredView(source, R.id.asdetail_tv_change, "field 'tv_change' and method 'off'");
    target.tv_change = Utils.castView(view, R.id.asdetail_tv_change, "field 'tv_change'", CustomTextView.class);
    viewChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.off(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.asdetail_tv_kf, "field 'tv_kf' and method 'off'");
    target.tv_kf = Utils.castView(view, R.id.asdetail_tv_kf, "field 'tv_kf'", TextView.class);
    viewKf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.off(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.asdetail_tv_tel, "field 'tv_tel' and method 'off'");
    target.tv_tel = Utils.castView(view, R.id.asdetail_tv_tel, "field 'tv_tel'", TextView.class);
    viewTel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.off(v);
      }
    });
    target.linear_info = Utils.findRequiredViewAsType(source, R.id.asdetail_linear_info, "field 'linear_info'", LinearLayout.class);
    target.linear_bottom = Utils.findRequiredViewAsType(source, R.id.asdetail_linear_bottom, "field 'linear_bottom'", LinearLayout.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.asdetail_tv_reason, "field 'tv_reason'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.asdetail_tv_money, "field 'tv_money'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.asdetail_tv_info, "field 'tv_info'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.asdetail_tv_time, "field 'tv_time'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.asdetail_tv_number, "field 'tv_number'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.asdetail_tv_num, "field 'tv_num'", TextView.class);
    // These four views are bound as plain View with no cast, so any view type under the id is
    // accepted.
    target.txt_view = Utils.findRequiredView(source, R.id.asdetail_text, "field 'txt_view'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.as_text_title, "field 'tv_title'", TextView.class);
    target.tv_con = Utils.findRequiredViewAsType(source, R.id.as_text_con, "field 'tv_con'", TextView.class);
    target.address_view = Utils.findRequiredView(source, R.id.asdetail_address, "field 'address_view'");
    target.tv_adress_name = Utils.findRequiredViewAsType(source, R.id.as_adress_name, "field 'tv_adress_name'", TextView.class);
    target.tv_adress_msg = Utils.findRequiredViewAsType(source, R.id.as_adress_msg, "field 'tv_adress_msg'", TextView.class);
    target.win_view = Utils.findRequiredView(source, R.id.asdetail_win, "field 'win_view'");
    target.tv_win_allmoney = Utils.findRequiredViewAsType(source, R.id.asdetail_win_allmoney, "field 'tv_win_allmoney'", TextView.class);
    target.tv_win_moneyname = Utils.findRequiredViewAsType(source, R.id.asdetail_win_moneyname, "field 'tv_win_moneyname'", TextView.class);
    target.tv_win_money = Utils.findRequiredViewAsType(source, R.id.asdetail_win_money, "field 'tv_win_money'", TextView.class);
    target.tv_win_jfname = Utils.findRequiredViewAsType(source, R.id.asdetail_win_jfname, "field 'tv_win_jfname'", TextView.class);
    target.tv_win_integral = Utils.findRequiredViewAsType(source, R.id.asdetail_win_integral, "field 'tv_win_integral'", TextView.class);
    target.relative_money = Utils.findRequiredViewAsType(source, R.id.asdetail_relative_money, "field 'relative_money'", RelativeLayout.class);
    target.relative_integral = Utils.findRequiredViewAsType(source, R.id.asdetail_relative_integral, "field 'relative_integral'", RelativeLayout.class);
    target.fail_view = Utils.findRequiredView(source, R.id.asdetail_fail, "field 'fail_view'");
    target.tv_fail_merchant = Utils.findRequiredViewAsType(source, R.id.asdetail_fail_merchant, "field 'tv_fail_merchant'", TextView.class);
    target.tv_fail_terrace = Utils.findRequiredViewAsType(source, R.id.asdetail_fail_terrace, "field 'tv_fail_terrace'", TextView.class);
    target.rl_win = Utils.findRequiredViewAsType(source, R.id.rl_win, "field 'rl_win'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AsDetailActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.tv_state = null;
    target.tv_countdown = null;
    target.iv_img = null;
    target.tv_name = null;
    target.tv_standard = null;
    target.tv_off = null;
    target.tv_change = null;
    target.tv_kf = null;
    target.tv_tel = null;
    target.linear_info = null;
    target.linear_bottom = null;
    target.tv_reason = null;
    target.tv_money = null;
    target.tv_info = null;
    target.tv_time = null;
    target.tv_number = null;
    target.tv_num = null;
    target.txt_view = null;
    target.tv_title = null;
    target.tv_con = null;
    target.address_view = null;
    target.tv_adress_name = null;
    target.tv_adress_msg = null;
    target.win_view = null;
    target.tv_win_allmoney = null;
    target.tv_win_moneyname = null;
    target.tv_win_money = null;
    target.tv_win_jfname = null;
    target.tv_win_integral = null;
    target.relative_money = null;
    target.relative_integral = null;
    target.fail_view = null;
    target.tv_fail_merchant = null;
    target.tv_fail_terrace = null;
    target.rl_win = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity. The
    // target fields are already null at this point, which is why the saved view references are
    // used.
    viewOff.setOnClickListener(null);
    viewOff = null;
    viewChange.setOnClickListener(null);
    viewChange = null;
    viewKf.setOnClickListener(null);
    viewKf = null;
    viewTel.setOnClickListener(null);
    viewTel = null;
  }
}
