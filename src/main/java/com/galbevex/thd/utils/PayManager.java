/*
 * Starts Alipay payment and authorization on new worker threads, and WeChat payment on the calling
 * thread, reporting results through one PayCallback. The Alipay workers pack the SDK result map
 * into a Message whose what is the code the caller passed, and post it to handler. handleMessage
 * branches on PAY_CODE or AUTH_CODE, showing toasts and calling the callback on success. The
 * handler dispatches on the Looper of the thread that constructs the PayManager, which must exist.
 * release() clears pending messages and nulls the shared fields, and workers check handler before
 * posting.
 */
package com.galbevex.thd.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galbevex.thd.ui.pay.AliAuthResult;
import com.galbevex.thd.ui.pay.PayResult;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付与处理类：处理微信与支付宝部分，回调使用接口
 */
public class PayManager {
    private static final String TAG = "PayUtils";
    public static final int PAY_CODE = 1;
    public static final int AUTH_CODE = 2;
    /**
     * Written by the constructor, setCallback and release, and read inside handleMessage on the
     * handler's thread.
     */
    private PayCallback callback;
    private IWXAPI wxApi;
    private PayTask payTask;
    private Activity activity;

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    /**
     * 实例化方法
     *
     * @param activity 上下文
     * @param callback 回调对象
     */
    public PayManager(Activity activity, PayCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * 处理支付宝支付与授权结果
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message whose what matches neither code falls to default and is ignored.
            switch (msg.what) {
                case PAY_CODE:

                    // Only the success status reaches the callback. Every other status, including
                    // the two handled separately, just shows a toast.
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    PayResult payResult = new PayResult(map);
                    payResult.getResult();
                    final String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        callback.payCallBack("");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtils.showShort("");
                    } else if (TextUtils.equals(resultStatus, "5000")) {
                        ToastUtils.showShort("");
                    } else {
                        ToastUtils.showShort("");
                    }

                    break;
                case AUTH_CODE:
                    // Authorization needs both the status and the result code to match before the
                    // auth code goes to the callback. Otherwise the result's string form is shown
                    // in a toast.
                    AliAuthResult authResult = new AliAuthResult((Map<String, String>) msg.obj, true);
                    String authStatus = authResult.getResultStatus();
                    if (TextUtils.equals(authStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtils.showShortSafe("");
                        callback.payCallBack(authResult.getAuthCode());
                    } else {
                        ToastUtils.showShortSafe("" + authResult);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付，在子线程中调用
     *
     * @param orderInfo 支付宝订单信息字符串
     * @param what      请求码，用作结果分支
     */
    public void payAsync(final String orderInfo, int what) {
        // what is copied to the Message unchanged, so callers must pass PAY_CODE to reach the
        // payment branch.
        Runnable payRunnable = () -> doPay(orderInfo, what);

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void doPay(String orderInfo, int what) {
        // Gives this worker thread a Looper and message queue before the SDK pay task runs on it.
        Looper.prepare();
        payTask = new PayTask(activity);
        // payV2 blocks this worker thread until the payment flow returns its result map.
        Map<String, String> result = payTask.payV2(orderInfo, true);
        Message msg = new Message();
        msg.what = what;
        msg.obj = result;
        // release() drops the handler when the screen closes while the pay task runs.
        Handler h = handler;
        if (h != null) {
            h.sendMessage(msg);
        }
        // The loop hands on what the pay task left for this thread, then ends with it.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }

    /**
     * 支付宝授权，在子线程中调用
     *
     * @param authInfo 支付宝授权信息
     * @param code     请求码，用作结果分支
     */
    public void authAsync(final String authInfo, int code) {

        // authV2 blocks until the flow ends, so it runs on its own thread. code must be AUTH_CODE
        // to reach the authorization branch.
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(activity);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, true);

                Message msg = new Message();
                msg.what = code;
                msg.obj = result;
                Handler h = handler;
                if (h != null) {
                    h.sendMessage(msg);
                }
            }
        };

        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * 调用微信支付
     *
     * @param o 请求返回对象
     *          (1.初始化WXAPI,并将支付凭证发送至微信API:
     *          2.使用Gson将请求返回实体转化为json字符串,并将字符串转化为json对象
     *          3.使用PayReq并填入相关参数)
     */
    public void payWechat(Object o) {
        // The API object is created and registered once per PayManager and reused until release()
        // nulls it.
        if (wxApi == null) {
            //微信API初始化
            wxApi = WXAPIFactory.createWXAPI(activity, "", true);
            wxApi.registerApp("");
        }
        if (!checkWxAvailable()) {
            return;
        }
        JSONObject json;
        try {
            //参数解析
            json = new JSONObject(GsonUtils.toJson(o));

            // The response object is round-tripped through Gson to JSON, and only code 200 builds
            // a PayReq. A missing key throws JSONException, which is caught and shown as a toast.
            if (200 == json.getInt("code")) {
                PayReq req = new PayReq();

                req.appId = "";
                req.partnerId = json.getString("partnerid");
                req.prepayId = json.getString("prepayid");
                req.packageValue = json.getString("package");
                req.nonceStr = json.getString("noncestr");
                req.timeStamp = json.getString("timestamp");
                req.sign = json.getString("sign");
                wxApi.sendReq(req);
            } else {
                LogUtils.error(TAG, json + "");
                ToastUtils.showShortSafe("");
            }
        } catch (JSONException e) {
            ToastUtils.showShortSafe("");
            e.printStackTrace();
        }
    }

    private boolean checkWxAvailable() {
        // Fails with a toast when the client is not installed, or when its supported API level is
        // below the required minimum.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showShortSafe("未检测到微信客户端，请下载安装后重试！");
            return false;
        } else if (wxApi.getWXAppSupportAPI() < 553779201) {
            ToastUtils.showShortSafe("");
            return false;
        }
        return true;
    }

    /**
     * 释放资源
     */
    public void release() {
        // Queued messages are removed and handler is nulled, so a worker finishing later finds
        // null and does not post.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (payTask != null) {
            payTask = null;
        }
        if (wxApi != null) {
            wxApi = null;
        }
        if (activity != null) {
            activity = null;
        }
        if (callback != null) {
            callback = null;
        }
    }


    /**
     * 回调对象
     */
    public interface PayCallback {
        /**
         * 回调方法，用于处理支付或授权结果
         *
         * @param result 结果字符串
         */
        void payCallBack(String result);
    }
}
