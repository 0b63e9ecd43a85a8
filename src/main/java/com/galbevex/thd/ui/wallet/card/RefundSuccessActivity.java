/*
 * Shows the refund confirmation after a successful refund and closes the refund flow when the user
 * leaves. Every way out, the header's left action or goWallet, goes through finish, which the
 * override extends to call App.finishTmpActivity after the activity's own finish. The flow's
 * earlier screens registered themselves with App through addTmpActivity before this screen opened.
 */
package com.galbevex.thd.ui.wallet.card;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.galbevex.thd.R;
import com.galbevex.thd.base.App;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.ui.coupon.CouponContract;
import com.galbevex.thd.ui.coupon.CouponPresenter;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

public class RefundSuccessActivity extends BaseActivity implements CouponContract.CouponView {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;



    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Overrides must return a CouponPresenter to fit the CouponView this activity implements.
     */
    protected CouponPresenter newPresenter() {
        return new CouponPresenter();
    }

    @Override
    protected void initData(Bundle bundle) {
        StatusBarUtils.initStatusBar(this);
        customhead.setLeftClickListener(this::onBackClick);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_success;
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onDelayedSuccess();
    }

    private void onDelayedSuccess() {

    }

    /**
     * Takes a View so it can act as a click handler; it only calls finish, so the flow is closed
     * through the override.
     */
    public void goWallet(View view) {
        finish();
    }


    @Override
    protected void reloadData() {
        onDelayedSuccess();
    }

    @Override
    public void finish() {
        // This screen is finished first; the screens registered with App are then handled by
        // finishTmpActivity.
        super.finish();

        App.getInstance().finishTmpActivity();
    }

    @Override
    public <T> void onDataResult(T object, int flag) {
    }

    @Override
    public void onRequestError(ThdException e, int flag) {
        // A failed request's message is shown as a short toast.
        ToastUtils.showShortSafe(e.message);
    }

    @Override
    public void onError2(ThdException e) {


    }

}
