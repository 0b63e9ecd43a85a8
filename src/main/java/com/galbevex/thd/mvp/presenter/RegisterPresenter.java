/*
 * Validates account fields on the client and then asks RegisterModel to register a new account or
 * set a login password. Both methods run the same checks in the same order and stop with a toast
 * at the first failure: the username must not be all digits, a non-empty username must match the
 * format, the password must be present and match its format, and it must equal its confirmation.
 * register hands the new UserBean to showUser, and setPassword hands its Boolean result to
 * showResult with code 0. Server failures go to the view's onError2.
 */
package com.galbevex.thd.mvp.presenter;

import android.content.Context;

import com.galbevex.thd.mvp.api.RegisterModel;
import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.mvp.contract.UserContract;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

public class RegisterPresenter extends BasePresenter<UserContract.UserView> {
  /**
   * One model serves both methods.
   */
  RegisterModel registerApi = new RegisterModel();

  public RegisterPresenter() {

  }

  /**
   * 注册
   */
  public void register(final Context context, String userName, String password, String confirmPassWord, String phone
    , String code, String inviteCode, String openId, String unionId, String nickname
    , String headImgUrl) {
    // An all-digit name such as 12345 stops here. A name that passes and is non-empty must then
    // satisfy isValidUsername, while an empty name skips that format check.
    if (ValidationUtils.isNumeric(userName)) {
      ToastUtils.showShortSafe("用户名不可为纯数字");
      return;
    } else if (!ValidationUtils.isEmpty(userName) && !ValidationUtils.isValidUsername(userName)) {
      ToastUtils.showShortSafe("用户名格式错误，用户名仅支持大小写字母、数字及“_”");
      return;
    }
    // A null password throws here instead of showing the toast.
    if (password.length() <= 0) {
      ToastUtils.showShortSafe("请输入密码");
      return;
    } else if (!ValidationUtils.isValidPassword(password)) {
      ToastUtils.showShortSafe("请输入6~16位字母和数字组成的密码");
      return;
    } else if (!password.equals(confirmPassWord)) {
      ToastUtils.showShortSafe("两次输入的密码不一致");
      return;
    }
    // An empty phone or code ends the call silently, with no toast.
    if (phone.isEmpty() || code.isEmpty()) return;
    // The model takes its arguments in a different order from this method, with phone and code
    // first and confirmPassWord and userName last. Changes to either signature must keep the two
    // in line.
    registerApi.register(phone, code, password, inviteCode, openId, unionId, nickname, headImgUrl, confirmPassWord, userName)
      .compose(RxSchedulers.schedulersTransformer())
      .subscribe(new ResponseObserver<BaseBean<UserBean>>(this, context, "正在登录...") {
        @Override
        protected void handleSuccess(BaseBean<UserBean> userBeanBaseBean) {
          onSuccess(userBeanBaseBean);
        }

        protected void onSuccess(BaseBean<UserBean> model) {
          getView().showUser(model.data);
        }

        @Override
        protected void handleFailure(ThdException error) {
          getView().onError2(error);
        }
      });
  }

  /**
   * 设置登录密码
   */
  public void setPassword(final Context context, String userName, String password, String confirmPassWord) {
    // The username and password checks match register's, but no phone or code is required here.
    if (ValidationUtils.isNumeric(userName)) {
      ToastUtils.showShortSafe("用户名不可为纯数字");
      return;
    } else if (!ValidationUtils.isEmpty(userName) && !ValidationUtils.isValidUsername(userName)) {
      ToastUtils.showShortSafe("用户名格式错误，用户名仅支持大小写字母、数字及“_”");
      return;
    }
    if (password.length() <= 0) {
      ToastUtils.showShortSafe("请输入密码");
      return;
    } else if (!ValidationUtils.isValidPassword(password)) {
      ToastUtils.showShortSafe("请输入6~16位字母和数字组成的密码");
      return;
    } else if (!password.equals(confirmPassWord)) {
      ToastUtils.showShortSafe("两次输入的密码不一致");
      return;
    }
    // Sends confirmPassWord, which equals password once the checks above pass, together with
    // userName.
    registerApi.setPassword(confirmPassWord, userName).compose(RxSchedulers.schedulersTransformer())
      .subscribe(new ResponseObserver<BaseBean<Boolean>>(this, context, "正在登录...") {
        @Override
        protected void handleSuccess(BaseBean<Boolean> userBeanBaseBean) {
          onSuccess(userBeanBaseBean);
        }

        protected void onSuccess(BaseBean<Boolean> model) {
          getView().showResult(model.data, 0);
        }

        @Override
        protected void handleFailure(ThdException error) {
          getView().onError2(error);
        }
      });
  }


}
