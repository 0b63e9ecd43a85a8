package com.galbevex.thd.ui.partnercenter.remote;

import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.PersonalEquityRankEntity;
import com.galbevex.thd.mvp.bean.TeamStatisticsEntity;
import com.galbevex.thd.ui.partnercenter.contract.TeamStatisticsContract;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;

/**
 * Fetches team statistics and the team achievement ranking for the logged-in user. Each call
 * passes the user id converted to a string. The two requests are independent, and each returns its
 * Retrofit Observable for the caller to subscribe.
 */
public class TeamStatisticsRepository implements TeamStatisticsContract.TeamStatisticsModel {

    @Override
    public Observable<BaseBean<TeamStatisticsEntity>> loadTeamStatistics() {
        // The user id is read at call time, so both methods always use whoever is currently logged
        // in.
        return RetrofitManager.getInstance().createApiService().teamStatistics(String.valueOf(UserUtils.getUserId()));
    }

    @Override
    public Observable<BaseBean<List<PersonalEquityRankEntity>>> loadPersonalRanking() {
        // The ranking comes back as a list wrapped in BaseBean.
        return RetrofitManager.getInstance().createApiService().getTeamAchievementRankingList(String.valueOf(UserUtils.getUserId()));
    }
}
