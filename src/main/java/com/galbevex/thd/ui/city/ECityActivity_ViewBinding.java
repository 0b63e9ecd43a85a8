/*
 * Binds ECityActivity's status-bar spacer, header and three level lists to its fields, and clears
 * them in unbind. It sets no listeners, because the activity wires its own clicks in
 * initListeners. Each lookup is required, so a view that is missing or of the wrong type throws
 * during binding.
 */
package com.galbevex.thd.ui.city;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class ECityActivity_ViewBinding implements Unbinder {
    private ECityActivity target;

    @UiThread
    public ECityActivity_ViewBinding(ECityActivity target) {
        // The activity's window decor view is the root for every lookup when no other root is
        // given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ECityActivity_ViewBinding(ECityActivity target, View source) {
        this.target = target;

        target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.recyclerOne = Utils.findRequiredViewAsType(source, R.id.cityone_recycler, "field 'recyclerOne'", RecyclerView.class);
        target.recyclerTwo = Utils.findRequiredViewAsType(source, R.id.citytwo_recycler, "field 'recyclerTwo'", RecyclerView.class);
        target.recyclerThree = Utils.findRequiredViewAsType(source, R.id.citythree_recycler, "field 'recyclerThree'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ECityActivity target = this.target;
        // target is nulled on the first unbind, so calling unbind again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.customhead = null;
        target.recyclerOne = null;
        target.recyclerTwo = null;
        target.recyclerThree = null;
    }
}
