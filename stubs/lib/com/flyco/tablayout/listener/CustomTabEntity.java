// Stand-in for FlycoTabLayout's CustomTabEntity (library FlycoTabLayout, not served): one tab of a CommonTabLayout.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
