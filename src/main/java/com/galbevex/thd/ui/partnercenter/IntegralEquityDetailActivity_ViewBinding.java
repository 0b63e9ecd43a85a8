/*
 * Binds the seven views of the point-income detail layout into an IntegralEquityDetailActivity's
 * fields and clears them on unbind. The one-argument constructor searches the activity's window
 * decor view. The two-argument constructor searches any given root, which must already hold the
 * inflated layout. The activity's view fields stay set until unbind, which may run at most once.
 */
package com.galbevex.thd.ui.partnercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class IntegralEquityDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which uses the null value to reject a repeated
     * call.
     */
    private IntegralEquityDetailActivity target;

    @UiThread
    public IntegralEquityDetailActivity_ViewBinding(IntegralEquityDetailActivity target) {
        // Delegates using the decor view, so setContentView must already have run on the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntegralEquityDetailActivity_ViewBinding(IntegralEquityDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong class, naming the
        // field. Note that mRecyclerView uses the recyclerview id and mRelativeLayout uses the rl
        // id, which the activity hides or shows with the month header.
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRelativeLayout'", RelativeLayout.class);
        target.tvMonthTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_month_total_income, "field 'tvMonthTotalIncome'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralEquityDetailActivity target = this.target;
        // A second unbind fails here rather than clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customhead = null;
        target.magicIndicator = null;
        target.refreshlayout = null;
        target.mRecyclerView = null;
        target.tvTime = null;
        target.mRelativeLayout = null;
        // Once this runs, any activity code that touches these fields, such as the scroll listener
        // reading tvTime, would get null.
        target.tvMonthTotalIncome = null;
    }
}
