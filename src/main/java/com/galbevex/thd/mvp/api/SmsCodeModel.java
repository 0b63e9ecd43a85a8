/*
 * Requests an SMS verification code by sending a fixed source of "1", plus the send type and the
 * mobile number taken from the positional params, and returns the API service's Observable.
 */
package com.galbevex.thd.mvp.api;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取验证码
 */
public class SmsCodeModel implements BaseModel<BaseBean<String>> {
    /**
     * @param params
     * 0 smsSendType  短信发送类型
     * 1 mobile  手机号
     */
    public Observable<BaseBean<String>> sendSmsCode(Object... params) {
        Map<String, Object> data = new HashMap<>();
        data.put("source", "1");
        data.put("smsSendType", params[0]);
        data.put("mobile", params[1]);
        return RetrofitManager.getInstance().createApiService().sendMsg(data);
    }
}
