/*
 * Runs the logistics request for an order and routes the result to the attached view. The model's
 * Observable is composed with RxSchedulers' transformer and subscribed with a ResponseObserver.
 * That observer calls showLogistics with the response's data on success and onError2 on failure.
 */
package com.galbevex.thd.ui.logistics;

import android.content.Context;

import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.LogisticsBean;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

public class LogisticsPresenter extends BasePresenter<LogisticsContract.LogisticsView> {
    private LogisticsModelImpl model = new LogisticsModelImpl();

    public void loadLogistics(Context context, String orderNo) {
        model.fetchLogistics(orderNo)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<LogisticsBean>>(this, context) {
                    @Override
                    protected void handleSuccess(BaseBean<LogisticsBean> data) {
                        // data.data can be null; LogisticsActivity and OrderTrackingActivity both
                        // check for that.
                        getView().showLogistics(data.data);
                    }

                    @Override
                    protected void handleFailure(ThdException message) {
                        getView().onError2(message);
                    }
                });
    }
}
