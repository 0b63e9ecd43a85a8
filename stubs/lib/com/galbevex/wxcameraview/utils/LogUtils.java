// Stand-in for the wxcameraview module's LogUtils (sibling module of the app, not in this tree): writes to the Android log.
package com.galbevex.wxcameraview.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "JCameraView";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
