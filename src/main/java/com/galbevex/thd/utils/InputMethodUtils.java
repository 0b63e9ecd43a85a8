/*
 * Clears one field of the system InputMethodManager through reflection, caching the Field in a
 * static so that the lookup is repeated only until it succeeds.
 */
package com.galbevex.thd.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * 通过反射清除 InputMethodManager 中持有的 View 引用。
 */
public class InputMethodUtils {
    private static boolean fixEnabled = true;
    private static Field servedViewField;

    public static void fixInputMethodLeak(Context context) {
        if (!fixEnabled) {
            return;
        }

        InputMethodManager manager = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
        if (manager == null) {
            return;
        }

        String[] strings = new String[]{"mLastSrvView"};
        for (String name : strings) {
            try {
                // A missing field throws NoSuchFieldException, which the catch prints; the cache
                // then stays null and the next call looks it up again.
                if (servedViewField == null) {
                    servedViewField = manager.getClass().getDeclaredField(name);
                }
                if (servedViewField == null) {
                    fixEnabled = false;
                }
                if (servedViewField != null) {
                    servedViewField.setAccessible(true);
                    servedViewField.set(manager, null);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
