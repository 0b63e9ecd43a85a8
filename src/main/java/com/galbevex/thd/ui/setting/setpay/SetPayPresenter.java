/*
 * Runs each payment-password request from SetPayModel on the schedulers from RxSchedulers and
 * reports the outcome to the bound View2. Every method subscribes a ResponseObserver tied to this
 * presenter and the context. On success it reads the response's data as a boolean and calls the
 * matching callback with a fallback message; on failure it passes the ThdException to onError2.
 */
package com.galbevex.thd.ui.setting.setpay;

import android.content.Context;

import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

public class SetPayPresenter extends BasePresenter<SetPayContract.View2> {
  private SetPayModel model = new SetPayModel();

  public void setPayPassword(Context context, String pwd) {
    model.requestSetPay(pwd).compose(RxSchedulers.schedulersTransformer())
        .subscribe(new ResponseObserver(this, context, true) {
          @Override
          protected void handleSuccess(Object o) {
            handleBaseBean((BaseBean) o);
          }

          protected void handleBaseBean(BaseBean baseBean) {
            // data must be a Boolean: a null value fails on unboxing and any other type fails the
            // cast.
            getView().onSetPayResult((boolean) baseBean.data, "设置支付密码失败");
          }

          @Override
          protected void handleFailure(ThdException e) {
            getView().onError2(e);
          }
        });
  }

  public void verifyPayPassword(Context context, String pwd) {
    model.requestVerifyPay(pwd).compose(RxSchedulers.schedulersTransformer())
        .subscribe(new ResponseObserver(this, context, true) {
          @Override
          protected void handleSuccess(Object o) {
            handleBaseBean((BaseBean) o);
          }

          protected void handleBaseBean(BaseBean baseBean) {
            // The verify result goes to onChangePayResult, which moves the activity on to
            // new-password entry when true and back to old-password entry when false.
            getView().onChangePayResult((boolean) baseBean.data, "原支付密码错误，请重新输入");
          }

          @Override
          protected void handleFailure(ThdException e) {
            getView().onError2(e);
          }
        });
  }

  public void changePayPassword(Context context, String oldPwd, String newPwd) {
    model.requestChangePay(oldPwd, newPwd).compose(RxSchedulers.schedulersTransformer())
        .subscribe(new ResponseObserver(this, context, true) {
          @Override
          protected void handleSuccess(Object o) {
            handleBaseBean((BaseBean) o);
          }

          protected void handleBaseBean(BaseBean baseBean) {
            // The change result reuses onSetPayResult, so success closes the screen the same way
            // as setting a new password.
            getView().onSetPayResult((boolean) baseBean.data, "修改支付密码失败");
          }

          @Override
          protected void handleFailure(ThdException e) {
            getView().onError2(e);
          }
        });
  }

  public void findPayPassword(Context context, String oldPwd, String newPwd) {
    // The first argument is sent as the request's code field and is not hashed.
    model.requestFindPay(oldPwd, newPwd).compose(RxSchedulers.schedulersTransformer())
        .subscribe(new ResponseObserver(this, context, true) {
          @Override
          protected void handleSuccess(Object o) {
            handleBaseBean((BaseBean) o);
          }

          protected void handleBaseBean(BaseBean baseBean) {
            getView().onFindPayResult((boolean) baseBean.data);
          }

          @Override
          protected void handleFailure(ThdException e) {
            getView().onError2(e);
          }
        });
  }
}
