/*
 * Builds the request maps for the login screen's server calls and hands each one to the API
 * service from RetrofitManager, returning its Observable unchanged. Each method makes a fresh
 * HashMap, so calls share no state. Only login changes a value before sending it.
 */
package com.galbevex.thd.mvp.api;

import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.ProtocolBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.mvp.contract.LoginContract;
import com.galbevex.thd.utils.Md5Utils;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 登陆model
 */
public class LoginModel implements LoginContract.LoginModel {

    @Override
    public Observable<BaseBean<UserBean>> bindPhone(Object... params) {
        // params is positional: phone, code, openid, uuid, nickname, then headimgurl. Fewer than
        // six elements throws ArrayIndexOutOfBoundsException before any request is built.
        Map<String, Object> data = new HashMap<>();
        data.put("phone", params[0]);
        data.put("code", params[1]);
        data.put("openid", params[2]);
        data.put("uuid", params[3]);
        data.put("nickname", params[4]);
        data.put("headimgurl", params[5]);
        // The bind-phone data goes to the checkCode endpoint, and the reply carries a UserBean.
        return RetrofitManager.getInstance().createApiService().checkCode(data);
    }

    /**
     * 登陆
     */
    @Override
    public Observable<BaseBean<UserBean>> login(int type, String userName, String phone, String code) {

        Map<String, Object> data = new HashMap<>();
        data.put("userName", userName);
        data.put("phone", phone);
        data.put("type", type);
        // Only type 1 passes the password through Md5Utils.md5. Any other type sends code as
        // given, so type 2 with code "1234" sends "1234".
        if (type == 1)
            data.put("password", Md5Utils.md5(code));
        else data.put("password", code);


        return RetrofitManager.getInstance().createApiService().appLogin(data);
    }


    @Override
    public Observable<BaseBean> checkSmsCode(String phone, String code) {
        Map<String, Object> data = new HashMap<>();
        // source is always the string "1", as in SmsCodeModel.sendSmsCode. The phone goes under
        // the key mobile here but under phone in checkPhone.
        data.put("source", "1");
        data.put("code", code);
        data.put("mobile", phone);
        return RetrofitManager.getInstance().createApiService().checkSmsCode(data);
    }

    @Override
    public Observable<BaseBean<Boolean>> checkPhone(String phone) {
        Map<String, Object> data = new HashMap<>();
        data.put("phone", phone);
        return RetrofitManager.getInstance().createApiService().checkPhoneRegister(data);
    }

    @Override
    public Observable<BaseBean<ProtocolBean>> getProtocol(String mold, String type) {
        Map<String, Object> data = new HashMap<>();
        data.put("articleProtocolType", mold);
        data.put("queryType", type);
        return RetrofitManager.getInstance().createApiService().queryArticleProtocol(data);
    }
}
