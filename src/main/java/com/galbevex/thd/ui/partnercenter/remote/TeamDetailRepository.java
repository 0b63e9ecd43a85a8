/*
 * Requests one page of a given user's team from queryMyTeamPage, filtered by type and month. The
 * same endpoint and keys appear in TeamRepository.loadPartnerTeamFiltered, but here the user id
 * comes from the caller, not from the logged-in user.
 */
package com.galbevex.thd.ui.partnercenter.remote;

import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.PartnerTeamEntity;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;
import com.galbevex.thd.ui.partnercenter.contract.PartnerTeamDetailContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class TeamDetailRepository implements PartnerTeamDetailContract.PartnerTeamDetailModel {
    @Override
    public Observable<BaseBean<PartnerTeamEntity>> loadTeamDetail(String userId, String type, String month, String current) {
        Map<String, String> map = new HashMap<>();
        // All four strings are forwarded unchanged, and no page size is added.
        map.put("userId", userId);
        map.put("type", type);
        map.put("month", month);
        map.put("current", current);
        return (RetrofitManager.getInstance().createApiService().queryMyTeamPage(map));
    }
}
