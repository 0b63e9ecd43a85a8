/*
 * Requests the logged-in user's profit data for a time range with the type fixed at 2. It uses the
 * same queryMyProfit endpoint and map layout as the type 1 repository, but serves
 * EquityDataContract.
 */
package com.galbevex.thd.ui.partnercenter.remote;

import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.EquityDataEntity;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;
import com.galbevex.thd.ui.partnercenter.contract.EquityDataContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 权益数据(type = 2)
 */
public class EquityDataTypeTwoRepository implements EquityDataContract.EquityDataModel {

    @Override
    public Observable<BaseBean<EquityDataEntity>> loadEquityData(String startTime, String endTime) {
        Map<String, String> map = new HashMap<>();
        // The user id is made a String to fit the String-only map.
        map.put("userId", String.valueOf(UserUtils.getUserId()));
        // Here "2" is the only value that differs from the type 1 request.
        map.put("type", "2");
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        // No subscription happens here; the caller runs the request.
        return (RetrofitManager.getInstance().createApiService().queryMyProfit(map));
    }
}
