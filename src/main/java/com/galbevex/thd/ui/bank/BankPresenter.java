/*
 * Drives the bank-card and withdrawal screens by calling BankModel and UserInfoModel and handing
 * the results to the attached BankView. Each load or submit method applies RxSchedulers'
 * transformer, subscribes with a ResponseObserver, and on success calls showData with a fixed
 * request type: 0 bank list, 1 user cards, 2 withdraw config, 3 withdraw with password, 5 delete
 * card, 6 withdraw without password. Failures go to showError with the same code, so the view
 * tells calls apart by that number alone. Adding a card runs local checks on the form fields, then
 * a server card check, then opens VerCodeActivity with the form values as extras.
 */
package com.galbevex.thd.ui.bank;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.galbevex.thd.mvp.api.UserInfoModel;
import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BankBean;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.mvp.bean.WithdrawSuccessBean;
import com.galbevex.thd.ui.mian.login.VerCodeActivity;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * View-facing logic for bank cards and withdrawals; results reach the view through getView() from
 * BasePresenter.
 */
public class BankPresenter extends BasePresenter<BankContract.BankView> {

    /**
     * The two models are created once in the constructor and reused by every request this
     * presenter makes.
     */
    private BankModel bankModel;
    private UserInfoModel userModel;

    public BankPresenter() {
        this.bankModel = new BankModel();
        this.userModel = new UserInfoModel();
    }


