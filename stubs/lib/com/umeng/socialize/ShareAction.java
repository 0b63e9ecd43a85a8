// Stand-in for UMeng's ShareAction (UMeng share, not served; no platform app is reached): share() reports its result to the callback.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMWeb media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        // With no callback this share() does nothing at all, while the real ShareAction still
        // opens the platform's share screen.
        if (callback == null) return;
        callback.onStart(platform);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (media == null) callback.onError(platform, new IllegalStateException("nothing to share"));
            else callback.onResult(platform);
        });
    }
}
