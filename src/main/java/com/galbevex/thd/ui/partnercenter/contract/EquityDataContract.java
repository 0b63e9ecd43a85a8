/*
 * Defines the model and view for loading equity data over a time range. The model takes start and
 * end strings and emits a BaseBean wrapping an EquityDataEntity. The view gets either the entity
 * or an error tagged with a request code.
 */
package com.galbevex.thd.ui.partnercenter.contract;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.EquityDataEntity;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

public interface EquityDataContract {

    interface EquityDataModel extends BaseModel{

        Observable<BaseBean<EquityDataEntity>> loadEquityData(String start, String end);
    }

    interface EquityDataView extends IView{

        void showEquityData(EquityDataEntity entity);

        void showException(ThdException e, int requestCode);

        <T> void showFailure(T data, int requestCode);
    }
}
