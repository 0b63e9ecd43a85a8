/*
 * Hands a destination to an installed third-party map app through a view intent. navigateTo checks
 * the installed package names against the three package constants. It then shows a toast when none
 * is found, opens the single match directly, or shows a bottom list dialog whose chosen index
 * selects the app. Each open method builds that app's own URI scheme and pins the intent to that
 * app's package.
 */
package com.galbevex.thd.utils;

import android.content.Context;
import android.content.Intent;

import com.galbevex.thd.wheel.dialog.BottomListDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的介绍:
 * 1、打开高德地图
 * 2、打开百度地图
 * 3、打开腾讯地图
 */
public class MapNavigationUtils {
    public static final String AMAP_PACKAGE = "com.autonavi.minimap"; // 高德地图包名
    public static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";// 百度地图包名
    public static final String TENCENT_PACKAGE = "com.tencent.map";// 腾讯地图包名


    /**
     * 说明：传入目的地位置,调起上述三种地图，有两个及以上的地图则弹窗选择
     *
     * @param context
     * @param addr        地址
     * @param name        名称
     * @param destLat     目的地纬度
     * @param destLong    目的地经度
     */
    public static void navigateTo(Context context, String addr, String name, double destLat, double destLong) {
        try {
            List<String> activityNamelist = AppUtils.getInstalledPackageNames(context);//获取已安装应用的包名
            final List<String> navigationMapType = new ArrayList<>();//可以使用的地图的列表
            // Labels are added in the order of these three checks, and the dialog's index refers
            // back into this same list, so the label strings compared below must match these
            // exactly.
            if (activityNamelist.contains(AMAP_PACKAGE))
                navigationMapType.add("高德地图");
            if (activityNamelist.contains(BAIDU_PACKAGE))
                navigationMapType.add("百度地图");
            if (activityNamelist.contains(TENCENT_PACKAGE))
                navigationMapType.add("腾讯地图");

            if (navigationMapType.size() <= 0) {
                ToastUtils.showShortSafe("没有第三方地图可调用");
            } else if (navigationMapType.size() == 1) {
                if (navigationMapType.get(0).equals("高德地图"))
                    openAmap(context, addr, destLat, destLong);

                if (navigationMapType.get(0).equals("百度地图"))
                    openBaiduMap(context, name, addr, destLat, destLong);

                if (navigationMapType.get(0).equals("腾讯地图"))
                    openTencentMap(context, name, addr, destLat, destLong);
            } else {
                // The callback runs when the user picks an entry, and index is that entry's
                // position in navigationMapType. With only the AMAP_PACKAGE and TENCENT_PACKAGE
                // apps installed, index 1 calls openTencentMap.
                BottomListDialog listDialog = new BottomListDialog(context, navigationMapType, index -> {
                    if (navigationMapType.get(index).equals("高德地图"))
                        openAmap(context, addr, destLat, destLong);

                    if (navigationMapType.get(index).equals("百度地图"))
                        openBaiduMap(context, name, addr, destLat, destLong);

                    if (navigationMapType.get(index).equals("腾讯地图"))
                        openTencentMap(context, name, addr, destLat, destLong);
                });

                listDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 说明：打开高德地图
     *
     * @param context
     * @param addr          目的地
     * @param latitude      纬度
     * @param longitude     经度
     */
    public static void openAmap(Context context, String addr, double latitude, double longitude) {
        String packageName = "com.autonavi.minimap";
        // The address is percent-encoded so spaces or separators can't break the query. Latitude
        // and longitude are passed as given, with no coordinate conversion.
        String uri = "androidamap://viewMap?sourceApplication=" + "示例应用"
                + "&poiname=" + android.net.Uri.encode(addr) + "&lat=" + latitude + "&lon=" + longitude + "&dev=" + 0;

        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(uri));

        intent.setPackage(packageName);
        context.startActivity(intent);
    }

    /**
     * 说明：打开百度地图
     *
     * @param context
     * @param addr
     * @param name
     * @param destLat
     * @param destLong
     * 目的地经纬度
     */
    public static void openBaiduMap(Context context, String addr, String name, double destLat, double destLong) {
        String packageName = "com.baidu.BaiduMap";

        // 火星坐标(GCJ-02)转换为百度坐标(BD-09)
        double radius = Math.sqrt(destLong * destLong + destLat * destLat) + Math.sin(destLat * 52.35987755982988) * 2e-05;
        double theta = Math.atan2(destLat, destLong) + Math.cos(destLong * 52.35987755982988) * 3e-06;
        double bdLat = radius * Math.sin(theta) + 0.006;
        double bdLon = radius * Math.cos(theta) + 0.0065;

        String uri = "baidumap://map/marker?location=" + bdLat + "," + bdLon + "&title=" + android.net.Uri.encode(name) + "&content=" + android.net.Uri.encode(addr) + "&traffic=on&src=andr.baidu.openAPIdemo";
        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(uri));
        intent.setPackage(packageName);
        context.startActivity(intent);
    }

    /**
     * 说明：打开腾讯地图
     *
     * @param context
     * @param name
     * @param addr
     * @param destLat  目的地纬度
     * @param destLong 目的地经度
     */
    public static void openTencentMap(Context context, String name, String addr, double destLat, double destLong) {

        // The marker fields coord, title and addr sit in one query value separated by semicolons,
        // with the name and address encoded; the coordinates are passed unconverted.
        String uri = "qqmap://map/marker?marker=" + "coord:" + destLat + "," + destLong + ";"
                + "title:" + android.net.Uri.encode(name) + ";"
                + "addr:" + android.net.Uri.encode(addr)
                + "&referer=YOUR_TENCENT_MAP_KEY";
        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(uri));
        intent.setPackage(TENCENT_PACKAGE);
        context.startActivity(intent);

    }
}
