/*
 * Defines the partner team contract. The model loads a team page by tempId and page number, a
 * TeamCutBean, or a team filtered by tempId and a time range. The view shows a PartnerTeamEntity
 * or receives errors tagged with a request code.
 */
package com.galbevex.thd.ui.partnercenter.contract;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.PartnerTeamEntity;
import com.galbevex.thd.mvp.bean.TeamCutBean;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

public interface PartnerTeamContract {

    interface PartnerTeamModel extends BaseModel{
        /**
         * The page is an int, while the filtered variant below takes start and end strings
         * instead, and both return the same PartnerTeamEntity type.
         */
        Observable<BaseBean<PartnerTeamEntity>> loadPartnerTeam(String tempId, int page);

        Observable<BaseBean<TeamCutBean>> loadTeamCut();

        Observable<BaseBean<PartnerTeamEntity>> loadPartnerTeamFiltered(String tempId, String startTime, String endTime);
    }

    interface PartnerTeamView extends IView{
        void showPartnerTeam(PartnerTeamEntity team);

        void showException(ThdException e, int requestCode);

        <T> void showFailure(T data, int requestCode);
    }
}
