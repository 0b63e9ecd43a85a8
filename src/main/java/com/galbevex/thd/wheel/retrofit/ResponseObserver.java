/*
 * Base RxJava observer for network requests that ties each subscription to a presenter, shows an
 * optional loading dialog while the request runs and sorts the outcome. A BaseBean with code 0, or
 * any non-BaseBean value, goes down the success hook chain; code 480, from a result or an error,
 * opens a contact dialog; error code 479 logs the user out and opens LoginActivity; the rest go
 * down the failure hook chain. Subclasses react by overriding hooks, and the login paths need the
 * Context to be an Activity.
 */
package com.galbevex.thd.wheel.retrofit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galbevex.thd.R;
import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.LogUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.dialog.SingleHintDialog;
import com.galbevex.thd.wheel.retrofit.RequestManager.RxManager;
import com.galbevex.thd.wheel.retrofit.error.BaseException;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ResponseObserver封装Observer
 */
public abstract class ResponseObserver<T> implements Observer<T> {

    /**
     * Used for the dialogs, the toast and the LoginActivity intent; the logout paths cast it to
     * Activity.
     */
    private Context context;
    /**
     * May be null, and then the subscription is not registered for disposal.
     */
    private BasePresenter view;
    /**
     * Stays null unless a constructor creates it, which makes showLoading and hideLoading do
     * nothing.
     */
    private Dialog loadingDialog;

    public ResponseObserver(BasePresenter view, Context context) {
        this.context = context;
        this.view = view;
    }

    public ResponseObserver(BasePresenter view, Context context, String hint) {
        this.context = context;
        this.view = view;
        loadingDialog = createLoadingDialog(context, hint, false);
    }


    /**
     * When the flag is true a non-cancelable dialog with the default text is created; when false
     * the request runs with no dialog.
     */
    public ResponseObserver(BasePresenter view, Context context, boolean isLoadingHide) {
        this.context = context;
        this.view = view;
        if (isLoadingHide) {
            loadingDialog = createLoadingDialog(context, "请稍后...", false);
        }
    }

    public ResponseObserver(BasePresenter view, Context context, String hint, boolean cancelable) {
        this.context = context;
        this.view = view;
        loadingDialog = createLoadingDialog(context, hint, cancelable);
    }

    /**
     * Does nothing without a dialog or if it is already showing; an exception from show is printed
     * and swallowed so the request still goes on.
     */
    private void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            try {
                loadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (view != null) {
            view.addDisposable(d);
        }
        //显示loading
        showLoading();
    }

