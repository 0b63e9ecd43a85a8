package com.galbevex.thd.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbevex.thd.view.CustomHeadLayout;

/**
 * 标题栏随滑动渐变: the head bar is clear over the page top and turns solid as the page scrolls.
 * The screens call the same few jobs under many names.
 */
public class ScrollUtils {

    private static float fraction(int scrollY, int range) {
        return Math.max(0f, Math.min(1f, scrollY / (float) range));
    }

    /**
     * 背景色color(不含透明度), its alpha following the first 255px of scroll
     */
    public static void changeHeadColor(int scrollY, CustomHeadLayout head, int color) {
        head.setBackgroundColor(((int) (fraction(scrollY, 255) * 255) << 24) | (color & 0xFFFFFF));
    }

    /**
     * As changeHeadColor; a list back at its top clears the bar whatever the summed offset says
     */
    public static void updateHead(int scrollY, RecyclerView recyclerView, CustomHeadLayout head, int color) {
        changeHeadColor(recyclerView.canScrollVertically(-1) ? scrollY : 0, head, color);
    }

    /**
     * 白色背景 over the first 100dp; the title and icons turn dark once it is half opaque
     */
    public static void applyScroll(Context context, int scrollY, CustomHeadLayout head) {
        float f = fraction(scrollY, DensityUtils.dp2px(context, 100));
        head.setBackgroundColor(Color.argb((int) (f * 255), 255, 255, 255));
        head.setTextColor(f > 0.5f ? Color.BLACK : Color.WHITE);
        head.setDrawableColor(f > 0.5f ? Color.DKGRAY : Color.WHITE);
    }

    /**
     * 详情页: the head turns white over the first 100dp, the title (or tabs) fades in with it and
     * the icons turn dark once it is half opaque
     */
    public static void updateTitleBar(Context context, int scrollY, View head, View title, ImageView... icons) {
        float f = fraction(scrollY, DensityUtils.dp2px(context, 100));
        head.setBackgroundColor(Color.argb((int) (f * 255), 255, 255, 255));
        title.setAlpha(f);
        title.setVisibility(f > 0 ? View.VISIBLE : View.INVISIBLE);
        for (ImageView icon : icons) icon.setColorFilter(f > 0.5f ? Color.DKGRAY : Color.WHITE);
    }

    /**
     * 首页: past 100dp the head is white with dark scan and code entries; above it the caller
     * colours the head after the banner and the entries are white
     */
    public static void applyScrollState(Context context, int scrollY, View head, ImageView scanIcon, TextView scanText,
                                        ImageView codeIcon, TextView codeText, TextView search) {
        boolean past = scrollY >= DensityUtils.dp2px(context, 100);
        if (past) head.setBackgroundColor(Color.WHITE);
        int color = past ? Color.DKGRAY : Color.WHITE;
        scanIcon.setColorFilter(color);
        codeIcon.setColorFilter(color);
        scanText.setTextColor(color);
        codeText.setTextColor(color);
        search.setSelected(past);
    }

    public static void updateHeadColor(int scrollY, CustomHeadLayout head, int color) { changeHeadColor(scrollY, head, color); }
    public static void updateHeaderAlpha(int scrollY, CustomHeadLayout head, int color) { changeHeadColor(scrollY, head, color); }
    public static void updateHeadOnScroll(int scrollY, CustomHeadLayout head, int color) { changeHeadColor(scrollY, head, color); }
    public static void updateHeadBackground(int scrollY, RecyclerView recyclerView, CustomHeadLayout head, int color) { updateHead(scrollY, recyclerView, head, color); }
    public static void changeHeadAlpha(Context context, int scrollY, CustomHeadLayout head) { applyScroll(context, scrollY, head); }
    public static void updateTitleAlpha(Context context, int scrollY, CustomHeadLayout head) { applyScroll(context, scrollY, head); }
    public static void updateHeadByScroll(Context context, int scrollY, CustomHeadLayout head) { applyScroll(context, scrollY, head); }
    public static void updateHeader(Context context, int scrollY, CustomHeadLayout head) { applyScroll(context, scrollY, head); }
    public static void applyScrollAlpha(Context context, int scrollY, CustomHeadLayout head) { applyScroll(context, scrollY, head); }
    public static void updateHeadLayout(Context context, int scrollY, CustomHeadLayout head) { applyScroll(context, scrollY, head); }
    public static void applyScroll(Context context, int scrollY, View head, View title, ImageView... icons) { updateTitleBar(context, scrollY, head, title, icons); }
    public static void syncHeaderViews(Context context, int scrollY, View head, View title, ImageView... icons) { updateTitleBar(context, scrollY, head, title, icons); }
    public static void updateHeader(Context context, int scrollY, View head, View title, ImageView... icons) { updateTitleBar(context, scrollY, head, title, icons); }
    public static void updateHeaderAlpha(Context context, int scrollY, View head, View title, ImageView... icons) { updateTitleBar(context, scrollY, head, title, icons); }
}
