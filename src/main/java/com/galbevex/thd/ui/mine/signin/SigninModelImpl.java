/*
 * Builds the sign-in requests against the shared Retrofit API service and reads the current user
 * id from UserUtils on each call instead of storing it.
 */
package com.galbevex.thd.ui.mine.signin;

import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.SigninConfigBean;
import com.galbevex.thd.mvp.bean.SigninSuccessBean;
import com.galbevex.thd.mvp.bean.TaskCenterBean;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class SigninModelImpl implements SigninContract.SigninModel {

    @Override
    public Observable<BaseBean<SigninConfigBean>> loadSigninConfig() {
        return RetrofitManager.getInstance().createApiService().queryAppSignInConfig((long) UserUtils.getUserId());
    }

    @Override
    public Observable<BaseBean<SigninSuccessBean>> signIn() {
        return RetrofitManager.getInstance().createApiService().signIn((long) UserUtils.getUserId());
    }

    @Override
    public Observable<BaseBean<TaskCenterBean>> loadTaskCenter(int dutiesGroupId, int dutiesType) {
        // Zero means "not set" for both filters, so a zero argument leaves its key out of the map:
        // loadTaskCenter(0, 2) sends only dutiesType=2 and userId.
        Map<String, Object> params = new HashMap<>();
        if (dutiesGroupId != 0) {
            params.put("dutiesGroupId", dutiesGroupId);
        }
        if (dutiesType != 0) {
            params.put("dutiesType", dutiesType);
        }
        // userId is always added, and unlike the other two requests it is passed without a cast to
        // long.
        params.put("userId", UserUtils.getUserId());
        return RetrofitManager.getInstance().createApiService().queryDutiesDetailList(params);
    }
}
