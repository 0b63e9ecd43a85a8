// Stand-in for the wxcameraview module's ClickListener (sibling module of the app, not in this tree): the camera view's back button.
package com.galbevex.wxcameraview.listener;

public interface ClickListener {
    void onClick();
}
