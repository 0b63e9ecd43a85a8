/*
 * ButterKnife view binding for BalanceActivity. The constructor looks up each @BindView field in
 * the source view, assigns it to the activity, and attaches a debouncing click listener to each of
 * the seven clickable views, every one forwarding to onViewClicked. Each clickable view is also
 * kept in a field, so that unbind can detach its listener. unbind then clears the activity's
 * fields, detaches and drops those listeners, and allows one call only.
 */
package com.galbevex.thd.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.MyScrollView;

public class BalanceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private BalanceActivity target;

  private View viewBalanceDetail;

  private View viewWithdrawBt;

  private View viewWithdrawRecord;

  private View viewBillDetail;

  private View viewBindBankCard;

  private View viewNorecordedQuestion;

  private View viewFreezeQuestion;

  @UiThread
  public BalanceActivity_ViewBinding(BalanceActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and puts the quoted field description in the error.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.allmoney = Utils.findRequiredViewAsType(source, R.id.allmoney, "field 'allmoney'", TextView.class);
    target.tv_norecorded_mony = Utils.findRequiredViewAsType(source, R.id.tv_norecorded_mony, "field 'tv_norecorded_mony'", TextView.class);
    target.tv_freeze_mony = Utils.findRequiredViewAsType(source, R.id.tv_freeze_mony, "field 'tv_freeze_mony'", TextView.class);
    // Each clickable view is kept in its own field only so unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.balance_detail, "method 'onViewClicked'");
    viewBalanceDetail = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not open a screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_bt, "method 'onViewClicked'");
    viewWithdrawBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_record, "method 'onViewClicked'");
    viewWithdrawRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bill_detail, "method 'onViewClicked'");
    viewBillDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_bankCard, "method 'onViewClicked'");
    viewBindBankCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.norecorded_question, "method 'onViewClicked'");
    viewNorecordedQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.freeze_question, "method 'onViewClicked'");
    viewFreezeQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown so that any later call is rejected.
    this.target = null;

    target.customhead = null;
    target.scrollView = null;
    target.allmoney = null;
    target.tv_norecorded_mony = null;
    target.tv_freeze_mony = null;

    // Removing the anonymous listeners drops their reference to the activity held through target.
    viewBalanceDetail.setOnClickListener(null);
    viewBalanceDetail = null;
    viewWithdrawBt.setOnClickListener(null);
    viewWithdrawBt = null;
    viewWithdrawRecord.setOnClickListener(null);
    viewWithdrawRecord = null;
    viewBillDetail.setOnClickListener(null);
    viewBillDetail = null;
    viewBindBankCard.setOnClickListener(null);
    viewBindBankCard = null;
    viewNorecordedQuestion.setOnClickListener(null);
    viewNorecordedQuestion = null;
    viewFreezeQuestion.setOnClickListener(null);
    viewFreezeQuestion = null;
  }
}
