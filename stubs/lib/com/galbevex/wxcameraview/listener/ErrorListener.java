// Stand-in for the wxcameraview module's ErrorListener (sibling module of the app, not in this tree): told when the camera fails.
package com.galbevex.wxcameraview.listener;

public interface ErrorListener {
    void onCameraError();

    void onRecordPermissionDenied();
}
