/*
 * Assigns PreviewVideoActivity's header and root fields from views found by id, by default under
 * the window's decor view, and nulls them on unbind. A missing view or one of the wrong type makes
 * findRequiredViewAsType throw, and a second unbind throws because target was already cleared.
 */
package com.galbevex.thd.ui.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class PreviewVideoActivity_ViewBinding implements Unbinder {
    private PreviewVideoActivity target;

    @UiThread
    public PreviewVideoActivity_ViewBinding(PreviewVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PreviewVideoActivity_ViewBinding(PreviewVideoActivity target, View source) {
        this.target = target;

        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PreviewVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a repeated unbind is caught by the check above.
        this.target = null;

        target.customhead = null;
        target.root = null;
    }
}
