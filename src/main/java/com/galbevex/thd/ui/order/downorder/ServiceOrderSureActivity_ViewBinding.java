/*
 * Wires ServiceOrderSureActivity's view fields to the views of its layout and sends taps on two of
 * them to the activity. The constructor looks up each required view, casts it to the field's type
 * and assigns it to the target. The add_trip and ordersure_commit views also get debounced click
 * listeners that call onViewClicked and commit. unbind must be called exactly once, and it clears
 * every field and both listeners so the views no longer reach the activity.
 */
package com.galbevex.thd.ui.order.downorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.MoneyTextView;

public class ServiceOrderSureActivity_ViewBinding implements Unbinder {
  private ServiceOrderSureActivity target;

  /**
   * Kept only so unbind can detach the click listener from the add_trip view.
   */
  private View addTripView;

  /**
   * Same role as addTripView, for the ordersure_commit view.
   */
  private View ordersureCommitView;

  /**
   * Binds against the activity's decor view, so every id must be found somewhere in the activity's
   * window hierarchy.
   */
  @UiThread
  public ServiceOrderSureActivity_ViewBinding(ServiceOrderSureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent from source or the view is not of the field's type, and
   * the quoted description names the field in that error.
   */
  @UiThread
  public ServiceOrderSureActivity_ViewBinding(final ServiceOrderSureActivity target, View source) {
    this.target = target;

    View view;
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.ordersure_tv_money, "field 'tv_money'", MoneyTextView.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", RoundedImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsNum = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'goodsNum'", TextView.class);
    target.goodsMoney = Utils.findRequiredViewAsType(source, R.id.goods_money, "field 'goodsMoney'", TextView.class);
    target.tvIsSupportAfterSales = Utils.findRequiredViewAsType(source, R.id.tv_isSupportAfterSales, "field 'tvIsSupportAfterSales'", TextView.class);
    target.tripRecyclerview = Utils.findRequiredViewAsType(source, R.id.trip_recyclerview, "field 'tripRecyclerview'", RecyclerView.class);
    // Fetched as a plain View first so the same object can be cast into the field and also kept
    // for listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.add_trip, "field 'addTrip' and method 'onViewClicked'");
    target.addTrip = Utils.castView(view, R.id.add_trip, "field 'addTrip'", TextView.class);
    addTripView = view;
    // DebouncingOnClickListener helps stop a quick double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.buygoodsText = Utils.findRequiredViewAsType(source, R.id.buygoods_text, "field 'buygoodsText'", TextView.class);
    target.buygoodsEtMsg = Utils.findRequiredViewAsType(source, R.id.buygoods_et_msg, "field 'buygoodsEtMsg'", EditText.class);
    target.balanceText = Utils.findRequiredViewAsType(source, R.id.balance_text, "field 'balanceText'", TextView.class);
    target.buygoodsBalance = Utils.findRequiredViewAsType(source, R.id.buygoods_balance, "field 'buygoodsBalance'", TextView.class);
    target.balanceQuestion = Utils.findRequiredViewAsType(source, R.id.balance_question, "field 'balanceQuestion'", ImageView.class);
    target.boxBalance = Utils.findRequiredViewAsType(source, R.id.box_balance, "field 'boxBalance'", CheckBox.class);
    target.rlBalance = Utils.findRequiredViewAsType(source, R.id.rl_balance, "field 'rlBalance'", RelativeLayout.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_allPrice, "field 'tvAllPrice'", TextView.class);
    target.buygoodsShopAllPrice = Utils.findRequiredViewAsType(source, R.id.buygoods_shop_allPrice, "field 'buygoodsShopAllPrice'", RelativeLayout.class);
    target.ordersureText = Utils.findRequiredViewAsType(source, R.id.ordersure_text, "field 'ordersureText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ordersure_commit, "field 'ordersureCommit' and method 'commit'");
    target.ordersureCommit = Utils.castView(view, R.id.ordersure_commit, "field 'ordersureCommit'", TextView.class);
    ordersureCommitView = view;
    // Debounced like add_trip, so rapid repeated taps on ordersure_commit reach commit only once
    // per debounce window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    // The remaining coupon and VIP discount views get no click listeners here, so unbind needs no
    // saved View for them.
    target.tv_coupon_info = Utils.findRequiredViewAsType(source, R.id.tv_coupon_info, "field 'tv_coupon_info'", TextView.class);
    target.tv_couponPrice = Utils.findRequiredViewAsType(source, R.id.tv_couponPrice, "field 'tv_couponPrice'", TextView.class);
    target.tv_vipDis_info = Utils.findRequiredViewAsType(source, R.id.tv_vipDis_info, "field 'tv_vipDis_info'", TextView.class);
    target.tv_vipDiscount = Utils.findRequiredViewAsType(source, R.id.tv_vipDiscount, "field 'tv_vipDiscount'", TextView.class);
    target.buygoods_relative_coupon = Utils.findRequiredViewAsType(source, R.id.buygoods_relative_coupon, "field 'buygoods_relative_coupon'", RelativeLayout.class);
    target.rl_couponDiscount = Utils.findRequiredViewAsType(source, R.id.rl_couponDiscount, "field 'rl_couponDiscount'", RelativeLayout.class);
    target.buygoods_relative_vipDis = Utils.findRequiredViewAsType(source, R.id.buygoods_relative_vipDis, "field 'buygoods_relative_vipDis'", RelativeLayout.class);
    target.rl_vipDiscount = Utils.findRequiredViewAsType(source, R.id.rl_vipDiscount, "field 'rl_vipDiscount'", RelativeLayout.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this one, so these fields still
   * get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ServiceOrderSureActivity target = this.target;
    // A second unbind call finds target already null and throws, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops holding the activity from this point on.
    this.target = null;

    target.customhead = null;
    target.tv_money = null;
    target.goodsImg = null;
    target.goodsName = null;
    target.goodsNum = null;
    target.goodsMoney = null;
    target.tvIsSupportAfterSales = null;
    target.tripRecyclerview = null;
    target.addTrip = null;
    target.buygoodsText = null;
    target.buygoodsEtMsg = null;
    target.balanceText = null;
    target.buygoodsBalance = null;
    target.balanceQuestion = null;
    target.boxBalance = null;
    target.rlBalance = null;
    target.tvAllPrice = null;
    target.buygoodsShopAllPrice = null;
    target.ordersureText = null;
    target.ordersureCommit = null;
    target.tv_coupon_info = null;
    target.tv_couponPrice = null;
    target.tv_vipDis_info = null;
    target.tv_vipDiscount = null;
    target.buygoods_relative_coupon = null;
    target.rl_couponDiscount = null;
    target.buygoods_relative_vipDis = null;
    target.rl_vipDiscount = null;

    // Each anonymous listener captures target, so leaving it attached would keep the activity
    // reachable from the views.
    addTripView.setOnClickListener(null);
    addTripView = null;
    ordersureCommitView.setOnClickListener(null);
    ordersureCommitView = null;
  }
}
