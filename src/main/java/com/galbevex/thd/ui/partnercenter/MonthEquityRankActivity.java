/*
 * Shows this month's personal equity ranking as a list with a header that states the date range.
 * initData builds the header, attaches the adapter and asks TeamRankPresenter for the ranking. The
 * presenter replies through showRanking, which fills the list or shows an empty state, or through
 * onError2, which shows the error page. While scrolling, the vertical offset is added up and
 * passed to ScrollUtils with the title bar.
 */
package com.galbevex.thd.ui.partnercenter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.PersonalEquityRankEntity;
import com.galbevex.thd.ui.partnercenter.adapter.MonthEquityRankAdapter;
import com.galbevex.thd.ui.partnercenter.contract.TeamAchievementRankContract;
import com.galbevex.thd.ui.partnercenter.presenter.TeamRankPresenter;
import com.galbevex.thd.utils.CalendarUtils;
import com.galbevex.thd.utils.ScrollUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.List;

/**
 * 个人权益排行榜本月获权
 */
public class MonthEquityRankActivity extends BaseActivity implements TeamAchievementRankContract.TeamAchievementRankView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.rl)
    RecyclerView mRecyclerView;
    /**
     * Starts with no data; showRanking replaces its items.
     */
    private MonthEquityRankAdapter adapter = new MonthEquityRankAdapter(null);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_month_equity_rank;
    }

    @Override
    protected void initData(final Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        StatusBarUtils.initStatusBar(this);
        customhead.setLeftClickListener(this::onBackClick);
        mRecyclerView.setHasFixedSize(true);
        // The header is inflated without a parent and added before the adapter is attached, so it
        // sits above the ranking rows.
        View head = View.inflate(this, R.layout.layout_month_equity_rank_head, null);
        adapter.addHeaderView(head);
        mRecyclerView.setAdapter(adapter);
        TextView tvTime = head.findViewById(R.id.tv_time);
        // On the first of the month one day is shown; otherwise the range follows the pattern
        // "YYYY年M月01日-M月D日", with the month and day unpadded and only "01" padded.
        tvTime.setText(1 == CalendarUtils.getDay() ? CalendarUtils.getYear() + "年" + CalendarUtils.getMonth() + "月01日" :
                CalendarUtils.getYear() + "年" + CalendarUtils.getMonth() + "月01日-" + CalendarUtils.getMonth() + "月" + CalendarUtils.getDay() + "日");
        ((TeamRankPresenter) presenter).loadTeamRanking((Context) this);
    }

    private void onBackClick(View v) {
        finish();
    }

    protected IPresenter newPresenter() {
        return createPresenter();
    }

    protected TeamRankPresenter createPresenter() {
        return new TeamRankPresenter();
    }

    @Override
    protected void initListeners() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull final RecyclerView recyclerView, final int dx, final int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // state is the running sum of each dy, so it follows the list's total vertical
                // offset, which ScrollUtils applies to customhead.
                state += dy;
                ScrollUtils.applyScroll(context, state, customhead);
            }
        });
    }

    @Override
    public void showRanking(final List<PersonalEquityRankEntity> rankEntities) {
        adapter.setNewData(rankEntities);
        // The adapter's own data list is passed on, so an empty reply leads to the empty state.
        showListOrEmpty(adapter.getData());
    }

    @Override
    protected void initLoadParams(final Object... params) {
        // Ignores the given parameters and always passes true with the list's id to the base
        // class.
        super.initLoadParams(true, R.id.rl);
    }

    @Override
    public void onError2(final ThdException e) {
        // The content is shown first and then the error page.
        showContent();
        showError();
    }

    @Override
    public void showException(final ThdException e, final int requestCode) {

    }

    /**
     * OnFailure
     *
     * @param obj
     */
    @Override
    public <T> void showFailure(final T obj, final int requestCode) {
    }
}
