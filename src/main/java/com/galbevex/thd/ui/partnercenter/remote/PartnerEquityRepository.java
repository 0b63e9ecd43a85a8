/*
 * Loads partner equity data with three independent calls. The first is the sorted equity list for
 * the logged-in user name. The second is the equity beans for an identity key, and the third is
 * the equity details for an id. Each call returns the Retrofit Observable unsubscribed.
 */
package com.galbevex.thd.ui.partnercenter.remote;

import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.EquityDetailBean;
import com.galbevex.thd.mvp.bean.PartnerEquityBean;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;
import com.galbevex.thd.ui.partnercenter.contract.PartnerEquityContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartnerEquityRepository implements PartnerEquityContract.PartnerEquityModel {
    @Override
    public Observable<BaseBean<List<PartnerEquityBean>>> loadPartnerEquities(Object... objects) {
        Map<String, Object> map = new HashMap<>();
        map.put("userName", UserUtils.getUserName());
        map.put("flagSort", objects[0]);
        return RetrofitManager.getInstance().createApiService().queryEquityList(map);
    }

    @Override
    public Observable<BaseBean<List<PartnerEquityBean.EquityBean>>> loadEquityBeans(String s) {
        // The string s is forwarded as is to getIdentityEquityList.
        return RetrofitManager.getInstance().createApiService().getIdentityEquityList(s);
    }

    @Override
    public Observable<BaseBean<List<EquityDetailBean>>> loadEquityDetails(String id) {
        return RetrofitManager.getInstance().createApiService().getEquityList(id);
    }
}
