/*
 * Binds the order confirmation screen's three views by id and routes clicks on the submit button
 * to its commit method. unbind clears those fields and removes the listener again.
 */
package com.galbevex.thd.ui.order.downorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.MoneyTextView;

public class IntegralGoodOrderSureActivity_ViewBinding implements Unbinder{
    private IntegralGoodOrderSureActivity target;

    private View commitView;


    @UiThread
    public IntegralGoodOrderSureActivity_ViewBinding(IntegralGoodOrderSureActivity target) {
        // Uses the window's decor view as the root in which the views are searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntegralGoodOrderSureActivity_ViewBinding(final IntegralGoodOrderSureActivity target, View source) {
        this.target = target;

        View view;
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.ordersure_recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.ordersure_tv_money, "field 'tv_money'", MoneyTextView.class);
        view = Utils.findRequiredView(source, R.id.ordersure_commit, "method 'commit'");
        commitView = view;
        // DebouncingOnClickListener drops repeated clicks before they reach commit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit();
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        IntegralGoodOrderSureActivity target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.customhead = null;
        target.recyclerview = null;
        target.tv_money = null;
        // Removing the listener releases its reference to the activity.
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
