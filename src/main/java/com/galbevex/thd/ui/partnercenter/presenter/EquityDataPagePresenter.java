/*
 * Requests the equity data for one time range from the type-one repository and passes the result
 * to the view. loadEquityData runs the repository call through the scheduler transformer from
 * RxSchedulers. It then subscribes a ResponseObserver bound to this presenter and the given
 * context, whose two hooks hand either the payload or the ThdException to the view.
 */
package com.galbevex.thd.ui.partnercenter.presenter;

import android.content.Context;

import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.EquityDataEntity;
import com.galbevex.thd.ui.partnercenter.contract.EquityDataPageContract;
import com.galbevex.thd.ui.partnercenter.remote.EquityDataTypeOneRepository;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

/**
 * Presenter for the cash equity page (type 1): the data for a time range goes to showEquityData
 * and any failure to onError2.
 */
public class EquityDataPagePresenter extends BasePresenter<EquityDataPageContract.EquityDataPageView> {

    /**
     * Created with the presenter and used by every call, so all requests go through this one
     * repository instance.
     */
    private EquityDataPageContract.EquityDataPageModel model = new EquityDataTypeOneRepository();

    public void loadEquityData(Context context, String startTime, String endTime) {
        // startTime and endTime go to loadEquityDataPage unchanged; the presenter does not check
        // or reorder them.
        model.loadEquityDataPage(startTime, endTime)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<EquityDataEntity>>(this, context) {
                    @Override
                    protected void handleResult(BaseBean<EquityDataEntity> res) {
                        // res.data is passed on as received, so a null payload reaches the view as
                        // null.
                        getView().showEquityData(res.data);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError2(e);
                    }
                });
    }
}
