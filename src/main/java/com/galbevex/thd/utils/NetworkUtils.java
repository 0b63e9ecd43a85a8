/*
 * Reports whether the active network is connected, using the ConnectivityManager from the
 * application instance.
 */
package com.galbevex.thd.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galbevex.thd.base.App;

/**
 * 网络是否连接
 */
public class NetworkUtils {

    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both count as not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() { return isNetworkConnected(); }
}
