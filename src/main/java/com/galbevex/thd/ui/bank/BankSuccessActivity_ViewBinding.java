/*
 * Wires BankSuccessActivity's views. The one-argument constructor binds against the window's decor
 * view, the header field is looked up by id, and the sure button gets a debouncing click listener
 * that calls target.sure(). unbind() clears the field and the listener and drops the target, so it
 * may run only once.
 */
package com.galbevex.thd.ui.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class BankSuccessActivity_ViewBinding implements Unbinder {
    private BankSuccessActivity target;

    private View sureView;

    @UiThread
    public BankSuccessActivity_ViewBinding(BankSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankSuccessActivity_ViewBinding(final BankSuccessActivity target, View source) {
        this.target = target;

        View view;
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
        sureView = view;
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
        BankSuccessActivity target = this.target;
        // A second unbind finds target already null and throws instead of touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customhead = null;

        // Detaching the listener releases the anonymous listener's hold on the activity.
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
