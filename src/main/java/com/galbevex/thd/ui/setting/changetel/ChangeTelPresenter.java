/*
 * Presenter for the phone-change screen, holding one model for the change request and one for SMS
 * codes. Both methods apply the shared scheduler transformer, subscribe with a ResponseObserver
 * tied to this presenter and the given context, and forward failures to the view's onError2. A
 * code request succeeds silently, while a completed change calls onChangeSuccess with the
 * response.
 */
package com.galbevex.thd.ui.setting.changetel;

import android.content.Context;

import com.galbevex.thd.mvp.api.SmsCodeModel;
import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

public class ChangeTelPresenter extends BasePresenter<ChangeTelContract.View2> {

    private ChangeTelModel model;
    private SmsCodeModel smsRepository;

    public ChangeTelPresenter() {
        model = new ChangeTelModel();
        smsRepository = new SmsCodeModel();
    }

    public void sendVerifyCode(Context mContext, String phone) {

        smsRepository.sendSmsCode( 4, phone).compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<String>>(this, mContext) {
                    // Nothing happens on success; the activity's countdown, started before this
                    // call, is the only feedback the user gets.
                    @Override
                    protected void onSuccess(BaseBean<String> t) {
                    }

                    @Override
                    protected void handleFailure(ThdException exception) {
                        getView().onError2(exception);
                    }
                });
    }

    public void changePhone(Context mContext, String oldCode, String newCode, String phone) {
        // The arguments go in the order old code, new code, phone, which matches the indexes
        // ChangeTelModel reads.
        model.requestChangePhone(oldCode, newCode, phone)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean>(this, mContext, true) {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        getView().onChangeSuccess(baseBean);
                    }

                    @Override
                    protected void handleFailure(ThdException exception) {
                        getView().onError2(exception);
                    }
                });

    }

}
