/*
 * Binds HomeFragment's annotated view fields from an inflated root and wires three clickable views
 * to its search method; unbind undoes all of it. Each required id is looked up in the constructor,
 * and a missing or wrongly typed view raises an exception that names the field. unbind clears the
 * fields and listeners and may run only once.
 */
package com.galbevex.thd.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomTextView;
import com.galbevex.thd.wheel.tablayout.TabLayout;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected and rejected.
     */
    private HomeFragment target;

    /**
     * The clicked views are kept so unbind can detach their listeners.
     */
    private View viewScan;
    private View viewSearch;
    private View viewVipcode;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
        target.relative_head = Utils.findRequiredViewAsType(source, R.id.relative_head, "field 'relative_head'", RelativeLayout.class);
        target.iv_scan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
        target.tv_scan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tv_scan'", TextView.class);
        target.iv_vipcode = Utils.findRequiredViewAsType(source, R.id.iv_vipcode, "field 'iv_vipcode'", ImageView.class);
        target.tv_vipcode = Utils.findRequiredViewAsType(source, R.id.tv_vipcode, "field 'tv_vipcode'", TextView.class);
        // tv_search serves as both a field and a click source, so it is fetched as a plain View
        // first and then cast with a type check.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'search'");
        target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", CustomTextView.class);
        viewSearch = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // reset, then forwards to search with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.search(clickedView);
            }
        });
        target.home_tablayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'home_tablayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
        // ll_scan and ll_vipcode get only click listeners; the fragment keeps no field for them.
        view = Utils.findRequiredView(source, R.id.ll_scan, "method 'search'");
        viewScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.search(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_vipcode, "method 'search'");
        viewVipcode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.search(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // Clearing target first makes any later call throw instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.recyclerview = null;
        target.refreshlayout = null;
        target.relative_head = null;
        target.iv_scan = null;
        target.tv_scan = null;
        target.iv_vipcode = null;
        target.tv_vipcode = null;
        target.tv_search = null;
        target.home_tablayout = null;
        target.viewPager = null;
        target.appBarLayout = null;

        // Removing the listeners keeps the views from holding a reference to the fragment after
        // unbinding.
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewScan.setOnClickListener(null);
        viewScan = null;
        viewVipcode.setOnClickListener(null);
        viewVipcode = null;
    }
}
