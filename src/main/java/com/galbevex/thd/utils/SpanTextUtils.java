/*
 * Three static entry points that all set the given plain string on a TextView; the Context
 * argument is accepted but never read.
 */
package com.galbevex.thd.utils;

import android.content.Context;
import android.widget.TextView;

/**
 * Shows a dialog's or a status's plain message text.
 */
public class SpanTextUtils {

    public static void setText(Context context, TextView textView, String text) {
        textView.setText(text);
    }

    public static void applyMessage(Context context, TextView textView, String text) { setText(context, textView, text); }
    public static void setSpanText(Context context, TextView textView, String text) { setText(context, textView, text); }
}
