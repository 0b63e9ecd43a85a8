/*
 * Builds the logistics request. The first argument goes into a parameter map under "orderNo" and
 * is sent through RetrofitManager's API service, which returns an Observable that has not yet been
 * subscribed.
 */
package com.galbevex.thd.ui.logistics;

import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.LogisticsBean;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class LogisticsModelImpl implements LogisticsContract.LogisticsModel {

    @Override
    public Observable<BaseBean<LogisticsBean>> fetchLogistics(Object... objs) {

        Map<String, Object> param = new HashMap<>();
        // Needs at least one argument; a call with no arguments throws
        // ArrayIndexOutOfBoundsException.
        param.put("orderNo", objs[0]);

        return RetrofitManager.getInstance().createApiService().queryLogisticsByOrderNo(param);

    }

}
