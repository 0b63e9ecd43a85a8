/*
 * A progress dialog that shows a message, "请稍后..." unless a constructor replaces it, with
 * back-press cancelling controlled by a constructor flag. Both values are applied in onCreate, and
 * dismiss runs only while the dialog is showing, printing any exception instead of throwing it.
 */
package com.galbevex.thd.wheel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.galbevex.thd.R;

/**
 * Description:加载中弹框
 */

public class LoadingDialog extends Dialog {

    private String message = "请稍后...";
    private boolean cancelable = true;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.LoadingDialog);
    }

    public LoadingDialog(@NonNull Context context, String message) {
        super(context, R.style.LoadingDialog);
        this.message = message;
    }

    public LoadingDialog(@NonNull Context context, boolean cancelable) {
        super(context, R.style.LoadingDialog);
        this.cancelable = cancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_loading);

        setCanceledOnTouchOutside(false);
        // Outside touches never cancel; back press follows the cancelable flag, which defaults to
        // true.
        setCancelable(cancelable);

        bindMessage();
    }

    private void bindMessage() {
        TextView messageView = findViewById(R.id.loading_title);
        messageView.setText(message);
    }

    @Override
    public void dismiss() {
        // Any exception raised while dismissing is printed and swallowed, so callers never see it.
        try {
            if (isShowing())
                super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
