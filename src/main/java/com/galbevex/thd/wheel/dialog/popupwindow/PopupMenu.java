/*
 * Builds a dropdown list of icon-and-text rows inside a PopupWindow. setItems rebuilds the rows,
 * setOnItemClickListener stores the callback, and show anchors the window below a view. A tapped
 * row first dismisses the window and then reports its item and index. The listener is read at tap
 * time, so it may be set before or after setItems.
 */
package com.galbevex.thd.wheel.dialog.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * 标题栏右上角的弹出菜单：竖排列出各项（图标加文字），点中一项后关闭并回调
 */
public class PopupMenu {

    public interface OnItemClickListener {
        void onItemClick(View view, PopupItem item, int position);
    }

    private final Activity activity;
    private final LinearLayout list;
    private final PopupWindow window;
    private OnItemClickListener listener;

    public PopupMenu(Activity activity) {
        this.activity = activity;
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xE6333333);
        // Passing true makes the window focusable, so it takes touches and the back key while
        // shown.
        window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
    }

    public void setItems(List<PopupItem> items) {
        // Clears the old rows so that a repeated call replaces the menu instead of appending to
        // it.
        list.removeAllViews();
        // Converts 12 dp to pixels. For example, density 2.0 gives 24 px, used as the padding unit
        // for every row.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            PopupItem item = items.get(i);
            // Each lambda captures its own copy of the index, so every row reports the position it
            // was built at.
            int position = i;
            TextView row = new TextView(activity);
            row.setText(item.title);
            row.setTextColor(Color.WHITE);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad * 2, pad);
            row.setCompoundDrawablePadding(pad);
            row.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
            row.setOnClickListener(v -> {
                // Dismisses the window before the callback runs, so the listener can open another
                // screen or popup without this one lingering.
                window.dismiss();
                if (listener != null) listener.onItemClick(v, item, position);
            });
            list.addView(row);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 在 anchor 下方显示
     */
    public void show(View anchor) {
        // Skips showing while the activity is finishing, because its window is going away.
        if (!activity.isFinishing()) window.showAsDropDown(anchor);
    }
}
