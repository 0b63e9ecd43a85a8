/*
 * Turns each payment-password operation into an API call. Each method builds a map holding the
 * current user id and the password fields, passes passwords through Md5Utils.md5 and returns the
 * service's Observable to the caller.
 */
package com.galbevex.thd.ui.setting.setpay;

import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.utils.Md5Utils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class SetPayModel implements SetPayContract.Model {
  @Override
  public Observable<BaseBean> requestSetPay(Object... params) {
    Map<String, Object> map = new HashMap<>();
    map.put("appUserId", UserUtils.getUserId());
    // params[0] must be a String: any other type throws ClassCastException, and an empty array
    // throws ArrayIndexOutOfBoundsException.
    map.put("payPwd", Md5Utils.md5((String) params[0]));

    return RetrofitManager.getInstance().createApiService().setPayPwd(map);
  }

  @Override
  public Observable<BaseBean> requestVerifyPay(Object... params) {
    Map<String, Object> map = new HashMap<>();
    map.put("appUserId", UserUtils.getUserId());
    map.put("payPwd", Md5Utils.md5((String) params[0]));

    return RetrofitManager.getInstance().createApiService().checkPayPwd(map);
  }

  @Override
  public Observable<BaseBean> requestChangePay(Object... params) {
    Map<String, Object> map = new HashMap<>();
    map.put("appUserId", UserUtils.getUserId());
    map.put("oldPayPwd", Md5Utils.md5((String) params[0]));
    map.put("newPayPwd", Md5Utils.md5((String) params[1]));

    return RetrofitManager.getInstance().createApiService().editPayPwd(map);
  }

  @Override
  public Observable<BaseBean> requestFindPay(Object... params) {
    Map<String, Object> map = new HashMap<>();
    map.put("appUserId", UserUtils.getUserId());
    // The code is sent as given; only the new password goes through Md5Utils.md5.
    map.put("code", params[0]);
    map.put("newPayPwd", Md5Utils.md5((String) params[1]));

    return RetrofitManager.getInstance().createApiService().resetPayPwd(map);
  }
}
