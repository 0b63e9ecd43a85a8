/*
 * Keeps one shared location client that asks for the location permission group at runtime and then
 * delivers a location fix through a callback. requestLocation is the entry point. Once permission
 * is granted, it returns the cached lastLocation if there is one; otherwise getCurrentLocation
 * starts the client and onLocationResult caches the first successful fix. The client and its
 * options are built in the constructor. destroy releases the client and clears the shared
 * instance, so the next getInstance builds a new one.
 */
package com.galbevex.thd.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.galbevex.thd.base.App;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

public class LocationUtils {

    private static volatile LocationUtils instance = null;

    //声明mlocationClient对象
    private AMapLocationClient locationClient;
    //声明mLocationOption对象
    private AMapLocationClientOption clientOption;

    private AMapLocation lastLocation = null;  //当前位置信息

    public static LocationUtils getInstance() {
        // Double-checked locking on the volatile field means concurrent first calls build only one
        // instance, created from the application context.
        if (instance == null) {
            synchronized (LocationUtils.class) {
                if (instance == null) {
                    instance = new LocationUtils(App.getAppContext());
                }
            }
        }
        return instance;
    }

    public LocationUtils(Context context) {

        LogUtils.error("LocationUtil", "LocationUtil 初始化");

        //声明mLocationOption对象
        clientOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        clientOption.setGpsFirst(false);
        clientOption.setHttpTimeOut(20000);
        clientOption.setNeedAddress(true);
        clientOption.setOnceLocation(true);
        clientOption.setSensorEnable(false);
        clientOption.setWifiScan(true);
        clientOption.setLocationCacheEnable(true);
        // If client creation throws, locationClient stays null and getCurrentLocation tries to
        // create it again later.
        try {
            locationClient = new AMapLocationClient(context);
            //设置定位参数
            locationClient.setLocationOption(clientOption);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void requestLocation(LocationCallback callback) {
        AndPermission.with(App.getAppContext())
                .runtime()
                .permission(Permission.Group.LOCATION)
                .onGranted(permissions -> onPermissionGranted(callback, permissions))
                .onDenied(permissions -> onPermissionDenied(permissions))
                .start();
    }

    private void onPermissionGranted(LocationCallback callback, List<String> permissions) {
        // Once a fix has been cached, requestLocation hands it back on each later call without
        // starting a new query.
        if (lastLocation == null) {
            LogUtils.error("LocationUtil", "sLocation == null");
            getCurrentLocation(callback);
        } else {
            LogUtils.error("LocationUtil", "sLocation != null");
            callback.onLocation(lastLocation);
            handleLocation(lastLocation);
        }
    }

    private static void onPermissionDenied(List<String> permissions) {
        LogUtils.error("LocationUtil", "没有定位权限");
    }

    public void getCurrentLocation(LocationCallback callback) {
        LogUtils.error("LocationUtil", "getCurrentLocation11111");
        if (locationClient == null) {
            try {
                locationClient = new AMapLocationClient(App.getAppContext());
                //设置定位参数
                locationClient.setLocationOption(clientOption);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (locationClient == null) {
            LogUtils.error("LocationUtil", "mlocationClient 为 null ");
            return;
        }

        LogUtils.error("LocationUtil", "getCurrentLocation22222");

        // The listener is replaced on each call, so only the latest callback receives results.
        locationClient.setLocationListener(location -> onLocationResult(callback, location));

        //启动定位
        locationClient.startLocation();
    }

    private void onLocationResult(LocationCallback callback, AMapLocation location) {
        if (location == null) {
            LogUtils.error("LocationUtil", "location 为 null ");
            return;
        }
        // Error code 0 marks success: the client is stopped, the fix is cached and the callback is
        // invoked. On any other code, or a null location, the callback is not called.
        if (location.getErrorCode() == 0) {
            LogUtils.error("LocationUtil", "定位成功");
            locationClient.stopLocation();
            lastLocation = location;
            callback.onLocation(location);
        } else {
            LogUtils.error("LocationUtil", "定位失败");
        }
        //解析定位结果
        handleLocation(location);
    }


    private void handleLocation(AMapLocation location) {
    }

    public void destroy() {
        if (locationClient != null) {
            //销毁定位客户端之前，移除之前设置的定位监听
            locationClient.setLocationListener(null);
            locationClient.onDestroy();
            // The instance is cleared only when a client exists; the next getInstance then creates
            // a fresh client.
            instance = null;
        }
    }


    public interface LocationCallback {
        void onLocation(AMapLocation location);
    }
}
