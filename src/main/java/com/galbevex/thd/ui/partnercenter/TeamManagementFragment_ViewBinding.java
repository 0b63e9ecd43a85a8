/*
 * Binds every view field of TeamManagementFragment from one root view by resource id and clears
 * them all again on unbind. The fragment's code reads these fields from initData on, so binding
 * has to come before that. After unbind the fields are null, and the fragment's finishRefresh
 * checks refreshlayout for exactly that case. A second unbind throws instead of clearing twice.
 */
package com.galbevex.thd.ui.partnercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.TeamPerformanceRankView;

public class TeamManagementFragment_ViewBinding implements Unbinder{
  /**
   * Kept so unbind can null the fragment's fields; set to null by unbind, which marks the bindings
   * as cleared.
   */
  private TeamManagementFragment target;

  @UiThread
  public TeamManagementFragment_ViewBinding(TeamManagementFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing from the
    // source or the view has a different type.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.tvTeamMore = Utils.findRequiredViewAsType(source, R.id.tv_team_more, "field 'tvTeamMore'", TextView.class);
    target.tvTeamRankMore = Utils.findRequiredViewAsType(source, R.id.tv_team_rank_more, "field 'tvTeamRankMore'", TextView.class);
    target.tvTodayMoney = Utils.findRequiredViewAsType(source, R.id.tv_today_money, "field 'tvTodayMoney'", TextView.class);
    target.tvTeamAllNum = Utils.findRequiredViewAsType(source, R.id.tv_team_all_num, "field 'tvTeamAllNum'", TextView.class);
    // The first three rank slots are bound as TeamPerformanceRankView, while slots four and five
    // below are bound as LinearLayout; resetRankViews in the fragment tells them apart by that
    // type.
    target.mTeamPerformanceRankViewOne = Utils.findRequiredViewAsType(source, R.id.view_rank_one, "field 'mTeamPerformanceRankViewOne'", TeamPerformanceRankView.class);
    target.mTeamPerformanceRankViewTwo = Utils.findRequiredViewAsType(source, R.id.view_rank_two, "field 'mTeamPerformanceRankViewTwo'", TeamPerformanceRankView.class);
    target.mTeamPerformanceRankViewThree = Utils.findRequiredViewAsType(source, R.id.view_rank_three, "field 'mTeamPerformanceRankViewThree'", TeamPerformanceRankView.class);
    target.mTeamPerformanceRankViewFour = Utils.findRequiredViewAsType(source, R.id.view_rank_four, "field 'mTeamPerformanceRankViewFour'", LinearLayout.class);
    target.mTeamPerformanceRankViewFive = Utils.findRequiredViewAsType(source, R.id.view_rank_five, "field 'mTeamPerformanceRankViewFive'", LinearLayout.class);
    // Text views inside rows four and five, which showPersonalRanking fills directly with the
    // rank, name and amount.
    target.tvRankFour = Utils.findRequiredViewAsType(source, R.id.tv_rank_four, "field 'tvRankFour'", TextView.class);
    target.tvRankNameFour = Utils.findRequiredViewAsType(source, R.id.tv_rank_name_four, "field 'tvRankNameFour'", TextView.class);
    target.tvRankAmountFour = Utils.findRequiredViewAsType(source, R.id.tv_rank_amount_four, "field 'tvRankAmountFour'", TextView.class);
    target.tvRankFive = Utils.findRequiredViewAsType(source, R.id.tv_rank_five, "field 'tvRankFive'", TextView.class);
    target.tvRankNameFive = Utils.findRequiredViewAsType(source, R.id.tv_rank_name_five, "field 'tvRankNameFive'", TextView.class);
    target.tvRankAmountFive = Utils.findRequiredViewAsType(source, R.id.tv_rank_amount_five, "field 'tvRankAmountFive'", TextView.class);
    // Header views, which initData fills from UserUtils: avatar, display name and level icon.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.llTeamRank = Utils.findRequiredViewAsType(source, R.id.ll_team_rank, "field 'llTeamRank'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.tvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'tvLevelName'", TextView.class);
    // Bound with findRequiredView and no type check because the field is a plain View;
    // showPersonalRanking only toggles its visibility.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field, so the fragment's fields can still
    // be nulled below; a second call finds null and throws.
    TeamManagementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the views, so any fragment code that
    // runs later sees null rather than views from a destroyed layout.
    target.customhead = null;
    target.tvTeamMore = null;
    target.tvTeamRankMore = null;
    target.tvTodayMoney = null;
    target.tvTeamAllNum = null;
    target.mTeamPerformanceRankViewOne = null;
    target.mTeamPerformanceRankViewTwo = null;
    target.mTeamPerformanceRankViewThree = null;
    target.mTeamPerformanceRankViewFour = null;
    target.mTeamPerformanceRankViewFive = null;
    target.tvRankFour = null;
    target.tvRankNameFour = null;
    target.tvRankAmountFour = null;
    target.tvRankFive = null;
    target.tvRankNameFive = null;
    target.tvRankAmountFive = null;
    target.ivPic = null;
    target.tvName = null;
    target.ivLevel = null;
    target.llTeamRank = null;
    target.llShare = null;
    target.tvLevelName = null;
    target.view = null;
    target.refreshlayout = null;
  }
}
