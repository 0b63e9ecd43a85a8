/*
 * Adapts a plain title string to the tab library's CustomTabEntity, so a tab bar can be built from
 * a list of titles alone.
 */
package com.galbevex.thd.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A text-only tab: both icons are 0.
 */
public class TabEntity implements CustomTabEntity {
    public String title;

    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
