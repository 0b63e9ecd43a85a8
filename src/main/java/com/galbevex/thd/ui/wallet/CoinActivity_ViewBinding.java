/*
 * Connects a CoinActivity to its layout. The constructor looks up eight views and stores them in
 * the activity's fields. It then finds five clickable views and sends every click to the
 * activity's single onViewClicked handler, which receives the clicked view and so must branch on
 * its id. The five clickable views are also kept here so that unbind can detach their listeners.
 * The binding can be cleared only once: unbind nulls the activity fields and listeners, and a
 * second call throws.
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

public class CoinActivity_ViewBinding implements Unbinder {
  private CoinActivity target;

  /**
   * Kept only so unbind can remove the listener set on it; the other four view fields below serve
   * the same purpose.
   */
  private View norecordedQuestionView;

  private View freezeQuestionView;

  private View withdrawRecordView;

  private View billDetailView;

  private View bindBankCardView;

  @UiThread
  public CoinActivity_ViewBinding(CoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoinActivity_ViewBinding(final CoinActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // a layout that drops one of these ids breaks the screen when it opens.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.allmoney = Utils.findRequiredViewAsType(source, R.id.allmoney, "field 'allmoney'", TextView.class);
    target.tv_balance_text = Utils.findRequiredViewAsType(source, R.id.tv_balance_text, "field 'tv_balance_text'", TextView.class);
    target.tv_givenName = Utils.findRequiredViewAsType(source, R.id.tv_givenName, "field 'tv_givenName'", TextView.class);
    target.tv_ruleName = Utils.findRequiredViewAsType(source, R.id.tv_ruleName, "field 'tv_ruleName'", TextView.class);
    target.tv_norecorded_mony = Utils.findRequiredViewAsType(source, R.id.tv_norecorded_mony, "field 'tv_norecorded_mony'", TextView.class);
    target.tv_freeze_mony = Utils.findRequiredViewAsType(source, R.id.tv_freeze_mony, "field 'tv_freeze_mony'", TextView.class);
    view = Utils.findRequiredView(source, R.id.norecorded_question, "method 'onViewClicked'");
    norecordedQuestionView = view;
    // The debouncing listener collapses rapid repeated clicks. All five views pass the clicked
    // view to the same onViewClicked method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.freeze_question, "method 'onViewClicked'");
    freezeQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_record, "method 'onViewClicked'");
    withdrawRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bill_detail, "method 'onViewClicked'");
    billDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_bankCard, "method 'onViewClicked'");
    bindBankCardView = view;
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
    CoinActivity target = this.target;
    // Reading into a local and nulling the field first makes any second unbind hit this check
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.scrollView = null;
    target.allmoney = null;
    target.tv_balance_text = null;
    target.tv_givenName = null;
    target.tv_ruleName = null;
    target.tv_norecorded_mony = null;
    target.tv_freeze_mony = null;

    // Removing the listeners drops the anonymous classes' references to the captured activity, and
    // then the views themselves are released.
    norecordedQuestionView.setOnClickListener(null);
    norecordedQuestionView = null;
    freezeQuestionView.setOnClickListener(null);
    freezeQuestionView = null;
    withdrawRecordView.setOnClickListener(null);
    withdrawRecordView = null;
    billDetailView.setOnClickListener(null);
    billDetailView = null;
    bindBankCardView.setOnClickListener(null);
    bindBankCardView = null;
  }
}
