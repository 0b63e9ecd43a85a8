/*
 * Connects BuyVipActivity's annotated view fields to views found under a source view, looking each
 * one up by id and type. It also wires the agreement and pay buttons to the activity's click
 * methods. unbind reverses all of it, and a second unbind is rejected. Only those two buttons are
 * remembered, because they are the only views whose listeners must be removed later.
 */
package com.galbevex.thd.ui.vipcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.MoneyTextView;

public class BuyVipActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null marks the bindings as cleared.
   */
  private BuyVipActivity target;

  /**
   * Kept only so that unbind can detach the agreement click listener.
   */
  private View tvAgreementView;

  /**
   * Kept only so that unbind can detach the pay button's click listener.
   */
  private View buyVipSureView;

  @UiThread
  public BuyVipActivity_ViewBinding(BuyVipActivity target) {
    // Uses the window's decor view, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyVipActivity_ViewBinding(final BuyVipActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here with an exception instead of leaving a
    // null field.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.item_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.cardVipName = Utils.findRequiredViewAsType(source, R.id.card_vipName, "field 'cardVipName'", TextView.class);
    target.cardBuyPrice = Utils.findRequiredViewAsType(source, R.id.card_buyPrice, "field 'cardBuyPrice'", MoneyTextView.class);
    target.cardOriginalPrice = Utils.findRequiredViewAsType(source, R.id.card_originalPrice, "field 'cardOriginalPrice'", TextView.class);
    target.cardDate = Utils.findRequiredViewAsType(source, R.id.card_date, "field 'cardDate'", TextView.class);
    target.cardActivityPrice = Utils.findRequiredViewAsType(source, R.id.card_activityPrice, "field 'cardActivityPrice'", TextView.class);
    target.cardOrPrice = Utils.findRequiredViewAsType(source, R.id.card_orPrice, "field 'cardOrPrice'", TextView.class);
    target.cardDisPrice = Utils.findRequiredViewAsType(source, R.id.card_disPrice, "field 'cardDisPrice'", TextView.class);
    target.buyvipAllbox = Utils.findRequiredViewAsType(source, R.id.buyvip_allbox, "field 'buyvipAllbox'", CheckBox.class);
    // Fetched as a plain View first because the same view both fills the field and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onAgreementClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    // ButterKnife's debouncing listener filters rapid repeat taps before calling the activity
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAgreementClicked();
      }
    });
    // Same pattern as the agreement link, routing taps to the purchase handler onViewClicked.
    view = Utils.findRequiredView(source, R.id.buy_vip_sure, "field 'buyVipSure' and method 'onViewClicked'");
    target.buyVipSure = Utils.castView(view, R.id.buy_vip_sure, "field 'buyVipSure'", TextView.class);
    buyVipSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tv_vipName = Utils.findRequiredViewAsType(source, R.id.tv_vipName, "field 'tv_vipName'", TextView.class);
    target.tv_moreEquity = Utils.findRequiredViewAsType(source, R.id.tv_moreEquity, "field 'tv_moreEquity'", TextView.class);
    target.shopcarRelativeBottom = Utils.findRequiredViewAsType(source, R.id.shopcar_relative_bottom, "field 'shopcarRelativeBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyVipActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields on an object that is no
    // longer tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity holds no view references after unbinding.
    target.customhead = null;
    target.recyclerview = null;
    target.cardVipName = null;
    target.cardBuyPrice = null;
    target.cardOriginalPrice = null;
    target.cardDate = null;
    target.cardActivityPrice = null;
    target.cardOrPrice = null;
    target.cardDisPrice = null;
    target.buyvipAllbox = null;
    target.tvAgreement = null;
    target.buyVipSure = null;
    target.tv_vipName = null;
    target.tv_moreEquity = null;
    target.shopcarRelativeBottom = null;

    // The anonymous listeners capture the activity, so they are removed to stop the views from
    // keeping it reachable.
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    buyVipSureView.setOnClickListener(null);
    buyVipSureView = null;
  }
}
