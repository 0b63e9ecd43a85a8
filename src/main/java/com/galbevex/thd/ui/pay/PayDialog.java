/*
 * Bottom dialog that takes a payment password and either hands it to a caller's OnFinishCallback
 * or submits a balance payment for the given orders through PayPresenter. The presenter is
 * attached in init, answers through onResult or onError2, and is detached in dismiss. A successful
 * payment closes the dialog and opens PayResultActivity. Cancelling from an order-confirmation
 * screen opens the order page before the dialog closes.
 */
package com.galbevex.thd.ui.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.ui.mian.login.VerCodeActivity;
import com.galbevex.thd.ui.order.downorder.GiftGoodOrderSureActivity;
import com.galbevex.thd.ui.order.downorder.IntegralGoodOrderSureActivity;
import com.galbevex.thd.ui.order.downorder.OrderSureActivity;
import com.galbevex.thd.ui.order.downorder.ServiceOrderSureActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.view.PaymentView;
import com.galbevex.thd.wheel.dialog.BottomListDialog;
import com.galbevex.thd.wheel.dialog.HintDialog;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;

/**
 * 支付对话框
 */
public class PayDialog extends BottomListDialog implements DialogInterface.OnCancelListener, PayContract.PayView {
    /**
     * 订单号
     */
    private ArrayList<String> orderNos;
    /**
     * Same object as activity, but kept separately because dismiss nulls activity while onResult
     * still builds an intent from this context after dismissing.
     */
    private Context hostContext;
    private PayPresenter payPresenter;
    /**
     * Payment details passed to the server request and to PayResultActivity. All are null for the
     * callback constructor, and integral stays null unless the six-argument constructor is used.
     */
    private String money, integral, sellerOrderType, cardCouponPackage;
    private Activity activity;
    private PaymentView paymentView;
    /**
     * When set, the entered password is handed to it instead of being submitted, so the caller
     * decides how to use it.
     */
    private OnFinishCallback callback;

    /**
     * 输入密码后交给回调处理
     */
    public PayDialog(Context context, OnFinishCallback callback) {
        super(context, R.layout.dialog_pay);
        this.callback = callback;
        // Callback mode carries no order data. The presenter is still created, but
        // onPasswordEntered checks the callback first and never reaches submitPayment.
        init(context, null, null,
                null, null, null);
    }

    /**
     * 使用余额支付的方式
     */
    public PayDialog(Context context, ArrayList<String> orderNos, String money) {
        super(context, R.layout.dialog_pay);
        init(context, orderNos, money, null, null, null);
    }

    /**
     * 使用余额支付的方式
     */
    public PayDialog(Context context, ArrayList<String> orderNos, String money, String sellerOrderType, String cardCouponPackage) {
        super(context, R.layout.dialog_pay);
        init(context, orderNos, money, null, sellerOrderType, cardCouponPackage);
    }

    /**
     * 使用余额支付的方式
     */
    public PayDialog(Context context, ArrayList<String> orderNos, String money, String integral, String sellerOrderType, String cardCouponPackage) {
        super(context, R.layout.dialog_pay);
        init(context, orderNos, money, integral, sellerOrderType, cardCouponPackage);
    }

    private void init(Context context, ArrayList<String> orderNos, String money, String integral, String sellerOrderType, String cardCouponPackage) {
        // The context must be an Activity or this cast throws. onCancel checks this reference to
        // decide whether to redirect.
        activity = (Activity) context;
        hostContext = context;
        this.money = money;
        this.integral = integral;
        this.sellerOrderType = sellerOrderType;
        this.cardCouponPackage = cardCouponPackage;
        this.orderNos = orderNos;
        payPresenter = new PayPresenter();
        payPresenter.attachView(this);
    }

    @Override
    protected void setupContent(View contentView) {
        TextView disView = contentView.findViewById(R.id.dialog_pay_dis);
        paymentView = contentView.findViewById(R.id.dialog_pay_view);

        // The close text goes through onCancel, so it behaves like a back-press or outside-touch
        // cancel, including the order-page redirect.
        disView.setOnClickListener(this::onGoodsCloseClicked);
        paymentView.setOnFinishInput(this::onPasswordEntered);
        setOnCancelListener(this);
    }

    private void onGoodsCloseClicked(View v) {
        onCancel(this);
    }

    private void onPasswordEntered(String password, boolean dialog) {
        if (callback != null) {
            callback.finish(password);//使用回调
        } else {
            // The client type is fixed at "5". PayPresenter adds orderPayType 1, and PayModel
            // hashes the password before sending.
            payPresenter.submitPayment(hostContext, "5", password, orderNos, sellerOrderType, cardCouponPackage);
        }
    }

    // 支付成功返回
    @Override
    public <T> void onResult(T data, int code) {
        // PayPresenter reports payment, coupon, card and VIP results with code 0 and the order
        // timeout with code 1, so only code 0 closes this dialog.
        if (code == 0) {
            dismiss();
            Intent intent = new Intent(hostContext, PayResultActivity.class);
            intent.putExtra("type", "余额支付");
            intent.putExtra("money", money);
            intent.putExtra("integral", integral);
            intent.putStringArrayListExtra("orderNos", orderNos);
            intent.putExtra("sellerOrderType", sellerOrderType);
            hostContext.startActivity(intent);
        }
    }

    /**
     * 错误处理
     */
    @Override
    public void onError2(ThdException e) {
        paymentView.clearWithDelay();
        if (e.code == 11) {//支付密码错误
            new HintDialog(hostContext, "支付密码错误", this::onForgotPasswordChoice)
                    .setCancelText("忘记密码").setSureText("重新输入").show();
        } else {
            ToastUtils.showShortSafe(e.message);
        }
    }

    /**
     * 选择
     */
    private void onForgotPasswordChoice(Dialog dialog, boolean choice) {
        // A true choice only closes the hint, so the cleared password field can be retyped.
        // Otherwise the SMS verification screen opens with the stored phone number.
        if (choice) {
            dialog.dismiss();
        } else {
            // 修改密码
            Intent intent = new Intent(hostContext, VerCodeActivity.class);
            intent.putExtra("tel", UserUtils.getPhone());
            intent.putExtra("title", "短信验证");
            hostContext.startActivity(intent);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // 跳转
        if (activity instanceof OrderSureActivity || activity instanceof GiftGoodOrderSureActivity
                || activity instanceof IntegralGoodOrderSureActivity || activity instanceof ServiceOrderSureActivity) {
            // Only these four order-confirmation hosts redirect, passing the dialog's order
            // numbers. From any other host, or once dismiss has cleared activity, cancelling just
            // closes the dialog.
            AppHelper.openOrderPage(hostContext, orderNos, 1);
        }
        dismiss();
    }

    @Override
    public void onUserUpdated(UserBean data) {

    }

    @Override
    public void dismiss() {
        // The null check lets dismiss run more than once, as when a cancel reaches onCancel,
        // without detaching the presenter twice.
        if (payPresenter != null) {
            payPresenter.detachView();
            payPresenter = null;
        }
        setOnCancelListener(null);
        if (activity != null) {
            activity = null;
        }
        super.dismiss();
    }


    // 回调定义
    public interface OnFinishCallback {
        void finish(String password);
    }

    public void clearPassword() {
        // paymentView is only set once setupContent has run, so a call before then does nothing.
        if (paymentView != null) {
            paymentView.clearWithDelay();
        }
    }
}
