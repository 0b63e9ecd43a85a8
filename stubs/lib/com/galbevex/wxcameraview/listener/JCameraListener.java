// Stand-in for the wxcameraview module's JCameraListener (sibling module of the app, not in this tree): told of a captured picture or video.
package com.galbevex.wxcameraview.listener;

import android.graphics.Bitmap;

public interface JCameraListener {
    void onImageCaptured(Bitmap bitmap, String path);

    void onVideoRecorded(String url, Bitmap firstFrame);
}
