/*
 * Connects RefundSuccessActivity's header field to its inflated layout and clears it again. The
 * constructor finds the required header view under source and assigns it; unbind nulls it and
 * rejects a second call. No click handlers are bound here, since the activity sets its header
 * action in initData.
 */
package com.galbevex.thd.ui.wallet.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class RefundSuccessActivity_ViewBinding implements Unbinder {

    private RefundSuccessActivity target;

    @UiThread
    public RefundSuccessActivity_ViewBinding(RefundSuccessActivity target) {
        // Uses the decor view as the root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundSuccessActivity_ViewBinding(RefundSuccessActivity target, View source) {
        this.target = target;

        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        RefundSuccessActivity target = this.target;
        // Nulling target right after this check makes repeated unbind calls throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customhead = null;
    }
}
