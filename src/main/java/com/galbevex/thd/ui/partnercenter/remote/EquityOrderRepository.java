/*
 * Requests one page of promotion orders for the logged-in user, filtered by a search string and a
 * state tag, through queryPopularizeOrderPage.
 */
package com.galbevex.thd.ui.partnercenter.remote;

import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.EquityOrdereEntity;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;
import com.galbevex.thd.ui.partnercenter.contract.EquityOrderContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class EquityOrderRepository implements EquityOrderContract.EquityOrderModel {
    @Override
    public Observable<BaseBean<EquityOrdereEntity>> loadOrders(String searchParam, String tag, String current) {
        // The map holds Objects, so the user id is sent in its own type, not converted to a
        // String.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserUtils.getUserId());
        map.put("searchParams", searchParam);
        // The tag is sent under the key state, and searchParam under the plural key searchParams.
        map.put("state", tag);
        map.put("current", current);
        return RetrofitManager.getInstance().createApiService().queryPopularizeOrderPage(map);
    }
}
