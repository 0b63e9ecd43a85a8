/*
 * Wires PartnerCenterHomeFragment to its inflated layout with ButterKnife's helpers. The
 * constructor finds each view under source by id, checks its type and stores it on the fragment.
 * It then hooks every id in CLICKS to a debounced listener that calls onViewClicked. unbind undoes
 * all of this and may run only once; a second call throws. After unbind, the fragment's view
 * fields are null, so its code must not use them until a new binding is made.
 */
package com.galbevex.thd.ui.partnercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.MoneyTextView;

/**
 * Assigns the fragment's bound fields from source and sends the clicks of its @OnClick ids to
 * onViewClicked. unbind sets the fields back to null.
 */
public class PartnerCenterHomeFragment_ViewBinding implements Unbinder {
  /**
   * Ids whose taps go to onViewClicked; clickViews holds the view for CLICKS[i] at index i. Some
   * ids, such as tv_invite_code, to_upgrade, tv_cusume_more and tv_recommended_share, are also
   * bound as fields, so those views are both stored and clickable. Any id added here must exist in
   * the layout, or the binding fails.
   */
  private static final int[] CLICKS = {R.id.invite_friend, R.id.tv_cusume_more, R.id.tv_order_more, R.id.tv_single_more, R.id.to_upgrade, R.id.tv_task_more, R.id.tv_equity_more, R.id.iv_showInviteCodePic, R.id.tv_invite_code, R.id.tv_recommended_share, R.id.tv_balance, R.id.iv_recommend, R.id.iv_single, R.id.iv_consume};

  /**
   * Non-null while bound; unbind sets it to null and uses that null to detect a second call.
   */
  private PartnerCenterHomeFragment target;

  /**
   * Sized from CLICKS, so each index lines up with one id.
   */
  private View[] clickViews = new View[CLICKS.length];

