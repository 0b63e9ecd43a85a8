/*
 * Collects a phone number to attach to a social-login account and hands it on to the
 * code-verification screen. initViews reads the openid, unionid, wxname and wxhead extras from the
 * launching Intent. The confirm button sends the trimmed number to the presenter's
 * checkPhoneNumber. A flag 1 result stores its boolean data in isNew and requests an SMS code with
 * type "2". showMessage then forwards the number, the four identifiers, a title and isNew to
 * VerCodeActivity.
 */
package com.galbevex.thd.ui.mian.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.thd.R;
import com.galbevex.thd.base.App;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.mvp.contract.LoginContract;
import com.galbevex.thd.mvp.presenter.LoginPresenter;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.ClickThrottleUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

/**
 * 描述：绑定手机号
 */

public class BindTelActivity extends BaseActivity<LoginPresenter> implements LoginContract.LoginView  {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.bindtel_title)
    TextView tv_title;
    @BindView(R.id.bindtel_et_tel)
    EditText et_tel;
    @BindView(R.id.bindtel_tv_sure)
    TextView tv_sure;

    /**
     * Social-account values read once in initViews and passed on unchanged in showMessage,
     * whatever AppHelper.getIntentString returned for them.
     */
    private String openId;
    private String wxName;
    private String wxHead;
    private String unionId;

    /**
     * tel is re-read from the field both on confirm and on the flag 1 result, so the number sent
     * for the SMS code is whatever the field holds at that later moment.
     */
    private String tel;
    /**
     * Stays false until a flag 1 result with non-null data arrives, and is then forwarded to
     * VerCodeActivity.
     */
    private boolean isNew;

    @Override
    protected LoginPresenter createPresenter() {
        return newPresenter();
    }
    protected LoginPresenter newPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initViews() {
        App.getInstance().addTmpActivity(this);

        StatusBarUtils.initStatusBar(this);

        openId = AppHelper.getIntentString(this, "openid");
        wxName = AppHelper.getIntentString(this, "wxname");
        wxHead = AppHelper.getIntentString(this, "wxhead");
        unionId = AppHelper.getIntentString(this, "unionid");

        customhead.setLeftClickListener(view -> onBackClick(view));
    }

    private void onBackClick(View v){
        finish();
    }

    @OnClick(R.id.bindtel_tv_sure)
    public void sure(){
        // Repeat taps rejected by ClickThrottleUtils send no request, so one check goes out per
        // allowed click.
        if(ClickThrottleUtils.isClickAllowed()){
            tel = et_tel.getText().toString().trim();
            presenter.checkPhoneNumber(context, tel);
        }
    }

    @Override
    public void showMessage(String message){
        Intent intent = new Intent(context,VerCodeActivity.class);
        intent.putExtra("tel",tel);
        intent.putExtra("openid",openId);
        intent.putExtra("unionid",unionId);
        intent.putExtra("wxname",wxName);
        intent.putExtra("wxhead",wxHead);
        intent.putExtra("title","绑定手机号");
        intent.putExtra("isNew",isNew);
        startActivity(intent);
    }
    @Override
    public <T> void showResult(T result,int flag) {
        // Only flag 1 is handled here. A null data field skips the SMS request and leaves isNew as
        // it was.
        if(flag==1){
            BaseBean bean = (BaseBean)result;
            if(bean.data!=null){
                tel = et_tel.getText().toString().trim();
                isNew = (boolean)bean.data;
                presenter.sendSmsCode(context,"2",tel);
            }
        }
    }

    @Override
    public void showUser(UserBean user) {
    }

    @Override
    public void onError2(ThdException e) {
        ToastUtils.showShortSafe(e.message);
    }

    @Override
    public void showLoading(boolean show) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindtel;
    }

}
