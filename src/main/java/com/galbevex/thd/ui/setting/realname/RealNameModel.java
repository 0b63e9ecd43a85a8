/*
 * Builds the verification request body from the name, the ID card number and the current user id,
 * then sends it to "realNameAuth" through the shared Retrofit service.
 */
package com.galbevex.thd.ui.setting.realname;

import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class RealNameModel implements RealNameContract.Model {

    @Override
    public Observable<BaseBean> requestRealNameAuth(Object... params) {
        Map<String, Object> map = new HashMap<>();
        // Index 0 must be the name and index 1 the ID card, the order in which RealNamePresenter
        // passes them.
        map.put("name", params[0]);
        map.put("cardNo", params[1]);
        map.put("appUserId", UserUtils.getUserId());
        return RetrofitManager.getInstance().createApiService().updateUserInfo("realNameAuth",map);
    }

}
