/*
 * Password reset screen. The user enters a phone number, requests an SMS code, then submits that
 * code with a new password. Each action is checked here and handed to ForgetPresenter, which
 * reports back through onDelayedSuccess or onError2. A 60-second CountDownTimer locks the code
 * button between requests.
 */
package com.galbevex.thd.ui.mian.forget;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

/**
 * 忘记密码
 */
public class ForgetActivity extends BaseActivity implements ForgetContract.ForgetView {

    /*布局**/
    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.forget_et_tel)
    EditText et_tel;
    @BindView(R.id.forget_et_code)
    EditText et_code;
    @BindView(R.id.forget_tv_getcode)
    TextView tv_getcode;
    @BindView(R.id.forget_et_pwd)
    EditText et_pwd;

    /*变量*/
    private CountDownTimer codeTimer;
    private String inputCode = "";
    private String phone = "";
    private String password = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget;
    }

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setImmersive(this);
        StatusBarUtils.setStatusBarHeight(context, statusBar);
        // Runs for 60 s in 1 s steps and shows the remaining time by integer division (59400 ms
        // left shows "59 s"); the button stays unclickable until onFinish restores it.
        codeTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_getcode.setClickable(false);
                tv_getcode.setText(millisUntilFinished / 1000 + " s");
            }

            @Override
            public void onFinish() {
                tv_getcode.setClickable(true);
                tv_getcode.setText("发送验证码");
            }
        };
    }

    @Override
    protected void initListeners() {
        // The header's left button closes the screen.
        customhead.setLeftClickListener(view -> onBackClick(view));
    }

    private void onBackClick(View view) {
        finish();
    }

    @OnClick(R.id.forget_tv_getcode)
    public void code() {
        phone = et_tel.getText().toString().trim();
        // Neither the timer nor the request starts unless the phone number passes ValidationUtils.
        if (!ValidationUtils.isValidPhone(phone)) return;
        // The countdown starts as soon as the request is sent, whatever its result.
        codeTimer.start();
        ((ForgetPresenter) presenter).sendCode(context, phone);
    }

    @OnClick(R.id.forget_tv_sure)
    public void sure() {
        inputCode = et_code.getText().toString().trim();
        phone = et_tel.getText().toString().trim();
        // The password is lowercased before it is checked and sent, so "Abc123" and "abc123"
        // become the same password.
        password = et_pwd.getText().toString().trim().toLowerCase();
        // Checks run in the order phone, code, password, and the first failure stops the submit;
        // only the code and password failures show a toast here.
        if (!ValidationUtils.isValidPhone(phone)) return;
        if (inputCode.isEmpty()) {
            ToastUtils.showShort("验证码不能为空");
            return;
        }
        if (!ValidationUtils.isValidPassword(password)) {
            ToastUtils.showShort("请输入6~20位字母和数字组成的密码");
            return;
        }

        ((ForgetPresenter) presenter).resetPassword(context, phone, inputCode, password);
    }

    @Override
    public void onDelayedSuccess() {
        ToastUtils.showShort("重置密码成功，快来登录吧！");
        finish();
    }

    @Override
    public void onError2(ThdException error) {
        ToastUtils.showShort(error.message);
    }

    /**
     * Factory used by createPresenter; code() and sure() cast presenter to ForgetPresenter, so an
     * override must return that type or a subclass.
     */
    protected ForgetPresenter newPresenter() {
        ForgetPresenter presenter = new ForgetPresenter();
        return presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so no further ticks update the destroyed views.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }
}
