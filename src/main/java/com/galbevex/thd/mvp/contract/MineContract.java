/*
 * Model and view contract for user data: the model fetches user info, order and refund counts,
 * membership data and browse records as Observables, and the view receives a user or a tagged
 * result.
 */
package com.galbevex.thd.mvp.contract;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.CkCenterBean;
import com.galbevex.thd.mvp.bean.OrderNumMsg;
import com.galbevex.thd.mvp.bean.UserBean;

import io.reactivex.Observable;

public interface MineContract {
    interface MineModel extends BaseModel{
        Observable<BaseBean<UserBean>> getUserInfo();

        /**
         * Generic call by URL with varargs parameters, returning an untyped BaseBean.
         */
        Observable<BaseBean> request(String requestUrl, Object... objects);

        Observable<BaseBean<OrderNumMsg>> getOrderNum();

        Observable<BaseBean<Integer>> getRefundCount();

        Observable<BaseBean<CkCenterBean>> getCkCenter();

        Observable<BaseBean<UserBean.JudgeMemberBean>> getJudgeMember();

        Observable<BaseBean<UserBean>> getUserDetail();

        Observable<BaseBean<UserBean>> getBrowseRecordNum();



    }

    interface MineView extends IView{

        void showUser(UserBean userBean);

        <T> void showResult(T data,int requestCode);
    }
}