    /**
     * Checks run in a fixed order and the first one that fails stops the method, so at most one
     * toast shows and no request is sent until name, bank, opening bank, card number and phone all
     * pass.
     */
    public void validateAndAddBankCard(Context context, EditText etContent, EditText etOpeningBank, String bankId,
                                       EditText etBankCardNo, EditText etPhone) {
        //姓名校验
        if (!ValidationUtils.isChineseName(etContent.getText().toString().trim())) {
            ToastUtils.showShortSafe("请输入2~5个中文姓名");
            return;
        }

        //银行校验
        if (TextUtils.isEmpty(bankId)) {
            ToastUtils.showShortSafe("请选择银行");
            return;
        }

        //开户行信息
        if (ValidationUtils.isEmpty(etOpeningBank)) {
            ToastUtils.showShortSafe("请输入开户行信息");
            return;
        }

        // matches() needs the whole untrimmed text to be 5 to 30 letters, digits, underscores or
        // CJK characters: "中国银行北京分行" (8 characters) passes, while "ABC" (3) or text with a space
        // fails.
        String regex = "[a-zA-Z0-9_\\u4e00-\\u9fa5]{5,30}";
        String s = etOpeningBank.getText().toString();
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(s);
        if (!m.matches()) {
            ToastUtils.showLongSafe("仅支持5~30位中文,字母和数字");
            return;
        }

        if (etOpeningBank.length() < 2) {
            ToastUtils.showShortSafe("请输入2-50位开户行信息");
            return;
        }

        //银行卡号
        if (ValidationUtils.isEmpty(etBankCardNo)) {
            ToastUtils.showShortSafe("请输入银行卡号");
            return;
        }
        // Length is taken on the raw field text, so a 9-digit entry such as "622202123" is
        // rejected while 10 or more characters go on.
        if (etBankCardNo.length() < 10) {
            ToastUtils.showShortSafe("请输入正确的银行卡号");
            return;
        }

        //手机号
        if (!ValidationUtils.isValidPhone(etPhone.getText().toString().trim())) {
            return;
        }

        // The server checks the trimmed card number for the current user before any verification
        // code is sent.
        bankModel.checkBankCard(etBankCardNo.getText().toString().trim())
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<Boolean>>(this, context, true) {

                    @Override
                    protected void handleSuccess(BaseBean<Boolean> bankBeanBaseBean) {
                        // Only a true result moves on; when the server returns false, this handler
                        // does nothing.
                        if (bankBeanBaseBean.data) {
                            //校验成功，开始发送验证码
                            Intent intent = new Intent(context, VerCodeActivity.class);
                            intent.putExtra("title", "添加银行卡");
                            intent.putExtra("name", etContent.getText().toString().trim());
                            intent.putExtra("tel", etPhone.getText().toString().trim());
                            intent.putExtra("openingBank", etOpeningBank.getText().toString().trim());
                            intent.putExtra("bankNo", etBankCardNo.getText().toString().trim());
                            intent.putExtra("bankId", bankId);
                            context.startActivity(intent);

                        }
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        ToastUtils.showShortSafe(e.message);
                    }
                });
    }


    /**
     * 获取支持银行的列表
     */
    public void loadBankList(Context context) {
        // Success delivers the List<BankBean> to showData with request type 0.
        bankModel.getBankList()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<List<BankBean>>>(this, context, true) {

                    @Override
                    protected void handleSuccess(BaseBean<List<BankBean>> bankBeanBaseBean) {
                        getView().showData(bankBeanBaseBean.data, 0);
                    }


                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().showError(e, 0);
                    }
                });
    }

    /**
     * 添加银行卡
     */
    public void addBankCard(Context context, String name, String openingBank, String mobile, String code,
                            String bankInfoId, String bankCardNo) {
        // Argument order here must match the indices BankModel.addBankCard reads, from name at 0
        // to bankCardNo at 5.
        bankModel.addBankCard(name, openingBank, mobile, code, bankInfoId, bankCardNo)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean>(this, context, true) {

                    @Override
                    protected void handleSuccess(BaseBean baseBean) {
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        ToastUtils.showShortSafe(e.message);
                    }
                });
    }

    /**
     * 解绑当前银行卡
     */
    public void deleteBankCard(Context context, Long bankCardId) {
        // On success the view gets the server's Boolean under request type 5, and errors use the
        // same code.
        bankModel.deleteBankCard(bankCardId)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<Boolean>>(this, context, true) {

                    @Override
                    protected void handleSuccess(BaseBean<Boolean> baseBean) {
                        getView().showData(baseBean.data, 5);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().showError(e, 5);
                    }
                });
    }

    /**
     * 获取我的银行卡列表
     */
    public void loadUserBankList(Context context) {
        // Reports with request type 1, so the view can tell the user's own cards apart from the
        // full bank list, which uses 0.
        bankModel.getUserBankList()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean>(this, context) {

                    @Override
                    protected void handleSuccess(BaseBean baseBean) {
                        getView().showData(baseBean.data, 1);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().showError(e, 1);
                    }
                });
    }


    /**
     * 获取用户提现配置花销
     */
    public void loadWithdrawConfig(Context context, int accountType, String doorStoreNo) {
        // The config payload is sent to the view as request type 2.
        bankModel.getWithdrawConfig(accountType, doorStoreNo)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean>(this, context, true) {

                    @Override
                    protected void handleSuccess(BaseBean baseBean) {
                        getView().showData(baseBean.data, 2);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().showError(e, 2);
                    }
                });
    }


    /**
     * 提现提交（无支付密码）
     *
     * @param accountType   账户类型
     * @param withdrawType  提现类型
     */
    public void submitWithdraw(Context context, int accountType, int withdrawType, String withdrawAmount,
                               String bankCardNo, String doorStoreNo, String openid, String aliUserId) {
        // Goes to the validate endpoint without a password; the String data returned reaches the
        // view as request type 6.
        bankModel.submitWithdraw(accountType, withdrawType, withdrawAmount, bankCardNo, doorStoreNo, openid, aliUserId)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean>(this, context, true) {

                    @Override
                    protected void handleSuccess(BaseBean baseBean) {
                        getView().showData(baseBean.data, 6);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().showError(e, 6);
                    }
                });
    }


    /**
     * 提现提交路口
     */
    public void submitWithdrawWithPwd(Context context, int accountType, int withdrawType, String withdrawAmount,
                                      String bankCardNo, String doorStoreNo, String openid, String aliUserId, String payPwd) {
        // The password is passed on unchanged and BankModel hashes it before sending; the
        // WithdrawSuccessBean reaches the view as request type 3.
        bankModel.submitWithdrawWithPwd(accountType, withdrawType, withdrawAmount, bankCardNo, doorStoreNo, openid,
                aliUserId, payPwd)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<WithdrawSuccessBean>>(this, context, true) {

                    @Override
                    protected void handleSuccess(BaseBean<WithdrawSuccessBean> baseBean) {
                        getView().showData(baseBean.data, 3);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().showError(e, 3);
                    }
                });
    }


    /**
     * load user info
     */
    public void loadUserInfo(Context context) {
        // A logged-in user is fetched fresh from the server; otherwise the view gets whatever
        // UserUtils.getUser() holds locally, with no request.
        if (UserUtils.isLogin()) {
            userModel.getUserInfo()
                    .compose(RxSchedulers.schedulersTransformer())
                    .subscribe(new ResponseObserver<BaseBean<UserBean>>(this, context) {

                        @Override
                        protected void handleSuccess(BaseBean<UserBean> userBeanBaseBean) {
                            getView().showUserInfo(userBeanBaseBean.data);
                        }

                        @Override
                        protected void handleFailure(ThdException e) {
                            // Errors here go to onError2 rather than showError, since this call
                            // has no request type code.
                            getView().onError2(e);
                        }
                    });
        } else {
            getView().showUserInfo(UserUtils.getUser());
        }
    }
}
