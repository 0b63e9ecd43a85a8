/*
 * Binds CollectFragment's tab strip and pager from a given root view and later clears them. The
 * constructor assigns each field by id. unbind nulls both fields and the fragment reference, and
 * throws if called a second time.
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

/**
 * 收藏
 */
public class CollectFragment_ViewBinding implements Unbinder {
    private CollectFragment target;

    @UiThread
    public CollectFragment_ViewBinding(CollectFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or if the view has another type.
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.collect_sliding, "field 'tablayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.collect_viewpager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayout = null;
        target.viewPager = null;
    }
}
