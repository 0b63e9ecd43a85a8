package com.galbevex.thd.ui.mian.login;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.thd.R;
import com.galbevex.thd.base.App;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.mvp.contract.UserContract;
import com.galbevex.thd.mvp.presenter.RegisterPresenter;
import com.galbevex.thd.ui.setting.AccountActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.retrofit.error.ThdException;
import com.galbevex.thd.wheel.rong.RongManager;

/**
 * 描述：设置登录密码. With the "flagSetPassword" extra (after a code login) it sets the password of
 * the logged-in user; otherwise it registers the account with the extras that VerCodeActivity
 * passes on (tel, code and, for WeChat, openid, unionid, wxname and wxhead).
 */
public class SetPwdActivity extends BaseActivity<RegisterPresenter> implements UserContract.UserView {

    private EditText et_name, et_pwd, et_again;

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void initViews() {
        App.getInstance().addTmpActivity(this);
        StatusBarUtils.initStatusBar(this);
        StatusBarUtils.setStatusBarHeight(context, findViewById(R.id.statusBar));
        CustomHeadLayout customhead = findViewById(R.id.customhead);
        customhead.setText("设置登录密码");
        customhead.setLeftClickListener(view -> finish());
        et_name = findViewById(R.id.changepwd_old);
        et_name.setHint("用户名(选填)");
        et_pwd = findViewById(R.id.changepwd_new);
        et_pwd.setHint("请输入6~16位字母和数字组成的密码");
        et_again = findViewById(R.id.changepwd_againnew);
        et_again.setHint("请再次输入密码");
        ((CheckBox) findViewById(R.id.changepwd_show)).setOnCheckedChangeListener((box, checked) -> AppHelper.setPasswordVisible(et_pwd, checked));
        ((CheckBox) findViewById(R.id.changepwd_showagain)).setOnCheckedChangeListener((box, checked) -> AppHelper.setPasswordVisible(et_again, checked));
        findViewById(R.id.changepwd_commit).setOnClickListener(view -> commit());
    }

    private void commit() {
        String userName = et_name.getText().toString().trim();
        // Lower-cased like the password on the login screen, so the same text logs in.
        String pwd = et_pwd.getText().toString().trim().toLowerCase();
        String again = et_again.getText().toString().trim().toLowerCase();
        if (getIntent().getBooleanExtra("flagSetPassword", false)) {
            presenter.setPassword(context, userName, pwd, again);
        } else {
            presenter.register(context, userName, pwd, again, AppHelper.getIntentString(this, "tel"),
                    AppHelper.getIntentString(this, "code"), "", AppHelper.getIntentString(this, "openid"),
                    AppHelper.getIntentString(this, "unionid"), AppHelper.getIntentString(this, "wxname"),
                    AppHelper.getIntentString(this, "wxhead"));
        }
    }

    /**
     * Registered: the new user is saved and the login chain closes. The new account fills in its
     * profile next (AccountActivity type 0), whose closing offers the new-user gift pack.
     */
    @Override
    public void showUser(UserBean user) {
        UserUtils.saveUser(user);
        startActivity(new Intent(context, AccountActivity.class).putExtra("type", 0));
        loggedIn();
    }

    /**
     * The password of the logged-in user was set (true data).
     */
    @Override
    public <T> void showResult(T data, int requestCode) {
        if (Boolean.TRUE.equals(data)) {
            ToastUtils.showShortSafe("设置成功");
            loggedIn();
        }
    }

    private void loggedIn() {
        RxBus.get().post("2", "");
        App.getInstance().finishTmpActivity();
        RongManager.connect();
    }

    @Override
    public void onError2(ThdException e) {
        ToastUtils.showShortSafe(e.message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changepwd;
    }
}
