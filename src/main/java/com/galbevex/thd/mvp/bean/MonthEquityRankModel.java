/*
 * Data source for the monthly team ranking. It fetches the current user's ranking list through the
 * shared Retrofit service and returns it as an RxJava Observable.
 */
package com.galbevex.thd.mvp.bean;

import com.galbevex.thd.ui.partnercenter.contract.TeamAchievementRankContract;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;

/**
 * 月团队业绩排行
 */

public class MonthEquityRankModel implements TeamAchievementRankContract.TeamAchievementRankModel {

    /**
     * Reads the user id at each call, turns it into text with String.valueOf and asks the API
     * service for the list wrapped in BaseBean.
     */
    @Override
    public Observable<BaseBean<List<PersonalEquityRankEntity>>> teamAchievementRanking() {
        return RetrofitManager.getInstance().createApiService()
                .getTeamAchievementRankingList(String.valueOf(UserUtils.getUserId()));
    }
}
