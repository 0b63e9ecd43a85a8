/*
 * Binds OrderDetailActivity's view fields to views found by id, and clears them again. The
 * two-argument constructor looks up each id under the given root and assigns it to the matching
 * field, naming that field in any failure message. The one-argument form uses the activity
 * window's decor view as the root. unbind nulls every bound field and drops the target.
 */
package com.galbevex.thd.ui.order.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    private OrderDetailActivity target;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        this.target = target;

        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.orderdetail_recyclerview, "field 'recyclerView'", RecyclerView.class);
        // view_bottom is declared as a plain View, so it is looked up without a type cast.
        target.view_bottom = Utils.findRequiredView(source, R.id.orderdetail_bottom, "field 'view_bottom'");
        target.tv_red = Utils.findRequiredViewAsType(source, R.id.order_btm_bt_red, "field 'tv_red'", TextView.class);
        target.tv_ash1 = Utils.findRequiredViewAsType(source, R.id.order_btm_bt_ash1, "field 'tv_ash1'", TextView.class);
        target.tv_ash2 = Utils.findRequiredViewAsType(source, R.id.order_btm_bt_ash2, "field 'tv_ash2'", TextView.class);
        target.tvAfterSales = Utils.findRequiredViewAsType(source, R.id.order_btm_bt_after_sales, "field 'tvAfterSales'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customhead = null;
        target.recyclerView = null;
        target.view_bottom = null;
        target.tv_red = null;
        target.tv_ash1 = null;
        target.tv_ash2 = null;
        target.tvAfterSales = null;
    }
}
