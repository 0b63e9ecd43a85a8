/*
 * A bottom sheet dialog that opens fully expanded and never stops at the collapsed state. Both
 * setContentView overrides record the view, and onStart uses its parent to get the sheet's
 * BottomSheetBehavior, turns off the collapsed state and posts the expand.
 */
package com.galbevex.thd.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.ViewGroup;

public class FixHeightBottomSheetDialog extends BottomSheetDialog {
    private View contentView;

    public FixHeightBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public FixHeightBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onStart() {
        super.onStart();
        expandSheet();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.contentView = view;
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.contentView = view;
    }

    private void expandSheet() {
        // setContentView(int) is not overridden, so content set by layout id leaves contentView
        // null and the sheet is not expanded.
        if (contentView == null) {
            return;
        }
        final BottomSheetBehavior behavior = BottomSheetBehavior.from((View) contentView.getParent());
        // The expand runs through post on a later main-loop pass, after setSkipCollapsed below has
        // been applied.
        contentView.post(() -> FixHeightBottomSheetDialog.expand(behavior));
        behavior.setSkipCollapsed(true);
    }

    private static void expand(BottomSheetBehavior behavior) {
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
