/*
 * Provides team data for the logged-in user through three independent requests. One is a filtered
 * team page. Another is the team cut summary. The last is a page of team members for one level.
 * The filtered page sends a String map with the current user id, while the level page sends an
 * Object map with AppHelper.pageSize.
 */
package com.galbevex.thd.ui.partnercenter.remote;

import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.PartnerTeamEntity;
import com.galbevex.thd.mvp.bean.TeamCutBean;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;
import com.galbevex.thd.ui.partnercenter.contract.PartnerTeamContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class TeamRepository implements PartnerTeamContract.PartnerTeamModel {
    @Override
    public Observable<BaseBean<PartnerTeamEntity>> loadPartnerTeamFiltered(String type, String month, String current) {
        Map<String, String> map = new HashMap<>();
        // The map takes only Strings, so the numeric user id is converted here.
        map.put("userId", String.valueOf(UserUtils.getUserId()));
        map.put("type", type);
        map.put("month", month);
        // current arrives as a String in this method, while loadPartnerTeam takes an int page.
        map.put("current", current);
        return RetrofitManager.getInstance().createApiService().queryMyTeamPage(map);
    }

    @Override
    public Observable<BaseBean<TeamCutBean>> loadTeamCut() {
        // This request takes no parameters at all.
        return RetrofitManager.getInstance().createApiService().myTeamCut();
    }

    @Override
    public Observable<BaseBean<PartnerTeamEntity>> loadPartnerTeam(String levelId, int current) {
        Map<String, Object> map = new HashMap<>();
        // This request filters by levelId and sends no user id.
        map.put("levelId", levelId);
        map.put("size", AppHelper.pageSize);
        map.put("current", current);
        return RetrofitManager.getInstance().createApiService().queryMyTeamUserPage(map);
    }
}
