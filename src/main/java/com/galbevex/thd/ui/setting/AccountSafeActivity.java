/*
 * Shows the account-security screen: the masked phone number, whether Alipay and WeChat are bound,
 * and rows that open the real-name, account, password and phone screens. The two binding rows
 * toggle: when the cached UserBean flag is 1, a HintDialog offers to unbind; otherwise a bind flow
 * starts. Alipay binding fetches a signed auth string from the server and passes it to PayManager,
 * which calls bindAliAuth with a code that is then posted back. WeChat binding asks Umeng for
 * platform info, and authListener posts the returned name and openid. Each server reply with data
 * true updates the cached user through UserUtils.saveUser and the matching label, and onResume
 * re-reads that cache.
 */
package com.galbevex.thd.ui.setting;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.ui.setting.changepwd.ChangePwdActivity;
import com.galbevex.thd.ui.setting.changetel.ChangeTelActivity;
import com.galbevex.thd.ui.setting.realname.RealNameActivity;
import com.galbevex.thd.utils.PayManager;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.CustomTextView;
import com.galbevex.thd.wheel.dialog.HintDialog;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 账号安全
 */
public class AccountSafeActivity extends BaseActivity {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.accsafe_tel)
    CustomTextView tv_tel;
    @BindView(R.id.accsafe_ali)
    CustomTextView accsafe_ali;
    @BindView(R.id.accsafe_wx)
    CustomTextView accsafe_wx;
    /**
     * Umeng entry point, obtained in initViews; bindwx uses it to start WeChat authorization, so
     * it is null until initViews has run.
     */
    private UMShareAPI shareApi;


    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBar(this);
        // The header's left button only closes this screen.
        customhead.setLeftClickListener(this::onBackClick);
        shareApi = UMShareAPI.get(this);
    }

    private void onBackClick(View v) {
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // 每次回到页面时刷新显示的手机号和绑定状态
        tv_tel.setText(ValidationUtils.maskPhone(UserUtils.getPhone()));

        // Labels are set only when a cached user exists; with none they keep whatever the layout
        // shows.
        UserBean user = UserUtils.getUser();
        if (!ValidationUtils.isEmpty(user)) {
            // A flag of exactly 1 means bound; any other value, such as the 0 written after an
            // unbind, shows as unbound.
            accsafe_ali.setText(user.flagBandingAli == 1 ? "已绑定" : "未绑定");
            accsafe_wx.setText(user.flagBandingWechat == 1 ? "已绑定" : "未绑定");
        }
    }

    /**
     * 实名填写
     */
    @OnClick(R.id.accsafe_relative_realname)
    public void realname() {
        startActivity(new Intent(context, RealNameActivity.class));
    }

    /**
     * 账户管理
     */
    @OnClick(R.id.accsafe_relative_guanl)
    public void guanl() {
        startActivity(new Intent(context, AccountGlActivity.class));
    }

    /**
     * 更改登录密码
     */
    @OnClick(R.id.accsafe_relative_changepwd)
    public void changepwd() {
        startActivity(new Intent(context, ChangePwdActivity.class));
    }

    /**
     * 更改绑定手机号
     */
    @OnClick(R.id.accsafe_relative_changetel)
    public void changetel() {
        startActivity(new Intent(context, ChangeTelActivity.class));
    }

    /*
     * 绑定支付宝
     */
    @OnClick(R.id.accsafe_relative_bindzfb)
    public void bindzfb() {
        // Without a cached user the click does nothing, because the binding flag checked next is
        // read from that user.
        if (ValidationUtils.isEmpty(UserUtils.getUser())) {
            return;
        }
        // Already bound: the click becomes an unbind offer, and unbindAli receives the dialog's
        // answer.
        if (UserUtils.getUser().flagBandingAli == 1) {
            new HintDialog(context, "要解除与支付宝账号的绑定吗?", this::unbindAli).setCancelText("取消").show();
            return;
        }
        // Not bound: request an Alipay auth sign string from the server before any authorization
        // can start.
        RetrofitManager.getInstance().createApiService()
                .aliPayAuthSign()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(
                        new ResponseObserver(new BasePresenter(), context, true) {
                            @Override
                            protected void handleSuccess(Object jsonElement) {
                                // The success payload is handled as raw JSON rather than a
                                // BaseBean, so the code/data/msg envelope is parsed by hand in
                                // onData.
                                onData((JsonElement) jsonElement);
                            }

                            protected void onData(JsonElement data) {
                                try {
                                    // getString throws if code, data or msg is missing, and the
                                    // catch below then ends the flow without any message to the
                                    // user.
                                    JSONObject jsonObject = new JSONObject(data.toString());
                                    String code = jsonObject.getString("code");
                                    String result = jsonObject.getString("data");
                                    String msg = jsonObject.getString("msg");
                                    // Code "0" means success; data is itself parsed again as a
                                    // JSON object, so it must hold JSON text that contains the
                                    // sign.
                                    if ("0".equals(code)) {
                                        JSONObject jsonObject1 = new JSONObject(result);
                                        // If the aliPayAuthSign key is absent, the click ends here
                                        // silently.
                                        if (jsonObject1.has("aliPayAuthSign")) {
                                            String aliPayAuthSign = jsonObject1.getString("aliPayAuthSign");
                                            // PayManager gets this activity and bindAliAuth as its
                                            // result callback; authAsync receives the sign and the
                                            // value 2.
                                            PayManager manager = new PayManager(AccountSafeActivity.this, AccountSafeActivity.this::bindAliAuth);
                                            manager.authAsync(aliPayAuthSign, 2);
                                        }

                                    } else {
                                        // Any code other than "0" shows the server's msg text.
                                        ToastUtils.showShortSafe(msg);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            protected void onError2(ThdException e) {
                                // Transport or server errors are shown as a short toast with the
                                // exception message.
                                ToastUtils.showShortSafe(e.message);
                            }
                        }
                );
    }

    /**
     * Answer handler for the Alipay unbind dialog; when yes is false nothing happens here,
     * including no dismiss.
     */
    private void unbindAli(Dialog dialog, boolean yes) {
        if (yes) {
            Map<String, Object> map = new HashMap<>();
            // The unbind request identifies the user by appUserId, whereas bindAliAuth sends the
            // id under userId.
            map.put("appUserId", UserUtils.getUserId());
            RetrofitManager.getInstance().createApiService()
                    .disassociateAliPay(map)
                    .compose(RxSchedulers.schedulersTransformer())
                    .subscribe(
                            new ResponseObserver(new BasePresenter(), context, false) {
                                @Override
                                protected void handleSuccess(Object baseBean) {
                                    onData((BaseBean<Boolean>) baseBean);
                                }

                                protected void onData(BaseBean<Boolean> data) {

                                    // Only a true data field counts as success; the cached flag is
                                    // set to 0 and saved so that onResume and the next bindzfb
                                    // click see the unbound state.
                                    if (data.data) {
                                        ToastUtils.showShortSafe("支付宝解绑成功");
                                        UserBean user = UserUtils.getUser();
                                        user.flagBandingAli = 0;
                                        UserUtils.saveUser(user);
                                        accsafe_ali.setText("未绑定");
                                    }
                                }

                                @Override
                                protected void onError2(ThdException e) {
                                    ToastUtils.showShortSafe(e.message);
                                }
                            }
                    );
            // The dialog is closed right after the request is subscribed, before the reply
            // arrives.
            dialog.dismiss();
        }
    }

    /**
     * 绑定微信
     */
    @OnClick(R.id.accsafe_relative_bindwx)
    public void bindwx() {
        if (ValidationUtils.isEmpty(UserUtils.getUser())) {
            return;
        }
        if (UserUtils.getUser().flagBandingWechat == 1) {
            new HintDialog(context, "要解除与微信账号的绑定吗?", this::unbindWechat).setCancelText("取消").show();
            return;
        }
        // The WeChat authorization result is delivered to authListener, which performs the binding
        // request.
        shareApi.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
    }

    /**
     * Same flow as unbindAli, but it calls the WeChat endpoint and clears flagBandingWechat.
     */
    private void unbindWechat(Dialog dialog, boolean yes) {
        if (yes) {
            Map<String, Object> map = new HashMap<>();
            map.put("appUserId", UserUtils.getUserId());
            RetrofitManager.getInstance().createApiService()
                    .disassociateWechat(map)
                    .compose(RxSchedulers.schedulersTransformer())
                    .subscribe(
                            new ResponseObserver(new BasePresenter(), context, false) {
                                @Override
                                protected void handleSuccess(Object baseBean) {
                                    onData((BaseBean<Boolean>) baseBean);
                                }

                                protected void onData(BaseBean<Boolean> data) {

                                    // On true, flag 0 is saved and the label is reset; false or an
                                    // error leaves both unchanged.
                                    if (data.data) {
                                        ToastUtils.showShortSafe("微信解绑成功");
                                        UserBean user = UserUtils.getUser();
                                        user.flagBandingWechat = 0;
                                        UserUtils.saveUser(user);
                                        accsafe_wx.setText("未绑定");
                                    }
                                }

                                @Override
                                protected void onError2(ThdException e) {
                                    ToastUtils.showShortSafe(e.message);
                                }
                            }
                    );
            dialog.dismiss();
        }
    }

    /*
     * 注销账号
     */
    @OnClick(R.id.accsafe_relative_cancel)
    public void cancel() {
    }


    /** Umeng callback method **/
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        // Umeng reports a finished authorization here; the result map supplies the user's name and
        // openid.
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Only WeChat results are handled; the name and openid entries become the nickname and
            // openid fields of the bind request.
            if (platform == SHARE_MEDIA.WEIXIN) {

                Map<String, Object> map = new HashMap<>();
                map.put("appUserId", UserUtils.getUserId());
                map.put("nickname", data.get("name"));
                map.put("openid", data.get("openid"));
                RetrofitManager
                        .getInstance()
                        .createApiService()
                        .bandingWechat(map)
                        .compose(RxSchedulers.schedulersTransformer())
                        .subscribe(
                                new ResponseObserver(new BasePresenter(), AccountSafeActivity.this.context, true) {
                                    @Override
                                    protected void handleSuccess(Object baseBean) {
                                        onData((BaseBean<Boolean>) baseBean);
                                    }

                                    protected void onData(BaseBean<Boolean> data) {
                                        // On true the cached WeChat flag becomes 1 and is saved,
                                        // so the next bindwx click offers to unbind.
                                        if (data.data) {
                                            ToastUtils.showShortSafe("微信绑定成功");
                                            UserBean user = UserUtils.getUser();
                                            user.flagBandingWechat = 1;
                                            UserUtils.saveUser(user);
                                            accsafe_wx.setText("已绑定");

                                        }
                                    }

                                    @Override
                                    protected void onError2(ThdException e1) {
                                        ToastUtils.showShortSafe(e1.message);
                                    }
                                }
                        );
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

            // Authorization failures show the throwable's message.
            ToastUtils.showShortSafe(t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            // A user-cancelled authorization only shows a toast; nothing is sent to the server.
            ToastUtils.showShortSafe("授权取消");
        }
    };

    /**
     * Called by PayManager with the code from Alipay authorization. Nothing is sent when
     * ValidationUtils.isEmpty rejects the code.
     */
    public void bindAliAuth(String authCode) {
        if (ValidationUtils.isEmpty(authCode)) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        // The user id and the auth code from PayManager go to the Alipay binding endpoint.
        map.put("userId", UserUtils.getUserId());
        map.put("authCode", authCode);
        RetrofitManager.getInstance().createApiService()
                .aliPayBanding(map)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(
                        new ResponseObserver(new BasePresenter(), context, true) {
                            @Override
                            protected void handleSuccess(Object baseBean) {
                                onData((BaseBean<Boolean>) baseBean);
                            }

                            protected void onData(BaseBean<Boolean> data) {
                                // A null reply or a false data field leaves the cached flag and
                                // the label unchanged.
                                if (data != null && data.data) {
                                    ToastUtils.showShortSafe("支付宝绑定成功");
                                    UserBean user = UserUtils.getUser();
                                    // Saving flag 1 makes onResume show the bound label and turns
                                    // the next bindzfb click into an unbind offer.
                                    user.flagBandingAli = 1;
                                    UserUtils.saveUser(user);
                                    accsafe_ali.setText("已绑定");
                                }
                            }

                            @Override
                            protected void onError2(ThdException e) {
                                ToastUtils.showShortSafe(e.message);
                            }
                        }
                );
    }


    @Override
    protected int getLayoutId() {
        // Layout inflated for this screen; it must contain every id bound by the view binding.
        return R.layout.activity_accountsafe;
    }
}
