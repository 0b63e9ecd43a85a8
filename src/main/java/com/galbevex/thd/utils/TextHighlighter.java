package com.galbevex.thd.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * 搜索结果中关键字高亮
 */
public class TextHighlighter {

    /**
     * Colours each occurrence of keyword in text with color (如 "#03C8AE"). A colour that does not
     * parse leaves the text plain.
     */
    public static SpannableString highlight(String color, String text, String keyword) {
        SpannableString ss = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(keyword)) return ss;
        int colorValue;
        try {
            colorValue = Color.parseColor(color);
        } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
            return ss;
        }
        for (int i = ss.toString().indexOf(keyword); i >= 0; i = ss.toString().indexOf(keyword, i + keyword.length())) {
            ss.setSpan(new ForegroundColorSpan(colorValue), i, i + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }
}
