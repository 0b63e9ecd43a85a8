/*
 * Confirmation dialog with a message, a commit button and a cancel button, configured by
 * constructors and chained setters. initViews reads these fields once from onCreate, so everything
 * must be set before the dialog is first shown. onClick reports the pressed button to
 * OnCallDialogListener; cancel always dismisses, while commit dismisses only when
 * setDismissOnCommit was called. onCreate disables back and outside-touch cancelling, so only the
 * buttons, or the callback through the passed Dialog, can close it.
 */
package com.galbevex.thd.wheel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galbevex.thd.R;
import com.galbevex.thd.utils.SpanTextUtils;

/**
 * Description:呼叫弹出窗
 */
public class CallDialog extends Dialog implements View.OnClickListener {

    private TextView commitButton, cancelButton, contentView;
    private View hintView;
    private Context context;
    private OnCallDialogListener callback;
    private String title, message, commitText, cancelText;
    /**
     * 0 keeps the colour from the layout.
     */
    private int commitTextColor;
    /**
     * hideHintAndCancelAlt and hideHintAndCancel have the same effect in initViews: both hide the
     * hint view and the cancel button.
     */
    private boolean hideHintAndCancelAlt, hideHintAndCancel, dismissOnCommit, highlightButtons;
    /**
     * When non-empty, this takes priority over the plain message.
     */
    private Spanned messageSpanned;

    public CallDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CallDialog(Context context, int themeResId, String message) {
        super(context, themeResId);
        this.context = context;
        this.message = message;
    }

    public CallDialog(Context context, String message) {
        super(context, R.style.BaseDialog);
        this.context = context;
        this.message = message;
    }

    public CallDialog(Context context, String message, OnCallDialogListener callback) {
        super(context, R.style.BaseDialog);
        this.context = context;
        this.message = message;
        this.callback = callback;
    }

    public CallDialog(Context context, int themeResId, String message, OnCallDialogListener callback) {
        super(context, themeResId);
        this.context = context;
        this.message = message;
        this.callback = callback;
    }

    public CallDialog(Context context, int themeResId, Spanned messageSpanned, OnCallDialogListener callback) {
        super(context, themeResId);
        this.context = context;
        this.messageSpanned = messageSpanned;
        this.callback = callback;
    }

    /**
     * The cancelable argument is overridden in onCreate by setCancelable(false).
     */
    protected CallDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public CallDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CallDialog setCommitText(String commitText) {
        this.commitText = commitText;
        return this;
    }

    public CallDialog setCommitTextColor(int textColor) {
        this.commitTextColor = textColor;
        return this;
    }

    public CallDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    /**
     * Like the other flag setters, this is read only in initViews, so calling it after the first
     * show has no visible effect.
     */
    public CallDialog hideHintAndCancelNow() {
        this.hideHintAndCancel = true;
        return this;
    }

    public CallDialog hideHintAndCancelLater() {
        this.hideHintAndCancelAlt = true;
        return this;
    }

    private boolean extraFlag;

    public CallDialog setExtraFlag() {
        extraFlag = true;
        return this;
    }

    public CallDialog setDismissOnCommit() {
        this.dismissOnCommit = true;
        return this;
    }

    public CallDialog setHighlightButtons() {
        this.highlightButtons = true;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_call);
        // With both disabled, neither an outside tap nor the back key closes the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initViews();
    }

    /* 初始化视图 */
    private void initViews() {
        hintView = findViewById(R.id.hint_view);
        contentView = (TextView) findViewById(R.id.layout_dialog_call_content);
        commitButton = (TextView) findViewById(R.id.layout_dialog_call_commit);
        commitButton.setOnClickListener(this);
        cancelButton = (TextView) findViewById(R.id.layout_dialog_call_cancel);
        cancelButton.setOnClickListener(this);

        // An empty or null Spanned falls back to the plain message, rendered through
        // SpanTextUtils.
        if (null != messageSpanned && messageSpanned.length() > 0) {
            contentView.setText(messageSpanned);
        } else {
            SpanTextUtils.setText(context, contentView, message);
        }

        // Null or empty texts keep the labels defined in the layout.
        if (!TextUtils.isEmpty(commitText))
            commitButton.setText(commitText);
        if (commitTextColor != 0)
            commitButton.setTextColor(commitTextColor);
        if (!TextUtils.isEmpty(cancelText))
            cancelButton.setText(cancelText);

        if (hideHintAndCancelAlt) {
            hintView.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        }
        if (hideHintAndCancel) {
            hintView.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        }

        // This runs after the commitTextColor step, so it overrides a custom commit colour.
        if (highlightButtons) {
            commitButton.setTextColor(getContext().getResources().getColor(R.color.color_333));
            cancelButton.setTextColor(getContext().getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    /* 按钮点击监听 */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_dialog_call_commit:
                // The callback runs before any dismiss; without dismissOnCommit the dialog stays
                // open, and the callback must dismiss it through the Dialog it receives.
                if (null != callback)
                    callback.onButtonClick(CallDialog.this, true);
                if (dismissOnCommit)
                    dismiss();
                break;
            case R.id.layout_dialog_call_cancel:
                if (null != callback)
                    callback.onButtonClick(CallDialog.this, false);
                // Cancel dismisses after the callback whether or not one is set.
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * isCommit is true for the commit button and false for the cancel button.
     */
    public interface OnCallDialogListener {
        void onButtonClick(Dialog dialog, boolean isCommit);
    }

}
