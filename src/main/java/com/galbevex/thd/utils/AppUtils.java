/*
 * Reads facts about the running app and device: a process name from /proc, the debuggable flag,
 * the channel meta-data, version code and name, Build fields and installed package names. Every
 * method is static. The only state is the cached debuggable flag. The package-manager lookups use
 * the context's own package name and catch NameNotFoundException, returning a default value
 * instead.
 */
package com.galbevex.thd.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用 APP 工具类
 */

public class AppUtils {


    /**
     * Cache for isDebuggable: -1 means not yet computed, 1 means debuggable and 0 means not. Once
     * set, it is never recomputed in this process.
     */
    private static int debuggableFlag = -1;

    /**
     * 根据进程id读取进程名称
     *
     * @param pid 进程的id
     */
    public static String readProcessCmdline(int pid) {
        BufferedReader reader = null;
        try {
            // The cmdline file holds the process arguments separated by NUL bytes, and readLine
            // returns everything up to a newline, so trailing NULs come along with the name.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // trim() strips every character at or below U+0020, which removes those trailing
                // NULs as well as whitespace.
                processName = processName.trim();
            }
            // An empty file makes readLine return null, and that null is passed straight through.
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Reached only after an exception, so a failure to open or read the file gives null.
        return null;
    }

    public static boolean isDebuggable(Context context) {
        if (debuggableFlag == -1) {
            // A null ApplicationInfo is stored as 0, so later calls report false without checking
            // again.
            debuggableFlag = context.getApplicationInfo() == null ? 0 : ((context.getApplicationInfo().flags &
                    ApplicationInfo.FLAG_DEBUGGABLE) != 0) ? 1 : 0;
        }
        return debuggableFlag == 1;
    }

    /**
     * 获取渠道名称
     */
    public static String getChannel(Context context) {
        // Default returned when the package manager is missing, the lookup throws, or there is no
        // meta-data at all.
        String channel = "thd";
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            try {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        AppHelper.channel = applicationInfo.metaData.getString("BaiduMobAd_CHANNEL");
                        // When meta-data exists but lacks this key, getString gives null; that
                        // null replaces the default here and is also stored in AppHelper.channel.
                        channel = applicationInfo.metaData.getString("BaiduMobAd_CHANNEL");
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return channel;
    }

    /**
     * 获得版本号
     */
    public static int getVersionCode(Context context) {
        // 0 is returned if the package lookup throws.
        int versionCode = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName(Context context) {
        // Empty string is the fallback only for a failed lookup; otherwise the value read from
        // PackageInfo is returned as is.
        String versionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Android系统版本号
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 设备型号
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 设备品牌
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 判断是否是 OPPO A83 设备
     *
     * @return true or false
     */
    public static boolean isOppoA83() {
        // A substring match, so any model name that contains this text, for example with a suffix,
        // counts.
        if (getDeviceModel().contains("OPPO A83")) {
            return true;
        }
        return false;
    }

    /**
     * 获取当前设备手机上安装的应用列表
     */
    public static List<String> getInstalledPackageNames(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Flags 0 asks for basic package info only. Names are collected in the order returned, and
        // a null list yields an empty result.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> apps = new ArrayList<>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                apps.add(packName);
            }
        }
        return apps;
    }

}
