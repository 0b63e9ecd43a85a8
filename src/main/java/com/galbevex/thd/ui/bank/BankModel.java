/*
 * Builds the HTTP requests for bank cards and withdrawals through the RetrofitManager API service
 * and returns the resulting observables without subscribing. Calls that send a parameter map add
 * the current user's id under "appUserId" from UserUtils, so none of them take a user id argument.
 * Card listing and deletion pass their values directly to the API service instead of through a
 * map. The two withdrawal calls send the same fields to different endpoints: one validates a
 * withdrawal, the other applies it with a pay password.
 */
package com.galbevex.thd.ui.bank;

import com.galbevex.thd.mvp.bean.BankBean;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.WithdrawConfigBean;
import com.galbevex.thd.mvp.bean.WithdrawSuccessBean;
import com.galbevex.thd.utils.Md5Utils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data source for BankPresenter; it keeps no state of its own.
 */
public class BankModel implements BankContract.BankDataSource {
    @Override
    public Observable<BaseBean<List<BankBean>>> getBankList() {
        // Lists all banks the server supports, independent of the current user.
        return RetrofitManager.getInstance().createApiService().appBankInfoGetAll();
    }

    @Override
    public Observable<BaseBean<Boolean>> checkBankCard(String card) {
        Map<String, Object> params = new HashMap<>();
        // The user id comes from UserUtils at call time, so the check is tied to whoever is logged
        // in when it runs.
        params.put("appUserId", UserUtils.getUserId());
        params.put("bankCardNo", card);

        return RetrofitManager.getInstance().createApiService().checkBankCard(params);
    }

    @Override
    public Observable<BaseBean> addBankCard(Object... objects) {
        // Arguments are read by index 0 to 5, so fewer than six values throws
        // ArrayIndexOutOfBoundsException before any request is made; BankPresenter.addBankCard
        // passes them in the order name, openingBank, mobile, code, bankInfoId, bankCardNo.
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", UserUtils.getUserId());
        params.put("name", objects[0]);
        params.put("openingBank", objects[1]);
        params.put("mobile", objects[2]);
        params.put("code", objects[3]);
        params.put("bankInfoId", objects[4]);
        params.put("bankCardNo", objects[5]);
        return RetrofitManager.getInstance().createApiService().addBankCard(params);
    }

    @Override
    public Observable<BaseBean<List<BankBean>>> getUserBankList() {
        // Uses the same stored user id as the map-based calls, converted to a Long for this
        // endpoint.
        return RetrofitManager.getInstance().createApiService().getBankCards(Long.valueOf(UserUtils.getUserId()));
    }

    @Override
    public Observable<BaseBean<Boolean>> deleteBankCard(Long bankCardId) {
        return RetrofitManager.getInstance().createApiService().delBankCard(bankCardId);
    }

    @Override
    public Observable<BaseBean<WithdrawConfigBean>> getWithdrawConfig(int accountType, String doorStoreNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", UserUtils.getUserId());
        params.put("accountType", accountType);
        params.put("doorStoreNo", doorStoreNo);
        return RetrofitManager.getInstance().createApiService().getWithdrawConfig(params);
    }

    @Override
    public Observable<BaseBean<String>> submitWithdraw(int accountType, int withdrawType, String withdrawAmount,
                                              String bankCardNo, String doorStoreNo, String openid, String aliUserId) {
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", UserUtils.getUserId());
        params.put("accountType", accountType);
        params.put("withdrawType", withdrawType);
        params.put("withdrawAmount", withdrawAmount);
        params.put("bankCardNo", bankCardNo);
        params.put("doorStoreNo", doorStoreNo);
        params.put("openid", openid);
        params.put("aliUserId", aliUserId);

        return RetrofitManager.getInstance().createApiService().validateWithdraw(params);
    }

    @Override
    public Observable<BaseBean<WithdrawSuccessBean>> submitWithdrawWithPwd(int accountType, int withdrawType, String withdrawAmount,
                                                                  String bankCardNo, String doorStoreNo, String openid, String aliUserId, String payPwd) {
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", UserUtils.getUserId());
        params.put("accountType", accountType);
        params.put("withdrawType", withdrawType);
        params.put("withdrawAmount", withdrawAmount);
        params.put("bankCardNo", bankCardNo);
        params.put("doorStoreNo", doorStoreNo);
        params.put("openid", openid);
        params.put("aliUserId", aliUserId);
        // The password is replaced by its MD5 digest from Md5Utils, so the plain text never goes
        // into the request map.
        params.put("payPwd", Md5Utils.md5(payPwd));

        return RetrofitManager.getInstance().createApiService().applyWithdraw(params);
    }
}
