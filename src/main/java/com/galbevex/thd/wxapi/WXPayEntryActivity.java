/*
 * Receives WeChat payment callbacks by passing each incoming intent, from onCreate or onNewIntent,
 * to a newly created and registered IWXAPI whose handleIntent dispatches to onReq or onResp.
 * onResp reacts only to pay responses, finishing on cancel or failure. On success it tells a live
 * PayActivity held by App to show its result, then finishes. If the SDK does not handle an intent,
 * the activity finishes at once.
 */
package com.galbevex.thd.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galbevex.thd.base.App;
import com.galbevex.thd.ui.pay.PayActivity;
import com.galbevex.thd.utils.InputMethodUtils;
import com.galbevex.thd.utils.LogUtils;
import com.galbevex.thd.utils.ToastUtils;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;
    private String TAG = "WXPayEntryActivity";
    private Context context = this;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleWxIntent(getIntent());
    }

    private void handleWxIntent(Intent intent) {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        try {
            // An exception here is only printed, and the activity then stays open.
            boolean isHandle = wxApi.handleIntent(intent, this);
            if (!isHandle) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest WeChat intent.
        setIntent(intent);
        handleWxIntent(intent);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        int errCode = baseResp.errCode;

        // 5: pay response
        if (baseResp.getType() == 5) {
            // errCode 0 counts as success, -2 shows the cancel toast, and every other code shows
            // the failure toast; the log line runs in all three cases.
            if (errCode == 0) {
                onPaySuccess();
            } else if (errCode == -2) {
                ToastUtils.showShort("支付取消");
                finish();
            } else {
                ToastUtils.showShort("支付失败");
                finish();
            }
            LogUtils.error(TAG, "  code   " + errCode + "  errStr   " + baseResp.errStr);
        }
    }

    /**
     * 微信支付成功
     */
    private void onPaySuccess() {
        Activity activity = App.getInstance().getActivity(PayActivity.class);
        // When PayActivity is gone or finishing, the result screen is skipped, but this activity
        // still finishes.
        if (activity != null && !activity.isFinishing()) {
            ((PayActivity) activity).startPayResult("微信支付");
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        InputMethodUtils.fixInputMethodLeak(context);
    }
}
