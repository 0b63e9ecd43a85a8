/*
 * Binds MyBankActivity's header and RecyclerView by id. No click handlers are bound here, because
 * the activity attaches its listeners in code. unbind() nulls both fields and throws if called
 * again.
 */
package com.galbevex.thd.ui.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class MyBankActivity_ViewBinding implements Unbinder {
    private MyBankActivity target;

    @UiThread
    public MyBankActivity_ViewBinding(MyBankActivity target) {
        // Searches the window's decor view, so the activity's content view must be in place first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyBankActivity_ViewBinding(MyBankActivity target, View source) {
        this.target = target;

        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBankActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customhead = null;
        target.recyclerview = null;
    }
}
