/*
 * Implements the wallet Model by forwarding each query to the API service built by the
 * RetrofitManager singleton. The Observable is returned without subscribing, so the caller chooses
 * threads and handlers. Methods that need the user read the user id from UserUtils at call time
 * rather than storing it.
 */
package com.galbevex.thd.ui.wallet;

import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.TradeRecordPageBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.mvp.bean.WalletBean;
import com.galbevex.thd.mvp.bean.YoudoBean;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WalletModel implements WalletContract.Model {

    /**
     * The map is passed straight through as the request parameters, so the caller decides its
     * keys.
     */
    @Override
    public Observable<BaseBean<List<WalletBean>>> getWalletList(Map<String, Object> itemIndex) {

        return RetrofitManager.getInstance().createApiService().payDetail(itemIndex);
    }

    @Override
    public Observable<BaseBean<TradeRecordPageBean>> getTradeRecords(Map<String, Object> params) {

        return RetrofitManager.getInstance().createApiService().incomesExpensesPage(params);
    }

    @Override
    public Observable<BaseBean<UserBean>> getUserInfo() {
        // A new local map is built on each call, holding the single key appUserId with the current
        // user's id.
        Map<String, Object> map = new HashMap<>();
        map.put("appUserId", UserUtils.getUserId());
        return RetrofitManager.getInstance().createApiService().getUserInfo(map);
    }

    @Override
    public Observable<BaseBean<WalletBean.DetailListBean>> getDetailList(int id) {
        return RetrofitManager.getInstance().createApiService().incomesExpensesDetails(id);
    }

    @Override
    public Observable<BaseBean<YoudoBean>> getCashIntegralInfo() {
        // The user id is read when this method runs, so a login change between calls is picked up
        // on the next call.
        return RetrofitManager.getInstance().createApiService().getCashIntegralInfo(UserUtils.getUserId());
    }

    @Override
    public Observable<BaseBean<YoudoBean>> getDeductionIntegralInfo(){
        return RetrofitManager.getInstance().createApiService().getDeductionIntegralInfo(UserUtils.getUserId());
    }

    @Override
    public Observable<BaseBean<Integer>> getRecordCount() {
        return RetrofitManager.getInstance().createApiService().queryAppCardSum(UserUtils.getUserId());
    }

}
