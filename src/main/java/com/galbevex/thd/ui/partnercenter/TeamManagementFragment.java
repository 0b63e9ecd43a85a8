/*
 * Shows the current user's team overview. The header holds the avatar, level icon and display name
 * from UserUtils, followed by today's figure, the team total and a ranking of up to five members.
 * initData wires clicks and pull-to-refresh, fills the rankViews slots and hides them, then shows
 * loading and asks TeamManagementPresenter to load. The presenter answers through
 * showTeamStatistics, showPersonalRanking or onError2. Pull-to-refresh calls onRetry, which
 * repeats the attach-and-load pair, and load-more is turned off, so refresh is the only reload
 * gesture.
 */
package com.galbevex.thd.ui.partnercenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseFragment;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.PersonalEquityRankEntity;
import com.galbevex.thd.mvp.bean.TeamStatisticsEntity;
import com.galbevex.thd.ui.home.invitationzone.InvitationZoneActivity;
import com.galbevex.thd.ui.partnercenter.contract.TeamStatisticsContract;
import com.galbevex.thd.ui.partnercenter.presenter.TeamManagementPresenter;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.PriceFormatUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.TeamPerformanceRankView;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.List;

/**
 * 说明 :团队管理
 */

public class TeamManagementFragment extends BaseFragment implements TeamStatisticsContract.TeamStatisticsView {


    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.tv_team_more)
    TextView tvTeamMore;
    @BindView(R.id.tv_team_rank_more)
    TextView tvTeamRankMore;
    @BindView(R.id.tv_today_money)
    TextView tvTodayMoney;
    @BindView(R.id.tv_team_all_num)
    TextView tvTeamAllNum;
    @BindView(R.id.view_rank_one)
    TeamPerformanceRankView mTeamPerformanceRankViewOne;
    @BindView(R.id.view_rank_two)
    TeamPerformanceRankView mTeamPerformanceRankViewTwo;
    @BindView(R.id.view_rank_three)
    TeamPerformanceRankView mTeamPerformanceRankViewThree;
    @BindView(R.id.view_rank_four)
    LinearLayout mTeamPerformanceRankViewFour;
    @BindView(R.id.view_rank_five)
    LinearLayout mTeamPerformanceRankViewFive;
    @BindView(R.id.tv_rank_four)
    TextView tvRankFour;
    @BindView(R.id.tv_rank_name_four)
    TextView tvRankNameFour;
    @BindView(R.id.tv_rank_amount_four)
    TextView tvRankAmountFour;
    @BindView(R.id.tv_rank_five)
    TextView tvRankFive;
    @BindView(R.id.tv_rank_name_five)
    TextView tvRankNameFive;
    @BindView(R.id.tv_rank_amount_five)
    TextView tvRankAmountFive;
    @BindView(R.id.iv_pic)
    RoundedImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.ll_team_rank)
    LinearLayout llTeamRank;
    @BindView(R.id.tv_level_name)
    TextView tvLevelName;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * Five ranking slots in display order. Indices 0 to 2 are TeamPerformanceRankView cards and 3
     * to 4 are plain LinearLayout rows; resetRankViews and showPersonalRanking rely on that order
     * and those types.
     */
    private View[] rankViews = new View[5];

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        refreshlayout.setEnableLoadMore(false);
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onRetry();
            }
        });

        customhead.setLeftClickListener(this::onBackClick);
        tvTeamMore.setOnClickListener(this::onTeamMoreClick);
        tvTeamRankMore.setOnClickListener(this::onRankMoreClick);
        llShare.setOnClickListener(this::onShareClick);
        // Must be filled before resetRankViews below, which calls setVisibility on every element
        // and would throw on a null slot.
        rankViews[0] = mTeamPerformanceRankViewOne;
        rankViews[1] = mTeamPerformanceRankViewTwo;
        rankViews[2] = mTeamPerformanceRankViewThree;
        rankViews[3] = mTeamPerformanceRankViewFour;
        rankViews[4] = mTeamPerformanceRankViewFive;
        GlideUtils.loadWithPlaceholder(ivPic, UserUtils.getHeadImg(), R.drawable.default_user_head);
        // Placeholder 0 means no placeholder drawable is given for the level icon.
        GlideUtils.loadWithPlaceholder(ivLevel, UserUtils.getUser().partnerIdentityTypeIcon, 0);
        tvLevelName.setText(UserUtils.getUser().userIdentify);
        tvName.setText(UserUtils.getShowName());
        resetRankViews();
        showLoading();
        ((TeamManagementPresenter) presenter).attachView(this);
        ((TeamManagementPresenter) presenter).loadTeamData(context);
    }

    private void onBackClick(View v) {
        getActivity().finish();
    }

    private void onTeamMoreClick(View v) {
        AppHelper.startActivityIfLogin(context, PartnerTeamActivity.class);
    }

    private void onRankMoreClick(View v) {
        AppHelper.startActivityIfLogin(context, MonthEquityRankActivity.class);
    }

    /**
     * The binding nulls refreshlayout on unbind, so this check makes a late call do nothing
     * instead of throwing.
     */
    private void finishRefresh() {
        if (refreshlayout != null) {
            refreshlayout.finishRefresh();
        }
    }

    //分享
    private void onShareClick(View view) {
        AppHelper.startActivityIfLogin(context, InvitationZoneActivity.class);
    }

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    protected TeamManagementPresenter newPresenter() {
        return new TeamManagementPresenter();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void showTeamStatistics(TeamStatisticsEntity entity) {
        finishRefresh();
        // Today's value goes through PriceFormatUtils.emptyToZero; the team total is set exactly
        // as returned.
        tvTodayMoney.setText(PriceFormatUtils.emptyToZero(entity.getTodayAddNum()));
        tvTeamAllNum.setText(entity.getTeamTotalNum());
    }

    /**
     * Cards become INVISIBLE and keep their space in the layout, while the two text rows become
     * GONE and collapse.
     */
    private void resetRankViews() {
        for (View view : rankViews) {
            if (view instanceof TeamPerformanceRankView) {
                view.setVisibility(View.INVISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onRetry() {
        ((TeamManagementPresenter) presenter).attachView(this);
        ((TeamManagementPresenter) presenter).loadTeamData(context);
    }

    @Override
    public void showException(ThdException ex, int requestCode) {
    }

    @Override
    public <T> void showFailure(T message, int requestCode) {

    }

    @Override
    public void showPersonalRanking(List<PersonalEquityRankEntity> list) {
        showContent();
        finishRefresh();
        // With no list or a single entry the whole ranking block is hidden; at least two entries
        // are needed to show it.
        if (list == null || list.size() < 2) {
            llTeamRank.setVisibility(View.GONE);
            return;
        }
        llTeamRank.setVisibility(View.VISIBLE);
        // Resetting first keeps slots from an earlier, longer list from staying visible. For
        // example, if 5 entries were shown and 3 arrive now, slots 3 and 4 go back to GONE.
        resetRankViews();
        // Capped at five slots: 7 entries give count 5, and 3 entries give count 3.
        int count = list.size() >= 5 ? 5 : list.size();
        if (count < 5) {
            // The view is shown only when all five slots are filled.
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < count; i++) {
            rankViews[i].setVisibility(View.VISIBLE);
            PersonalEquityRankEntity data = list.get(i);
            // Uses the nickname if it is non-empty, otherwise the name if it is non-empty,
            // otherwise userName as is, even when that is empty.
            String name = TextUtils.isEmpty(data.getNickname()) ? (TextUtils.isEmpty(data.getName()) ? data.getUserName() : data.getName()) : data.getNickname();
            switch (i) {
                case 0:
                    // Integer.parseInt needs ranking to be an integer string, since anything else,
                    // null included, throws NumberFormatException. Rows four and five only
                    // concatenate it, e.g. "NO.4".
                    mTeamPerformanceRankViewOne.setRank(Integer.parseInt(data.getRanking()))
                            .setAmount(data.getAchievement())
                            .setName(name)
                            .setAvatar(data.getHeadImg());
                    break;
                case 1:
                    mTeamPerformanceRankViewTwo.setRank(Integer.parseInt(list.get(i).getRanking()))
                            .setAmount(data.getAchievement())
                            .setName(name)
                            .setAvatar(data.getHeadImg());
                    break;
                case 2:
                    mTeamPerformanceRankViewThree.setRank(Integer.parseInt(list.get(i).getRanking()))
                            .setAmount(data.getAchievement())
                            .setName(name)
                            .setAvatar(data.getHeadImg());
                    break;
                case 3:
                    tvRankFour.setText("NO." + data.getRanking());
                    tvRankNameFour.setText(name);
                    // ¥ is put before the raw achievement string with no price formatting, whereas
                    // the cards receive it through setAmount.
                    tvRankAmountFour.setText("¥" + data.getAchievement());
                    break;
                case 4:
                    tvRankFive.setText("NO." + data.getRanking());
                    tvRankNameFive.setText(name);
                    tvRankAmountFive.setText("¥" + data.getAchievement());
                    break;
            }
        }
    }

    @Override
    protected void configure(Object... params) {
        // The params are ignored; the base always receives true and the refresh layout id.
        super.configure(true, R.id.refreshlayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_management;

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StatusBarUtils.applyStatusBarStyle(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible is false while the fragment is hidden, so a hidden fragment does not override
        // the status bar when the activity resumes.
        if (isVisible()) {
            StatusBarUtils.applyStatusBarStyle(getActivity());
        }
    }

    @Override
    public void onError2(ThdException e) {
        // Stops the refresh header and swaps the loading state for content before the error state
        // is shown.
        finishRefresh();
        showContent();
        showError();
    }
}
