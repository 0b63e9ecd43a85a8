/*
 * Builds the change-phone request body from the current user id and three positional arguments,
 * then sends it to "app/api/changePhone" through the shared Retrofit API service.
 */
package com.galbevex.thd.ui.setting.changetel;

import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ChangeTelModel implements ChangeTelContract.Model {

    @Override
    public Observable<BaseBean> requestChangePhone(Object... params) {
        Map<String, Object> map = new HashMap<>();
        map.put("appUserId", UserUtils.getUserId());
        // The positions must match ChangeTelPresenter.changePhone: 0 is the old code, 1 the new
        // code and 2 the new phone. Passing fewer than three arguments throws
        // ArrayIndexOutOfBoundsException.
        map.put("lastPhoneCode", params[0]);
        map.put("newPhoneCode", params[1]);
        map.put("phone", params[2]);
        return RetrofitManager.getInstance().createApiService().updateUserInfo("app/api/changePhone",map);
    }
}
