/*
 * Binds YouDoActivity's views and clicks in the Butter Knife style. The constructor looks up each
 * bound field by id under a source view and assigns it. It then wires the five clickable ids to
 * onViewClicked through debouncing listeners. The clickable views are kept in fields so unbind can
 * detach their listeners. unbind clears the target and every reference, and can succeed only once.
 */
package com.galbevex.thd.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.MyScrollView;

public class YouDoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A second unbind sees the null and throws.
     */
    private YouDoActivity target;
    /**
     * Kept so unbind can remove the listener from the same view it was set on.
     */
    private View viewNorecordedQuestion;
    private View viewFreezeQuestion;
    private View viewWithdrawRecord;
    private View viewBillDetail;
    private View viewBindBankCard;

    @UiThread
    public YouDoActivity_ViewBinding(YouDoActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YouDoActivity_ViewBinding(final YouDoActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted string only names the field in that error message.
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
        target.allmoney = Utils.findRequiredViewAsType(source, R.id.allmoney, "field 'allmoney'", TextView.class);
        target.tv_norecorded_mony = Utils.findRequiredViewAsType(source, R.id.tv_norecorded_mony, "field 'tv_norecorded_mony'", TextView.class);
        target.tv_freeze_mony = Utils.findRequiredViewAsType(source, R.id.tv_freeze_mony, "field 'tv_freeze_mony'", TextView.class);
        target.tv_balance_text = Utils.findRequiredViewAsType(source, R.id.tv_balance_text, "field 'tv_balance_text'", TextView.class);
        target.tv_givenName = Utils.findRequiredViewAsType(source, R.id.tv_givenName, "field 'tv_givenName'", TextView.class);
        target.tv_ruleName = Utils.findRequiredViewAsType(source, R.id.tv_ruleName, "field 'tv_ruleName'", TextView.class);
        // The quoted string names the bound method for the error message if the view is missing.
        viewNorecordedQuestion = Utils.findRequiredView(source, R.id.norecorded_question, "method 'onViewClicked'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // calls onViewClicked once.
        viewNorecordedQuestion.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners call the same method, and onViewClicked tells them apart by
                // view id.
                target.onViewClicked(v);
            }
        });
        viewFreezeQuestion = Utils.findRequiredView(source, R.id.freeze_question, "method 'onViewClicked'");
        viewFreezeQuestion.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewWithdrawRecord = Utils.findRequiredView(source, R.id.withdraw_record, "method 'onViewClicked'");
        viewWithdrawRecord.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewBillDetail = Utils.findRequiredView(source, R.id.bill_detail, "method 'onViewClicked'");
        viewBillDetail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewBindBankCard = Utils.findRequiredView(source, R.id.bind_bankCard, "method 'onViewClicked'");
        viewBindBankCard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the field resets below
        // still reach the activity.
        YouDoActivity target = this.target;
        // A second call finds the field already null and fails here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customhead = null;
        target.scrollView = null;
        target.allmoney = null;
        target.tv_norecorded_mony = null;
        target.tv_freeze_mony = null;
        target.tv_balance_text = null;
        target.tv_givenName = null;
        target.tv_ruleName = null;

        // Each listener is removed before its reference is dropped, so the view no longer calls
        // into the activity.
        viewNorecordedQuestion.setOnClickListener(null);
        viewNorecordedQuestion = null;
        viewFreezeQuestion.setOnClickListener(null);
        viewFreezeQuestion = null;
        viewWithdrawRecord.setOnClickListener(null);
        viewWithdrawRecord = null;
        viewBillDetail.setOnClickListener(null);
        viewBillDetail = null;
        viewBindBankCard.setOnClickListener(null);
        viewBindBankCard = null;
    }
}
