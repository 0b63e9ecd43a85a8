/*
 * Draws a scan box over the view and gates code results on a spotting flag, with no camera of its
 * own. startSpotDelay arms the flag after a delay, onScanResult passes at most one result to the
 * delegate per arming and then disarms, and stopCamera or destroy cancel a pending arming.
 */
package com.galbevex.thd.wheel.zxing.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 扫码界面：画出扫描框，识别中读到的码交给 delegate。
 * 相机是设备，这里没有：读到的码由 onScanResult 送入，不开相机。
 */
public class QRCodeView extends FrameLayout {

    public interface ScanDelegate {
        void onScanQRCodeSuccess(String result);

        /**
         * 相机打不开时：停下，稍后重新申请权限再扫
         */
        void pauseThenRestartScan();
    }

    private final ScanBoxView scanBoxView;
    private ScanDelegate delegate;
    private boolean spotting;
    /**
     * One shared instance, so removeCallbacks cancels exactly what postDelayed queued.
     */
    private final Runnable startSpot = () -> spotting = true;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public void setDelegate(ScanDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * delay 毫秒后开始识别
     */
    public void startSpotDelay(int delay) {
        // Dropping any pending start first leaves one queued, timed from the latest call.
        removeCallbacks(startSpot);
        postDelayed(startSpot, delay);
    }

    public void stopCamera() {
        // Cancelling the queued start too keeps a stop made before the delay from being undone.
        removeCallbacks(startSpot);
        spotting = false;
    }

    public void showScanRect() {
        scanBoxView.setVisibility(VISIBLE);
    }

    public void destroy() {
        stopCamera();
        delegate = null;
    }

    /**
     * 读到一个码：识别中才交给 delegate，并停止识别直到下次 startSpotDelay
     */
    public void onScanResult(String result) {
        if (spotting && delegate != null) {
            // Cleared before the call, so a second code read before the next startSpotDelay is
            // dropped.
            spotting = false;
            delegate.onScanQRCodeSuccess(result);
        }
    }

    /**
     * 扫描框：水平居中的方框，距顶部 topOffset
     */
    public static class ScanBoxView extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int topOffset;

        public ScanBoxView(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            // Two density-independent pixels wide.
            paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        }

        public void setTopOffset(int topOffset) {
            this.topOffset = topOffset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Two thirds of the width, centred: a 1080-pixel view gives side 720 and left 180.
            int side = getWidth() * 2 / 3;
            int left = (getWidth() - side) / 2;
            canvas.drawRect(left, topOffset, left + side, topOffset + side, paint);
        }
    }
}
