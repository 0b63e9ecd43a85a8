/*
 * Detects the soft keyboard appearing or disappearing in an activity by watching how the height of
 * the window's visible frame changes on every global layout. The layout listener is registered in
 * the constructor, and a KeyboardListener set later receives the size of each change.
 */
package com.galbevex.thd.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightWatcher {
    public interface KeyboardListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }

    /**
     * Visible frame height at the last reported change. 0 means there is no baseline yet, so the
     * first layout only records it.
     */
    int lastHeight;
    private View decorView;

    private  KeyboardListener listener;
    public KeyboardHeightWatcher(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                //获取屏幕的可视区域
                decorView.getWindowVisibleDisplayFrame(rect);
                int height = rect.height();
                if (lastHeight == 0) {
                    lastHeight = height;
                    return;
                }
                // A shrink of more than 200 px counts as shown and a growth of more than 200 px as
                // hidden. Smaller changes are ignored and leave lastHeight unchanged, so they are
                // measured against the old baseline. For example, going from 1800 to 1000 reports
                // onKeyboardShown(800) and stores 1000.
                if (lastHeight == height) {
                    return;
                } else if (lastHeight - height > 200) {
                    //show
                    if (listener != null) {
                        listener.onKeyboardShown(lastHeight - height);
                    }
                    lastHeight = height;
                } else if (height - lastHeight > 200) {
                    //hide
                    if (listener != null) {
                        listener.onKeyboardHidden(height - lastHeight);
                    }
                    lastHeight = height;
                }
            }
        });
    }

    private void assignListener(KeyboardListener listener) {
        this.listener = listener;
    }

    /**
     * May be called at any time. With no listener, changes still update lastHeight but are not
     * reported.
     */
    public void setKeyboardListener(KeyboardListener listener) {
        assignListener(listener);
    }

}
