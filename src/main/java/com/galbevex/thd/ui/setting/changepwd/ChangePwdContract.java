/*
 * Pairs a model that sends the password change request with a view that receives the resulting
 * BaseBean; ChangePwdPresenter sits between them.
 */
package com.galbevex.thd.ui.setting.changepwd;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BaseBean;

import io.reactivex.Observable;

public interface ChangePwdContract {

    interface PasswordModel extends BaseModel {
        /**
         * Both arguments are the text as the user entered it (after trimming and lowercasing); any
         * hashing is left to the implementation.
         */
        Observable<BaseBean> changePassword(String oldPassword, String newPassword);
    }

    interface ChangePwdView extends IView {
        void onResult(BaseBean bean);
    }
}
