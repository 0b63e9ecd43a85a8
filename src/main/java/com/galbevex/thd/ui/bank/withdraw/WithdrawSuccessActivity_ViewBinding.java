/*
 * Binds the withdraw-success screen's views and its confirm button to a WithdrawSuccessActivity,
 * and undoes that binding in unbind. The constructor looks up each required view under the given
 * root and stores it on the target's fields. It attaches a click listener that calls the target's
 * sure(). unbind clears those fields and the listener, and it may run only once per binding.
 */
package com.galbevex.thd.ui.bank.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class WithdrawSuccessActivity_ViewBinding implements Unbinder {
    private WithdrawSuccessActivity target;
    /**
     * Held only so that unbind can detach the click listener that was set on this view.
     */
    private View sureView;

    @UiThread
    public WithdrawSuccessActivity_ViewBinding(WithdrawSuccessActivity target) {
        // When only the activity is given, its window's decor view serves as the root for every
        // lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawSuccessActivity_ViewBinding(final WithdrawSuccessActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup must find a view of the named type under the root, or ButterKnife's Utils
        // throws. The quoted text is used in that exception's message.
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.withdSucImg = Utils.findRequiredViewAsType(source, R.id.withd_suc_img, "field 'withdSucImg'", ImageView.class);
        target.withdSucImg1 = Utils.findRequiredViewAsType(source, R.id.withd_suc_img1, "field 'withdSucImg1'", ImageView.class);
        target.withdSucText = Utils.findRequiredViewAsType(source, R.id.withd_suc_text, "field 'withdSucText'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.activity_withdraw_success_state, "field 'tvState'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
        target.tvToBank = Utils.findRequiredViewAsType(source, R.id.tv_to_bank, "field 'tvToBank'", TextView.class);
        view = Utils.findRequiredView(source, R.id.withd_suc_sure, "method 'sure'");
        sureView = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive right after one it has
        // already handled, so a quick double tap calls sure() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sure();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawSuccessActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customhead = null;
        target.withdSucImg = null;
        target.withdSucImg1 = null;
        target.withdSucText = null;
        target.tvState = null;
        target.tvMoney = null;
        target.tvServiceCharge = null;
        target.tvToBank = null;

        // The listener's anonymous class holds the target, so clearing it here releases the
        // activity from the button.
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
