/*
 * Defines the equity detail screen's model and view. Titles and detail pages are loaded
 * separately: a list of EquityDetailTitleEntity first, then an EquityDetailEntityPgae for an
 * equity id and time range. The view has a matching show method for each, plus error callbacks
 * keyed by request code.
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

public interface EquityDetailContract {

    interface EquityDetailModel extends BaseModel{
        Observable<BaseBean<List<EquityDetailTitleEntity>>> loadEquityTitles();

        /**
         * Takes an equity id plus start and end time strings, wrapping one page of detail in a
         * BaseBean.
         */
        Observable<BaseBean<EquityDetailEntityPgae>> loadEquityDetail(String equityId, String startTime, String endTime);
    }

    interface EquityDetailView extends IView{
        void showTitles(List<EquityDetailTitleEntity> list);

        void showEquityDetail(EquityDetailEntityPgae detail);

        void showException(ThdException e, int requestCode);

        <T> void showFailure(T data, int requestCode);
    }
}
