/*
 * Connects RefundActivity's header and commission-rate fields to its layout and routes the confirm
 * and cancel buttons to sure() and cancel(). The constructor finds each required view under
 * source, assigns the fields and attaches debouncing listeners; the two button views are kept so
 * unbind can detach them. unbind nulls the fields, removes both listeners and refuses to run a
 * second time.
 */
package com.galbevex.thd.ui.wallet.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class RefundActivity_ViewBinding implements Unbinder {
    private RefundActivity target;
    private View sureView;
    private View cancelView;

    @UiThread
    public RefundActivity_ViewBinding(RefundActivity target) {
        // The decor view serves as the lookup root, so this runs after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundActivity_ViewBinding(final RefundActivity target, View source) {
        this.target = target;

        View view;
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.refund_CommissionRate = Utils.findRequiredViewAsType(source, R.id.refund_CommissionRate, "field 'refund_CommissionRate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.refund_sure, "method 'sure'");
        sureView = view;
        // Debouncing stops a quick double tap from opening two confirmation dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sure();
            }
        });
        view = Utils.findRequiredView(source, R.id.refund_cancel, "method 'cancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundActivity target = this.target;
        // The check relies on target being nulled directly after it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customhead = null;
        target.refund_CommissionRate = null;

        // Detaching the listeners drops the views' references back to the activity.
        sureView.setOnClickListener(null);
        sureView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
