/*
 * Looks up the five views of OrderActivity by resource id through ButterKnife's Utils and assigns
 * them to its fields. unbind clears them again, and a second call throws.
 */
package com.galbevex.thd.ui.order.myorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class OrderActivity_ViewBinding implements Unbinder {
    private OrderActivity target;

    @UiThread
    public OrderActivity_ViewBinding(OrderActivity target) {
        // With no explicit source view, the activity's window decor view is used as the root for
        // all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderActivity_ViewBinding(OrderActivity target, View source) {
        this.target = target;

        // The findRequired calls throw when an id is absent, and the typed variants also check the
        // view's class.
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.sliding = Utils.findRequiredViewAsType(source, R.id.order_sliding, "field 'sliding'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderActivity target = this.target;
        // A cleared target means unbind already ran, so a repeated call fails rather than silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.customhead = null;
        target.sliding = null;
        target.viewPager = null;
        target.bg = null;
    }
}
