/*
 * Connects the fragment's two view fields to views in the inflated layout, and clears them again.
 * The constructor looks up each view by id and casts it, failing if either is absent. unbind sets
 * both fields to null and may run only once: a second call throws IllegalStateException because
 * target is already null.
 */
package com.galbevex.thd.ui.mine.seecollect.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;

public class CollectChildHouseFragment_ViewBinding implements Unbinder {
    private CollectChildHouseFragment target;

    @UiThread
    public CollectChildHouseFragment_ViewBinding(CollectChildHouseFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.collectplace_recycler, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectChildHouseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
