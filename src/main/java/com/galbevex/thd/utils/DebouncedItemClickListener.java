package com.galbevex.thd.utils;

import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

/**
 * GridView、ListView、网络请求等列表项点击事件防抖工具类
 *
 * 使用方法：
 * 1. 为GridView设置点击监听器
 *    gridView.setOnItemClickListener(new DebouncedItemClickListener() {
 *        @Override
 *        protected void onSafeItemClick(AdapterView<?> parent, View view, int position, long id) {
 *            // 这里只有在点击间隔超过230ms时才会执行
 *            // 点击列表项的处理逻辑
 *        }
 *    });
 *
 * 2. 为ListView设置点击监听器
 *    listView.setOnItemClickListener(new DebouncedItemClickListener() {
 *        @Override
 *        protected void onSafeItemClick(AdapterView<?> parent, View view, int position, long id) {
 *            // 这里只有在点击间隔超过230ms时才会执行
 *            // 点击列表项的处理逻辑
 *        }
 *    });
 *
 * 3. 为网络请求使用防抖（例如按钮点击触发网络请求）
 *    button.setOnClickListener(new DebouncedClickListener() {
 *        @Override
 *        public void onSafeClick(View v) {
 *            // 这里只有在点击间隔达到230ms时才会执行网络请求
 *            // 网络请求的处理逻辑
 *        }
 *    });
 *
 * 4. 使用ClickThrottleUtils进行灵活的防抖处理
 *    if (ClickThrottleUtils.isClickAllowed()) {
 *        // 使用默认230ms间隔进行网络请求或其他操作
 *    }
 *    
 *    // 或者自定义间隔时间
 *    if (ClickThrottleUtils.isClickAllowedWithInterval(1000)) {
 *        // 使用自定义1000ms间隔进行操作
 *    }
 */

public abstract class DebouncedItemClickListener implements AdapterView.OnItemClickListener {

    // 上一次点击时间
    private static long lastItemClickTime = 0;
    // 两次点击的间隔时间（毫秒）
    private static final int CLICK_INTERVAL = 230;
    /**
     * lastItemClickTime is static and separate from DebouncedClickListener's timer. Item clicks
     * and plain clicks don't block each other, but all lists share one timer. It starts at 0, so
     * the first click always passes.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // 判断两次点击的间隔是否超过设定的时间
        if (currentTime - lastItemClickTime > CLICK_INTERVAL) {
            // 更新上一次点击时间
            lastItemClickTime = currentTime;
            // 执行实际的点击事件处理
            onSafeItemClick(parent, view, position, id);
        }
    }

    /**
     * 子类需要实现的实际点击事件处理方法
     * @param parent 适配器视图
     * @param view 被点击的视图
     * @param position 点击项的位置
     * @param id 点击项的ID
     */
    protected abstract void onSafeItemClick(AdapterView<?> parent, View view, int position, long id);
}
