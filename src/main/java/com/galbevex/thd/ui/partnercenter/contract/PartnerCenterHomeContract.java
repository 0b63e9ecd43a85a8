/*
 * Defines the partner center home screen's model and view with four independent loads: the user,
 * the home equity summary, the upgrade task, and the profit overview list. Each model Observable
 * has a matching view show method taking the unwrapped payload, so the calls can complete in any
 * order.
 */
package com.galbevex.thd.ui.partnercenter.contract;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.PartnerCenterHomeEquityEntity;
import com.galbevex.thd.mvp.bean.ProfitOverEntity;
import com.galbevex.thd.mvp.bean.UpgradeTaskEntity;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

import java.util.List;

public interface PartnerCenterHomeContract {

    interface PartnerCenterHomeModel extends BaseModel{
        Observable<BaseBean<UserBean>> loadUser();

        Observable<BaseBean<PartnerCenterHomeEquityEntity>> loadHomeEquity();

        Observable<BaseBean<UpgradeTaskEntity>> loadUpgradeTask();

        Observable<BaseBean<List<ProfitOverEntity>>> loadProfitOverview();
    }

    interface PartnerCenterHomeView extends IView{
        void showUser(UserBean user);

        void showHomeEquity(PartnerCenterHomeEquityEntity entity);

        void showUpgradeTask(UpgradeTaskEntity task);

        void showProfitOverview(List<ProfitOverEntity> overviews);

        /**
         * Shared by all four loads. The request code tells the view which call failed.
         */
        void showException(ThdException e, int requestCode);

        <T> void showFailure(T data, int requestCode);
    }
}
