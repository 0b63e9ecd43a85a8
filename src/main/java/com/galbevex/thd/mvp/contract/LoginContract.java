/*
 * Ties login together in MVP form: the model returns RxJava Observables of BaseBean responses, the
 * presenter takes Context-bound user actions, and the view receives the user, messages, generic
 * results and loading state.
 */
package com.galbevex.thd.mvp.contract;

import android.content.Context;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.ProtocolBean;
import com.galbevex.thd.mvp.bean.UserBean;

import io.reactivex.Observable;

public interface LoginContract {

    interface LoginModel extends BaseModel {

        Observable<BaseBean<UserBean>> login(int type, String userName, String phone , String code);

        /**
         * Raw BaseBean, so the payload type is not checked.
         */
        Observable<BaseBean> checkSmsCode(String phone, String code);

        /**
         * Varargs parameters; the order and types of the arguments are set by the implementation,
         * not by this signature.
         */
        Observable<BaseBean<UserBean>> bindPhone(Object... objects);

        Observable<BaseBean<Boolean>> checkPhone(String phone);

        Observable<BaseBean<ProtocolBean>> getProtocol(String agreementsType, String publicCode);
    }

    interface LoginPresenter extends IPresenter<LoginView> {

        void loginWithType(Context context, int type,String userName, String phone ,String password);

        void sendSmsCode(Context context, String smsSendType, String phone);

        void checkSmsCode(Context context, String phone, String code);

        void bindPhone(Context context, String phone, String code, String openId, String unionId,String nickname,String headImgUrl);
    }

    interface LoginView extends IView {
        void showUser(UserBean bean);
        void showMessage(String msg);
        <T> void showResult(T t, int requestCode);
        void showLoading(boolean isShow);

    }

}
