/*
 * Fills PartnerBillDetailActivity's view fields by id from a root view and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as that root, so the
 * activity's content view must already be set. Each lookup requires the view to exist with the
 * given type and otherwise throws an exception whose message quotes the field description. unbind
 * first drops the stored target, so a second call throws IllegalStateException, and then nulls
 * every field that the constructor set. The ids and types here must match the @BindView
 * annotations on the activity's fields.
 */
package com.galbevex.thd.ui.partnercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class PartnerBillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, and that null is what unbind uses to detect
   * a repeated call.
   */
  private PartnerBillDetailActivity target;

  @UiThread
  public PartnerBillDetailActivity_ViewBinding(PartnerBillDetailActivity target) {
    // Delegates with the decor view as root, so the lookups search the whole window rather than a
    // single sub-view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerBillDetailActivity_ViewBinding(PartnerBillDetailActivity target, View source) {
    this.target = target;

    // The lookups do not depend on each other's order. If any single id is missing from the
    // layout, the constructor throws, and every field after it stays unset.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvBillType = Utils.findRequiredViewAsType(source, R.id.tv_bill_type, "field 'tvBillType'", TextView.class);
    target.tvPaytype = Utils.findRequiredViewAsType(source, R.id.tv_paytype, "field 'tvPaytype'", TextView.class);
    target.tvTransactionName = Utils.findRequiredViewAsType(source, R.id.tv_transaction_name, "field 'tvTransactionName'", TextView.class);
    target.tvTransactionType = Utils.findRequiredViewAsType(source, R.id.tv_transaction_type, "field 'tvTransactionType'", TextView.class);
    target.tvPurchaseUser = Utils.findRequiredViewAsType(source, R.id.tv_purchase_user, "field 'tvPurchaseUser'", TextView.class);
    target.tvTransactionContent = Utils.findRequiredViewAsType(source, R.id.tv_transaction_content, "field 'tvTransactionContent'", TextView.class);
    target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
    target.tvEstimateProfit = Utils.findRequiredViewAsType(source, R.id.tv_estimate_profit, "field 'tvEstimateProfit'", TextView.class);
    target.tvSettlementProfit = Utils.findRequiredViewAsType(source, R.id.tv_settlement_profit, "field 'tvSettlementProfit'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvTradeNo = Utils.findRequiredViewAsType(source, R.id.tv_trade_no, "field 'tvTradeNo'", TextView.class);
    target.tvUpdateIime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateIime'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    target.rlRemarks = Utils.findRequiredViewAsType(source, R.id.rl_remarks, "field 'rlRemarks'", RelativeLayout.class);
    // Bound like the others even though the field name breaks the camel-case pattern; the
    // description string must match it exactly for the error message to name the field.
    target.rl_wallect_d_account=Utils.findRequiredViewAsType(source, R.id.rl_wallect_d_account, "field 'rl_wallect_d_account'", RelativeLayout.class);
    target.rlSettlementProfit = Utils.findRequiredViewAsType(source, R.id.rl_settlement_profit, "field 'rlSettlementProfit'", RelativeLayout.class);
    target.rlUpdateTime = Utils.findRequiredViewAsType(source, R.id.rl_update_time, "field 'rlUpdateTime'", RelativeLayout.class);
    target.tvUpdateTimeContent = Utils.findRequiredViewAsType(source, R.id.tv_update_time_content, "field 'tvUpdateTimeContent'", TextView.class);
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerBillDetailActivity target = this.target;
    // The target is read into a local and cleared first, so the fields can still be nulled through
    // the local after this.target becomes null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field lets the views be garbage-collected while the activity object
    // itself is still referenced. Any field added to the constructor must also be nulled here.
    target.ivIcon = null;
    target.tvName = null;
    target.tvMoney = null;
    target.tvBillType = null;
    target.tvPaytype = null;
    target.tvTransactionName = null;
    target.tvTransactionType = null;
    target.tvPurchaseUser = null;
    target.tvTransactionContent = null;
    target.tvOrderDetail = null;
    target.tvEstimateProfit = null;
    target.tvSettlementProfit = null;
    target.tvCreateTime = null;
    target.tvOrderNo = null;
    target.tvTradeNo = null;
    target.tvUpdateIime = null;
    target.tvRemarks = null;
    target.rlRemarks = null;
    target.rl_wallect_d_account = null;
    target.rlSettlementProfit = null;
    target.rlUpdateTime = null;
    target.tvUpdateTimeContent = null;
    target.customhead = null;
  }
}
