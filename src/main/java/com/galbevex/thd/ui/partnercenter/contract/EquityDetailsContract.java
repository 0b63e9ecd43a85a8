/*
 * Defines a second equity detail contract with the same shape as EquityDetailContract. The model
 * loads a title list and a detail page filtered by an id and a time range. The view shows each
 * result or receives an exception or typed failure payload with the request code that produced it.
 */
package com.galbevex.thd.ui.partnercenter.contract;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.EquityDetailEntityPgae;
import com.galbevex.thd.mvp.bean.EquityDetailTitleEntity;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

import java.util.List;

public interface EquityDetailsContract {

    interface EquityDetailsModel extends BaseModel {
        Observable<BaseBean<List<EquityDetailTitleEntity>>> loadEquityTitles();

        /**
         * Here the detail is keyed by tempId rather than an equity id, along with start and end
         * time strings.
         */
        Observable<BaseBean<EquityDetailEntityPgae>> loadEquityDetail(String tempId, String startTime, String endTime);
    }

    interface EquityDetailsView extends IView {
        void showTitles(List<EquityDetailTitleEntity> titles);

        void showEquityDetail(EquityDetailEntityPgae pgae);

        void showException(ThdException e, int requestCode);

        <T> void showFailure(T data, int requestCode);
    }
}
