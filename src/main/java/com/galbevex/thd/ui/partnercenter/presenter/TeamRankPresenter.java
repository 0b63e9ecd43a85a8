/*
 * Loads the team achievement ranking as a list of personal rank entities and passes it unchanged
 * to showRanking. Any ThdException goes to onError2. The request passes through the shared
 * scheduler transformer and a ResponseObserver bound to this presenter.
 */
package com.galbevex.thd.ui.partnercenter.presenter;

import android.content.Context;

import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.MonthEquityRankModel;
import com.galbevex.thd.mvp.bean.PersonalEquityRankEntity;
import com.galbevex.thd.ui.partnercenter.contract.TeamAchievementRankContract;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.List;

public class TeamRankPresenter extends BasePresenter<TeamAchievementRankContract.TeamAchievementRankView> {

    /**
     * The model is a MonthEquityRankModel created here and held through the contract's model type.
     * Each loadTeamRanking call starts a new request on it.
     */
    private TeamAchievementRankContract.TeamAchievementRankModel model = new MonthEquityRankModel();

    public void loadTeamRanking(Context context) {
        model.teamAchievementRanking()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<List<PersonalEquityRankEntity>>>(this, context) {
                    @Override
                    protected void handleResult(BaseBean<List<PersonalEquityRankEntity>> res) {
                        getView().showRanking(res.data);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError2(e);
                    }
                });
    }

}
