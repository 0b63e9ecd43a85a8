/*
 * A confirm/cancel message dialog: constructors supply a plain or Spanned message, a theme and a
 * HintClickListener, and chainable setters store titles, button texts and flags. Everything stored
 * is applied once by initViews during onCreate, so setters must be called before the dialog is
 * first shown. The dialog cannot be closed by back press or outside touch. The cancel button
 * always notifies the listener and then dismisses, while the confirm button dismisses only when
 * dismissOnSureFlag was set.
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
 * Description:消息提示弹框
 */

public class HintDialog extends Dialog implements View.OnClickListener {

    private String message;

    private Spanned spannedMessage;
    private TextView contentView;

    private Context context;

    private HintClickListener clickListener;

    private TextView sureView, cancelView;

    /**
     * hideButtonsAlt and hideButtons have exactly the same effect in initViews.
     */
    private boolean hideButtonsAlt, hideButtons, hideTitle, dismissOnSure, useThemeColors;

    private TextView titleView;

    private String titleText, sureText, cancelText;

    private View hintView;

    /**
     * Uses the platform default theme rather than BaseDialog and sets no message, so initViews
     * passes a null message to SpanTextUtils.applyMessage.
     */
    public HintDialog(Context context) {
        super(context);
        this.context = context;
    }

    //传递的参数
    public HintDialog(Context context, String message) {
        super(context, R.style.BaseDialog);
        this.context = context;
        this.message = message;
    }

    public HintDialog(Context context, int themeResId, String message) {
        super(context, themeResId);
        this.context = context;
        this.message = message;
    }

    public HintDialog(Context context, String message, HintClickListener clickListener) {
        super(context, R.style.BaseDialog);
        this.context = context;
        this.message = message;
        this.clickListener = clickListener;
    }

    public HintDialog(Context context, int themeResId, String message, HintClickListener clickListener) {
        super(context, themeResId);
        this.context = context;
        this.message = message;
        this.clickListener = clickListener;
    }

    public HintDialog(Context context, int themeResId, Spanned message, HintClickListener clickListener) {
        super(context, themeResId);
        this.context = context;
        this.spannedMessage = message;
        this.clickListener = clickListener;
    }

    protected HintDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Each setter only stores a value and returns this for chaining; calling one after onCreate
     * has run changes nothing on screen.
     */
    public HintDialog setHintTitle(String hintTitle) {
        this.titleText = hintTitle;
        return this;
    }

    public HintDialog setSureText(String sureText) {
        this.sureText = sureText;
        return this;
    }

    public HintDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public HintDialog hideActions() {
        hideButtons = true;
        return this;
    }

    public HintDialog hideActionsAlt() {
        hideButtonsAlt = true;
        return this;
    }

    public HintDialog hideHintTitle() {
        hideTitle = true;
        return this;
    }

    public HintDialog dismissOnSureFlag() {
        dismissOnSure = true;
        return this;
    }

    public HintDialog useThemeColorsFlag() {
        useThemeColors = true;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_hint);

        // Back press and outside touch are both disabled, so the buttons or code are the only ways
        // to close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        initViews();
    }

    private void initViews() {
        hintView = findViewById(R.id.hint_view);

        contentView = findViewById(R.id.hint_content);

        titleView = findViewById(R.id.hint_title);

        sureView = findViewById(R.id.hint_sure);
        sureView.setOnClickListener(this);

        cancelView = findViewById(R.id.hint_cancel);
        cancelView.setOnClickListener(this);

        // A non-empty Spanned message takes priority; otherwise the plain message is handed to
        // SpanTextUtils.applyMessage.
        if (spannedMessage != null && spannedMessage.length() > 0) {
            contentView.setText(spannedMessage);
        } else {
            SpanTextUtils.applyMessage(context, contentView, message);
        }

        // Null or empty texts keep whatever the dialog_hint layout defines.
        if (!TextUtils.isEmpty(sureText))
            sureView.setText(sureText);

        if (!TextUtils.isEmpty(cancelText))
            cancelView.setText(cancelText);

        if (!TextUtils.isEmpty(titleText))
            titleView.setText(titleText);

        // Either flag hides hint_view and the cancel button, leaving the confirm button visible.
        if (hideButtonsAlt) {
            hintView.setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
        }
        if (hideButtons) {
            hintView.setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
        }

        if (hideTitle)
            titleView.setVisibility(View.GONE);

        // This overrides the button colors from the layout with color_333 for confirm and
        // colorPrimaryDark for cancel.
        if (useThemeColors) {
            sureView.setTextColor(getContext().getResources().getColor(R.color.color_333));
            cancelView.setTextColor(getContext().getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hint_sure:
                // The listener receives the dialog itself, so it can dismiss it even when
                // dismissOnSure is off.
                if (clickListener != null)
                    clickListener.onClick(this, true);

                if (dismissOnSure)
                    dismiss();

                break;
            case R.id.hint_cancel:
                if (clickListener != null)
                    clickListener.onClick(this, false);
                // Cancel closes unconditionally after the listener has run.
                dismiss();
                break;
        }
    }

    /**
     * confirm is true for the sure button and false for the cancel button.
     */
    public interface HintClickListener {
        void onClick(Dialog dialog, boolean confirm);
    }


}
