/*
 * Drives the login view: each method may check its input, builds a request through one of four
 * model objects, passes it through RxSchedulers.schedulersTransformer and subscribes a
 * ResponseObserver tied to this presenter and the given context. In the observers, handleSuccess
 * forwards to a local onSuccess that hands data to the view, and handleFailure sends the
 * ThdException to the view's onError2. bindBank differs: on success it finishes two activities and
 * opens BankSuccessActivity, and on failure it only toasts. Results sent through showResult carry
 * a code so the view can tell them apart: 1 for the phone check, 2 for the protocol and 0 for
 * authorize.
 */
package com.galbevex.thd.mvp.presenter;

import android.content.Context;
import android.content.Intent;

import com.galbevex.thd.base.App;
import com.galbevex.thd.mvp.api.LoginModel;
import com.galbevex.thd.mvp.api.SmsCodeModel;
import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.ProtocolBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.mvp.contract.LoginContract;
import com.galbevex.thd.ui.bank.BankModel;
import com.galbevex.thd.ui.bank.BankSuccessActivity;
import com.galbevex.thd.ui.bank.BindBankActivity;
import com.galbevex.thd.ui.mian.login.VerCodeActivity;
import com.galbevex.thd.ui.pay.PayModel;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;

public class LoginPresenter extends BasePresenter<LoginContract.LoginView> implements LoginContract.LoginPresenter {

  /**
   * The four models are created with the presenter and reused by every call. userApi serves
   * bindPhone, loginWithType, checkSmsCode, checkPhoneNumber and loadProtocol, verifyApi serves
   * sendSmsCode, bankApi serves bindBank and payApi serves authorize.
   */
  private LoginModel userApi = new LoginModel();
  private SmsCodeModel verifyApi = new SmsCodeModel();
  private BankModel bankApi = new BankModel();
  private PayModel payApi = new PayModel();

  public LoginPresenter() {

  }

  /**
   * 发送验证码
   */
  @Override
  public void sendSmsCode(final Context context, String smsSendType, String phone) {
    // Stops without a request or message when ValidationUtils.isValidPhone rejects the phone
    // argument; the smsSendType argument is not checked here.
    if (!ValidationUtils.isValidPhone(phone)) return;
    verifyApi.sendSmsCode(smsSendType, phone)
      .compose(RxSchedulers.schedulersTransformer())
      .subscribe(new ResponseObserver<BaseBean<String>>(this, context, true) {
        @Override
        protected void handleSuccess(BaseBean<String> stringBaseBean) {
          // onSuccess has no @Override, so it belongs only to this anonymous observer and is
          // reached only through handleSuccess. The same split repeats in every observer below.
          onSuccess(stringBaseBean);
        }

        protected void onSuccess(BaseBean<String> model) {
          // Only the server's msg text reaches the view, and the String data field is not read.
          getView().showMessage(model.msg);
        }

        @Override
        protected void handleFailure(ThdException error) {
          getView().onError2(error);
        }
      });
  }

  /**
   * 绑定手机号
   */
  @Override
  public void bindPhone(final Context context, String phone, String code
    , String openId, String unionId, String nickname, String headImgUrl) {
    // A code under 4 characters ends the call with no request and no message to the view. A
    // null code throws.
    if (code.length() >= 4) {
      // The phone and the third-party fields openId, unionId, nickname and headImgUrl go to the
      // model unchecked. Only the code length was tested above.
      userApi.bindPhone(phone, code, openId, unionId, nickname, headImgUrl).compose(RxSchedulers.schedulersTransformer())
        .subscribe(new ResponseObserver<BaseBean<UserBean>>(this, context, "正在登录...") {
          @Override
          protected void handleSuccess(BaseBean<UserBean> userBeanBaseBean) {
            onSuccess(userBeanBaseBean);
          }

          protected void onSuccess(BaseBean<UserBean> model) {
            // Nothing here saves the user, and the UserBean from data goes straight to showUser.
            getView().showUser(model.data);
          }

          @Override
          protected void handleFailure(ThdException error) {
            getView().onError2(error);
          }
        });
    }
  }

