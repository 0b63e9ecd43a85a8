/*
 * Binds RecommendActivity's view fields from its layout and routes taps on the confirm view to
 * search. The views are looked up once in the constructor, which throws if a required id is absent
 * or has the wrong type. unbind nulls every field and detaches the click listener, and a second
 * unbind throws IllegalStateException.
 */
package com.galbevex.thd.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.view.NSViewPager;

public class RecommendActivity_ViewBinding implements Unbinder {
    private RecommendActivity target;

    /**
     * Kept so that unbind can remove the listener it set, even after the target's own field has
     * been cleared.
     */
    private View confirmView;

    @UiThread
    public RecommendActivity_ViewBinding(RecommendActivity target) {
        // The one-argument form searches the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
        this.target = target;

        View view;
        target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_confirm, "field 'iv_confirm' and method 'search'");
        target.iv_confirm = Utils.castView(view, R.id.iv_confirm, "field 'iv_confirm'", TextView.class);
        confirmView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not run
        // search twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search(p0);
            }
        });
        target.sliding = Utils.findRequiredViewAsType(source, R.id.coupon_sliding, "field 'sliding'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.coupon_viewpager, "field 'viewPager'", NSViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RecommendActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.iv_back = null;
        target.iv_confirm = null;
        target.sliding = null;
        target.viewPager = null;

        // Clearing the listener stops taps from reaching a target whose fields are already null.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
