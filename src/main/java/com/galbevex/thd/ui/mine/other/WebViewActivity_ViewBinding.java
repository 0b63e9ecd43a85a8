/*
 * Binds the header and web view of WebViewActivity by id when constructed and clears those fields
 * on unbind. The views must already be in the layout when binding runs, and unbind may run only
 * once.
 */
package com.galbevex.thd.ui.mine.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.MyWebView;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity activity;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity activity) {
        // Uses the window's decor view as the root that both ids are searched under.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity activity, View view) {
        this.activity = activity;
        activity.customhead = Utils.findRequiredViewAsType(view, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        activity.webView = Utils.findRequiredViewAsType(view, R.id.web_mywebview, "field 'webView'", MyWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewActivity activity = this.activity;
        if (activity == null) {
            // A second unbind finds the reference already nulled by the first and fails here.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            activity.customhead = null;
            activity.webView = null;
        }
    }
}
