/*
 * Connects CardRuleActivity's header and text fields to its inflated layout and clears them again.
 * The constructor looks up both required views under source and assigns them; unbind nulls them
 * and marks the binding as cleared so it cannot run twice. No click handlers are bound here, since
 * the screen sets its back action itself in initData.
 */
package com.galbevex.thd.ui.wallet.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class CardRuleActivity_ViewBinding implements Unbinder {
    private CardRuleActivity target;

    @UiThread
    public CardRuleActivity_ViewBinding(CardRuleActivity target) {
        // The decor view is the lookup root, so the layout must be in place before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardRuleActivity_ViewBinding(CardRuleActivity target, View source) {
        this.target = target;

        // Throws when a view is missing or of the wrong class, naming the field in the message.
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardRuleActivity target = this.target;
        // Clearing target before the fields makes any later unbind call fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customhead = null;
        target.text = null;
    }
}
