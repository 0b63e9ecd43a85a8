/*
 * Formats price text to exactly two decimals, treating null or empty input as zero.
 */
package com.galbevex.thd.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class PriceFormatUtils {
    public static String emptyToZero(CharSequence input) {
        return TextUtils.isEmpty(input) ? "0": input.toString();
    }

    public static String formatPrice(String input) {
        String price = emptyToZero(input);
        // Rounds half up to two places before "%.2f" prints two digits, e.g. "3.145" becomes 3.15
        // and then "3.15"; "" gives "0.00". Non-numeric text throws NumberFormatException.
        double fixedFormat = new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return String.format("%.2f", fixedFormat);
    }

    public static String formatPrice(BigDecimal decimal) {
        double fixedFormat = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return String.format("%.2f", fixedFormat);
    }

}
