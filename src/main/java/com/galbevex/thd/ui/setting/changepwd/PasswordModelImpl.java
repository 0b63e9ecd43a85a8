/*
 * Builds the password change request: both passwords are hashed with Md5Utils.md5, the current
 * user id is added, and the map is posted to the modifiedPwd endpoint through the shared Retrofit
 * service.
 */
package com.galbevex.thd.ui.setting.changepwd;

import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.utils.Md5Utils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class PasswordModelImpl implements ChangePwdContract.PasswordModel {
    @Override
    public Observable<BaseBean> changePassword(String oldPassword, String newPassword) {
        Map<String, Object> params = new HashMap<>();
        // Only digests go into the request, not the entered text; because the activity lowercases
        // input, these are digests of the lowercased passwords.
        params.put("pastPassword", Md5Utils.md5(oldPassword));
        params.put("futurePassword", Md5Utils.md5(newPassword));
        params.put("appUserId", UserUtils.getUserId());
        // The endpoint path is passed into the general updateUserInfo call rather than a dedicated
        // method.
        return RetrofitManager.getInstance().createApiService().updateUserInfo("app/api/modifiedPwd", params);
    }
}
