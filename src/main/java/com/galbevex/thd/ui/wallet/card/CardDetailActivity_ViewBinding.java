/*
 * Connects CardDetailActivity's annotated view fields and click handlers to its inflated layout,
 * and disconnects them again. The constructor looks up each required view under source and writes
 * it into the activity's fields, then wires card_explain to explain() and card_use to use()
 * through debouncing listeners. unbind nulls those fields and detaches both listeners; the two
 * clickable views are kept in fields so that unbind can reach them.
 */
package com.galbevex.thd.ui.wallet.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.MoneyTextView;

public class CardDetailActivity_ViewBinding implements Unbinder {
    private CardDetailActivity target;
    private View explainView;
    private View useView;

    @UiThread
    public CardDetailActivity_ViewBinding(CardDetailActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardDetailActivity_ViewBinding(final CardDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view is not of the given class; the quoted
        // string names the field or method in that error.
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.iv_cardimg = Utils.findRequiredViewAsType(source, R.id.card_img, "field 'iv_cardimg'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'tv_name'", TextView.class);
        target.card_status = Utils.findRequiredViewAsType(source, R.id.card_status, "field 'card_status'", TextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'tv_number'", TextView.class);
        target.card_yj_price = Utils.findRequiredViewAsType(source, R.id.card_yj_price, "field 'card_yj_price'", MoneyTextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.card_time, "field 'tv_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.card_explain, "method 'explain'");
        explainView = view;
        // The debouncing listener ignores further clicks that arrive before the first one has
        // finished being handled, so a double tap opens one rules screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.explain();
            }
        });
        view = Utils.findRequiredView(source, R.id.card_use, "method 'use'");
        useView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.use();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CardDetailActivity target = this.target;
        // A second unbind throws; target is nulled right after the check so that this holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customhead = null;
        target.iv_cardimg = null;
        target.tv_name = null;
        target.card_status = null;
        target.tv_number = null;
        target.card_yj_price = null;
        target.tv_time = null;

        // Removing the listeners drops their references to the activity held by the views.
        explainView.setOnClickListener(null);
        explainView = null;
        useView.setOnClickListener(null);
        useView = null;
    }
}
