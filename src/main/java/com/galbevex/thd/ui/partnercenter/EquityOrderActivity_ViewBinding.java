/*
 * Binds the five views of the equity order layout into an EquityOrderActivity's fields and clears
 * them again on unbind. The one-argument constructor searches the activity's window decor view.
 * The two-argument constructor searches any given root, so that root must already hold the
 * inflated layout. After unbind, the activity's view fields are null.
 */
package com.galbevex.thd.ui.partnercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class EquityOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value here is how a repeated unbind is
     * detected.
     */
    private EquityOrderActivity target;

    @UiThread
    public EquityOrderActivity_ViewBinding(EquityOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EquityOrderActivity_ViewBinding(EquityOrderActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class, naming the field in the message. A layout change that drops or retypes one of
        // these ids therefore breaks construction.
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRecyclerView'", RecyclerView.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEditText'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EquityOrderActivity target = this.target;
        // A second unbind fails here instead of silently clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customhead = null;
        target.magicIndicator = null;
        target.refreshlayout = null;
        target.mRecyclerView = null;
        target.mEditText = null;
    }
}
