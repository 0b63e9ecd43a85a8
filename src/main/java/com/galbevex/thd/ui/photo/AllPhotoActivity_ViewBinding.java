/*
 * Connects AllPhotoActivity's three annotated view fields to the views in its layout and clears
 * them again on unbind.
 */
package com.galbevex.thd.ui.photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class AllPhotoActivity_ViewBinding implements Unbinder {
    private AllPhotoActivity activity;

    /**
     * Uses the window's decor view as the root, so all three ids are searched across the whole
     * activity layout.
     */
    @UiThread
    public AllPhotoActivity_ViewBinding(AllPhotoActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is absent or the view has another type, so a layout change
     * fails here at bind time rather than later.
     */
    @UiThread
    public AllPhotoActivity_ViewBinding(AllPhotoActivity activity, View source) {
        this.activity = activity;
        activity.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        activity.sliding = Utils.findRequiredViewAsType(source, R.id.allphoto_sliding, "field 'sliding'", SlidingTabLayout.class);
        activity.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllPhotoActivity target = this.activity;
        // A second unbind throws, because the activity reference is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.customhead = null;
        target.sliding = null;
        target.viewPager = null;
    }
}
