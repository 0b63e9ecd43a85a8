/*
 * Pairs the model and view for a bill screen. The model returns an Observable of a BaseBean
 * wrapping a BillEntity for a given id. The view receives the unwrapped bill, or else an exception
 * or a failure payload tagged with the request code that produced it.
 */
package com.galbevex.thd.ui.partnercenter.contract;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.BillEntity;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

public interface BillContract {

    interface BillModel extends BaseModel{
        Observable<BaseBean<BillEntity>> loadBill(String id);
    }

    interface BillView extends IView{
        void showBill(BillEntity bill);

        void showException(ThdException e, int requestCode);

        <T> void showFailure(T data, int requestCode);
    }
}
