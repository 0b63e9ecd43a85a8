/*
 * Turns each contract call into one API request. Every method builds a fresh HashMap of
 * parameters, adds the current user's id or name from UserUtils, and returns the Observable from
 * the API service of the RetrofitManager singleton without subscribing to it.
 */
package com.galbevex.thd.ui.mine.other;

import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.IdeaThemeBean;
import com.galbevex.thd.mvp.bean.PartnerBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OtherModel implements OtherContract.Model {

    @Override
    public Observable<BaseBean<List<IdeaThemeBean>>> getIdeaThemes(Object... params) {
        // The varargs are ignored; the user id is the only parameter sent.
        Map<String, Object> map = new HashMap<>();
        map.put("appUserId", UserUtils.getUserId());
        return RetrofitManager.getInstance().createApiService().getThemeList(map);
    }

    @Override
    public Observable<BaseBean> submitAdvice(Object... params) {
        Map<String, Object> map = new HashMap<>();
        // Arguments are read by position, so callers must pass theme id, title and advice in that
        // order; fewer than three throws ArrayIndexOutOfBoundsException.
        map.put("themeId", params[0]);
        map.put("themeTitle", params[1]);
        map.put("advice", params[2]);
        map.put("appUserId", UserUtils.getUserId());
        return RetrofitManager.getInstance().createApiService().addAdvice(map);
    }

    @Override
    public Observable<BaseBean<List<UserBean>>> getUserList() {
        Map<String, Object> map = new HashMap<>();
        map.put("appUserId", UserUtils.getUserId());
        return RetrofitManager.getInstance().createApiService().queryInviteRegisterListPage(map);
    }

    @Override
    public Observable<BaseBean<PartnerBean>> getPartners(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("userName", UserUtils.getUserName());
        map.put("current", page);
        // Page size is fixed and sent as the string "10", while current is the int page.
        map.put("size", "10");
        return RetrofitManager.getInstance().createApiService().myFansPage(map);
    }
}
