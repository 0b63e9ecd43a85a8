package com.galbevex.thd.utils;

/**
 * 点击事件节流工具类
 * 用于控制按钮的连续点击频率，防止用户快速重复点击
 */
public class ClickThrottleUtils {
    // 默认点击间隔时间（毫秒）
    private static final int CLICK_INTERVAL = 230;
    // 上次点击时间
    private static long lastClickTime = 0;

    /**
     * 判断点击事件是否有效
     * 在规定的时间内，前一次点击操作还未完成，则不进行此次信号传递
     * @return true: 点击有效，可以执行操作; false: 点击过快，忽略此次点击
     */
    public static boolean isClickAllowed() {
        // Both methods share lastClickTime. For example, isClickAllowed() at t=0 makes
        // isClickAllowedWithInterval(1000) at t=500 return false.
        long currentTime = System.currentTimeMillis();
        // 如果当前时间与上次点击时间的差值大于等于设定的间隔时间，则允许点击
        boolean isAllowed = (currentTime - lastClickTime) >= CLICK_INTERVAL;
        // 更新上次点击时间
        if (isAllowed) {
            lastClickTime = currentTime;
        }
        return isAllowed;
    }

    /**
     * 判断点击事件是否有效（带自定义间隔时间）
     * @param interval 自定义点击间隔时间（毫秒）
     * @return true: 点击有效，可以执行操作; false: 点击过快，忽略此次点击
     */
    public static boolean isClickAllowedWithInterval(int interval) {
        long currentTime = System.currentTimeMillis();
        // An interval of 0 lets every call through and still resets the timer.
        boolean isAllowed = (currentTime - lastClickTime) >= interval;
        if (isAllowed) {
            lastClickTime = currentTime;
        }
        return isAllowed;
    }
}
