/*
 * Applies a PopupParams setup to one PopupWindow: content, size, touch and focus, animation style,
 * and dimming of the host window. Dimming lowers the alpha of the Activity's window through a
 * Handler, so the context must be an Activity. Each new alpha request removes any request still
 * pending. So the restore to 1.0 from WheelPopupWindow.dismiss cancels a dim that has not yet run.
 */
package com.galbevex.thd.wheel.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.galbevex.thd.R;

public class PopupController {

    private Context context;
    /**
     * WheelPopupWindow reads this field directly to measure the popup and handle touches. It stays
     * null until one of the content setters stores a view.
     */
    View contentView;
    private View selectedView;
    private PopupWindow popupWindow;
    private Handler alphaHandler;

    PopupController(Context context, PopupWindow popupWindow) {
        this.context = context;
        this.popupWindow = popupWindow;
    }
    //针对设置contentview
    public void setContentViewLayout(int layoutId) {
        // A layoutId of 0 clears selectedView but leaves the previous contentView and window
        // content in place.
        this.selectedView = null;
        if (layoutId != 0) {
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
            applyContentView(contentView);
        }
    }

    public void setContentView(View contentView) {
        // A null view is stored in selectedView and changes nothing else.
        selectedView = contentView;
        if (selectedView != null) {
            this.contentView = selectedView;
            applyContentView(this.contentView);
        }
    }

    private void applyContentView(View contentView) {
        popupWindow.setContentView(contentView);
    }

    /**
     * 如果宽或高为0表示填满屏幕
     * @param width 宽
     * @param height 高
     */
    private void applySize(int width, int height) {
        // If either side is 0, both become MATCH_PARENT, so a size of (300, 0) ignores the 300.
        if (width == 0 || height == 0) {
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
        }
    }

    /**
     * 设置窗口背景透明度
     * @param alpha 透明度
     * @param dimEnabled 为true时延迟150毫秒再设置
     */
    void setBackgroundAlpha(float alpha, boolean dimEnabled) {
        int startDelay = dimEnabled ? 150 : 0;
        // The Handler is created on the first call and binds to the calling thread's Looper, so
        // that thread must have one.
        if (alphaHandler == null) {
            alphaHandler = new Handler();
        }
        alphaHandler.removeCallbacksAndMessages(null);
        alphaHandler.postDelayed(() -> applyWindowAlpha(alpha), startDelay);
    }

    private void applyWindowAlpha(float alpha){
        // The cast throws ClassCastException if the popup was built with a context that is not an
        // Activity.
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = alpha;
        // The float comparison is exact. Only 1 clears FLAG_DIM_BEHIND, and any other value, such
        // as 0.5 or 0.99, sets it.
        if (layoutParams.alpha == 1) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(layoutParams);
    }

    private void setAnimStyle(int animStyle) {
        popupWindow.setAnimationStyle(animStyle);
    }

    private void applyOutsideTouch(boolean enabled) {
        // A transparent background is always set here. Focusable follows the outside-touch flag,
        // so a popup that ignores outside touches also takes no focus, and touchable is always on.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(enabled);
        popupWindow.setFocusable(enabled);
        popupWindow.setTouchable(true);
    }

    private void resetBackground() {
        // ARGB 0x80000000 is black at alpha 128 of 255. It is used only when dimming is off, so
        // the popup itself gives the translucent backdrop instead of the window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
    }


    /**
     * Holds the builder's settings. Its defaults are dim to alpha 0.5, outside touch on, animation
     * with R.style.popuStyle, and width and height of 0, which means full screen.
     */
    static class PopupParams {
        public View contentView;
        public int layoutId;
        public int width, height;
        public float dimAmount = 0.5f;
        public boolean dimEnabled = true;
        public boolean outsideTouchable = true;
        public boolean animationEnabled = true;
        public int animStyle = R.style.popuStyle;
        public Context context;

        public PopupParams(Context context) {
            this.context = context;
        }

        public void apply(PopupController controller) {

            // A view takes priority over a layout id. If neither is given, apply throws before any
            // other setting is applied.
            if (contentView != null) {
                controller.setContentView(this.contentView);
            } else if (layoutId != 0) {
                controller.setContentViewLayout(this.layoutId);
            } else {
                throw new IllegalArgumentException("PopupView's contentView is null");
            }

            // configuration size
            controller.applySize(this.width, this.height);

            controller.applyOutsideTouch(this.outsideTouchable);
            if (dimEnabled) {
                // The dim is posted with a 150 ms delay from the moment build runs, not from when
                // the popup is shown.
                controller.setBackgroundAlpha(this.dimAmount, true);
            } else {
                controller.resetBackground();
            }

            if (animationEnabled) {
                controller.setAnimStyle(this.animStyle);
            }

        }
    }
}
