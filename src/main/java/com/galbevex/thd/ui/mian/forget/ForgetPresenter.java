/*
 * Carries the reset flow between ForgetActivity and the network. It owns a ForgetModelImpl for the
 * reset call and an SmsCodeModel for the code request. It applies RxSchedulers' transformer to
 * each call and subscribes with a ResponseObserver bound to this presenter and the given context.
 * Failures of either call go to the view's onError2, and only a successful reset calls back,
 * through onDelayedSuccess.
 */
package com.galbevex.thd.ui.mian.forget;

import android.content.Context;

import com.galbevex.thd.mvp.api.SmsCodeModel;
import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

public class ForgetPresenter extends BasePresenter<ForgetContract.ForgetView> {
    private ForgetModelImpl model;
    private SmsCodeModel smsModel;

    public ForgetPresenter() {
        model = new ForgetModelImpl();
        smsModel = new SmsCodeModel();
    }

    /*发送验证码*/
    public void sendCode(Context context, String phone) {
        // A successful send produces no callback; the view's countdown already started when the
        // user tapped the button.
        smsModel.sendSmsCode("7", phone).compose(RxSchedulers.schedulersTransformer()).subscribe(new ResponseObserver<BaseBean<String>>(this, context) {
            @Override
            protected void onSuccess(BaseBean<String> baseBean) {

            }

            @Override
            protected void handleFailure(ThdException exception) {
                getView().onError2(exception);
            }
        });

    }

    public void resetPassword(Context context, String phone, String code, String password) {
        model.resetPassword(phone, code, password).compose(RxSchedulers.schedulersTransformer()).subscribe(new ResponseObserver<BaseBean>(this, context, true) {


            @Override
            protected void onSuccess(BaseBean baseBean) {
                // The view then shows a success toast and finishes.
                getView().onDelayedSuccess();
            }

            @Override
            protected void handleFailure(ThdException exception) {
                getView().onError2(exception);
            }
        });
    }
}
