/*
 * Defines a paged variant of the equity-data contract with the same EquityDataEntity result. The
 * model loads by start and end strings, and the view shows the entity or receives an exception or
 * failure payload with the originating request code.
 */
package com.galbevex.thd.ui.partnercenter.contract;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.EquityDataEntity;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

public interface EquityDataPageContract {
    interface EquityDataPageModel extends BaseModel{
        Observable<BaseBean<EquityDataEntity>> loadEquityDataPage(String start, String end);
    }

    interface EquityDataPageView extends IView{
        void showEquityData(EquityDataEntity entity);

        void showException(ThdException e, int requestCode);

        <T> void showFailure(T data, int requestCode);
    }
}
