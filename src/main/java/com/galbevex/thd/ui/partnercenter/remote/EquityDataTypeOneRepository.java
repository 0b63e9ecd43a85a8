/*
 * Requests the logged-in user's profit data for a time range with the type fixed at 1. It builds a
 * string map and hands it to queryMyProfit. EquityDataTypeTwoRepository does the same with type 2.
 */
package com.galbevex.thd.ui.partnercenter.remote;

import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.EquityDataEntity;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;
import com.galbevex.thd.ui.partnercenter.contract.EquityDataPageContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 权益数据(type = 1)
 */
public class EquityDataTypeOneRepository implements EquityDataPageContract.EquityDataPageModel {
    @Override
    public Observable<BaseBean<EquityDataEntity>> loadEquityDataPage(String startTime, String endTime) {
        Map<String, String> map = new HashMap<>();
        // Every value in the map is a String, so the numeric user id is converted first.
        map.put("userId", String.valueOf(UserUtils.getUserId()));
        map.put("type", "1");
        // startTime and endTime go into the map unchanged; no format check or null check is done
        // here.
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        // The Observable is returned unsubscribed, so the caller chooses threads and triggers the
        // request.
        return (RetrofitManager.getInstance().createApiService().queryMyProfit(map));
    }
}
