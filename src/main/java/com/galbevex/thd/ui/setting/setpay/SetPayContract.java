/*
 * Declares the View2 callbacks that SetPayActivity implements and the four requests that
 * SetPayModel serves; SetPayPresenter connects them.
 */
package com.galbevex.thd.ui.setting.setpay;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BaseBean;

import io.reactivex.Observable;

public interface SetPayContract {
  interface View2 extends IView {
    void onSetPayResult(boolean isSuccess, String msg);

    void onFindPayResult(boolean isSuccess);

    void onChangePayResult(boolean isSuccess, String msg);
  }

  interface Model extends BaseModel {
    /**
     * Parameters are positional: the first is read from params[0] and, for change and find, the
     * second from params[1].
     */
    Observable<BaseBean> requestSetPay(Object... params);

    Observable<BaseBean> requestVerifyPay(Object... params);

    Observable<BaseBean> requestChangePay(Object... params);

    Observable<BaseBean> requestFindPay(Object... params);
  }
}
