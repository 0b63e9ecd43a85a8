/*
 * Loads partner team data in three forms for a team list screen: a filtered team entity, a team
 * cut list and a team page for one user. Each loader applies the shared scheduler transformer and
 * a ResponseObserver bound to this presenter. The filtered load goes to the typed showPartnerTeam.
 * The other two pass raw data to the view's showFailure with tag 0 or 1, so the view tells them
 * apart by the tag.
 */
package com.galbevex.thd.ui.partnercenter.presenter;

import android.content.Context;

import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.PartnerTeamEntity;
import com.galbevex.thd.ui.partnercenter.contract.PartnerTeamContract;
import com.galbevex.thd.ui.partnercenter.remote.TeamRepository;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

public class PartnerTeamListPresenter extends BasePresenter<PartnerTeamContract.PartnerTeamView> {

    private TeamRepository model = new TeamRepository();

    /**
     * Loads members filtered by month, search type and role type, and passes the result to
     * showPartnerTeam.
     */
    public void loadTeamMembers(Context context, String month, String searchType, String roleType) {
        model.loadPartnerTeamFiltered(month, searchType, roleType)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<PartnerTeamEntity>>(this, context) {
                    @Override
                    protected void handleResult(BaseBean<PartnerTeamEntity> res) {
                        getView().showPartnerTeam(res.data);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError2(e);
                    }
                });
    }

    public void loadTeamList(Context context) {
        model.loadTeamCut()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean>(this, context) {
                    @Override
                    protected void handleResult(BaseBean res) {
                        getView().showFailure(res.data, 0);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        // Unlike in loadTeamPage, a failure here goes to onError2 rather than
                        // showException, so tag 0 never reaches showException.
                        getView().onError2(e);
                    }
                });
    }

    public void loadTeamPage(Context context, String userId, int type) {
        // userId and type are passed through as given. Results use tag 1 on both the success and
        // the failure path.
        model.loadPartnerTeam(userId, type)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean>(this, context) {
                    @Override
                    protected void handleResult(BaseBean res) {
                        getView().showFailure(res.data, 1);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().showException(e, 1);
                    }
                });
    }


}
