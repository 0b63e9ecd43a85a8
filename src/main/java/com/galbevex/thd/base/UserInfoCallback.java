/*
 * Receives the IM user-info reply requested by App's user-info provider, parses its JSON, and
 * refreshes the IM SDK's user cache. Parse failures are printed, and stream errors are logged
 * under App's tag.
 */
package com.galbevex.thd.base;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.galbevex.thd.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import org.json.JSONObject;

class UserInfoCallback implements Observer {

    private final App app;

    UserInfoCallback(App app) {
        this.app = app;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(Object result) {
        // The result must be a JsonElement. The cast sits outside handleResponse's try block, so
        // any other type throws here.
        handleResponse((JsonElement) result);
    }

    public void handleResponse(JsonElement result) {
        try {
            LogUtils.error(app.TAG," 获取融云用戶信息成功:  " + result);
            JSONObject resultObject = new JSONObject(result.toString());
            // The cache is refreshed only when the reply's "code" is "0". A missing key or
            // malformed JSON lands in the catch block, and the cache stays unchanged.
            if ("0".equals(resultObject.getString("code"))) {//请求正确
                JSONObject dataObject = new JSONObject(resultObject.getString("data"));
                UserInfo userInfo = new UserInfo(dataObject.getString(""), dataObject.getString("imName"), Uri.parse(dataObject.getString("portraitUri")));
                RongIM.getInstance().refreshUserInfoCache(userInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.error(app.TAG, e.getMessage() + "");
    }

    @Override
    public void onComplete() {

    }
}
