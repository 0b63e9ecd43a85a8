/*
 * Lets callers build a PopupWindow only through its Builder. The Builder gathers settings in
 * PopupController.PopupParams and applies them through a PopupController bound to the new window.
 * After content is set, build may hand the inflated layout to a ChildViewListener and, when
 * dimming is off, make a touch on the content close the popup. dismiss puts the host window's
 * alpha back to full. The drop-down methods stretch the popup to the bottom of the screen on API
 * 24 and above.
 */
package com.galbevex.thd.wheel.popup;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 1. 支持自定义布局;
 * 2. 支持设置总的宽高;
 * 3. 支持设置动画效果
 * 4. 支持背景变暗;
 */
public class      WheelPopupWindow extends PopupWindow {

    /**
     * 通过Builder Pattern进行参数配置;
     */
    public static class Builder {
        private final PopupController.PopupParams params;
        private ChildViewListener listener;

        public Builder(Context context) {
            params = new PopupController.PopupParams(context);
        }

        /**
         * 设置PopupWindow的xml布局
         * 参数为xml布局资源id
         */
        public Builder layoutId(int layoutId) {
            // layoutId and contentView cancel each other, so whichever was called last wins.
            params.contentView = null;
            params.layoutId = layoutId;
            return this;
        }

        /**
         * 设置PopupWindow的xml布局
         * 参数为布局view
         */
        public Builder contentView(View contentView) {
            params.contentView = contentView;
            params.layoutId = 0;
            return this;
        }

        /**
         * 设置对子view的处理事件
         */
        public Builder listener(ChildViewListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * 设置PopupWindow的宽高，宽或高为0时填满屏幕
         */
        public Builder size(int width, int height) {
            params.width = width;
            params.height = height;
            return this;
        }
        /**
         * 设置背景变暗后的透明度
         */
        public Builder dimAmount(float dimAmount) {
            // Setting an amount also turns dimming on, and a later dimBackground(false) turns it
            // off again.
            params.dimEnabled = true;
            params.dimAmount = dimAmount;
            return this;
        }

        /**
         * 设置背景是否变暗
         */
        public Builder dimBackground(boolean dimEnabled) {
            params.dimEnabled = dimEnabled;
            return this;
        }

        /**
         * 设置外部区域是否可触摸
         */
        public Builder outsideTouchable(boolean outsideTouchable) {
            params.outsideTouchable = outsideTouchable;
            return this;
        }

        /**
         * 设置动画style
         */
        public Builder animationStyle(int animStyle) {
            // Choosing a style also turns animation on.
            params.animationEnabled = true;
            params.animStyle = animStyle;
            return this;
        }


        /**
         * 构建一个PopupWindow的窗口
         */
        public WheelPopupWindow build() {
            final WheelPopupWindow popupWindow = new WheelPopupWindow(params.context);
            params.apply(popupWindow.controller);
            // The listener and the touch-to-dismiss handler are attached only for layouts given by
            // id. A popup built with contentView(...) gets neither.
            if (listener != null && params.layoutId != 0) {
                if (!params.dimEnabled) {
                    // The handler returns true, so the touch is consumed by the content view.
                    popupWindow.controller.contentView.setOnTouchListener((view, event) -> dismissOnTouch(popupWindow, view, event));
                }
                listener.getChildView(popupWindow.controller.contentView, params.layoutId);
            }
            return popupWindow;
        }

        /**
         * 触摸即关闭当前弹窗
         * @return true 表示处理点击事件，事件不继续向下传递。
         */
        private static boolean dismissOnTouch(WheelPopupWindow popupWindow, View view, MotionEvent event) {
            // The isShowing check stops a second touch from calling dismiss on a popup that is
            // already closed.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            return true;
        }
    }

    private final PopupController controller;

    private WheelPopupWindow(Context context) {
        // The controller holds this window, so every builder setting acts on it directly.
        this.controller = new PopupController(context, this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // false restores full alpha with no delay. Because the controller clears pending requests,
        // it also drops a dim still waiting from build, for example if the popup closes within 150
        // ms.
        controller.setBackgroundAlpha(1.0f, false);
    }

    @Override
    public int getWidth() {
        // The measured size is 0 until the content view has been measured.
        return controller.contentView.getMeasuredWidth();
    }

    @Override
    public int getHeight() {
        return controller.contentView.getMeasuredHeight();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The height becomes the space from the anchor's bottom edge to the bottom of the display.
        // For a display 1920 px high with the anchor's bottom at 300, the height is 1620.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect=new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels-rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect=new Rect();
            anchor.getGlobalVisibleRect(rect);
            // yoff plays no part in the height, which is measured from the anchor's bottom edge
            // only.
            int h = anchor.getResources().getDisplayMetrics().heightPixels-rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * The listener receives the inflated root and the layout id, so one listener can tell several
     * layouts apart.
     */
    public interface ChildViewListener {
        void getChildView(View view, int layoutResId);
    }
}
