/*
 * Supplies the partner centre home screen from four independent requests: profit statistics,
 * profit overview, upgrade task and user info. Each builds a fresh map for its call. The first
 * three are keyed by the logged-in user name, and user info by the user id under appUserId. No
 * call depends on another, so the caller may issue them in any order or at the same time.
 */
package com.galbevex.thd.ui.partnercenter.remote;

import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.PartnerCenterHomeEquityEntity;
import com.galbevex.thd.mvp.bean.ProfitOverEntity;
import com.galbevex.thd.mvp.bean.UpgradeTaskEntity;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;
import com.galbevex.thd.ui.partnercenter.contract.PartnerCenterHomeContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartnerHomeRepository implements PartnerCenterHomeContract.PartnerCenterHomeModel {
    @Override
    public Observable<BaseBean<PartnerCenterHomeEquityEntity>> loadHomeEquity() {
        Map<String, Object> map = new HashMap<>();
        // The user name is read at call time, so it reflects whoever is logged in when the method
        // runs.
        map.put("userName", UserUtils.getUserName());
        return RetrofitManager.getInstance().createApiService().queryUserProfitStatistics(map);
    }

    @Override
    public Observable<BaseBean<List<ProfitOverEntity>>> loadProfitOverview() {
        Map<String, Object> map = new HashMap<>();
        // The same user name key is used as for the statistics, but the response is a list of
        // overview entries.
        map.put("userName", UserUtils.getUserName());
        return RetrofitManager.getInstance().createApiService().queryUserProfitOverview(map);
    }

    @Override
    public Observable<BaseBean<UpgradeTaskEntity>> loadUpgradeTask() {
        Map<String, Object> map = new HashMap<>();
        // The upgrade task is also looked up by user name.
        map.put("userName", UserUtils.getUserName());
        return RetrofitManager.getInstance().createApiService().queryUpgradeTask(map);
    }

    @Override
    public Observable<BaseBean<UserBean>> loadUser() {
        Map<String, Object> map = new HashMap<>();
        // User info is the one call keyed by numeric id, and its key is appUserId, not userId.
        map.put("appUserId", UserUtils.getUserId());
        return RetrofitManager.getInstance().createApiService().getUserInfo(map);
    }
}
