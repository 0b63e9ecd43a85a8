/*
 * Serves an equity detail screen for cash equities. loadEquityDetail requests one equity's profit
 * page for the logged-in user via queryProfitPage. loadEquityTitles fetches the titles from
 * queryCashEquityList, and the two calls share no state.
 */
package com.galbevex.thd.ui.partnercenter.remote;

import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.EquityDetailEntityPgae;
import com.galbevex.thd.mvp.bean.EquityDetailTitleEntity;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;
import com.galbevex.thd.ui.partnercenter.contract.EquityDetailContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EquityDetailRepository implements EquityDetailContract.EquityDetailModel {
    @Override
    public Observable<BaseBean<EquityDetailEntityPgae>> loadEquityDetail(String id, String name, String current) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(UserUtils.getUserId()));
        map.put("equityId", id);
        map.put("current", current);
        return ((RetrofitManager.getInstance().createApiService().queryProfitPage(map)));
    }

    @Override
    public Observable<BaseBean<List<EquityDetailTitleEntity>>> loadEquityTitles() {
        // This is the cash equity title list, where EquityDetailPageRepository uses the integral
        // one.
        return RetrofitManager.getInstance().createApiService().queryCashEquityList();
    }
}
