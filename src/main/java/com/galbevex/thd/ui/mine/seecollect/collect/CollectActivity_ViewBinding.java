/*
 * Connects CollectActivity's three view fields to views in its layout and clears them again. The
 * constructor looks each view up by id under the source view and stores it in the activity. unbind
 * nulls the fields and drops the activity reference, so a second unbind throws.
 */
package com.galbevex.thd.ui.mine.seecollect.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class CollectActivity_ViewBinding implements Unbinder {
    private CollectActivity target;

    @UiThread
    public CollectActivity_ViewBinding(CollectActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // for these lookups to find its views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollectActivity_ViewBinding(CollectActivity target, View source) {
        this.target = target;

        // A missing id, or a view of another type, makes this lookup throw instead of leaving the
        // field null.
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customhead = null;
        target.tablayout = null;
        target.viewpager = null;
    }
}
