/*
 * Declares the bank-card and withdrawal contract between a view and a data source. The presenter
 * calls the data source, which returns RxJava observables of server responses, and reports each
 * result or error back to the view with an integer request type that says which call finished.
 */
package com.galbevex.thd.ui.bank;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BankBean;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.mvp.bean.WithdrawConfigBean;
import com.galbevex.thd.mvp.bean.WithdrawSuccessBean;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

import java.util.List;

public interface BankContract {

    /**
     * Callbacks the presenter uses to report results to the screen.
     */
    interface BankView extends IView {

        void showUserInfo(UserBean userBean);

        /**
         * The requestType is the same code passed to showData for that call, so one switch on it
         * can route both success and failure.
         */
        void showError(ThdException e, int requestType);

        <T> void showData(T t, int requestType);
    }

    /**
     * Server calls the presenter needs; each returns a BaseBean-wrapped response as an Observable.
     */
    interface BankDataSource extends BaseModel {
        Observable<BaseBean<List<BankBean>>> getBankList();

        Observable<BaseBean<String>> submitWithdraw(int accountType, int withdrawType, String withdrawAmount,
                String bankCardNo, String doorStoreNo, String openid, String aliUserId);

        Observable<BaseBean<WithdrawSuccessBean>> submitWithdrawWithPwd(int accountType, int withdrawType, String withdrawAmount,
                String bankCardNo, String doorStoreNo, String openid, String aliUserId, String payPwd);

        Observable<BaseBean<WithdrawConfigBean>> getWithdrawConfig(int accountType, String doorStoreNo);

        Observable<BaseBean<Boolean>> deleteBankCard(Long bankCardId);

        Observable<BaseBean<Boolean>> checkBankCard(String bankCardNo);

        /**
         * BankModel reads the arguments by position as name, opening bank, mobile, code, bank info
         * id and card number, so callers must keep that order.
         */
        Observable<BaseBean> addBankCard(Object... objects);

        Observable<BaseBean<List<BankBean>>> getUserBankList();
    }
}
