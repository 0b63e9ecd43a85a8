/*
 * Defines the partner equity model with three loads: a partner equity list from free-form
 * parameters, the child EquityBean list under a parent equity id, and EquityDetailBean items for
 * an id. The view declares only error callbacks.
 */
package com.galbevex.thd.ui.partnercenter.contract;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.EquityDetailBean;
import com.galbevex.thd.mvp.bean.PartnerEquityBean;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

import java.util.List;

public interface PartnerEquityContract {

    interface PartnerEquityModel extends BaseModel{
        /**
         * Varargs parameters, so the number and meaning of the arguments are not fixed by this
         * signature.
         */
        Observable<BaseBean<List<PartnerEquityBean>>> loadPartnerEquities(Object... params);

        Observable<BaseBean<List<PartnerEquityBean.EquityBean>>> loadEquityBeans(String parentEquityId);

        Observable<BaseBean<List<EquityDetailBean>>> loadEquityDetails(String id);
    }

    interface PartnerEquityView extends IView{
        /**
         * The view has no success methods here, only exception and failure callbacks keyed by
         * request code.
         */
        void showException(ThdException e, int requestCode);

        <T> void showFailure(T data, int requestCode);
    }
}
