/*
 * Runs a withdrawal screen where the user enters an amount, picks a bank card, WeChat or Alipay as
 * the destination, and submits it through BankPresenter. initData asks the presenter for the
 * user's bank list and the withdrawal config. Both results come back through showData under types
 * 1 and 2, and they fill in the card label and reveal which destination rows and radio buttons
 * appear. sure() calls submitWithdraw. Separately, showData's type-6 branch opens WithdrawDialog,
 * an RxBus event tagged 53 opens PayDialog, and the entered password goes to
 * submitWithdrawWithPwd, whose type-3 result opens WithdrawSuccessActivity. The WeChat and Alipay
 * rows can also bind an account in place, updating the cached UserBean and the row labels.
 */
package com.galbevex.thd.ui.bank.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.BankBean;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.mvp.bean.WithdrawConfigBean;
import com.galbevex.thd.ui.bank.BankContract;
import com.galbevex.thd.ui.bank.BankPresenter;
import com.galbevex.thd.ui.bank.BindBankActivity;
import com.galbevex.thd.ui.bank.MyBankActivity;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.ui.pay.AliAuthResult;
import com.galbevex.thd.ui.pay.PayDialog;
import com.galbevex.thd.ui.wallet.EarningsDetailActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.PayManager;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.utils.SimpleTextWatcher;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.DecimalInputFilter;
import com.galbevex.thd.view.MoneyTextView;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WithdrawActivity extends BaseActivity implements BankContract.BankView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    @BindView(R.id.withdraw_linear_bank)
    TextView withdraw_linear_bank;

    @BindView(R.id.withdraw_sure)
    TextView withdraw_sure;

    @BindView(R.id.allMoney)
    MoneyTextView allMoney;

    @BindView(R.id.withdraw_money)
    EditText et_money;

    @BindView(R.id.withdraw_bankInfo)
    TextView withdraw_bankInfo;

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    @BindView(R.id.withdraw_bankInfo_ll)
    LinearLayout withdrawBankLL;

    @BindView(R.id.withdraw_wx_ll)
    LinearLayout withdrawWxLL;

    @BindView(R.id.withdraw_wx_info)
    TextView withdrawWxInfo;

    @BindView(R.id.withdraw_zfb_ll)
    LinearLayout withdrawZFBLL;

    @BindView(R.id.withdraw_zfb_info)
    TextView withdrawZfbInfo;

    @BindView(R.id.withdraw_wx_modify)
    TextView withdrawWxModify;

    @BindView(R.id.withdraw_zfb_modify)
    TextView withdrawZfbModify;

    /**
     * Replaced wholesale by the type-1 result in showData; only its first entry is ever used as
     * the withdrawal card.
     */
    private List<BankBean> bankList = new ArrayList<>();

    /**
     * Null until the bank list loads or a tag-35 event arrives, and "" when the list comes back
     * empty; TextUtils.isEmpty treats both as "no card".
     */
    private String bankCardNo;

    private String bankName;

    /**
     * Read once when the activity object is built, from the cached user's balance; it is both the
     * cap the amount watcher enforces and the value all() fills in.
     */
    private String balanceText = AppHelper.formatMoney(UserUtils.getUser().currentBalance);

    /**
     * Messages for exceeding the withdrawable balance, today's remaining quota, the
     * single-withdrawal maximum and this month's remaining quota, in that order.
     */
    private String[] errorMessages = {"金额已超过可提现余额", "金额已超过今日剩余提现额度",
            "金额已超过单笔最大可提现额度", "金额已超过本月剩余提现额度"};

    /**
     * Only read by the amount watcher; at its default of 0 it selects the available-balance
     * message.
     */
    private int errorMessageIndex;
    private String withdrawMoney;
    /**
     * Overwritten in initData by the intent extra, which is null when the caller did not supply
     * one.
     */
    private String doorStoreNo="";
    private PayDialog payDialog;
    /**
     * Holds the view id RadioGroup reports for the checked button; 0 means nothing has been picked
     * yet, and sure() compares it against rb_wx, rb_zfb and rb_union.
     */
    private int checkedRadioId = 0;

    //提现类型 1 提现到银行卡；2 提现到微信；3 提现到支付宝
    private int withdrawType = 1;
    /**
     * Taken from the intent (default 1) and passed unchanged to every presenter call on this
     * screen.
     */
    private int accountType;

    private UMShareAPI shareApi;

    /**
     * Receives the result of the WeChat platform-info request started from the WeChat modify
     * button in onViewClicked.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Only WeChat results lead to a binding request; any other platform is ignored here.
            if (platform == SHARE_MEDIA.WEIXIN) {
                // The binding request carries the current user id plus the nickname ("name") and
                // openid from the authorization data map.
                Map<String, Object> params = new HashMap<>();
                params.put("appUserId", UserUtils.getUserId());
                params.put("nickname", data.get("name"));
                params.put("openid", data.get("openid"));

                RetrofitManager.getInstance().createApiService()
                        .bandingWechat(params)
                        .compose(RxSchedulers.schedulersTransformer())
                        .subscribe(new ResponseObserver(new BasePresenter(), context, true) {
                            @Override
                            protected void handleSuccess(Object t) {
                                handleResult((BaseBean<Boolean>) t);
                            }

                            // A false result ends silently. On true, the cached user is marked
                            // bound, its wechatAppId is set to the openid, and it is saved, so
                            // sure() and the type-6 branch stop asking the user to bind WeChat.
                            protected void handleResult(BaseBean<Boolean> t) {
                                if (t.data) {
                                    ToastUtils.showShortSafe("微信绑定成功");
                                    UserBean userBean = UserUtils.getUser();
                                    userBean.flagBandingWechat = 1;
                                    userBean.wechatNickname = data.get("name");
                                    userBean.wechatAppId = data.get("openid");
                                    UserUtils.saveUser(userBean);

                                    // wechatAppId was just set from the openid, so the label shows
                                    // the new nickname unless that openid was empty.
                                    withdrawWxInfo.setText(ValidationUtils.isEmpty((Object) UserUtils.getUser().wechatAppId) ? "提现至微信"
                                            : "提现至微信(" + data.get("name") + ")");
                                    withdrawWxModify.setText(ValidationUtils.isEmpty((Object) UserUtils.getUser().wechatAppId) ?
                                            "立即绑定微信账号" : "修改");

                                }
                            }

                            @Override
                            protected void handleFailure(ThdException t) {
                                ToastUtils.showShortSafe(t.message);
                            }
                        });

            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            ToastUtils.showShortSafe(throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastUtils.showShortSafe("授权取消");
        }
    };

    private String wechatNickname;
    private String aliNickname;

    /**
     * Every other method casts the presenter to BankPresenter, so this factory must keep returning
     * one.
     */
    protected BankPresenter newPresenter() {
        return new BankPresenter();
    }

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.initStatusBar(this);

        // accountType defaults to 1 when the caller sets no extra, and doorStoreNo becomes null.
        accountType = getIntent().getIntExtra("accountType", 1);
        doorStoreNo = getIntent().getStringExtra("doorStoreNo");

        customhead.setLeftClickListener(view -> onBackClick(view));

        shareApi = UMShareAPI.get(this);
        // Amount input goes through DecimalInputFilter before the text watcher ever sees it.
        et_money.setFilters(new InputFilter[]{new DecimalInputFilter()});
        ((BankPresenter) presenter).loadUserBankList(context);

        allMoney.setText(AppHelper.formatMoney(UserUtils.getUser().currentBalance));

        // Empty or missing nicknames become "", so the labels below never show a literal "null"
        // inside the parentheses.
        wechatNickname=ValidationUtils.isEmpty((Object) UserUtils.getUser().wechatNickname)?"":UserUtils.getUser().wechatNickname;
        aliNickname=ValidationUtils.isEmpty((Object) UserUtils.getUser().aliNickname)?"":UserUtils.getUser().aliNickname;

        // A row counts as bound when its id (wechatAppId or aliUserId) is non-empty. The label
        // then shows the nickname, and the button reads "修改" (modify) instead of the bind prompt.
        withdrawWxInfo.setText(ValidationUtils.isEmpty((Object) UserUtils.getUser().wechatAppId) ? "提现至微信"
                : "提现至微信(" + wechatNickname + ")");

        withdrawWxModify.setText(ValidationUtils.isEmpty((Object) UserUtils.getUser().wechatAppId) ?
                "立即绑定微信账号" : "修改");

        withdrawZfbInfo.setText(ValidationUtils.isEmpty((Object) UserUtils.getUser().aliUserId) ? "提现至支付宝"
                : "提现至支付宝(" + aliNickname + ")");

        withdrawZfbModify.setText(ValidationUtils.isEmpty((Object) UserUtils.getUser().aliUserId) ?
                "立即绑定支付宝账号" : "修改");

        ((BankPresenter) presenter).loadWithdrawConfig(context,accountType,doorStoreNo);

    }
    /**
     * Wired to the header's left button; it simply closes the screen.
     */
    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void initListeners() {
        // The watcher both clamps the amount to balanceText and restyles the submit button on
        // every edit.
        et_money.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(String s) {
                if (!TextUtils.isEmpty(s)) {
                    // Double.parseDouble throws on input such as "." alone; the catch just logs
                    // it, so no clamp happens for that keystroke.
                    try {
                        // Clamp the amount to the available balance
                        if (Double.parseDouble(s) > Double.parseDouble(balanceText)) {
                            // Example: with balanceText "100.00", typing "150" shows the message
                            // at errorMessageIndex and replaces the text with "100.00", putting
                            // the cursor at its end.
                            ToastUtils.showLongSafe(errorMessages[errorMessageIndex]);
                            // The watcher removes itself before setText so that the replacement
                            // does not re-trigger onTextChanged recursively, then re-attaches
                            // afterwards.
                            et_money.removeTextChangedListener(this);
                            et_money.setText(balanceText);
                            et_money.setSelection(balanceText.length());
                            et_money.addTextChangedListener(this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The grey background marks the button as not ready while the amount is empty or
                // no destination is checked. Only the style changes; sure() still runs its own
                // checks on click.
                if (ValidationUtils.isEmpty((Object) et_money.getText().toString()) || checkedRadioId == 0) {
                    withdraw_sure.setBackgroundResource(R.drawable.rounded_22_no_d0d0d0_bg);
                } else {
                    withdraw_sure.setBackgroundResource(R.drawable.swy_bt_bg);
                }
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The same readiness rule as the amount watcher, re-run when the destination
                // changes.
                checkedRadioId = i;
                if (ValidationUtils.isEmpty((Object) et_money.getText().toString()) || checkedRadioId == 0) {
                    withdraw_sure.setBackgroundResource(R.drawable.rounded_22_no_d0d0d0_bg);
                } else {
                    withdraw_sure.setBackgroundResource(R.drawable.swy_bt_bg);
                }
            }
        });

    }

    @OnClick(R.id.withdraw_record)
    public void record(){
        // Logged-in users see the earnings detail screen with Type 3; others are sent to login
        // instead.
        if (UserUtils.isLogin()) {
            Intent intent = new Intent(context, EarningsDetailActivity.class);
            intent.putExtra("Type", 3);
            context.startActivity(intent);
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    @OnClick(R.id.withdraw_linear_bank)
    public void select() {
        // The button's own label acts as state. showData and refresh set it to "立即添加银行卡" (add a
        // bank card) when no card exists and "修改" otherwise, choosing between binding a new card
        // and managing existing ones.
        if ("立即添加银行卡".equals(withdraw_linear_bank.getText().toString())) {
            AppHelper.startActivityIfLogin(context,BindBankActivity.class);
        } else {
            AppHelper.startActivityIfLogin(context,MyBankActivity.class);
        }
    }

    @OnClick(R.id.allWithdraw)
    public void all() {
        // Fills the full balance and moves the cursor to the end; the watcher then restyles the
        // submit button.
        if (!TextUtils.isEmpty(balanceText)) {
            et_money.setText(balanceText);
            et_money.setSelection(balanceText.length());
        }
    }

    @OnClick(R.id.withdraw_sure)
    public void sure() {
        // Saved in a field because withdraw() and the type-6 branch reuse this amount after the
        // dialogs return.
        withdrawMoney = et_money.getText().toString();
        if (!TextUtils.isEmpty(withdrawMoney)) {
            // withdrawType is chosen from the checked button: WeChat is 2, Alipay is 3 and bank
            // card is 1. Each path first checks that the matching account or card exists and stops
            // with a prompt if it does not.
            if(checkedRadioId == R.id.rb_wx){
                withdrawType = 2;
                if(TextUtils.isEmpty(UserUtils.getUser().wechatAppId)){
                    hideKeyboard();
                    ToastUtils.showShortSafe("请先绑定微信账号");
                    return;
                }
            }
            else if(checkedRadioId == R.id.rb_zfb){
                withdrawType = 3;
                if(TextUtils.isEmpty(UserUtils.getUser().aliUserId)){
                    hideKeyboard();
                    ToastUtils.showShortSafe("请先绑定支付宝账号");
                    return;
                }
            }
            else if(checkedRadioId == R.id.rb_union){
                withdrawType = 1;
                // With no card on file, this path opens BindBankActivity directly instead of
                // showing a toast.
                if(TextUtils.isEmpty(bankCardNo)){
                    hideKeyboard();
                    AppHelper.startActivityIfLogin(context,BindBankActivity.class);
                    return;
                }
            }
            else {
                // Reached when checkedRadioId matches none of the three buttons, e.g. still 0
                // because nothing was picked.
                hideKeyboard();
                ToastUtils.showShortSafe("请选择提现方式");
                return;
            }

            ((BankPresenter) presenter).submitWithdraw(context,accountType, withdrawType, withdrawMoney, bankCardNo,doorStoreNo,
                    UserUtils.getUser().wechatAppId,UserUtils.getUser().aliUserId);
        } else {
            // An empty amount shows "please enter the withdrawal amount" and sends nothing.
            ToastUtils.showShortSafe("请输入提现金额");
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Posted on RxBus with tag "53"; the String payload is not used. It opens the pay-password
     * dialog for the pending withdrawal.
     */
    @Subscribe(
            tags = {
                    @Tag("53")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void withdrawContinue(String flag) {
        // When checkPayPasswordSet returns false, no dialog is shown here.
        if (AppHelper.checkPayPasswordSet(context)) {
            payDialog = new PayDialog(context, this::withdraw);
            payDialog.show();
        }
    }

    /**
     * Resends the fields used by sure() (withdrawType and withdrawMoney from the last click), plus
     * the password typed into PayDialog.
     */
    private void withdraw(String payPassword) {
        ((BankPresenter) presenter).submitWithdrawWithPwd(context,accountType, withdrawType, withdrawMoney, bankCardNo,doorStoreNo,
                UserUtils.getUser().wechatAppId,UserUtils.getUser().aliUserId,payPassword);
    }

    /**
     * Dispatches presenter results by type. 1 is the bank list, 2 is the withdrawal config, 3 is
     * the completed withdrawal, and 6 is a mobile number for the confirmation dialog.
     */
    @Override
    public <T> void showData(T data, int type) {
        if (type == 1) {
            bankList = (List<BankBean>) data;
            if (!ValidationUtils.isEmpty((Object) bankList)) {
                // Only the first card in the list becomes the withdrawal target.
                bankCardNo = bankList.get(0).bankCardNo;
                bankName = bankList.get(0).bankName;
                try{
                    // Shows the card's last four digits: bank name "ABC" with card
                    // "6222021234567890" gives "提现至（ABC7890）", and cards of four digits or fewer
                    // are shown whole.
                    if (bankCardNo.length() <= 4) {
                        withdraw_bankInfo.setText("提现至（" + bankName + bankCardNo + "）");
                    } else {
                        withdraw_bankInfo.setText("提现至（" + bankName + bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length()) + "）");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                withdraw_linear_bank.setText("修改");
            } else {
                // An empty list resets bankCardNo to "", so a later bank-card submit is routed to
                // BindBankActivity.
                bankCardNo = "";
                withdraw_bankInfo.setText("提现至银行卡");
                withdraw_linear_bank.setText("立即添加银行卡");
            }
        }else if(type==2){
            // Each mode code reveals its row and radio button. 1 shows child 2 and the bank row, 2
            // shows child 0 and WeChat, 3 shows child 1 and Alipay. Rows are only ever made
            // visible here, never hidden.
            WithdrawConfigBean configBean= (WithdrawConfigBean) data;
            for (Integer integer : configBean.getWithdrawMode()) {

                if(integer==1){
                    radioGroup.getChildAt(2).setVisibility(View.VISIBLE);
                    withdrawBankLL.setVisibility(View.VISIBLE);
                }
                if(integer==2){
                    radioGroup.getChildAt(0).setVisibility(View.VISIBLE);
                    withdrawWxLL.setVisibility(View.VISIBLE);
                }
                if(integer==3){
                    radioGroup.getChildAt(1).setVisibility(View.VISIBLE);
                    withdrawZFBLL.setVisibility(View.VISIBLE);
                }
            }
        }else if(type==3){
            // A null result does nothing. Otherwise the result is serialized with Gson and passed
            // as "WithdrawSuccessBeanStr", then this screen finishes so Back does not return to
            // it.
            if(data!=null){
                Intent intent=new Intent(context,WithdrawSuccessActivity.class);
                intent.putExtra("WithdrawSuccessBeanStr", GsonUtils.toJson(data));
                startActivity(intent);
                finish();
            }
        }else if(type==6){
            // An empty mobile string does nothing.
            String mobile = (String) data;
            if (!ValidationUtils.isEmpty((Object) mobile)) {
                // Binding is checked again with the same mapping as sure(). WithdrawDialog is
                // shown with the amount and mobile only when the chosen account or card exists.
                if(checkedRadioId == R.id.rb_wx){
                    withdrawType = 2;
                    if(!TextUtils.isEmpty(UserUtils.getUser().wechatAppId)){
                        hideKeyboard();
                        WithdrawDialog
                                .newInstance(withdrawMoney + "", mobile)
                                .showDialog(((AppCompatActivity) context).getSupportFragmentManager());
                    }else{
                        ToastUtils.showShortSafe("请先绑定微信账号");
                    }
                }
                else if(checkedRadioId == R.id.rb_zfb){
                    withdrawType = 3;
                    if(!TextUtils.isEmpty(UserUtils.getUser().aliUserId)){
                        hideKeyboard();
                        WithdrawDialog
                                .newInstance(withdrawMoney + "", mobile)
                                .showDialog(((AppCompatActivity) context).getSupportFragmentManager());
                    }else{
                        ToastUtils.showShortSafe("请先绑定支付宝账号");
                    }
                }
                else if(checkedRadioId == R.id.rb_union){
                    withdrawType = 1;
                    if(!TextUtils.isEmpty(bankCardNo)){
                        hideKeyboard();
                        WithdrawDialog
                                .newInstance(withdrawMoney + "", mobile)
                                .showDialog(((AppCompatActivity) context).getSupportFragmentManager());
                    }else{
                        AppHelper.startActivityIfLogin(context,BindBankActivity.class);
                    }
                }
            }
        }
    }

    /**
     * After any presenter error the password in an open PayDialog is cleared so the user can type
     * it again.
     */
    @Override
    public void showError(ThdException t, int type) {
        ToastUtils.showShortSafe(t.message);
        if (payDialog != null) {
            payDialog.clearPassword();
        }
    }

    @Override
    public void onError2(ThdException t) {

    }

    /**
     * Tag "35" delivers a chosen BankBean and makes it the withdrawal card, using the same
     * four-digit label as the type-1 branch.
     */
    @Subscribe(
            tags = {
                    @Tag("35")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void refresh(BankBean bankBean) {

        bankCardNo = bankBean.bankCardNo;
        bankName = bankBean.bankName;
        try{
            if (bankCardNo.length() <= 4) {
                withdraw_bankInfo.setText("提现至（" + bankName + bankCardNo + "）");
            } else {
                withdraw_bankInfo.setText("提现至（" + bankName + bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length()) + "）");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        withdraw_linear_bank.setText("修改");
    }

    /**
     * Tag "36" reloads the bank list only when no card is known yet; an existing selection is
     * kept.
     */
    @Subscribe(
            tags = {
                    @Tag("36")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void refreshBinkCard(String flag) {
        if (TextUtils.isEmpty(bankCardNo)) {
            ((BankPresenter) presenter).loadUserBankList(context);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.withdraw_wx_modify,R.id.withdraw_zfb_modify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.withdraw_wx_modify:
                // Starts the WeChat authorization; its result arrives in authListener.onComplete.
                shareApi.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.withdraw_zfb_modify:
                RetrofitManager.getInstance().createApiService()
                        .aliPayAuthSign()
                        .compose(RxSchedulers.schedulersTransformer())
                        .subscribe(new ResponseObserver(new BasePresenter(), context, true) {
                            @Override
                            protected void handleSuccess(Object t) {
                                handleResult((JsonElement) t);
                            }

                            protected void handleResult(JsonElement t) {

                                JSONObject dataJo;
                                try {
                                    // The response is reparsed as JSON. It must carry "code",
                                    // "data" and "msg" strings; a missing key throws, and the
                                    // catch only logs it.
                                    dataJo = new JSONObject(t.toString());

                                    String code = dataJo.getString("code");
                                    String data = dataJo.getString("data");
                                    String msg = dataJo.getString("msg");

                                    // Code "0" means success; "data" is itself a JSON string
                                    // holding "aliPayAuthSign". Any other code shows "msg".
                                    if ("0".equals(code)) {
                                        JSONObject authJO = new JSONObject(data);
                                        if (authJO.has("aliPayAuthSign")) {
                                            String aliAuthSign = authJO.getString("aliPayAuthSign");
                                            // PayManager starts Alipay authorization with the sign
                                            // and hands its result string to bindAlipay.
                                            PayManager payManager = new PayManager(WithdrawActivity.this, WithdrawActivity.this::bindAlipay);
                                            payManager.authAsync(aliAuthSign, 2);
                                        }
                                    }else {
                                        ToastUtils.showShortSafe(msg);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            protected void handleFailure(ThdException t) {
                                ToastUtils.showShortSafe(t.message);
                            }
                        });
                break;
        }
    }

    /**
     * An empty result does nothing. Otherwise it is sent as "authCode" with the user id. On a true
     * response the user info is reloaded, and it arrives in showUserInfo.
     */
    public void bindAlipay(String aliPaySign) {
        if (!ValidationUtils.isEmpty((Object) aliPaySign)) {
            Map<String,Object> params=new HashMap<>();
            params.put("userId", UserUtils.getUserId());
            params.put("authCode", aliPaySign);

            RetrofitManager.getInstance().createApiService()
                    .aliPayBanding(params)
                    .compose(RxSchedulers.schedulersTransformer())
                    .subscribe(new ResponseObserver(new BasePresenter(), context, true) {
                        @Override
                        protected void handleSuccess(Object t) {
                            handleResult((BaseBean<Boolean>) t);
                        }

                        protected void handleResult(BaseBean<Boolean> t) {
                            if (t.data) {
                                ToastUtils.showShortSafe("支付宝绑定成功");
                                ((BankPresenter) presenter).loadUserInfo(context);
                            }
                        }

                        @Override
                        protected void handleFailure(ThdException t) {
                            ToastUtils.showShortSafe(t.message);
                        }
                    });
        }
    }

    /**
     * Saves the fresh user and refreshes only the Alipay label and button, using the same
     * bound-or-not rule as initData.
     */
    @Override
    public void showUserInfo(UserBean data) {
        UserUtils.saveUser(data);
        aliNickname=ValidationUtils.isEmpty((Object) UserUtils.getUser().aliNickname)?"":UserUtils.getUser().aliNickname;
        withdrawZfbInfo.setText(ValidationUtils.isEmpty((Object) UserUtils.getUser().aliUserId) ? "提现至支付宝"
                : "提现至支付宝(" + aliNickname + ")");

        withdrawZfbModify.setText(ValidationUtils.isEmpty((Object) UserUtils.getUser().aliUserId) ?
                "立即绑定支付宝账号" : "修改");
    }
}
