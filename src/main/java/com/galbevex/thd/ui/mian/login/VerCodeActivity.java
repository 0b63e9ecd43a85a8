/*
 * Drives the SMS verification-code step for several flows. In initData it reads the phone number,
 * the WeChat extras and the "title" extra, then either asks the presenter to send a code or starts
 * the resend countdown at once. Codes typed into the PhoneCode view, read from an incoming SMS, or
 * copied to the clipboard (applied in onResume) end in onDelayedSuccess. That method stores the
 * entry in code and calls loginWithType for "登录" or checkSmsCode otherwise. The presenter answers
 * through showUser for login, showLoading for the other flows (read against the same title and the
 * stored code) and showMessage, which restarts the countdown.
 */
package com.galbevex.thd.ui.mian.login;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galbevex.thd.R;
import com.galbevex.thd.base.App;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.contract.LoginContract;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.mvp.presenter.LoginPresenter;
import com.galbevex.thd.ui.setting.setpay.SetPayActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.DebouncedClickListener;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.utils.sms.SmsBroadcastReceiver;
import com.galbevex.thd.view.CountDownTextView;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.PhoneCode;
import com.galbevex.thd.wheel.retrofit.error.ThdException;
import com.galbevex.thd.wheel.rong.RongManager;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
 * Verification-code screen shared by several flows. The "title" extra picks the flow: "短信验证",
 * "登录", "注册", "绑定手机号", "添加银行卡" (with the card's extras), or any other value, which leads
 * to setting a payment password.
 */
public class VerCodeActivity extends BaseActivity implements LoginContract.LoginView, PhoneCode.InputCompleteListener {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    @BindView(R.id.vercode_phonecode)
    PhoneCode phoneCode;
    @BindView(R.id.vercode_tel)
    TextView tv_tel;
    @BindView(R.id.vercode_get)
    CountDownTextView tv_getcode;

    /**
     * All but code are filled from intent extras in initData and not changed afterwards. code is
     * written in onDelayedSuccess just before the presenter call, and showLoading later forwards
     * that same value, so it always holds the last complete entry.
     */
    private String title, tel, code, openId, unionId, wxName, wxHead;
    private boolean isNew;

    /**
     * Six-digit code pulled from the latest text clip. It can be empty when the clip has no such
     * digits, in which case onResume leaves the input alone.
     */
    private String clipCode;

    /**
     * Set by the clipboard listener and cleared once onResume has filled the code in, so each
     * clipboard change is applied at most once. An empty clipCode leaves the flag set until a
     * later clip yields digits.
     */
    private boolean hasClipCode = false;

    /**
     * Stays null unless SMS permission was granted, which is why onDestroy checks it before
     * unregistering.
     */
    private SmsBroadcastReceiver smsReceiver;
    private ClipboardManager clipboardManager;
    private ClipboardManager.OnPrimaryClipChangedListener clipListener;
    @Override
    protected boolean useEventBus() {return true;}
    @Override
    protected int getLayoutId() {
        return R.layout.activity_vercode;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered so that the finishTmpActivity call in showUser also closes this screen.
        App.getInstance().addTmpActivity(this);
        StatusBarUtils.setTranslucent(this);
        customhead.setLeftClickListener(this::onBackClick);
        tel = AppHelper.getIntentString(this, "tel");
        openId = AppHelper.getIntentString(this, "openid");
        unionId = AppHelper.getIntentString(this, "unionid");
        wxName = AppHelper.getIntentString(this, "wxname");
        wxHead = AppHelper.getIntentString(this, "wxhead");
        title = AppHelper.getIntentString(this, "title");
        // Only read in the "绑定手机号" flow, where it decides between setting a password first and
        // binding the phone directly.
        isNew = getIntent().getBooleanExtra("isNew", false);
        initVerification();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销短信广播接收者

        if (smsReceiver != null){
            unregisterReceiver(smsReceiver);
        }
        if (clipboardManager != null && clipListener != null) {
            clipboardManager.removePrimaryClipChangedListener(clipListener);
        }

    }



    /**
     * The header's back arrow only closes this screen and sends no request.
     */
    private void onBackClick(View view) {
        finish();
    }

    private void initVerification() {
        customhead.setText(title);
        // The number is shown masked by ValidationUtils.maskPhone, while the unmasked tel is what
        // all presenter calls receive.
        tv_tel.setText("验证码已发送至 +86 " + ValidationUtils.maskPhone(tel));
        phoneCode.setOnInputComplete(this);
        // title must be non-null, because every flow check calls equals on it. For "短信验证" and
        // "添加银行卡" the code is requested here and the countdown starts only when showMessage
        // reports back. Other flows arrive with a code already sent, so the countdown starts at once.
        if (title.equals("短信验证") || title.equals("添加银行卡")) {
            ((LoginPresenter) presenter).sendSmsCode(context, title.equals("短信验证") ? "10" : "2", tel);
        } else {
            startCountDown();
        }
        //监听剪切板
        listenClipboard();
        requestSmsPermission();
    }


    /**
     * Does nothing on denial, so codes can then only be typed or taken from the clipboard.
     */
    private static void onPermissionDenied(List permissions) {}

    /**
     * Asks for READ_SMS and RECEIVE_SMS together. The receiver is registered only in the granted
     * callback.
     */
    private void requestSmsPermission() {
        AndPermission.with(VerCodeActivity.this).runtime().permission("android.permission.READ_SMS", "android.permission.RECEIVE_SMS")
                .onGranted(permissions -> registerSmsReceiver(permissions)).onDenied(permissions -> onPermissionDenied(
                        permissions)).start();
    }

    /**
     * 注册广播接收者
     */
    private void registerSmsReceiver(List permission) {

        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 创建 IntentFilter
                IntentFilter smsFilter = new IntentFilter();
                // 为 IntentFilter 添加动作
                smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
                // 将优先级设置为最高
                smsFilter.setPriority(1000);
                smsReceiver = new SmsBroadcastReceiver();
                // 注册广播接收者
                registerReceiver(smsReceiver, smsFilter);
                // 设置监听器
                smsReceiver.setOnSmsListener(new SmsBroadcastReceiver.OnSmsListener() {
                    @Override
                    public void onSmsReceived(String sms) {
                        // Incoming messages with no six-digit run give an empty result and are
                        // ignored. Otherwise the old digits are cleared first so the new code does
                        // not merge with a partial entry.
                        String code = ValidationUtils.extractSixDigits(sms);
                        if (!ValidationUtils.isEmpty(code)){
                            phoneCode.clearCode();
                            phoneCode.setCode(code);
                        }
                    }
                });
            }
        });

    }

    /**
     * The listener only records the extracted digits and sets the flag. Filling the PhoneCode is
     * left to onResume.
     */
    private void listenClipboard() {
        // 获取剪贴板管理器
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        clipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                // Only the first clip item is examined.
                ClipData clip = clipboardManager.getPrimaryClip();
                if (clip != null && clip.getItemCount() > 0) {
                    CharSequence text = clip.getItemAt(0).getText();
                    // 非文本内容（如图片、链接）没有文本
                    if (text != null) {
                        // 获取剪贴板中的文本
                        String clipboardText = text.toString();

                        clipCode = ValidationUtils.extractSixDigits(clipboardText);
                        hasClipCode = true;
                    }
                }
            }
        };
        clipboardManager.addPrimaryClipChangedListener(clipListener);
    }

    /**
     * Called from initVerification for flows whose code was sent earlier, and from showMessage
     * after every send request, so each resend restarts the full minute.
     */
    private void startCountDown() {
        // Runs for 60 000 ms and ticks every 1 000 ms. The resend label stays unclickable until
        // onFinish.
        tv_getcode.setStart(context, 1 * 60 * 1000, 1000, new CountDownTextView.CountDownListener() {

            @Override
            public void onFinish() {
                tv_getcode.setClickable(true);
                tv_getcode.setTextColor(getResources().getColor(R.color.colorPrimary));
                tv_getcode.setText("重新发送验证码");
            }

            @Override
            public void onTick(long millisUntilFinished) {
                tv_getcode.setClickable(false);
                tv_getcode.setTextColor(getResources().getColor(R.color.color_999));

                // Whole seconds left, rounded down. For example, 45 300 ms remaining shows "45".
                long i = millisUntilFinished / 1000;
                tv_getcode.setText(AppHelper.htmlColored(String.valueOf(i), "验证码已发送(", ")s 可能会有延迟，请耐心等待", "#2CC38F"));
            }

        });
        // "短信验证" resends with type "10", and every other title, not only "添加银行卡", resends with
        // type "2".
        tv_getcode.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onSafeClick(View v) {
                if (title.equals("短信验证")) {
                    ((LoginPresenter) presenter).sendSmsCode(context, "10", tel);
                } else {
                    ((LoginPresenter) presenter).sendSmsCode(context, "2", tel);
                }
            }
        });
    }

    @OnClick(R.id.login_sure)
    public void login() {

    }

    @Override
    public void onDelayedSuccess() {
        code = phoneCode.getPhoneCode();
        if (title.equals("登录")) {
            ((LoginPresenter) presenter).loginWithType(context, 2, "", tel, code);
        } else {
            ((LoginPresenter) presenter).checkSmsCode(context, tel, code);
        }
    }

    @Override
    public <T> void showResult(T data, int code) {

    }

    @Override
    public void showMessage(String message) {
        startCountDown();
    }

    @Override
    public void showUser(UserBean data) {
        UserUtils.saveUser(data);
        if (!data.flagSetPassword) {
            RxBus.get().post("2", "");
            // 关闭临时的activity
            App.getInstance().finishTmpActivity();
            RongManager.connect();
        } else {
            Intent intent = new Intent(context, SetPwdActivity.class);
            intent.putExtra("flagSetPassword", data.flagSetPassword);
            startActivity(intent);
        }
    }

    @Subscribe(tags = {@Tag("28")}, thread = EventThread.MAIN_THREAD)
    public void dis(String msg) {
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onError2(ThdException e) {
        ToastUtils.showShortSafe(e.message);
    }

    @Override
    public void showLoading(boolean isLoading) {
        if (isLoading) {
            if (title.equals("注册")) {
                Intent intent = new Intent(context, SetPwdActivity.class);
                intent.putExtra("tel", tel);
                intent.putExtra("code", code);
                intent.putExtra("openid", openId);
                intent.putExtra("unionid", unionId);
                intent.putExtra("wxname", wxName);
                intent.putExtra("wxhead", wxHead);
                startActivity(intent);
            } else if (title.equals("绑定手机号")) {
                // New accounts pass everything on to SetPwdActivity, while existing accounts being
                // bound call bindPhone right away.
                if (isNew) {
                    Intent intent = new Intent(context, SetPwdActivity.class);
                    intent.putExtra("tel", tel);
                    intent.putExtra("code", code);
                    intent.putExtra("openid", openId);
                    intent.putExtra("unionid", unionId);
                    intent.putExtra("wxname", wxName);
                    intent.putExtra("wxhead", wxHead);
                    startActivity(intent);
                } else {
                    ((LoginPresenter) presenter).bindPhone(context, tel, code, openId, unionId, wxName, wxHead);
                }
            } else if (title.equals("添加银行卡")) {
                ((LoginPresenter) presenter).bindBank(context, AppHelper.getIntentString(this, "name"), AppHelper.getIntentString(this, "openingBank"),
                        tel, code, AppHelper.getIntentString(this, "bankId"), AppHelper.getIntentString(this, "bankNo"));
            } else {
                // The fallback for any other title passes the verified code but not the phone
                // number to SetPayActivity.
                Intent intent = new Intent(context, SetPayActivity.class);
                intent.putExtra("title", "设置支付密码");
                intent.putExtra("code", code);
                startActivity(intent);
            }
        } else {
            ToastUtils.showShortSafe("验证码错误");
        }
    }

    @Override
    public void onResume() {
        // Applies a code copied while this screen was not in front, only when it is non-empty and
        // not yet used, clearing the old digits first.
        super.onResume();
        if (!ValidationUtils.isEmpty(clipCode)){
            if (hasClipCode){
                phoneCode.clearCode();
                phoneCode.setCode(clipCode);
                hasClipCode = false;
            }
        }
    }
}