  /**
   * 密码登录/验证码登录
   */
  @Override
  public void loginWithType(final Context context, int loginType, String userName
    , String phone, String password) {
    // Type 1 goes through the empty-field checks below. Any other type only passes phone
    // through isValidPhone before the request.
    if (loginType == 1) {
      // The empty-name toast shows only when both userName and phone are empty. An empty
      // password then stops the call with the password toast, and a null password throws.
      if (ValidationUtils.isEmpty(userName)
        && ValidationUtils.isEmpty(phone)) {
        ToastUtils.showShortSafe("用户名/手机号不能为空");
        return;
      } else if (password.length() <= 0) {
        ToastUtils.showShortSafe("密码不能为空");
        return;
      }
    } else {
      if (!ValidationUtils.isValidPhone(phone)) return;
    }
    // All four arguments reach the model for every type. For a type other than 1, the password is
    // sent without any check.
    userApi.login(loginType, userName, phone, password)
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
   * 校验验证码
   */
  @Override
  public void checkSmsCode(final Context context, String phone, String code) {
    // There is no input check, so phone and code go to the model as given, even when empty.
    userApi.checkSmsCode(phone, code).compose(RxSchedulers.schedulersTransformer())
      .subscribe(new ResponseObserver<BaseBean>(this, context, true) {
        @Override
        protected void handleSuccess(BaseBean baseBean) {
          onSuccess(baseBean);
        }

        protected void onSuccess(BaseBean model) {
          // The raw data is cast to boolean. A null data throws on unboxing and any non-Boolean
          // value throws ClassCastException, while true or false is passed to showLoading.
          getView().showLoading((boolean) model.data);
        }

        @Override
        protected void handleFailure(ThdException error) {
          getView().onError2(error);
        }
      });
  }

  /**
   * 验证手机号
   */
  public void checkPhoneNumber(final Context context, String phone) {
    // An invalid phone returns silently, the same rule sendSmsCode applies.
    if (!ValidationUtils.isValidPhone(phone)) return;
    userApi.checkPhone(phone).compose(RxSchedulers.schedulersTransformer())
      .subscribe(new ResponseObserver<BaseBean>(this, context, true) {
        @Override
        protected void handleSuccess(BaseBean baseBean) {
          onSuccess(baseBean);
        }

        protected void onSuccess(BaseBean model) {
          // The whole BaseBean goes to showResult with code 1, not just its data field.
          getView().showResult(model, 1);
        }

        @Override
        protected void handleFailure(ThdException error) {
          getView().onError2(error);
        }
      });
  }

  /**
   * 获取协议内容
   */
  public void loadProtocol(final Context context, String articleCode, String terminal) {
    // articleCode and terminal pass through unchecked. This observer is built without the third
    // constructor argument the other observers pass.
    userApi.getProtocol(articleCode, terminal).compose(RxSchedulers.schedulersTransformer())
      .subscribe(new ResponseObserver<BaseBean<ProtocolBean>>(this, context) {
        @Override
        protected void handleSuccess(BaseBean<ProtocolBean> protocolBeanBaseBean) {
          onSuccess(protocolBeanBaseBean);
        }

        protected void onSuccess(BaseBean<ProtocolBean> model) {
          getView().showResult(model.data, 2);
        }

        // Failures go to the view's onError2 when protocol text fails to load.
        @Override
        protected void handleFailure(ThdException error) {
          getView().onError2(error);
        }
      });
  }

  /**
   * 绑卡
   */
  public void bindBank(final Context context, String name, String phone, String bankCardCode, String bankCardName, String bankBranchName, String identityNum) {
    // Name, phone, card and identity fields go to the model without any local check.
    bankApi.addBankCard(name, phone, bankCardCode, bankCardName, bankBranchName, identityNum)
      .compose(RxSchedulers.schedulersTransformer())
      .subscribe(new ResponseObserver<BaseBean>(this, context, true) {
        @Override
        protected void handleSuccess(BaseBean baseBean) {
          onSuccess(baseBean);
        }

        protected void onSuccess(BaseBean result) {
          // On success BindBankActivity and VerCodeActivity are finished through App, and then
          // BankSuccessActivity starts from the caller's context. The view is not called.
          App.getInstance().finishActivity(BindBankActivity.class);
          App.getInstance().finishActivity(VerCodeActivity.class);
          context.startActivity(new Intent(context, BankSuccessActivity.class));
        }

        @Override
        protected void handleFailure(ThdException error) {
          // A failure here only toasts the exception's message and never reaches the view.
          ToastUtils.showShortSafe(error.message);
        }
      });
  }

  /**
   * 提交支付信息
   */
  public void authorize(Context context) {
    // Always submits type 2 with empty password, orders, order type and pay type, as the model reads
    // six arguments. The caller supplies only the context.
    payApi.submitPayment(2, "", new ArrayList<>(), "", "", null).compose(RxSchedulers.schedulersTransformer())
      .subscribe(new ResponseObserver<BaseBean>(this, context, "授权中...") {
        @Override
        protected void handleSuccess(BaseBean baseBean) {
          onSuccess(baseBean);
        }

        protected void onSuccess(BaseBean result) {
          // The whole BaseBean goes to showResult with code 0.
          getView().showResult(result, 0);
        }

        @Override
        protected void handleFailure(ThdException error) {
          getView().onError2(error);
        }
      });
  }
}
