package com.galbevex.thd.utils;

import android.view.View;

/**
 * 点击事件节流工具类，防止重复点击
 *
 * 使用方法：
 * 1. 直接设置点击监听器
 *    view.setOnClickListener(new DebouncedClickListener() {
 *        @Override
 *        public void onSafeClick(View v) {
 *            // 你的点击事件处理逻辑
 *        }
 *    });
 *
 * 2. 在 Lambda 表达式中使用
 *    view.setOnClickListener(v -> {
 *        new DebouncedClickListener() {
 *            @Override
 *            public void onSafeClick(View view) {
 *                // 你的点击事件处理逻辑
 *            }
 *        }.onClick(v);
 *    });
 */

public abstract class DebouncedClickListener implements View.OnClickListener {
    // 默认点击间隔时间（毫秒）
    private static final int CLICK_INTERVAL = 230;
    // 上次点击时间
    private static long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        // lastClickTime is static, so all instances share it. A click on any view within 230 ms of
        // an accepted click elsewhere is dropped. Only accepted clicks move the timer: with 100 ms
        // gaps, clicks at 0 and 300 pass, and 100 and 200 are dropped.
        long currentTime = System.currentTimeMillis();
        // 判断是否超过点击间隔时间
        if (currentTime - lastClickTime >= CLICK_INTERVAL) {
            // 更新上次点击时间
            lastClickTime = currentTime;
            // 执行实际的点击事件处理
            onSafeClick(v);
        }
    }

    /**
     * 子类需要实现的实际点击事件处理方法
     * @param v 被点击的View
     */
    public abstract void onSafeClick(View v);
}
