/*
 * Connects PhotoActivity's status-bar spacer, header and photo pager fields to their views and
 * clears them on unbind.
 */
package com.galbevex.thd.ui.photo.see;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.PhotoViewPager;

public class PhotoActivity_ViewBinding implements Unbinder {
    private PhotoActivity activity;

    /**
     * Searches the window's decor view, so the ids are resolved against the whole activity layout.
     */
    @UiThread
    public PhotoActivity_ViewBinding(PhotoActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public PhotoActivity_ViewBinding(PhotoActivity activity, View source) {
        // Each view must exist with the stated type or the lookup throws. viewPager is bound as
        // PhotoViewPager, so the layout must use that class for this id.
        this.activity = activity;
        activity.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
        activity.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        activity.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", PhotoViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoActivity target = this.activity;
        // A second unbind throws, because the activity reference is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.statusBar = null;
        target.customhead = null;
        target.viewPager = null;
    }
}
