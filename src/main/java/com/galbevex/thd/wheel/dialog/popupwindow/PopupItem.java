/*
 * Plain holder for one popup menu entry; the constructor fills all three public fields, which stay
 * writable.
 */
package com.galbevex.thd.wheel.dialog.popupwindow;

/**
 * 弹出菜单的一项
 */
public class PopupItem {

    public int id;

    public int icon;

    public String title;

    public PopupItem(int id, int icon, String title) {
        this.id = id;
        this.icon = icon;
        this.title = title;
    }
}
