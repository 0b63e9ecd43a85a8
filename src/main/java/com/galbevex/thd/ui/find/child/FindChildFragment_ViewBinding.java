/*
 * Connects FindChildFragment's refresh layout and list fields to their views by id, and clears
 * them again on unbind. unbind works once: it drops the stored target, so a second call throws
 * IllegalStateException.
 */
package com.galbevex.thd.ui.find.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;

public class FindChildFragment_ViewBinding implements Unbinder {
    private FindChildFragment target;

    @UiThread
    public FindChildFragment_ViewBinding(FindChildFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks the id or the view has a different
        // type, so a layout change surfaces here when the view is created.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.findchild_recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindChildFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before the fields are cleared; that is what makes a repeat unbind
        // hit the exception above.
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