    @Override
    public void onNext(T model) {
        // A null value fails with a generic message and a non-BaseBean value goes to success
        // unchecked; every branch ends by hiding the dialog.
        if (model != null) {
            //数据不为空
            if (model instanceof BaseBean) {
                BaseBean result = (BaseBean) model;
                LogUtils.error("HttpResult", "onNext-->  " + result.toString());
                // For 480 the model is turned back into JSON with GsonUtils to read data.text and
                // data.phone, and a JSONException is only printed, so no hook runs; any other
                // nonzero code, say 500, fails with the result's msg and code.
                if (result.code == 0) {
                    handleSuccess(model);
                } else if (480 == result.code) {
                    try {
                        JSONObject object = new JSONObject(GsonUtils.toJson(model));
                        JSONObject contact = object.getJSONObject("data");
                        showContactDialog(contact.getString("text"),contact.getString("phone"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    handleFailure(new ThdException(result.msg,result.code));
                }
            } else {
                //不是BaseBean
                handleSuccess(model);
            }
        } else {
            //数据为空
            handleFailure(new ThdException("请求失败，请稍后再试"));
        }
        //隐藏loading
        hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        // The Throwable is converted for logging and the code checks and converted again for the
        // failure hook; codes 479 and 480 never reach handleFailure.
        ThdException thdException = BaseException.toThdException(e);
        LogUtils.error("HttpResult", "error-->  "+thdException.toString());
        hideLoading();//隐藏loading
        if (479 == thdException.code) {
            handleTokenExpired();
        } else if (480 == thdException.code) {
            showContactDialog(thdException.message,thdException.otherMsg);
        } else {
            handleFailure(BaseException.toThdException(e));
        }
    }

    @Override
    public void onComplete() {
        // Also hides the dialog for a stream that completes without emitting.
        hideLoading();//隐藏loading
    }

    /**
     * 请求成功: a subclass overrides this or one of the hooks it hands on to
     *
     * @param model
     */
    protected void handleSuccess(T model) { onSuccess(model); }
    /**
     * Success runs handleSuccess, onSuccess, onResult, handleResult, handleRestSuccess in turn; an
     * override that skips super stops the later hooks, and the last one does nothing.
     */
    protected void onSuccess(T model) { onResult(model); }
    protected void onResult(T model) { handleResult(model); }
    protected void handleResult(T model) { handleRestSuccess(model); }
    protected void handleRestSuccess(T model) { }

    /**
     * 请求失败: a subclass overrides this or one of the hooks it hands on to
     *
     * @param thdException
     */
    protected void handleFailure(ThdException thdException) { onError2(thdException); }
    /**
     * Failure runs handleFailure, onError2, handleError, onError(ThdException); this overload is
     * separate from onError(Throwable), and the chain ends doing nothing.
     */
    protected void onError2(ThdException e) { handleError(e); }
    protected void handleError(ThdException e) { onError(e); }
    protected void onError(ThdException e) { }

    /**
     * 联系客服提示
     * @param msg
     * @param otherMsg
     */
    private void showContactDialog(String msg,String otherMsg){
        // Reached from onNext and onError, so the loading dialog is hidden first; RxManager's
        // clear runs before the contact dialog appears.
        hideLoading();
        RxManager.getInstance().clear();
        try {
            // The two strings are combined by AppHelper.htmlRightColored with colour #03C8AE and
            // the callback goes to onDialogConfirm; an exception while building or showing is
            // printed and swallowed.
            SingleHintDialog
                    .getInstance(context, R.style.BaseDialog
                            , AppHelper.htmlRightColored(msg, otherMsg, "#03C8AE")
                            , (dialog, confirm) -> {
                                onDialogConfirm(dialog, confirm);
                            }).hideActionsAlt()
                    .show();//显示
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 系统提示弹窗回调
     * @param dialog
     * @param confirm
     */
    private void onDialogConfirm(Dialog dialog, boolean confirm) {
        // Nothing happens unless the user confirms and is logged in; then the dialog closes, the
        // user is logged out, the activity may finish and LoginActivity starts. The Activity cast
        // here is outside any try.
        if (confirm) {
            dialog.dismiss();
            if (UserUtils.isLogin()){
                UserUtils.logout();
                //跳转统一登录
                Activity activity = (Activity)context;
                // An activity whose toString contains MainActivity stays open, as does one already
                // finishing.
                if (!activity.toString().contains("MainActivity") && !activity.isFinishing()) {
                    activity.finish();
                }
                context.startActivity(new Intent(context,LoginActivity.class));
            }
        }
    }

    /**
     * @功能描述 token过期
     */
    private void handleTokenExpired() {
        // Logout, RxManager clear and the toast run first; inside the try LoginActivity starts
        // before the activity finishes, and a failure, such as a Context that is not an Activity,
        // is logged and swallowed.
        UserUtils.logout();
        RxManager.getInstance().clear();
        Toast.makeText(context, "登录过期，请重新登录", Toast.LENGTH_SHORT).show();
        //跳转统一登录
        try {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            Activity activity = (Activity)context;
            if (!activity.toString().contains("MainActivity") && !activity.isFinishing()) {
                activity.finish();
            }
        } catch (Exception e) {
            LogUtils.error("HttpResult", "token无效,跳转登录页失败-->  " + e.getMessage());
            e.printStackTrace();}
    }

    /**
     * 创建加载Dialog
     *
     * @param context
     * @param msg
     * @return
     */
    public Dialog createLoadingDialog(Context context, String msg, boolean canCancel) {
        // 获取LayoutInflater对象
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView loadingText = v.findViewById(R.id.loading_title);
        // 设置加载信息
        loadingText.setText(msg);
        // 创建自定义样式dialog
        Dialog loadingDialog = new Dialog(context, R.style.LoadingDialog);
        // 是否可取消
        loadingDialog.setCanceledOnTouchOutside(canCancel);
        // canCancel sets both back-button and outside-touch cancelling; constructors without a
        // cancelable argument pass false.
        loadingDialog.setCancelable(canCancel);
        // 设置布局
        loadingDialog.setContentView(v);
        return loadingDialog;
    }

}
