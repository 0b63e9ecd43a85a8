/*
 * Defines the equity order list contract. The model loads orders for a tempId and a start and end
 * time, emitted as a BaseBean wrapping an EquityOrdereEntity. The view receives a list of
 * EquityOrdereEntity, or error callbacks tagged with a request code.
 */
package com.galbevex.thd.ui.partnercenter.contract;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.EquityOrdereEntity;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

import java.util.List;

public interface EquityOrderContract {

    interface EquityOrderModel extends BaseModel{
        Observable<BaseBean<EquityOrdereEntity>> loadOrders(String tempId, String startTime, String endTime);
    }

    interface EquityOrderView extends IView{
        void showOrders(List<EquityOrdereEntity> orders);

        void showException(ThdException e, int requestCode);

        <T> void showFailure(T data, int requestCode);
    }
}
