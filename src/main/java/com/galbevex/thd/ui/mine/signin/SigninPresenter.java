/*
 * Runs the sign-in requests for the view. Each method subscribes to a model observable through
 * RxSchedulers' transformer and a ResponseObserver tied to this presenter. It then passes the
 * unwrapped data to the view's onSuccess with a type code, so that one callback can tell the
 * responses apart. Failures only show a toast, and these methods never call the view's onError.
 */
package com.galbevex.thd.ui.mine.signin;

import android.content.Context;

import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.SigninConfigBean;
import com.galbevex.thd.mvp.bean.SigninSuccessBean;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

public class SigninPresenter extends BasePresenter<SigninContract.SigninView> {

    SigninModelImpl model = new SigninModelImpl();

    /**
     * The code sent with the config payload; the view has to switch on it to cast the generic
     * object back to SigninConfigBean.
     */
    public static final int CONFIG_TYPE = 1;

    public void fetchSigninConfig(Context context) {
        model.loadSigninConfig().compose(RxSchedulers.schedulersTransformer()).subscribe(new ResponseObserver<BaseBean<SigninConfigBean>>(this, context) {
            @Override
            protected void handleSuccess(BaseBean<SigninConfigBean> bean) {
                getView().onSuccess(bean.data, CONFIG_TYPE);
            }

            @Override
            protected void handleFailure(ThdException e) {
                ToastUtils.showShort(e.message);
            }
        });
    }

    /**
     * The code sent with the sign-in result. It must differ from CONFIG_TYPE, or the view cannot
     * tell a SigninSuccessBean from a config payload.
     */
    public static final int SUCCESS_TYPE = 2;

    public void signIn(Context context) {
        model.signIn().compose(RxSchedulers.schedulersTransformer()).subscribe(new ResponseObserver<BaseBean<SigninSuccessBean>>(this, context) {
            @Override
            protected void handleSuccess(BaseBean<SigninSuccessBean> bean) {
                getView().onSuccess(bean.data, SUCCESS_TYPE);
            }

            @Override
            protected void handleFailure(ThdException e) {
                ToastUtils.showShort(e.message);
            }
        });
    }

}
