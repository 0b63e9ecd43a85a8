/*
 * Binds VipEquityActivity's ButterKnife fields by finding each view by id in a source view and
 * assigning it to the matching field, and clears them again in unbind. findRequiredViewAsType
 * throws if a view is missing or has another type, so the layout must contain all ten ids with
 * those classes. A binder holds the activity until unbind, which may run only once.
 */
package com.galbevex.thd.ui.ckcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.VpNestedScrollView;
import com.galbevex.thd.wheel.viewpager.Banner;

public class VipEquityActivity_ViewBinding implements Unbinder {
    private VipEquityActivity activity;

    @UiThread
    public VipEquityActivity_ViewBinding(VipEquityActivity activity) {
        // Uses the window's decor view as the search root, so the content view must be set before
        // this runs.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public VipEquityActivity_ViewBinding(VipEquityActivity activity, View source) {
        // Kept so that unbind can reach the fields later.
        this.activity = activity;
        // The quoted field name is used in the error message if the lookup fails.
        activity.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        activity.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        activity.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        activity.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", VpNestedScrollView.class);
        activity.iv_userimg = Utils.findRequiredViewAsType(source, R.id.vipequity_userimg, "field 'iv_userimg'", ImageView.class);
        activity.tv_name = Utils.findRequiredViewAsType(source, R.id.vipequity_username, "field 'tv_name'", TextView.class);
        activity.iv_logo = Utils.findRequiredViewAsType(source, R.id.vipequity_logo, "field 'iv_logo'", ImageView.class);
        activity.tv_type = Utils.findRequiredViewAsType(source, R.id.vipequity_usertype, "field 'tv_type'", TextView.class);
        activity.tv_open = Utils.findRequiredViewAsType(source, R.id.vipequity_open, "field 'tv_open'", TextView.class);
        activity.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipEquityActivity target = this.activity;
        // A second unbind finds the reference already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields, so the binder no longer keeps the activity reachable.
        this.activity = null;

        // Nulling the fields drops the view references, so any use after unbind sees null.
        target.customhead = null;
        target.banner = null;
        target.recyclerview = null;
        target.scrollview = null;
        target.iv_userimg = null;
        target.tv_name = null;
        target.iv_logo = null;
        target.tv_type = null;
        target.tv_open = null;
        target.root = null;
    }
}
