package com.galbevex.thd.ui.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

/**
 * <pre>
 *     desc  : 晒单
 * </pre>
 */
public class EvaluateWinActivity_ViewBinding implements Unbinder {
    private EvaluateWinActivity activity;
    private View homeView;

    @UiThread
    public EvaluateWinActivity_ViewBinding(EvaluateWinActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public EvaluateWinActivity_ViewBinding(EvaluateWinActivity activity, View source) {
        this.activity = activity;
        activity.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'",
                CustomHeadLayout.class);
        activity.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.evaluatewin_recycler, "field 'recyclerView'", RecyclerView.class);
        homeView = Utils.findRequiredView(source, R.id.evaluatewin_home, "method 'goHome'");
        homeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.goHome();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        EvaluateWinActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;

        target.customhead = null;
        target.refreshLayout = null;
        target.recyclerView = null;

        homeView.setOnClickListener(null);
        homeView = null;
    }
}
