/*
 * Connects VerCodeActivity's layout to its Butter Knife fields. The constructor fills the four
 * annotated fields and sends clicks on login_sure to login() through a debouncing listener. unbind
 * reverses this and must run at most once.
 */
package com.galbevex.thd.ui.mian.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CountDownTextView;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.PhoneCode;

public class VerCodeActivity_ViewBinding implements Unbinder {

    private VerCodeActivity target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View loginSureView;

    @UiThread
    public VerCodeActivity_ViewBinding(VerCodeActivity target) {
        // Binding an Activity searches its whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerCodeActivity_ViewBinding(final VerCodeActivity target, View source) {
        this.target = target;

        View view;
        // A required view that is missing or of another type raises an exception here, with the
        // quoted field name in the message.
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.tv_tel = Utils.findRequiredViewAsType(source, R.id.vercode_tel, "field 'tv_tel'", TextView.class);
        target.tv_getcode = Utils.findRequiredViewAsType(source, R.id.vercode_get, "field 'tv_getcode'", CountDownTextView.class);
        target.phoneCode = Utils.findRequiredViewAsType(source, R.id.vercode_phonecode, "field 'phoneCode'", PhoneCode.class);
        view = Utils.findRequiredView(source, R.id.login_sure, "method 'login'");
        loginSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.login();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VerCodeActivity target = this.target;
        if (target == null) {
            // target is nulled on the first unbind, so a second call fails here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.customhead = null;
        target.tv_tel = null;
        target.tv_getcode = null;
        target.phoneCode = null;

        loginSureView.setOnClickListener(null);
        loginSureView = null;

    }
}
