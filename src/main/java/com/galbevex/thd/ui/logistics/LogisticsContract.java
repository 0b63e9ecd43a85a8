package com.galbevex.thd.ui.logistics;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.LogisticsBean;

import io.reactivex.Observable;

/**
 * Groups the model and view interfaces for the logistics screens: the model returns the wrapped
 * logistics response as an Observable, and the view receives the unwrapped LogisticsBean.
 */
public interface LogisticsContract {
    //Model
    interface LogisticsModel extends BaseModel {
        Observable<BaseBean<LogisticsBean>> fetchLogistics(Object... objs);

    }

    //View
    interface LogisticsView extends IView {
        void showLogistics(LogisticsBean logistics);
    }

}