  /**
   * Must run on the main thread, after the fragment's view is inflated; source is the root that
   * every id is searched under.
   */
  @UiThread
  public PartnerCenterHomeFragment_ViewBinding(final PartnerCenterHomeFragment target, View source) {
    this.target = target;
    // Fails at once with an exception naming the field if the id is missing or the view has a
    // different type. The quoted text is used only in that error message.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.rlTeam = Utils.findRequiredViewAsType(source, R.id.rl_team, "field 'rlTeam'", RelativeLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.llPartnerCard = Utils.findRequiredViewAsType(source, R.id.ll_partner_card, "field 'llPartnerCard'", LinearLayout.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    target.to_upgrade = Utils.findRequiredViewAsType(source, R.id.to_upgrade, "field 'to_upgrade'", TextView.class);
    target.userimg = Utils.findRequiredViewAsType(source, R.id.userimg, "field 'userimg'", RoundedImageView.class);
    target.affiche_recyclerview = Utils.findRequiredViewAsType(source, R.id.affiche_recyclerview, "field 'affiche_recyclerview'", RecyclerView.class);
    target.task_recyclerview = Utils.findRequiredViewAsType(source, R.id.task_recyclerview, "field 'task_recyclerview'", RecyclerView.class);
    // The id (rlv_equity) differs from the field name, so renaming either one means changing this
    // line too.
    target.mEquityRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_equity, "field 'mEquityRecyclerView'", RecyclerView.class);
    target.llRecommended = Utils.findRequiredViewAsType(source, R.id.ll_recommended, "field 'llRecommended'", LinearLayout.class);
    target.tvRecommended = Utils.findRequiredViewAsType(source, R.id.tv_recommended, "field 'tvRecommended'", TextView.class);
    target.pbRecommended = Utils.findRequiredViewAsType(source, R.id.pb_recommended, "field 'pbRecommended'", ProgressBar.class);
    target.tvRecommendedShare = Utils.findRequiredViewAsType(source, R.id.tv_recommended_share, "field 'tvRecommendedShare'", TextView.class);
    target.llSingle = Utils.findRequiredViewAsType(source, R.id.ll_single, "field 'llSingle'", LinearLayout.class);
    target.tvSingle = Utils.findRequiredViewAsType(source, R.id.tv_single, "field 'tvSingle'", TextView.class);
    target.llConsume = Utils.findRequiredViewAsType(source, R.id.ll_consume, "field 'llConsume'", LinearLayout.class);
    target.tvCusum = Utils.findRequiredViewAsType(source, R.id.tv_cusum, "field 'tvCusum'", TextView.class);
    target.pbConsume = Utils.findRequiredViewAsType(source, R.id.pb_consume, "field 'pbConsume'", ProgressBar.class);
    target.tvCusumeMore = Utils.findRequiredViewAsType(source, R.id.tv_cusume_more, "field 'tvCusumeMore'", TextView.class);
    target.llUpgradeTask = Utils.findRequiredViewAsType(source, R.id.ll_upgrade_task, "field 'llUpgradeTask'", LinearLayout.class);
    // The view is bound as a LinearLayout despite the rl prefix; if the layout declares another
    // view type there, binding fails.
    target.rlEquity = Utils.findRequiredViewAsType(source, R.id.rl_equity, "field 'rlEquity'", LinearLayout.class);
    // These amount views must be MoneyTextView in the layout. tvTeamNum, further down, is a plain
    // TextView.
    target.tvCumulativeProfit = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_profit, "field 'tvCumulativeProfit'", MoneyTextView.class);
    target.tvSureEquity = Utils.findRequiredViewAsType(source, R.id.tv_sure_equity, "field 'tvSureEquity'", MoneyTextView.class);
    target.tvImminentArrival = Utils.findRequiredViewAsType(source, R.id.tv_imminent_arrival, "field 'tvImminentArrival'", MoneyTextView.class);
    target.tvTeamNum = Utils.findRequiredViewAsType(source, R.id.tv_team_num, "field 'tvTeamNum'", TextView.class);
    target.tvTodayPaymentOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_today_payment_order_num, "field 'tvTodayPaymentOrderNum'", MoneyTextView.class);
    target.tvTodayPredictProfit = Utils.findRequiredViewAsType(source, R.id.tv_today_predict_profit, "field 'tvTodayPredictProfit'", MoneyTextView.class);
    target.tvTodaySettlementProfit = Utils.findRequiredViewAsType(source, R.id.tv_today_settlement_profit, "field 'tvTodaySettlementProfit'", MoneyTextView.class);
    // Each id gets its own listener, but all of them pass the clicked view to onViewClicked, which
    // must tell them apart by id. DebouncingOnClickListener drops further clicks, on any such
    // listener, until the main thread has finished handling the current one.
    for (int i = 0; i < CLICKS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICKS[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Calls the constructor's target parameter, not the field, so clearing the field in
          // unbind does not stop this call; removing the listener below does.
          target.onViewClicked(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerCenterHomeFragment target = this.target;
    // A second unbind throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the old view tree. Any field added in the constructor
    // needs a matching line here.
    target.customhead = null;
    target.refreshlayout = null;
    target.scrollView = null;
    target.rlTeam = null;
    target.userName = null;
    target.llPartnerCard = null;
    target.tvInviteCode = null;
    target.to_upgrade = null;
    target.userimg = null;
    target.affiche_recyclerview = null;
    target.task_recyclerview = null;
    target.mEquityRecyclerView = null;
    target.llRecommended = null;
    target.tvRecommended = null;
    target.pbRecommended = null;
    target.tvRecommendedShare = null;
    target.llSingle = null;
    target.tvSingle = null;
    target.llConsume = null;
    target.tvCusum = null;
    target.pbConsume = null;
    target.tvCusumeMore = null;
    target.llUpgradeTask = null;
    target.rlEquity = null;
    target.tvCumulativeProfit = null;
    target.tvSureEquity = null;
    target.tvImminentArrival = null;
    target.tvTeamNum = null;
    target.tvTodayPaymentOrderNum = null;
    target.tvTodayPredictProfit = null;
    target.tvTodaySettlementProfit = null;

    // Detaches each listener before dropping its view, so a view still held elsewhere no longer
    // calls into the fragment.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
