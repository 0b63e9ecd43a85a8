/*
 * Requests the equity data for one time range and passes the result to the view, using
 * EquityDataTypeTwoRepository and EquityDataContract. loadEquityData runs the model call through
 * the shared scheduler transformer. It then subscribes a ResponseObserver bound to this presenter
 * and the context, whose hooks hand the payload or the ThdException to the view.
 */
package com.galbevex.thd.ui.partnercenter.presenter;

import android.content.Context;

import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.EquityDataEntity;
import com.galbevex.thd.ui.partnercenter.contract.EquityDataContract;
import com.galbevex.thd.ui.partnercenter.remote.EquityDataTypeTwoRepository;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

/**
 * Presenter for the integral equity page (type 2): the data for a time range goes to
 * showEquityData and any failure to onError2.
 */
public class IntegralEquityPresenter extends BasePresenter<EquityDataContract.EquityDataView> {

    /**
     * Created with the presenter and used by every call, so all requests go through one repository
     * instance.
     */
    private EquityDataContract.EquityDataModel model = new EquityDataTypeTwoRepository();

    public void loadEquityData(Context context, String startTime, String endTime) {
        // The contract's method here is loadEquityData, not loadEquityDataPage, and the time range
        // goes through unchanged.
        model.loadEquityData(startTime, endTime)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<EquityDataEntity>>(this, context) {
                    @Override
                    protected void handleResult(BaseBean<EquityDataEntity> res) {
                        // res.data is passed on as received, with no null check on the way.
                        getView().showEquityData(res.data);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError2(e);
                    }
                });
    }
}
