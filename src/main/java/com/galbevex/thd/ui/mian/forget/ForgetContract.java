/*
 * Pairs the view's success callback for a reset with a model method that takes untyped arguments
 * and returns the reset request as an Observable<BaseBean>.
 */
package com.galbevex.thd.ui.mian.forget;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BaseBean;

import io.reactivex.Observable;

public interface ForgetContract {

    interface ForgetView extends IView {

        void onDelayedSuccess();
    }

    interface ForgetModel extends BaseModel {
        /**
         * The argument order is set by the implementation: phone, code, then password.
         */
        Observable<BaseBean> resetPassword(Object... objects);
    }

}
