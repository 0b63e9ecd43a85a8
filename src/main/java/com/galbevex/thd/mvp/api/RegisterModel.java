/*
 * Builds the register and set-password request maps and passes them to the API service. register
 * runs both password entries through Md5Utils.md5 before sending.
 */
package com.galbevex.thd.mvp.api;

import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.mvp.contract.UserContract;
import com.galbevex.thd.utils.Md5Utils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册
 */
public class RegisterModel implements UserContract.UserModel {
    @Override
    public Observable<BaseBean<UserBean>> register(Object... params) {
        // Expects ten positional params. Indexes 2 and 8 are cast to String for hashing, so a
        // non-String there throws ClassCastException, and fewer than ten elements throws
        // ArrayIndexOutOfBoundsException.
        Map<String, Object> data = new HashMap<>();
        data.put("phone", params[0]);//手机号
        data.put("code", params[1]);//验证码
        data.put("password", Md5Utils.md5((String) params[2]));//密码
        data.put("inviteUserCode", params[3]);
        data.put("openid", params[4]);
        data.put("uuid", params[5]);
        data.put("nickname", params[6]);
        data.put("headimgurl", params[7]);
        data.put("repassword", Md5Utils.md5((String) params[8]));
        data.put("userName", params[9]);
        return RetrofitManager.getInstance().createApiService().register(data);
    }

    @Override
    public Observable<BaseBean<Boolean>> setPassword(Object... params) {
        Map<String, Object> data = new HashMap<>();
        // The user id comes from UserUtils rather than from params, so the caller supplies only
        // the password and userName.
        data.put("userId", UserUtils.getUserId());
        // The key is "passWord" with a capital W, unlike "password" in register. params[0] is
        // hashed and params[1] is sent as-is.
        data.put("passWord", Md5Utils.md5((String) params[0]));
        data.put("userName", params[1]);
        return RetrofitManager.getInstance().createApiService().h5SetPassword(data);
    }
}
