package com.galbevex.thd.ui.bank;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BankBean;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.mvp.bean.WithdrawConfigBean;
import com.galbevex.thd.mvp.bean.WithdrawSuccessBean;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import io.reactivex.z;

import java.util.List;

public interface BankContract {

    interface BankView extends IView {

        void showUserInfo(UserBean userBean);

        void showError(ThdException e, int requestType);

        <T> void showData(T t, int requestType);
    }

    interface BankDataSource extends BaseModel {
        z<BaseBean<List<BankBean>>> getBankList();

        z<BaseBean<String>> submitWithdraw(int accountType, int withdrawType, String withdrawAmount,
                String bankCardNo, String doorStoreNo, String openid, String aliUserId);

        z<BaseBean<WithdrawSuccessBean>> submitWithdrawWithPwd(int accountType, int withdrawType, String withdrawAmount,
                String bankCardNo, String doorStoreNo, String openid, String aliUserId, String payPwd);

        z<BaseBean<WithdrawConfigBean>> getWithdrawConfig(int accountType, String doorStoreNo);

        z<BaseBean<Boolean>> deleteBankCard(Long bankCardId);

        z<BaseBean<Boolean>> checkBankCard(String bankCardNo);

        z<BaseBean> addBankCard(Object... objects);

        z<BaseBean<List<BankBean>>> getUserBankList();
    }
}
