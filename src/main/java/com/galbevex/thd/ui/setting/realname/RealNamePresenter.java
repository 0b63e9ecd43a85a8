/*
 * Sends the name and ID card through RealNameModel using the shared scheduler transformer and a
 * ResponseObserver bound to this presenter and the caller's context. On success the view's
 * onDelayedSuccess is called without any response data, and on failure the exception goes to
 * onError2.
 */
package com.galbevex.thd.ui.setting.realname;

import android.content.Context;

import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

public class RealNamePresenter extends BasePresenter<RealNameContract.View2> {

    private RealNameModel model;

    public RealNamePresenter() {
        model = new RealNameModel();
    }

    public void submitRealName(Context mContext, String name, String idCard) {
        // The response body is not passed on; the view learns only that the request succeeded.
        model.requestRealNameAuth(name, idCard).compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean>(this, mContext) {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        getView().onDelayedSuccess();
                    }

                    @Override
                    protected void handleFailure(ThdException exception) {
                        getView().onError2(exception);
                    }
                });
    }

}
