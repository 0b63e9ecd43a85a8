/*
 * Validates the password form and, only if every check passes, sends the change request through
 * PasswordModelImpl on the schedulers from RxSchedulers. Checks run in order and stop at the first
 * failure, showing a toast instead of calling the view. A server response is passed to the view's
 * onResult, and a failure is passed to onError2.
 */
package com.galbevex.thd.ui.setting.changepwd;

import android.content.Context;

import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

public class ChangePwdPresenter extends BasePresenter<ChangePwdContract.ChangePwdView> {
    /**
     * A single model instance is created with the presenter and reused for every submit.
     */
    private PasswordModelImpl model = new PasswordModelImpl();

    public void commitPassword(String oldPassword, String newPassword, String confirmPassword, Context context) {
        // The confirmation is not checked here: if it is empty while the new password is not, the
        // equality check below catches it.
        if (oldPassword.isEmpty() || newPassword.isEmpty()) {
            ToastUtils.showShortSafe("密码不能为空");
            return;
        }
        // For example, old "abc123" with new "" stops at the empty check and never reaches this
        // format check.
        if (!ValidationUtils.isValidPassword(newPassword)) {
            ToastUtils.showShortSafe("请输入6~16位字母和数字组成的密码");
            return;
        }
        // The comparison is exact, but both strings were already trimmed and lowercased by the
        // activity.
        if (!newPassword.equals(confirmPassword)) {
            ToastUtils.showShortSafe("两次密码不一致");
            return;
        }
        model.changePassword(oldPassword, newPassword)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean>(this, context, true) {
                    @Override
                    protected void handleSuccess(BaseBean dataBean) {
                        deliverResult(dataBean);
                    }

                    protected void deliverResult(BaseBean bean) {
                        // getView() is called when the response arrives, not when the request was
                        // sent.
                        ChangePwdPresenter.this.getView().onResult(bean);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        ChangePwdPresenter.this.getView().onError2(e);
                    }
                });
    }
}
