/*
 * Defines the team member detail contract. The model loads a PartnerTeamEntity for a termId and
 * agentId within a start and end time. The view shows that team entity, or receives an exception
 * or a typed failure payload with the request code.
 */
package com.galbevex.thd.ui.partnercenter.contract;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.PartnerTeamEntity;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

public interface PartnerTeamDetailContract {

    interface PartnerTeamDetailModel extends BaseModel{
        Observable<BaseBean<PartnerTeamEntity>> loadTeamDetail(String termId, String agentId, String startTime, String endTime);
    }

    interface PartnerTeamDetailView extends IView{
        void showTeamDetail(PartnerTeamEntity team);

        void showException(ThdException e, int requestCode);

        <T> void showFailure(T data, int requestCode);
    }
}
