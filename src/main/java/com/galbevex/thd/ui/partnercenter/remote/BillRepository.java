/*
 * Fetches the profit detail list for one bill number through the shared Retrofit API service,
 * returning its Observable for the caller to subscribe to.
 */
package com.galbevex.thd.ui.partnercenter.remote;

import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.BillEntity;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;
import com.galbevex.thd.ui.partnercenter.contract.BillContract;

import io.reactivex.Observable;

public class BillRepository implements BillContract.BillModel {
    @Override
    public Observable<BaseBean<BillEntity>> loadBill(String billNo) {
        // billNo is passed through as given, and nothing subscribes here.
        return RetrofitManager.getInstance().createApiService().getProfitDetailsList(billNo);
    }

}
