/*
 * Binds BindBankActivity's header, four input fields and bank-name text by id. It attaches
 * debouncing click listeners to the agreement, bank and sure views, each calling the matching
 * activity method. The clickable views are kept in fields so unbind() can detach their listeners;
 * unbind() also nulls every bound field on the activity and drops the target.
 */
package com.galbevex.thd.ui.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class BindBankActivity_ViewBinding implements Unbinder {
    private BindBankActivity target;

    private View agreementView;

    private View bankView;

    private View sureView;

    /**
     * Convenience form that searches the whole window content through the decor view, so the
     * activity's layout must already be set.
     */
    @UiThread
    public BindBankActivity_ViewBinding(BindBankActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindBankActivity_ViewBinding(final BindBankActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found, stored in its own field, then given a
        // listener.
        View view;
        // The quoted description names the field in the error raised when the id is missing or the
        // view has another type.
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.bindbank_name, "field 'et_name'", EditText.class);
        target.et_openingBank = Utils.findRequiredViewAsType(source, R.id.bindbank_openingBank, "field 'et_openingBank'", EditText.class);
        target.et_bankNo = Utils.findRequiredViewAsType(source, R.id.bindbank_bankNo, "field 'et_bankNo'", EditText.class);
        target.et_tel = Utils.findRequiredViewAsType(source, R.id.bindbank_tel, "field 'et_tel'", EditText.class);
        target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.bindbank_bank_name, "field 'tv_bank_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bindbank_agreement, "method 'agreement'");
        agreementView = view;
        // Debouncing drops a tap that arrives right after an earlier one, so a quick double tap on
        // sure does not start two submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.agreement();
            }
        });
        view = Utils.findRequiredView(source, R.id.bindbank_bank, "method 'bank'");
        bankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bank();
            }
        });
        view = Utils.findRequiredView(source, R.id.bindbank_sure, "method 'sure'");
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sure();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindBankActivity target = this.target;
        // A second call throws because the target was already cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customhead = null;
        target.et_name = null;
        target.et_openingBank = null;
        target.et_bankNo = null;
        target.et_tel = null;
        target.tv_bank_name = null;

        // Removing each listener releases the anonymous listener's reference to the activity.
        agreementView.setOnClickListener(null);
        agreementView = null;
        bankView.setOnClickListener(null);
        bankView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
