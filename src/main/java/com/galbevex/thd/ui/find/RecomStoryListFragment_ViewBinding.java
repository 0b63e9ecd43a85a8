/*
 * Connects RecomStoryListFragment's two view fields to views in its inflated layout and releases
 * them again. The constructor throws if either id is missing or has the wrong type. unbind nulls
 * both fields and may run only once, since a second call throws IllegalStateException.
 */
package com.galbevex.thd.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;

public class RecomStoryListFragment_ViewBinding implements Unbinder {
    private RecomStoryListFragment target;

    @UiThread
    public RecomStoryListFragment_ViewBinding(RecomStoryListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RecomStoryListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshlayout = null;
    }
}
