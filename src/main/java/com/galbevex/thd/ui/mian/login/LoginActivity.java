/*
 * Login screen offering password login, SMS-code login, third-party login through UMShareAPI and
 * PayManager, registration and password reset. Password mode and code mode share one phone field
 * and one confirm button. codelg and pwdlg switch the controls, hint, input type, length limit and
 * button text, and codeAndlogin chooses the mode by reading that button text back. Presenter
 * results return through the LoginView callbacks: showUser saves the account and closes the
 * screen, showResult dispatches on its flag, and showMessage opens VerCodeActivity. At start, two
 * protocol titles are loaded one after the other to label the agreement links.
 */
package com.galbevex.thd.ui.mian.login;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.hwangjr.rxbus.RxBus;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.galbevex.thd.R;
import com.galbevex.thd.base.App;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.ProtocolBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.mvp.contract.LoginContract;
import com.galbevex.thd.mvp.presenter.LoginPresenter;
import com.galbevex.thd.ui.mian.AgreementActivity;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.mian.forget.ForgetActivity;
import com.galbevex.thd.ui.pay.AliAuthResult;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.ClickThrottleUtils;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.PayManager;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.dialog.SingleHintDialog;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;
import com.galbevex.thd.wheel.rong.RongManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：登录
 */

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.LoginView  {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.login_agreement)
    TextView tv_agreement;
    @BindView(R.id.registProtocol)
    TextView tv_registProtocol;

    @BindView(R.id.login_tel)
    EditText et_tel;
    @BindView(R.id.login_pwd)
    EditText et_pwd;
    @BindView(R.id.login_sure)
    TextView tv_sure;
    @BindView(R.id.login_pwd_lg)
    TextView tv_pwd_lg;
    @BindView(R.id.login_code_lg)
    TextView tv_code_lg;
    @BindView(R.id.login_relative_pwd)
    RelativeLayout relative_pwd;

    /**
     * Set in initViews. weixin depends on it, so it has to exist before any third-party tap.
     */
    private UMShareAPI umShareAPI;
    private String tel;
    private String pwd;
    /**
     * Both titles are filled by the flag 2 chain in showResult, and an empty agreementTitle tells
     * that chain which request just answered. Until they arrive, onViewClicked passes a null
     * title, because fields start as null.
     */
    private String agreementTitle;
    private String protocolTitle;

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

        umShareAPI = UMShareAPI.get(this);

        customhead.setLeftClickListener(view -> onBackClick(view));

        // Starts the title chain with type "13". The reply triggers the "14" request in
        // showResult.
        presenter.loadProtocol(context,"13","1");
    }

    private void onBackClick(View v){
        finish();
    }

    @OnClick({R.id.login_agreement,R.id.registProtocol})
    public void onViewClicked(View view) {
        Intent intent = new Intent(context, AgreementActivity.class);
        // Both links open AgreementActivity; only the protocol type and the title extra differ. An
        // unmatched id still starts the activity, but without either extra.
        switch (view.getId()) {
            case R.id.login_agreement:
                intent.putExtra("articleProtocolType","13");
                intent.putExtra("title",agreementTitle);
                break;
            case R.id.registProtocol:
                intent.putExtra("articleProtocolType","14");
                intent.putExtra("title",protocolTitle);
                break;
            default:
                break;
        }
        startActivity(intent);
    }

    @OnClick(R.id.login_code_lg)
    public void codelg(){
        // Code mode hides the password row, limits the field to 11 digits and relabels the button.
        // codeAndlogin reads that label to take the phone-check path.
        tv_pwd_lg.setVisibility(View.VISIBLE);
        relative_pwd.setVisibility(View.GONE);
        tv_code_lg.setVisibility(View.GONE);
        et_tel.setHint("请输入手机号");
        et_tel.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_tel.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});   //设置最大长度
        tv_sure.setText("获取验证码");
    }
    @OnClick(R.id.login_pwd_lg)
    public void pwdlg(){
        // Password mode accepts a username or a phone number of up to 25 characters. The button
        // text "登录" set here is the exact string codeAndlogin matches to send credentials.
        tv_code_lg.setVisibility(View.VISIBLE);
        relative_pwd.setVisibility(View.VISIBLE);
        tv_pwd_lg.setVisibility(View.GONE);
        et_tel.setHint("请输入用户名/手机号");
        et_tel.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        et_tel.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});   //设置最大长度
        tv_sure.setText("登录");
    }

    @OnClick(R.id.login_register)
    public void register(){
        startActivity(new Intent(this,RegisterActivity.class));
    }

    @OnClick(R.id.login_weixin)
    public void weixin() {
        // The result arrives later, asynchronously, in authListener.onComplete.
        umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
    }

    @OnClick(R.id.login_ali)
    public void alipay() {
        // authHelper must be assigned before the presenter replies, because showResult flag 0
        // calls authAsync on it.
        authHelper = new PayManager(this, this::onAlipayResult);
        presenter.authorize(context);   // 发起授权账号
    }
    private PayManager authHelper;
    public void onAlipayResult(String result) {  // 授权账号回调
        if (!ValidationUtils.isEmpty((Object) result)) {
            AliAuthResult authResult = GsonUtils.fromJson(result, AliAuthResult.class);
            authResult.getResultStatus();
        }
    }

    /**
     * Only onComplete acts, and only for WEIXIN. Start, cancel and error do nothing, so the screen
     * stays as it is.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override public void onStart(SHARE_MEDIA share_media) {}
        @Override public void onCancel(SHARE_MEDIA share_media, int i) {}
        @Override public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {}
        @Override public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            if (share_media == SHARE_MEDIA.WEIXIN) {
                // A key missing from the returned map gives null for that argument.
                loginWithWeixin(map.get("openid"),map.get("unionid"),map.get("name"),map.get("iconurl"));
            }
        }
    };

    /**
     * Sends the openid to getGql and routes on the reply's code field. The identifiers are
     * captured so they can be forwarded to BindTelActivity.
     */
    private void loginWithWeixin(String openId,String unionId,String wxName,String wxHead) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("openid", openId);
        // Subscribes on the io scheduler and then applies RxSchedulers.schedulersTransformer. The
        // ResponseObserver is given the presenter, the context and a loading text.
        RetrofitManager.getInstance().createApiService().getGql(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.io()).compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver((BasePresenter) presenter,context,"登录中 . . .") {
                    @Override
                    protected void handleSuccess(Object result) {
                        handleResult((JsonElement) result);
                    }
                    protected void handleResult(JsonElement result) {
                        try {
                            // A missing code, data or msg key throws JSONException. The catch
                            // block then closes the screen.
                            JSONObject object = new JSONObject(result.toString());
                            String code = object.getString("code");
                            String data = object.getString("data");
                            String msg = object.getString("msg");
                            // For code "0", data is parsed again as an object. isNew defaults to
                            // false when the key is absent, so data {"isNew":true} opens
                            // BindTelActivity, while data with no isNew is saved as a UserBean and
                            // opens MainActivity.
                            if("0".equals(code)){
                                JSONObject object1 = new JSONObject(data);
                                boolean isNew = false;
                                if(object1.has("isNew")){
                                    isNew = object1.getBoolean("isNew");
                                }
                                if(isNew){
                                    Intent intent = new Intent(LoginActivity.this,BindTelActivity.class);
                                    intent.putExtra("openid",openId);
                                    intent.putExtra("unionid",unionId);
                                    intent.putExtra("wxname",wxName);
                                    intent.putExtra("wxhead",wxHead);
                                    startActivity(intent);
                                }else {
                                    UserUtils.saveUser(GsonUtils.fromJson(data,UserBean.class));
                                    startActivity(new Intent(LoginActivity.this,MainActivity.class));
                                    // Posts the same "2" event on RxBus that showUser posts on the
                                    // password path, then connects RongManager.
                                    RxBus.get().post("2","");
                                    RongManager.connect();
                                }
                                // Both branches close the login screen after starting the next
                                // one.
                                finish();
                            }else if("480".equals(code)) {
                                String text = new JSONObject(data).getString("text");
                                String phone = new JSONObject(data).getString("phone");
                                SingleHintDialog dialog = SingleHintDialog.getInstance(LoginActivity.this.context, R.style.BaseDialog,
                                        AppHelper.htmlRightColored(text, phone, "#03C8AE"),
                                        (dialog1, isPositive) -> { if (isPositive) {dialog1.dismiss();finish();} });
                                dialog.show();
                            }else{
                                // Any other code closes the screen and shows msg.
                                finish();
                                ToastUtils.showShortSafe(msg);
                            }
                        } catch (JSONException e) {
                            finish();
                            e.printStackTrace();
                        }
                    }
                    @Override
                    protected void handleFailure(ThdException e) {
                        ToastUtils.showShortSafe(e.message);
                        finish();
                    }
                });
    }

    @OnClick(R.id.login_sure)
    public void codeAndlogin(){
        if(ClickThrottleUtils.isClickAllowed()){
            // The mode depends on the button text, so this text must equal the string set in
            // pwdlg.
            if("登录".contentEquals(tv_sure.getText())){   //登录
                tel = et_tel.getText().toString().trim();
                // The password is trimmed and lowercased, so " Abc1 " is sent as "abc1".
                pwd = et_pwd.getText().toString().trim().toLowerCase();
                // A valid phone number goes in the fourth argument and the third is left empty.
                // Any other input, such as a username, goes in the third and the fourth is left
                // empty. Both calls use type 1.
                if(ValidationUtils.isValidPhoneQuiet(tel)){
                    presenter.loginWithType(context, 1, "", tel, pwd);
                }else{
                    presenter.loginWithType(context, 1, tel, "", pwd);
                }
            }else{   //获取验证码
                // Code mode only checks the number here. The SMS is requested later, from
                // showResult flag 1.
                tel = et_tel.getText().toString().trim();
                presenter.checkPhoneNumber(context, tel);
            }
        }
    }
    @OnClick(R.id.login_forget)
    public void forget(){
        if(ClickThrottleUtils.isClickAllowed()){
            startActivity(new Intent(context, ForgetActivity.class));
        }
    }

    @OnCheckedChanged(R.id.login_showpwd)
    public void show(boolean isCheck){
        // Shows the password when the box is checked and masks it when it is not.
        AppHelper.setPasswordVisible(et_pwd, isCheck);
    }

    @Override
    public void showMessage(String message){
        // Ignores the message text and opens VerCodeActivity with the number last stored in tel.
        Intent intent = new Intent(context,VerCodeActivity.class);
        intent.putExtra("tel",tel);
        intent.putExtra("title","登录");
        startActivity(intent);
    }
    @Override
    public void showUser(UserBean user) {
        // Saves the user and posts "2" before closing, then connects RongManager.
        UserUtils.saveUser(user);
        RxBus.get().post("2","");
        finish();
        RongManager.connect();
    }
    @Override
    public void onError2(ThdException e) {
        ToastUtils.showShortSafe(e.message);
    }
    @Override
    public <T> void showResult(T result,int flag) {
        if(flag==0){
            BaseBean bean = (BaseBean)result;
            // Flag 0 treats data as a string and passes it to authHelper with the value 2.
            authHelper.authAsync((String)bean.data,2);
        }else if(flag==1){
            BaseBean bean = (BaseBean)result;
            // Flag 1: false data requests an SMS with type "1", and true shows a not-registered
            // toast. BindTelActivity instead requests an SMS for any non-null data.
            if(!(boolean)bean.data){
                tel = et_tel.getText().toString().trim();
                presenter.sendSmsCode(context,"1",tel);
            }else{
                ToastUtils.showShortSafe("手机号暂未注册");
            }
        }else if(flag==2){
            // Flag 2 runs twice. The first reply fills agreementTitle and requests type "14". The
            // second fills protocolTitle and sets both link texts, so titles A and B become 《A》
            // and 《B》. An empty bean stops the chain at that step.
            ProtocolBean bean = (ProtocolBean)result;
            if(!ValidationUtils.isEmpty(bean)){
                if(ValidationUtils.isEmpty((Object) agreementTitle)){
                    agreementTitle = bean.title;
                    presenter.loadProtocol(context,"14","1");
                }else{
                    protocolTitle = bean.title;
                    tv_agreement.setText("《"+agreementTitle+"》");
                    tv_registProtocol.setText("《"+protocolTitle+"》");
                }
            }
        }
    }

    @Override
    public void showLoading(boolean show) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

}
