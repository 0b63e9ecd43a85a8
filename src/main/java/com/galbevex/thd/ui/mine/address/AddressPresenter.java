/*
 * Runs the model's address requests through RxSchedulers.schedulersTransformer and reports each
 * result to the attached AddressView. Save, update and delete all end in onSaveSuccess with 0, 1
 * or 2, so the view can tell which one finished. Loading ends in onAddressesLoaded, and any
 * failure goes to onError2. handleSuccess casts the Object it receives, so each observer must stay
 * subscribed to its matching model call.
 */
package com.galbevex.thd.ui.mine.address;

import android.content.Context;

import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.AddressBean;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.List;

public class AddressPresenter extends BasePresenter<AddressContract.AddressView> {

    private AddressModelImpl model = new AddressModelImpl();

    public void saveAddress(Context context, String name, String phone, String areaName, String areaNo, String detailAddress, String flagDefault) {
        // areaNo is passed before areaName here to match the model's positional order.
        model.saveAddress(name, phone, areaNo, areaName, detailAddress, flagDefault)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context, true) {

                    @Override
                    protected void handleSuccess(Object o) {
                        onSaveResult((BaseBean) o);
                    }

                    protected void onSaveResult(BaseBean data) {
                        // The response body is not read; reaching success is all the view is told.
                        getView().onSaveSuccess(0);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError2(e);
                    }
                });
    }

    public void updateAddress(Context context, int id, String name, String phone, String areaName, String areaNo, String detailAddress, String flagDefault) {
        // The id goes first so the model sends it as addressId.
        model.updateAddress(id, name, phone, areaNo, areaName, detailAddress, flagDefault)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context, true) {

                    @Override
                    protected void handleSuccess(Object o) {
                        onUpdateResult((BaseBean) o);
                    }

                    protected void onUpdateResult(BaseBean data) {
                        getView().onSaveSuccess(1);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError2(e);
                    }
                });
    }

    public void deleteAddress(Context context, int id) {
        model.deleteAddress(id)
                .compose(RxSchedulers.schedulersTransformer()).subscribe(new ResponseObserver(this, context, true) {

            @Override
            protected void handleSuccess(Object o) {
                onDeleteResult((BaseBean) o);
            }

            protected void onDeleteResult(BaseBean data) {
                getView().onSaveSuccess(2);
            }

            @Override
            protected void handleFailure(ThdException e) {
                getView().onError2(e);
            }
        });
    }

    public void loadAddresses(Context context) {
        model.loadAddresses()
                .compose(RxSchedulers.schedulersTransformer()).subscribe(new ResponseObserver(this, context) {

            @Override
            protected void handleSuccess(Object o) {
                onAddressListResult((BaseBean<List<AddressBean>>) o);
            }

            protected void onAddressListResult(BaseBean<List<AddressBean>> data) {
                // Only the payload inside BaseBean reaches the view, not the wrapper.
                getView().onAddressesLoaded(data.data);
            }

            @Override
            protected void handleFailure(ThdException e) {
                getView().onError2(e);
            }
        });
    }
}
