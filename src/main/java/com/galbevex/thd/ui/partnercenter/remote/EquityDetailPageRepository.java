/*
 * Serves the equity detail screen with two independent requests. One is a page of profit records
 * for one equity, queried for the logged-in user. The other is the list of equity titles, taken
 * from queryIntegralEquityList. The titles can be loaded before or after any page, since neither
 * call depends on the other.
 */
package com.galbevex.thd.ui.partnercenter.remote;

import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.EquityDetailEntityPgae;
import com.galbevex.thd.mvp.bean.EquityDetailTitleEntity;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;
import com.galbevex.thd.ui.partnercenter.contract.EquityDetailsContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 权益明细模块
 */
public class EquityDetailPageRepository implements EquityDetailsContract.EquityDetailsModel {
    @Override
    public Observable<BaseBean<EquityDetailEntityPgae>> loadEquityDetail(String name, String id, String current) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(UserUtils.getUserId()));
        map.put("equityId", id);
        // current is the page number as a string; no page size is sent.
        map.put("current", current);
        return (RetrofitManager.getInstance().createApiService().queryProfitPage(map));
    }

    @Override
    public Observable<BaseBean<List<EquityDetailTitleEntity>>> loadEquityTitles() {
        // Titles come from the integral equity list, which sets this repository apart from the
        // cash variant.
        return RetrofitManager.getInstance().createApiService().queryIntegralEquityList();
    }
}
