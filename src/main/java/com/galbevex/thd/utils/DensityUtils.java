/*
 * Converts dp and sp values to pixels, and sizes a view's width or height as a fraction of the
 * screen. Each extra name forwards unchanged to one of four core methods.
 */
package com.galbevex.thd.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * dp/sp 转 px, and views sized as a share of the screen
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which becomes 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        // scaledDensity includes the user's font scale, so sizes given in sp follow that setting.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int toPx(Context context, float dp) { return dp2px(context, dp); }
    public static int dpToPx(Context context, float dp) { return dp2px(context, dp); }

    /**
     * 高度设为屏幕高度的ratio倍
     */
    public static void setHeightRatio(Context context, View view, float ratio) {
        // The view must already have layout params; setLayoutParams then asks for a new layout.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The result is truncated: a ratio of 0.3 on a 2000 px screen gives 600 px.
        params.height = (int) (ScreenUtils.getScreenHeight(context) * ratio);
        view.setLayoutParams(params);
    }

    /**
     * 宽度设为屏幕宽度的ratio倍
     */
    public static void setWidthRatio(Context context, View view, float ratio) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = (int) (ScreenUtils.getScreenWidth(context) * ratio);
        view.setLayoutParams(params);
    }

    /**
     * These are aliases of setHeightRatio and setWidthRatio.
     */
    public static void setHeightScale(Context context, View view, float ratio) { setHeightRatio(context, view, ratio); }
    public static void setViewHeightScale(Context context, View view, float ratio) { setHeightRatio(context, view, ratio); }
    public static void setWidthPercent(Context context, View view, float ratio) { setWidthRatio(context, view, ratio); }
    public static void setWidthScale(Context context, View view, float ratio) { setWidthRatio(context, view, ratio); }
    public static void setDialogWidth(Context context, View view, float ratio) { setWidthRatio(context, view, ratio); }
    public static void setDialogWidthRatio(Context context, View view, float ratio) { setWidthRatio(context, view, ratio); }
}
