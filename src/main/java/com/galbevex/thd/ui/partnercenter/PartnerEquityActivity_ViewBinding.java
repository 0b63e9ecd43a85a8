/*
 * Finds the activity's head layout and list by id under a root view, assigns them to its fields,
 * and clears them again on unbind.
 */
package com.galbevex.thd.ui.partnercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class PartnerEquityActivity_ViewBinding implements Unbinder {
    private PartnerEquityActivity target;

    @UiThread
    public PartnerEquityActivity_ViewBinding(PartnerEquityActivity target) {
        // With only the activity given, views are looked up under its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PartnerEquityActivity_ViewBinding(PartnerEquityActivity target, View source) {
        this.target = target;

        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PartnerEquityActivity target = this.target;
        // A second unbind throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        else {
            this.target = null;
            target.customhead = null;
            target.recyclerview = null;
        }
    }
}
