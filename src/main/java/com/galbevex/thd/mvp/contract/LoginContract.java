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

        Observable<BaseBean> checkSmsCode(String phone, String code);

        /**
         * Arguments are untyped varargs. Caller and implementation must agree on their order and
         * types, and the compiler does not check this.
         */
        Observable<BaseBean<UserBean>> bindPhone(Object... objects);

        Observable<BaseBean<Boolean>> checkPhone(String phone);

        Observable<BaseBean<ProtocolBean>> getProtocol(String agreementsType, String publicCode);
    }

    interface LoginPresenter extends IPresenter<LoginView> {

        void loginWithType(Context context, int type,String uuid, String openId ,String outerUserNo);

        void loginWithCode(Context context, String phone, String code);

        void sendCode(Context context, String phoneNumber, String s);

        void register(Context context, String phone, String pwd, String code, String pid,String name,String headImg);
    }

    interface LoginView extends IView {
        void showUser(UserBean bean);
        void showMessage(String msg);
        <T> void showResult(T t, int requestCode);
        void showLoading(boolean isShow);

    }

}
