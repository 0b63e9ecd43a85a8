/*
 * Builds the parameters for each member-center query and passes them to the API service from
 * RetrofitManager, returning its Observable for the presenter to schedule and subscribe. Most
 * queries send only the current user's name, read from UserUtils at call time. The income query
 * sends the user id instead, and the wallet query forwards a map the caller fills.
 */
package com.galbevex.thd.ui.ckcenter;

import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.CkCenterBean;
import com.galbevex.thd.mvp.bean.InComeBean;
import com.galbevex.thd.mvp.bean.VipEquityBean;
import com.galbevex.thd.mvp.bean.WalletBean;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CkCenterModelImpl implements CkCenterContract.CkCenterModel {

    @Override
    public Observable<BaseBean<List<CkCenterBean>>> getCkCenterList() {
        // A new map is built on every call and the user name is read at call time, so a change of
        // logged-in user is picked up on the next request.
        Map<String, Object> map = new HashMap<>();
        map.put("userName", UserUtils.getUserName());
        // The service is fetched through RetrofitManager on each call; this class holds no
        // instance of its own.
        return RetrofitManager.getInstance().createApiService().identityList(map);
    }

    //会员权益
    @Override
    public Observable<BaseBean<List<VipEquityBean>>> getVipEquityList() {
        Map<String, Object> map = new HashMap<>();
        map.put("userName", UserUtils.getUserName());
        return RetrofitManager.getInstance().createApiService().equityIntroduce(map);
    }

    @Override
    public Observable<BaseBean<CkCenterBean>> getCkCenterInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("userName", UserUtils.getUserName());
        return RetrofitManager.getInstance().createApiService().queryInvitationDetail(map);
    }

    @Override
    public Observable<BaseBean<List<CkCenterBean>>> getCkCenterItems() {
        Map<String, Object> map = new HashMap<>();
        map.put("userName", UserUtils.getUserName());
        return RetrofitManager.getInstance().createApiService().appIdentityList(map);
    }

    @Override
    public Observable<BaseBean> getCkCenterStatus() {
        Map<String, Object> map = new HashMap<>();
        map.put("userName", UserUtils.getUserName());
        return RetrofitManager.getInstance().createApiService().identityUpgradeInfo(map);
    }

    //收益
    @Override
    public Observable<BaseBean<InComeBean>> getIncome() {
        Map<String, Object> map = new HashMap<>();
        // Income is keyed by the user id under appUserId, not by the user name.
        map.put("appUserId", UserUtils.getUserId());
        return RetrofitManager.getInstance().createApiService().getIncomeOverview(map);
    }

    //收支记录
    @Override
    public Observable<BaseBean<List<WalletBean>>> getWalletList(Map<String, Object> map) {
        // The caller's map is passed on as it is, with no user key added here, so the caller must
        // supply every query parameter the endpoint needs.
        return RetrofitManager.getInstance().createApiService().payDetail(map);
    }
}
