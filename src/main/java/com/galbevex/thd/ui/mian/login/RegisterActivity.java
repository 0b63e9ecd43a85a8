/*
 * Runs the first step of sign-up. The user types a phone number, the presenter checks it, and a
 * number not yet registered gets an SMS code request. The number is kept in tel between the tap
 * and the later callbacks, because both the code request and the next screen use it. Results come
 * back through the LoginView callbacks: showResult handles the check, and any call to showMessage
 * opens the code screen.
 */
package com.galbevex.thd.ui.mian.login;

import android.content.Intent;
import android.widget.EditText;

import com.galbevex.thd.R;
import com.galbevex.thd.base.App;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.mvp.contract.LoginContract;
import com.galbevex.thd.mvp.presenter.LoginPresenter;
import com.galbevex.thd.utils.ClickThrottleUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

/**
 * 描述：注册. Takes a phone number that is not registered yet, sends it a code and goes on to
 * VerCodeActivity ("注册"), which leads to SetPwdActivity.
 */
public class RegisterActivity extends BaseActivity<LoginPresenter> implements LoginContract.LoginView {

    private EditText et_tel;
    private String tel;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initViews() {
        // Registers this screen with the app's temporary list, so that SetPwdActivity can close
        // the whole sign-up chain at once with finishTmpActivity.
        App.getInstance().addTmpActivity(this);
        StatusBarUtils.initStatusBar(this);
        CustomHeadLayout customhead = findViewById(R.id.customhead);
        customhead.setText("注册");
        customhead.setLeftClickListener(view -> finish());
        et_tel = findViewById(R.id.bindtel_et_tel);
        et_tel.setHint("请输入手机号");
        findViewById(R.id.bindtel_tv_sure).setOnClickListener(view -> sure());
    }

    private void sure() {
        // Drops rapid repeat taps, so one press sends one check request.
        if (ClickThrottleUtils.isClickAllowed()) {
            // The number is not checked here for emptiness or format; the presenter gets whatever
            // was typed, trimmed.
            tel = et_tel.getText().toString().trim();
            presenter.checkPhoneNumber(context, tel);
        }
    }

    @Override
    public <T> void showResult(T result, int flag) {
        // Flag 1 is the checkPhoneNumber result: true data means the number is not registered.
        if (flag == 1) {
            BaseBean bean = (BaseBean) result;
            // Boolean.TRUE.equals treats null or non-Boolean data as already registered, so only
            // an explicit true leads to a code request.
            if (Boolean.TRUE.equals(bean.data)) {
                // Uses the tel saved in sure(), not the current text, so edits made after the tap
                // do not change the number.
                presenter.sendSmsCode(context, "2", tel);
            } else {
                ToastUtils.showShortSafe("手机号已注册");
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // The message text is ignored: any call opens the code screen, passing the saved number
        // and the 注册 title that VerCodeActivity reads.
        Intent intent = new Intent(context, VerCodeActivity.class);
        intent.putExtra("tel", tel);
        intent.putExtra("title", "注册");
        startActivity(intent);
    }

    @Override
    public void showUser(UserBean user) {
    }

    @Override
    public void showLoading(boolean show) {
    }

    @Override
    public void onError2(ThdException e) {
        // Every error, from either request, ends as a short toast of its message.
        ToastUtils.showShortSafe(e.message);
    }

    @Override
    protected int getLayoutId() {
        // Reuses the phone-binding layout; initViews puts this screen's title and hint on it.
        return R.layout.activity_bindtel;
    }
}
