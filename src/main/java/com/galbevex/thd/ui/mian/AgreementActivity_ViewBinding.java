/*
 * Wires AgreementActivity's three view fields to views found by id under a root view, and clears
 * them again on unbind. The one-argument constructor uses the activity's decor view as that root.
 * findRequiredViewAsType fails when a view is absent or has another type, and names the quoted
 * field in its message.
 */
package com.galbevex.thd.ui.mian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class AgreementActivity_ViewBinding implements Unbinder {
    private AgreementActivity target;

    @UiThread
    public AgreementActivity_ViewBinding(AgreementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
        this.target = target;

        target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
        target.custom_head = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'custom_head'", CustomHeadLayout.class);
        target.tv_con = Utils.findRequiredViewAsType(source, R.id.agreement_con, "field 'tv_con'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AgreementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are, so a second unbind throws instead of running
        // twice.
        this.target = null;

        target.statusBar = null;
        target.custom_head = null;
        target.tv_con = null;
    }
}
