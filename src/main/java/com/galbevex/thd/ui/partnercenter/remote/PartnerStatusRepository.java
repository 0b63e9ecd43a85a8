/*
 * Fetches two partner state values for the logged-in user, passing the user id as a string. One is
 * an upgrade notice string from checkIdentityUpgrade, and the other is an enabled flag from
 * goOnEquity.
 */
package com.galbevex.thd.ui.partnercenter.remote;

import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;
import com.galbevex.thd.ui.partnercenter.contract.PartnerStateContract;

import io.reactivex.Observable;

public class PartnerStatusRepository implements PartnerStateContract.PartnerStateModel {

    @Override
    public Observable<BaseBean<String>> loadPartnerNotice() {
        // The id is converted with String.valueOf, then passed straight to the API call.
        return (RetrofitManager.getInstance().createApiService().checkIdentityUpgrade(String.valueOf(UserUtils.getUserId())));
    }

    @Override
    public Observable<BaseBean<Boolean>> loadEnabledFlag() {
        // The Boolean result arrives inside BaseBean; unwrapping it is left to the caller.
        return RetrofitManager.getInstance().createApiService().goOnEquity(String.valueOf(UserUtils.getUserId()));
    }


}
