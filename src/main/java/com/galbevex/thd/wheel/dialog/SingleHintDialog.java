/*
 * The same confirm/cancel dialog as HintDialog, with a static cached instance so that callers
 * going through getInstance share one dialog. The cache is dropped when its owning Activity is
 * finishing or destroyed, on any dismiss, and when the cached dialog detaches from its window.
 * show() does nothing while the dialog is already visible. Setters store values that initViews
 * applies once in onCreate, so they must be called before the first show.
 */
package com.galbevex.thd.wheel.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

public class SingleHintDialog extends Dialog implements View.OnClickListener {

    private String message;

    private Spanned spannedMessage;
    private TextView contentView;

    private Context context;

    private SingleHintClickListener clickListener;

    private TextView sureView, cancelView;

    private boolean hideButtonsAlt, hideButtons, hideTitle, dismissOnSure, useThemeColors;

    private TextView titleView;

    private String titleText, sureText, cancelText;

    private View hintView;

    /**
     * Holds the shared dialog, and through it the Context it was created with, until one of the
     * clearing paths below resets it.
     */
    private static SingleHintDialog instance = null;

    /**
     * While a usable instance exists it is returned as is, so the message, theme and listener
     * passed in later calls are ignored until the cache is cleared.
     */
    public static SingleHintDialog getInstance(Context context, int themeResId, Spanned message, SingleHintClickListener clickListener) {
        if (instance != null && instance.context instanceof Activity) {
            Activity owner = (Activity) instance.context;
            // A finishing or destroyed owner Activity can no longer host the dialog, so the cache
            // is dropped and a new dialog is built for the caller's context.
            if (owner.isFinishing() || owner.isDestroyed()) {
                instance = null;
            }
        }
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a dialog.
            synchronized (SingleHintDialog.class) {
                if (instance == null) {
                    instance = new SingleHintDialog(context, themeResId, message, clickListener);
                }
            }
        }
        return instance;
    }

    /**
     * Calling this public constructor directly creates a dialog outside the cache.
     */
    public SingleHintDialog(Context context, int themeResId, Spanned message, SingleHintClickListener clickListener) {
        super(context, themeResId);
        this.context = context;
        this.spannedMessage = message;
        this.clickListener = clickListener;
    }

    @Override
    public void show() {
        //未在显示时才显示
        if (!isShowing())
            super.show();
    }

    @Override
    public void dismiss() {
        // After any dismiss the static cache is cleared, so the next getInstance creates a fresh
        // dialog.
        super.dismiss();
        if (instance != null) {
            instance = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching clears the cache only when this dialog is the one cached, leaving any other
        // cached dialog in place.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Stored only and applied in initViews, so this takes effect only before the first show.
     */
    public SingleHintDialog setHintTitle(String hintTitle) {
        this.titleText = hintTitle;
        return this;
    }

    public SingleHintDialog setSureText(String sureText) {
        this.sureText = sureText;
        return this;
    }

    public SingleHintDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public SingleHintDialog hideActions() {
        hideButtons = true;
        return this;
    }

    public SingleHintDialog hideActionsAlt() {
        hideButtonsAlt = true;
        return this;
    }

    public SingleHintDialog hideHintTitle() {
        hideTitle = true;
        return this;
    }

    public SingleHintDialog dismissOnSureFlag() {
        dismissOnSure = true;
        return this;
    }

    public SingleHintDialog useThemeColorsFlag() {
        useThemeColors = true;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_hint);

        // Back press and outside touch are disabled; the buttons or code must close the dialog.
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

        // A non-empty Spanned message wins; otherwise the plain message, which no constructor here
        // sets, goes to SpanTextUtils.applyMessage.
        if (spannedMessage != null && spannedMessage.length() > 0) {
            contentView.setText(spannedMessage);
        } else {
            SpanTextUtils.applyMessage(context, contentView, message);
        }

        if (!TextUtils.isEmpty(sureText))
            sureView.setText(sureText);

        if (!TextUtils.isEmpty(cancelText))
            cancelView.setText(cancelText);

        if (!TextUtils.isEmpty(titleText))
            titleView.setText(titleText);

        // Both hide flags remove hint_view and the cancel button, leaving the confirm button.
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

        if (useThemeColors) {
            sureView.setTextColor(getContext().getResources().getColor(R.color.color_333));
            cancelView.setTextColor(getContext().getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hint_sure:
                // The listener runs first; the dialog closes on confirm only when
                // dismissOnSureFlag was set.
                if (clickListener != null)
                    clickListener.onClick(this, true);

                if (dismissOnSure) {
                    dismiss();
                }

                break;
            case R.id.hint_cancel:
                if (clickListener != null)
                    clickListener.onClick(this, false);
                // Cancel always dismisses, which also clears the shared instance.
                dismiss();
                break;
        }
    }

    public interface SingleHintClickListener {
        void onClick(Dialog dialog, boolean confirm);
    }


}
