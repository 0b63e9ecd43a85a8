/*
 * Declares the sign-in screen's contract: the model returns RxJava observables for the sign-in
 * config, the sign-in call and the task-center list, and the view receives every result through
 * one generic callback keyed by an int code.
 */
package com.galbevex.thd.ui.mine.signin;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.SigninConfigBean;
import com.galbevex.thd.mvp.bean.SigninSuccessBean;
import com.galbevex.thd.mvp.bean.TaskCenterBean;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

public interface SigninContract {

    interface SigninModel extends BaseModel {

        Observable<BaseBean<SigninConfigBean>> loadSigninConfig();

        Observable<BaseBean<SigninSuccessBean>> signIn();

        Observable<BaseBean<TaskCenterBean>> loadTaskCenter(int dutiesGroupId, int dutiesType);
    }

    interface SigninView extends IView {

        <T> void onSuccess(T object, int what);

        void onError(ThdException e, int what);
    }
}
