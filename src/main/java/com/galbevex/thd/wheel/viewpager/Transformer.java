/*
 * Declares a PageTransformer type with one Scale preset. For example, position ±0.5 gives 1 -
 * 0.075 = 0.925, and at ±1 or beyond the floor of 0.85 applies.
 */
package com.galbevex.thd.wheel.viewpager;

import android.support.v4.view.ViewPager;

/**
 * 轮播图的翻页动画
 */
public interface Transformer extends ViewPager.PageTransformer {

    /**
     * 离开中间的页缩小，两侧最小 0.85
     */
    Transformer Scale = (page, position) -> {
        float scale = Math.max(0.85f, 1 - Math.abs(position) * 0.15f);
        page.setScaleX(scale);
        page.setScaleY(scale);
    };
}
