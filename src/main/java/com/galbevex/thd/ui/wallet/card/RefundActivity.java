/*
 * Confirms and submits a deposit refund for the card number passed in the intent. initData shows
 * the commission-rate extra, keeps cardNo and registers the screen with App; the sure button opens
 * a HintDialog, and a yes answer asks the CouponPresenter to refund cardNo. onDataResult opens
 * RefundSuccessActivity when flag 5 reports true, and request errors appear as a short toast.
 */
package com.galbevex.thd.ui.wallet.card;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.thd.R;
import com.galbevex.thd.base.App;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.ui.coupon.CouponContract;
import com.galbevex.thd.ui.coupon.CouponPresenter;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.dialog.HintDialog;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

public class RefundActivity extends BaseActivity implements CouponContract.CouponView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.refund_CommissionRate)
    TextView refund_CommissionRate;


    private String refundCommissionRate;
    private String cardNo;

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Overrides must return a CouponPresenter, because onConfirmResult casts presenter to that
     * type.
     */
    protected CouponPresenter newPresenter() {
        return new CouponPresenter();
    }

    @Override
    protected void initData(Bundle bundle) {
        StatusBarUtils.initStatusBar(this);
        // Registered alongside the card detail screen; RefundSuccessActivity.finish calls
        // finishTmpActivity once the refund has gone through.
        App.getInstance().addTmpActivity(this);
        customhead.setLeftClickListener(this::onBackClick);
        refundCommissionRate = getIntent().getStringExtra("refundCommissionRate");
        // Shown exactly as received; no formatting is applied to the rate here.
        refund_CommissionRate.setText(refundCommissionRate);
        cardNo = getIntent().getStringExtra("cardNo");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund;
    }

    private void onBackClick(View view) {
        finish();
    }

    @OnClick(R.id.refund_sure)
    public void sure() {
        new HintDialog(context, "确定要退押金?",this::onConfirmResult).
                setCancelText("取消").useThemeColorsFlag().show();
    }

    private void onConfirmResult(Dialog dialog, boolean yesOrNo) {
        // Only a yes answer sends the request and dismisses the dialog; on no, the dialog is left
        // to HintDialog itself.
        if (yesOrNo) {
            ((CouponPresenter) presenter).refundCard(context, cardNo);
            dialog.dismiss();
        }
    }

    @OnClick(R.id.refund_cancel)
    public void cancel() {
        finish();
    }


    @Override
    public <T> void onDataResult(T object, int flag) {
        switch (flag) {
            case 5:
                // For flag 5 the result must be a non-null Boolean; false leaves the user on this
                // screen with no message.
                if ((Boolean) object) {
                    AppHelper.startActivityIfLogin(context, RefundSuccessActivity.class);
                }
                break;
        }

    }

    @Override
    public void onRequestError(ThdException e, int flag) {
        // Every failed request, whatever its flag, surfaces as a toast showing the exception's
        // message.
        ToastUtils.showShortSafe(e.message);
    }

    @Override
    public void onError2(ThdException e) {


    }
}
