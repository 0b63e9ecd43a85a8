/*
 * Everything funnels into four jobs: setTransparent makes the bar transparent and lays content
 * beneath it, setLightMode adds dark icons on top of that, setFullScreen hides the bar, and
 * setStatusBarHeight sizes a spacer to the height read from CustomHeadLayout. fitStatusBar runs
 * transparency then sizing, and each remaining method forwards to one of these. Because
 * setTransparent overwrites the decor view's system UI flags, any flag added before it is lost, so
 * dark-icon mode must run after it, as setLightMode does.
 */
package com.galbevex.thd.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.galbevex.thd.view.CustomHeadLayout;

/**
 * 状态栏工具类: screens draw under a transparent status bar and size a spacer view (statusBar) to
 * its height. The screens call the same few jobs under many names.
 */
public class StatusBarUtils {

    /**
     * 透明状态栏, content laid out behind it
     */
    public static void setTransparent(Activity activity) {
        // setStatusBarColor and the bar background flag exist from API 21, so older devices keep
        // their default bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        Window window = activity.getWindow();
        // A translucent status flag overrides the status bar colour, and the window must draw bar
        // backgrounds itself for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // This sets rather than adds the visibility flags: LAYOUT_FULLSCREEN lets content start at
        // the top of the screen, LAYOUT_STABLE keeps the insets fixed, and any light-bar flag set
        // earlier is cleared here.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * 透明状态栏, dark text and icons
     */
    public static void setLightMode(Activity activity) {
        setTransparent(activity);
        // The light status bar flag needs API 23; below it the bar stays transparent with its
        // default icon colour.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 全屏, status bar hidden
     */
    public static void setFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static int getStatusBarHeight(Context context) {
        return CustomHeadLayout.getStatusBarHeight(context);
    }

    /**
     * 设置状态栏占位view的高度
     */
    public static void setStatusBarHeight(Context context, View statusBar) {
        // The view must already carry layout params, as one inflated inside a parent does; only
        // the height is replaced, and the width is left as it was.
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.height = getStatusBarHeight(context);
        statusBar.setLayoutParams(params);
    }

    public static void fitStatusBar(Activity activity, View statusBar) {
        setTransparent(activity);
        setStatusBarHeight(activity, statusBar);
    }

    public static void initStatusBar(Activity activity) { setTransparent(activity); }
    public static void setStatusBar(Activity activity) { setTransparent(activity); }
    public static void setTranslucent(Activity activity) { setTransparent(activity); }
    public static void setTranslucentStatus(Activity activity) { setTransparent(activity); }
    public static void setStatusBarTransparent(Activity activity) { setTransparent(activity); }
    public static void makeStatusBarTransparent(Activity activity) { setTransparent(activity); }
    public static void setImmersive(Activity activity) { setTransparent(activity); }
    public static void setImmersiveStatusBar(Activity activity) { setTransparent(activity); }
    public static void applyStatusBar(Activity activity) { setTransparent(activity); }
    public static void setStatusBarStyle(Activity activity) { setLightMode(activity); }
    public static void applyStatusBarStyle(Activity activity) { setLightMode(activity); }
    public static void setStatusBarTextColor(Activity activity) { setLightMode(activity); }
    public static void setLightStatusBar(Activity activity) { setLightMode(activity); }
    public static void setImmersiveLight(Activity activity) { setLightMode(activity); }
    public static void initFullScreen(Activity activity) { setFullScreen(activity); }
    public static void applyStatusBar(Activity activity, View statusBar) { fitStatusBar(activity, statusBar); }
    public static void setStatusBarView(Context context, View statusBar) { setStatusBarHeight(context, statusBar); }
    public static void setStatusBarSpace(Context context, View statusBar) { setStatusBarHeight(context, statusBar); }
    public static void fitStatusBarSpace(Context context, View statusBar) { setStatusBarHeight(context, statusBar); }
    public static void applyStatusBarHeight(Context context, View statusBar) { setStatusBarHeight(context, statusBar); }
    public static void setStatusBarPadding(Context context, View statusBar) { setStatusBarHeight(context, statusBar); }
    public static void setPadding(Context context, View statusBar) { setStatusBarHeight(context, statusBar); }
}
