/*
 * Binds views from WithdrawActivity's layout into the activity's fields and connects six clickable
 * views to its handler methods. The constructor does every lookup and listener setup in one pass,
 * using ButterKnife lookups that throw if a required id is missing from the view tree. Each view
 * that gets a listener is also kept in a private field here, so that unbind can detach it later.
 * unbind first nulls the activity's view fields and then clears every stored listener; calling it
 * a second time throws.
 */
package com.galbevex.thd.ui.bank.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.MoneyTextView;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, which is how a repeated unbind is
   * detected.
   */
  private WithdrawActivity target;

  /**
   * These six views are kept only so unbind can remove their listeners; the record and all views
   * have no field on the activity, so this is the only reference to them.
   */
  private View linearBankView;
  private View sureView;
  private View wxModifyView;
  private View zfbModifyView;
  private View recordView;
  private View allView;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the window's decor view as the search root, so any id anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.withdraw_money, "field 'et_money'", EditText.class);
    target.withdraw_bankInfo = Utils.findRequiredViewAsType(source, R.id.withdraw_bankInfo, "field 'withdraw_bankInfo'", TextView.class);
    // The lookup and the cast are separate steps because the same view is both stored as a typed
    // field and given a listener. The description string names both, so a failed lookup reports
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.withdraw_linear_bank, "field 'withdraw_linear_bank' and method 'select'");
    target.withdraw_linear_bank = Utils.castView(view, R.id.withdraw_linear_bank, "field 'withdraw_linear_bank'", TextView.class);
    linearBankView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap calls select
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select();
      }
    });
    // The confirm view is wired the same way as the bank selector, but it calls sure.
    view = Utils.findRequiredView(source, R.id.withdraw_sure, "field 'withdraw_sure' and method 'sure'");
    target.withdraw_sure = Utils.castView(view, R.id.withdraw_sure, "field 'withdraw_sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.allMoney = Utils.findRequiredViewAsType(source, R.id.allMoney, "field 'allMoney'", MoneyTextView.class);
    target.withdrawWxLL = Utils.findRequiredViewAsType(source, R.id.withdraw_wx_ll, "field 'withdrawWxLL'", LinearLayout.class);
    target.withdrawWxInfo = Utils.findRequiredViewAsType(source, R.id.withdraw_wx_info, "field 'withdrawWxInfo'", TextView.class);
    // The WeChat and Alipay modify views both go to the one onViewClicked(View) and pass the
    // clicked view, so the activity tells them apart by its id.
    view = Utils.findRequiredView(source, R.id.withdraw_wx_modify, "field 'withdrawWxModify' and method 'onViewClicked'");
    target.withdrawWxModify = Utils.castView(view, R.id.withdraw_wx_modify, "field 'withdrawWxModify'", TextView.class);
    wxModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.withdrawZFBLL = Utils.findRequiredViewAsType(source, R.id.withdraw_zfb_ll, "field 'withdrawZFBLL'", LinearLayout.class);
    target.withdrawBankLL = Utils.findRequiredViewAsType(source, R.id.withdraw_bankInfo_ll, "field 'withdrawBankLL'", LinearLayout.class);
    target.withdrawZfbInfo = Utils.findRequiredViewAsType(source, R.id.withdraw_zfb_info, "field 'withdrawZfbInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.withdraw_zfb_modify, "field 'withdrawZfbModify' and method 'onViewClicked'");
    target.withdrawZfbModify = Utils.castView(view, R.id.withdraw_zfb_modify, "field 'withdrawZfbModify'", TextView.class);
    zfbModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a method is bound here, with no field, so the error text names the method alone.
    view = Utils.findRequiredView(source, R.id.withdraw_record, "method 'record'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.record();
      }
    });
    // Same pattern as record; tapping this view calls all on the activity.
    view = Utils.findRequiredView(source, R.id.withdraw_all, "method 'all'");
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.all();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the listener views that
    // were already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.et_money = null;
    target.withdraw_bankInfo = null;
    target.withdraw_linear_bank = null;
    target.withdraw_sure = null;
    target.radioGroup = null;
    target.allMoney = null;
    target.withdrawWxLL = null;
    target.withdrawWxInfo = null;
    target.withdrawWxModify = null;
    target.withdrawZFBLL = null;
    target.withdrawBankLL = null;
    target.withdrawZfbInfo = null;
    target.withdrawZfbModify = null;

    // Listeners are cleared after the fields are nulled; the views are reached through this
    // binding's own references, not through the activity.
    linearBankView.setOnClickListener(null);
    linearBankView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    wxModifyView.setOnClickListener(null);
    wxModifyView = null;
    zfbModifyView.setOnClickListener(null);
    zfbModifyView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    allView.setOnClickListener(null);
    allView = null;
  }
}
