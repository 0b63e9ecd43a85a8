/*
 * Looks up eighteen views in WithdrawDetailActivity's layout and assigns each to the matching
 * field on the activity. No click listeners are attached here, because the activity sets its own
 * back-button listener in initData. unbind only nulls those fields, and it throws if called after
 * the bindings are already cleared.
 */
package com.galbevex.thd.ui.bank.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class WithdrawDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this doubles as the marker that the bindings were cleared.
   */
  private WithdrawDetailActivity target;

  @UiThread
  public WithdrawDetailActivity_ViewBinding(WithdrawDetailActivity target) {
    // Searches from the window's decor view, so any id in the activity window can be matched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawDetailActivity_ViewBinding(WithdrawDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class. The quoted
    // field name is used in that error message.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.wallectDSym = Utils.findRequiredViewAsType(source, R.id.wallect_d_sym, "field 'wallectDSym'", TextView.class);
    target.wallectDMoney = Utils.findRequiredViewAsType(source, R.id.wallect_d_money, "field 'wallectDMoney'", TextView.class);
    target.wallectDUnit = Utils.findRequiredViewAsType(source, R.id.wallect_d_unit, "field 'wallectDUnit'", TextView.class);
    target.withdSucImg = Utils.findRequiredViewAsType(source, R.id.withd_suc_img, "field 'withdSucImg'", ImageView.class);
    target.withdSucText = Utils.findRequiredViewAsType(source, R.id.withd_suc_text, "field 'withdSucText'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvToBank = Utils.findRequiredViewAsType(source, R.id.tv_to_bank, "field 'tvToBank'", TextView.class);
    target.tvWithdNo = Utils.findRequiredViewAsType(source, R.id.tv_withd_no, "field 'tvWithdNo'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvTopBank = Utils.findRequiredViewAsType(source, R.id.tv_top_bank, "field 'tvTopBank'", TextView.class);
    target.tvWithdFairReason = Utils.findRequiredViewAsType(source, R.id.tv_withd_fairReason, "field 'tvWithdFairReason'", TextView.class);
    target.llFairReason = Utils.findRequiredViewAsType(source, R.id.ll_fairReason, "field 'llFairReason'", LinearLayout.class);
    // The destination row is bound here so showDetail can hide it when there is no bank card
    // number.
    target.ll_toBank = Utils.findRequiredViewAsType(source, R.id.ll_toBank, "field 'll_toBank'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawDetailActivity target = this.target;
    // Refuses a second unbind; only the first call releases the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, so any later showDetail call would
    // dereference null views.
    target.customhead = null;
    target.wallectDSym = null;
    target.wallectDMoney = null;
    target.wallectDUnit = null;
    target.withdSucImg = null;
    target.withdSucText = null;
    target.tvMoney = null;
    target.tvServiceCharge = null;
    target.tvApplyTime = null;
    target.tvToBank = null;
    target.tvWithdNo = null;
    target.tvState = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvTopBank = null;
    target.tvWithdFairReason = null;
    target.llFairReason = null;
    target.ll_toBank = null;
  }
}
