/*
 * Sends two requests from loadTeamData, one for team statistics and one for the personal ranking.
 * Each goes through the shared scheduler transformer and its own ResponseObserver. Neither waits
 * for the other, so the ranking can reach the view before the statistics, and one request can fail
 * while the other succeeds. Both failure paths call onError2, so a single load can report two
 * errors.
 */
package com.galbevex.thd.ui.partnercenter.presenter;

import android.content.Context;

import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.PersonalEquityRankEntity;
import com.galbevex.thd.mvp.bean.TeamStatisticsEntity;
import com.galbevex.thd.ui.partnercenter.contract.TeamStatisticsContract;
import com.galbevex.thd.ui.partnercenter.remote.TeamStatisticsRepository;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.List;

/**
 * Presenter for team management: the team statistics and the personal ranking load side by side,
 * each to its own show method, and failures go to onError2.
 */
public class TeamManagementPresenter extends BasePresenter<TeamStatisticsContract.TeamStatisticsView> {

    /**
     * One repository instance backs both requests.
     */
    private TeamStatisticsContract.TeamStatisticsModel model = new TeamStatisticsRepository();

    public void loadTeamData(Context context) {
        // Statistics and ranking have separate observers, so each result reaches its own show
        // method and neither depends on the other.
        model.loadTeamStatistics()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<TeamStatisticsEntity>>(this, context) {
                    @Override
                    protected void handleResult(BaseBean<TeamStatisticsEntity> res) {
                        getView().showTeamStatistics(res.data);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError2(e);
                    }
                });
        // Subscribed right after the first request without chaining to it, so the two calls are in
        // flight together and can complete in either order.
        model.loadPersonalRanking()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<List<PersonalEquityRankEntity>>>(this, context) {
                    @Override
                    protected void handleResult(BaseBean<List<PersonalEquityRankEntity>> res) {
                        // res.data is the ranking list as received, with no sorting or trimming in
                        // this presenter.
                        getView().showPersonalRanking(res.data);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        // The same callback as the statistics failure, so the view cannot tell
                        // from this call which request failed.
                        getView().onError2(e);
                    }
                });
    }
}
