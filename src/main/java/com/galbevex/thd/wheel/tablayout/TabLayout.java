/*
 * Subclasses the support design TabLayout under this package's name. Both constructors pass
 * straight through and add no behavior.
 */
package com.galbevex.thd.wheel.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 标签栏：design 库的 TabLayout（Tab 可设自定义 view，setupWithViewPager 跟随 ViewPager）
 */
public class TabLayout extends android.support.design.widget.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
