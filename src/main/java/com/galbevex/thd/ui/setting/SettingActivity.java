/*
 * Settings screen that shows the user's avatar, names, cache size and version, with rows that open
 * address, account, security and payment screens, clear the cache, log out or reveal the channel.
 * On each resume the MinePresenter loads user info. showUser caches the result, fills the header
 * and asks the presenter to refresh flags, while onError2 falls back to the cached user. Builds
 * that are not debuggable and whose channel is not "thd" hide the server-switch section. Otherwise
 * its three buttons store an environment flag, log out and then end the process after a delay.
 */
package com.galbevex.thd.ui.setting;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.thd.R;
import com.galbevex.thd.base.App;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.contract.MineContract;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.mvp.presenter.MinePresenter;
import com.galbevex.thd.ui.mine.address.AddressActivity;
import com.galbevex.thd.ui.setting.setpay.PayPwdActivity;
import com.galbevex.thd.ui.setting.setpay.SetPayActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.AppUtils;
import com.galbevex.thd.utils.CacheUtils;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.SpUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

public class SettingActivity extends BaseActivity implements MineContract.MineView {


    /**
     * Static reference to the current screen, set in initViews and cleared in onDestroy.
     */
    public static SettingActivity instance;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.setting_userimg)
    RoundedImageView iv_userimg;
    @BindView(R.id.setting_channel)
    TextView tv_channel;
    @BindView(R.id.setting_username)
    TextView tv_name;
    @BindView(R.id.setting_usertel)
    TextView tv_tel;
    @BindView(R.id.setting_cache)
    TextView tv_cache;
    @BindView(R.id.setting_versionNum)
    TextView tv_versionNum;

    @Override
    protected IPresenter createPresenter() {
        // The presenter comes from a protected factory, so a subclass can supply a different
        // MinePresenter.
        return newPresenter();
    }

    protected MinePresenter newPresenter() {
        return new MinePresenter();
    }

    @Override
    protected void initViews() {
        instance = this;
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(this::onBackClick);
        tv_cache.setText(CacheUtils.getCacheSize(context));
        tv_versionNum.setText(AppUtils.getVersionName(context));
        // Decides at startup whether the environment-switch section is hidden or its buttons are
        // wired.
        onDelayedSuccess();
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void onResume() {
        // Reloads user info every time the screen returns, so changes made elsewhere appear; the
        // cast relies on createPresenter having built a MinePresenter.
        super.onResume();
        ((MinePresenter) presenter).loadUserInfo(context);
    }


    /**
     * 账号绑定
     */
    @OnClick(R.id.setting_account)
    public void account() {
        // Delegates to AppHelper, which opens AccountActivity depending on the login state.
        AppHelper.startActivityIfLogin(context, AccountActivity.class);
    }

    /**
     * 地址管理
     */
    @OnClick(R.id.setting_address)
    public void address() {
        startActivity(new Intent(context, AddressActivity.class));
    }

    /**
     * 账号安全
     */
    @OnClick(R.id.setting_accountsafe)
    public void accountsafe() {
        startActivity(new Intent(context, AccountSafeActivity.class));
    }

    /**
     * 设置支付
     */
    @OnClick(R.id.setting_setpay)
    public void setpay() {
        // When a payment password exists, PayPwdActivity opens; otherwise SetPayActivity opens
        // with a "set payment password" title extra.
        if (UserUtils.isPayPasswordSet()) {
            startActivity(new Intent(context, PayPwdActivity.class));
        } else {
            Intent intent = new Intent(context, SetPayActivity.class);
            intent.putExtra("title", "设置支付密码");
            startActivity(intent);
        }
    }

    /*
     * 关于我们
     */
    @OnClick(R.id.setting_aboutus)
    public void adout() {
    }

    /**
     * 版本号
     */
    @OnClick(R.id.setting_versionBox)
    public void version() {
    }

    /**
     * 清除缓存
     */
    @OnClick(R.id.setting_clearcache)
    public void clearcache() {
        // The label is compared to the exact text written below, so after one clear, further taps
        // do nothing until the size is read again in initViews.
        if (!tv_cache.getText().toString().equals("0.0M")) {
            CacheUtils.clearCache(context);
            tv_cache.setText("0.0M");
            ToastUtils.showShort("缓存已清除");
        }
    }

    /*
     * 退出
     */
    @OnClick(R.id.setting_exit)
    public void exit() {
        UserUtils.logout();
        finish();
    }

    /*
     * 查看渠道号
     */
    @OnClick(R.id.setting_channel)
    public void channel() {
        // The channel and package name appear only after AppHelper.isMultiClick(5) reports a
        // multi-click.
        if (AppHelper.isMultiClick(5)) {
            tv_channel.setText("当前渠道：" + AppHelper.channel + "\n当前包名: " + getPackageName());
        }
    }

    @Override
    public <T> void showResult(T baseBean, int errorCode) {

    }

    private void onDelayedSuccess() {
        // The section stays visible if either condition allows it: channel "thd", or a debuggable
        // build. For example, a release build with another channel hides setting_changeurl and
        // returns before any listener is attached.
        String channel = AppUtils.getChannel(context);
        if (!"thd".equals(channel) && !AppUtils.isDebuggable(this)) {
            findViewById(R.id.setting_changeurl).setVisibility(View.GONE);
            return;
        }

        findViewById(R.id.setting_pretest).setOnClickListener(this::onPreTestClick);
        findViewById(R.id.setting_test1).setOnClickListener(this::onLocalTestClick);
        findViewById(R.id.setting_test2).setOnClickListener(this::onOtherTestClick);
    }

    private void onPreTestClick(View v) {
        // Each switch handler refuses with a toast when AppHelper.serverUrl already equals its own
        // address, so no logout or restart happens.
        if (AppHelper.serverUrl.equals("http://api.preview-env.example/")) {
            Toast.makeText(context, "当前已是预发环境", Toast.LENGTH_SHORT).show();
            return;
        }

        switchEnvironment(2);
    }

    private void onLocalTestClick(View v) {
        if (AppHelper.serverUrl.equals("http://192.168.50.240/")) {
            Toast.makeText(context, "当前已是本地环境", Toast.LENGTH_SHORT).show();
            return;
        }

        switchEnvironment(0);
    }

    private void onOtherTestClick(View v) {
        if (AppHelper.serverUrl.equals("http://192.168.50.210/")) {
            Toast.makeText(context, "当前已是其他环境", Toast.LENGTH_SHORT).show();
            return;
        }

        switchEnvironment(1);
    }

    private void switchEnvironment(int flag) {
        // The flag is stored under app_url_change before logout: 2 from the pre-test button, 0
        // from the local one, 1 from the other.
        SpUtils.putInt("app_url_change", flag);

        UserUtils.logout();
        ToastUtils.showLongSafe("环境切换成功，请勿操作APP，2s后将自动关闭应用，请自行重启APP");

        // The Handler is created on the UI thread, so restartApp runs on that thread's looper 1588
        // ms later, after the toast has appeared.
        new Handler().postDelayed(SettingActivity::restartApp, 1588L);
    }


    private static void restartApp() {

        // Activities are finished through App before the process is killed.
        App.getInstance().finishActivity();

        try {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 查看用户信息成功回调
     */
    @Override
    public void showUser(UserBean userBean) {
        // A null user is ignored. Otherwise the user is cached, tv_tel shows the user name, and
        // tv_name shows the nickname or falls back to the user name when it is empty.
        if (userBean != null) {
            UserUtils.saveUser(userBean);
            GlideUtils.loadWithPlaceholder(iv_userimg, userBean.headImg, R.drawable.default_user_head);
            tv_tel.setText("用户名:" + userBean.userName);
            if (TextUtils.isEmpty(userBean.nickname)) {
                tv_name.setText(userBean.userName);
            } else {
                tv_name.setText(userBean.nickname);
            }
            ((MinePresenter) presenter).refreshUserFlags(context);
        }
    }

    /*
     * 查看用户信息失败回调
     */
    @Override
    public void onError2(ThdException e) {
        // When loading fails, the last cached user is shown instead; with no cached user the
        // screen is left as it is.
        if (UserUtils.getUser() != null) {
            showUser(UserUtils.getUser());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance != null) {
            instance = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }
}
