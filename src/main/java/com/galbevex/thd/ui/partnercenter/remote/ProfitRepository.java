/*
 * Loads profit data through three map-based requests. The first is one month's profit summary. The
 * second is a paged list of the logged-in user's profits. The third is a paged list of orders
 * behind one bill. Both paged calls send the current page and AppHelper.pageSize as the page size.
 */
package com.galbevex.thd.ui.partnercenter.remote;

import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.MyProfitBean;
import com.galbevex.thd.mvp.bean.ProfitListBean;
import com.galbevex.thd.mvp.bean.ProfitOrderListBean;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;
import com.galbevex.thd.ui.partnercenter.contract.ProfitContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ProfitRepository implements ProfitContract.ProfitModel {
    @Override
    public Observable<BaseBean<MyProfitBean>> loadMyProfit(String month) {
        Map<String, Object> map = new HashMap<>();
        // This request carries only the month under key time, with no user name or id.
        map.put("time", month);
        return RetrofitManager.getInstance().createApiService().queryMyProFit(map);
    }

    @Override
    public Observable<BaseBean<ProfitListBean>> loadProfitList(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("userName", UserUtils.getUserName());
        // page is sent as an int, and it is the caller who tracks and advances it.
        map.put("current", page);
        map.put("size", AppHelper.pageSize);
        return RetrofitManager.getInstance().createApiService().queryProfitsList(map);
    }

    @Override
    public Observable<BaseBean<ProfitOrderListBean>> loadProfitOrders(String billNo, int page) {
        Map<String, Object> map = new HashMap<>();
        // The orders are picked by billNo alone, with no user key in the map.
        map.put("billNo", billNo);
        map.put("current", page);
        map.put("size", AppHelper.pageSize);
        return RetrofitManager.getInstance().createApiService().queryAreaProfitOrderPage(map);
    }
}
