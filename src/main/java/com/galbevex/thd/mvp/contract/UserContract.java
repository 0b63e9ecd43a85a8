/*
 * Contract for registration and setting a password, each taking varargs and returning an
 * Observable of BaseBean; the view gets a user or a tagged result.
 */
package com.galbevex.thd.mvp.contract;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.UserBean;

import io.reactivex.Observable;

public interface UserContract {
    interface UserModel extends BaseModel{
        Observable<BaseBean<UserBean>> register(Object... objects);

        Observable<BaseBean<Boolean>> setPassword(Object... objects);
    }

    interface UserView extends IView{

        void showUser(UserBean userBean);

        <T> void showResult(T data,int requestCode);
    }
}
