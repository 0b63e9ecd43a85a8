/*
 * Defines the team statistics screen with two independent loads: a TeamStatisticsEntity and a
 * personal ranking list of PersonalEquityRankEntity. Each has its own view show method. The shared
 * error callbacks carry a request code so the view can tell which load failed.
 */
package com.galbevex.thd.ui.partnercenter.contract;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.PersonalEquityRankEntity;
import com.galbevex.thd.mvp.bean.TeamStatisticsEntity;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

import java.util.List;

public interface TeamStatisticsContract {

    interface TeamStatisticsModel extends BaseModel{
        Observable<BaseBean<TeamStatisticsEntity>> loadTeamStatistics();

        /**
         * Returns the same ranking entity type as TeamAchievementRankContract's model, but for the
         * personal ranking.
         */
        Observable<BaseBean<List<PersonalEquityRankEntity>>> loadPersonalRanking();
    }

    interface TeamStatisticsView extends IView{
        void showTeamStatistics(TeamStatisticsEntity statisticsEntity);

        void showPersonalRanking(List<PersonalEquityRankEntity> rankEntities);

        void showException(ThdException e, int requestCode);

        <T> void showFailure(T data, int requestCode);
    }
}
