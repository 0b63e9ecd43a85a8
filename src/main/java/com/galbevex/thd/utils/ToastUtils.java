/*
 * Shows centered toasts from the application context, all through one static Toast reference. The
 * safe variants first cancel the previous toast, skip empty text and swallow exceptions. The
 * offset variant reuses the existing toast and changes only its text and vertical position. The
 * public methods that check App.getAppContext() return silently when it is null.
 */
package com.galbevex.thd.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.galbevex.thd.base.App;

/**
 * toast简单封装，居中显示系统toast
 */
public class ToastUtils {


    /**
     * The last toast created here. Every showing call replaces it, except showShortAtOffset when a
     * toast already exists.
     */
    private static Toast toast;

    /**
     * 安全显示，先取消上一个toast，异常时不抛出
     */
    private static void showToastSafe(String content, int duration) {
        if (!TextUtils.isEmpty(content)) {
            try {
                if (toast != null) {
                    // Cancelling first stops messages from queuing up behind each other.
                    toast.cancel();
                }
                toast = Toast.makeText(App.getAppContext(), content, duration);
                if (toast != null) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 在指定纵向偏移位置显示，复用已有toast
     */
    private static void showToastAt(String content, int duration, int offset) {
        // A reused toast keeps the duration it was created with; only its text and gravity change.
        if (toast == null) {
            toast = Toast.makeText(App.getAppContext(), content, duration);
        } else {
            toast.setText(content);
        }
        toast.setGravity(Gravity.CENTER, 0, offset);
        toast.show();
    }


    public static void showShort(String content) {
        if (!TextUtils.isEmpty(content)) {
            // Unlike the safe variant, this neither cancels the previous toast nor catches
            // exceptions.
            toast = Toast.makeText(App.getAppContext(), content, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public static void showLong(String content) {
        // No empty check or exception handling here.
        toast = Toast.makeText(App.getAppContext(), content, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

    }

    /**
     * 短时间显示，且可以通过offset改变位置
     */
    public static void showShortAtOffset(String content, int offset) {
        if (App.getAppContext() == null) {
            return;
        }
        showToastAt(content, Toast.LENGTH_SHORT, offset);
    }

    /**
     * 短时间显示,安全
     */
    public static void showShortSafe(String content) {
        if (App.getAppContext() == null) {
            return;
        }
        showToastSafe(content, Toast.LENGTH_SHORT);
    }

    /**
     * 短时间显示,安全,获取strings中的内容
     */
    public static void showShortResource(int strId) {
        if (App.getAppContext() == null) {
            return;
        }
        // The resource lookup happens before showToastSafe, so an unknown id throws here instead
        // of being caught.
        String content = App.getAppContext().getResources().getString(strId);
        showToastSafe(content, Toast.LENGTH_SHORT);
    }

    /**
     * 长时间显示,安全
     */
    public static void showLongSafe(String content) {
        if (App.getAppContext() == null) {
            return;
        }
        showToastSafe(content, Toast.LENGTH_LONG);
    }

    public static void showNetworkError() {
        if (App.getAppContext() == null) {
            return;
        }
        showToastSafe("网络连接异常，请检查网络", Toast.LENGTH_SHORT);
    }


    public static void doNothing(String message) {

    }
}
