/*
 * Contract between the pay screens, their presenter and the model. PayApi declares the network
 * calls as RxJava Observables wrapping BaseBean replies. PayView declares the callbacks the
 * presenter drives on PayActivity and PayResultActivity.
 */
package com.galbevex.thd.ui.pay;

import com.google.gson.JsonElement;
import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BankAccountBean;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.RightCouponListBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.mvp.bean.VipLevelUpInfoBean;

import io.reactivex.Observable;

public interface PayContract {
    interface PayApi extends BaseModel {
        Observable<BaseBean<UserBean>> getUserInfo(Object... key);

        Observable<BaseBean> payOrder(String number, String balance);

        Observable<BaseBean<JsonElement>> getPayInfo(String number);

        Observable<BaseBean> submitPayment(Object... key);

        Observable<BaseBean<BankAccountBean>> getBankAccount(Object... key);

        //购买权益包
        Observable<BaseBean> buyCouponPackage(String money, RightCouponListBean.RightsIncrementCouponBean bean);

        //获取会员升级信息
        Observable<BaseBean<VipLevelUpInfoBean>> getVipLevelUp(String cardId);
    }

    interface PayView extends IView {
        /**
         * Receives a refreshed user; PayActivity saves it, while PayResultActivity ignores it.
         */
        void onUserUpdated(UserBean t);

        <T> void onResult(T t, int what);
    }
}
