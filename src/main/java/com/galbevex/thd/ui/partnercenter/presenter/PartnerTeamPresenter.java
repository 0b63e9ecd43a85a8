/*
 * Loads one team's detail for the team detail screen. The request's observable passes through the
 * shared scheduler transformer and a ResponseObserver bound to this presenter before its entity
 * reaches the view.
 */
package com.galbevex.thd.ui.partnercenter.presenter;

import android.content.Context;

import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.PartnerTeamEntity;
import com.galbevex.thd.ui.partnercenter.contract.PartnerTeamDetailContract;
import com.galbevex.thd.ui.partnercenter.remote.TeamDetailRepository;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

public class PartnerTeamPresenter extends BasePresenter<PartnerTeamDetailContract.PartnerTeamDetailView> {

    /**
     * Typed as the contract's model interface, so only loadTeamDetail is used from it here. The
     * presenter keeps no other state.
     */
    private PartnerTeamDetailContract.PartnerTeamDetailModel model = new TeamDetailRepository();

    /**
     * Team id, month, search type and role type are forwarded to the repository in that order. The
     * entity goes to showTeamDetail and failures go to onError2.
     */
    public void loadTeam(Context context, String teamId, String month, String searchType, String roleType) {
        model.loadTeamDetail(teamId, month, searchType, roleType)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<PartnerTeamEntity>>(this, context) {
                    @Override
                    protected void handleResult(BaseBean<PartnerTeamEntity> res) {
                        // The entity is handed over unchanged, with no filtering in the presenter.
                        getView().showTeamDetail(res.data);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError2(e);
                    }
                });
    }

}
