/*
 * Shows the dialog_balance layout in a dialog styled with BaseDialog, and tapping the view with id
 * dis dismisses it.
 */
package com.galbevex.thd.ui.order.downorder;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.galbevex.thd.R;

public class BalanceDialog extends Dialog {

    private Context context;

    public BalanceDialog(@NonNull Context context) {
        super(context, R.style.BaseDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_balance);
        setupListeners();
    }

    private void setupListeners() {
        // findViewById returns null when the layout has no view with id dis, so this line throws
        // if the layout and the id fall out of step.
        findViewById(R.id.dis).setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

}
