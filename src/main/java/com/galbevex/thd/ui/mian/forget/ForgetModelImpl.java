/*
 * Builds the reset request by putting phone, code and the MD5 hash of the password into a
 * parameter map, then returns the Retrofit API's resetPassword Observable.
 */
package com.galbevex.thd.ui.mian.forget;

import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.utils.Md5Utils;
import com.galbevex.thd.wheel.retrofit.RetrofitClient;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ForgetModelImpl implements ForgetContract.ForgetModel {
    @Override
    public Observable<BaseBean> resetPassword(Object... objects) {
        Map<String, Object> params = new HashMap<>();
        // Needs at least three arguments in this order; fewer throw
        // ArrayIndexOutOfBoundsException, and a third argument that is not a String throws
        // ClassCastException.
        params.put("phone", objects[0]);
        params.put("code", objects[1]);
        // Only the hash of the password goes into the request.
        params.put("password", Md5Utils.md5((String) objects[2]));
        return RetrofitClient.getInstance().getApi().resetPassword(params);
    }
}
