/*
 * Maps a request Throwable to a ThdException. HTTP errors start from the status code and a generic
 * message, then are refined from the JSON error body. IO errors get a network message, and
 * anything else gets the generic one.
 */
package com.galbevex.thd.wheel.retrofit.error;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import org.json.JSONObject;

import java.io.IOException;

/**
 * 把请求中的异常转成带提示文字的 ThdException
 */
public class BaseException {

    /**
     * 网络异常给网络提示；HTTP 错误取响应体里的 code、msg（480 时取 data 的 text 和 phone），
     * 没有就用 HTTP 状态码和通用提示；数据解析失败等其它异常给通用提示
     */
    public static ThdException toThdException(Throwable e) {
        if (e instanceof HttpException) {
            HttpException http = (HttpException) e;
            ThdException ex = new ThdException("请求失败，请稍后再试", http.code());
            try {
                JSONObject body = new JSONObject(http.response().errorBody().string());
                // optInt and optString keep the earlier value when a key is missing. For example,
                // a 500 whose body lacks code keeps code 500 and the generic text.
                ex.code = body.optInt("code", ex.code);
                ex.message = body.optString("msg", ex.message);
                JSONObject data = body.optJSONObject("data");
                if (data != null) {
                    // Any data object can override the message with its text field, not only a 480
                    // response; without text the msg value or generic text stays.
                    ex.message = data.optString("text", ex.message);
                    // The null default leaves otherMsg null when data has no phone field.
                    ex.otherMsg = data.optString("phone", null);
                }
            } catch (Exception ignored) {
                // 没有响应体或不是 JSON：保留状态码和通用提示
            }
            return ex;
        }
        if (e instanceof IOException) {
            return new ThdException("网络连接异常，请检查网络");
        }
        return new ThdException("请求失败，请稍后再试");
    }
}
