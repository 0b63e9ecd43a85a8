/*
 * Binds ZXingScanActivity's views in ButterKnife style: a constructor finds the status bar space,
 * header and QRCodeView by id and writes them into the activity's package-private fields, and
 * unbind clears them again.
 */
package com.galbevex.thd.wheel.zxing.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.zxing.core.QRCodeView;

public class ZXingScanActivity_ViewBinding implements Unbinder {
    private ZXingScanActivity activity;

    @UiThread
    public ZXingScanActivity_ViewBinding(ZXingScanActivity activity) {
        // Searches from the window's decor view, so the content view must already be set or the
        // required lookups fail.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ZXingScanActivity_ViewBinding(ZXingScanActivity activity, View source) {
        this.activity = activity;
        activity.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
        activity.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        activity.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zxingcode_view, "field 'mQRCodeView'", QRCodeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZXingScanActivity target = this.activity;
        // A second unbind throws, because the activity reference is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.statusBar = null;
        target.customhead = null;
        target.mQRCodeView = null;
    }
}
