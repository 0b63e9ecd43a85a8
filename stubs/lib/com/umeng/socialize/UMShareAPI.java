// Stand-in for UMeng's UMShareAPI (UMeng sign-in, not served; no WeChat app or UMeng service is reached). A platform sign-in
// completes at once with this stand-in's own test identity: openid "standin-openid", unionid "standin-unionid",
// name "Stand-in User", iconurl "" (see TEST_IDENTITY), so the app's bind-phone step can follow.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    static final Map<String, String> TEST_IDENTITY = new HashMap<>();

    static {
        TEST_IDENTITY.put("openid", "standin-openid");
        TEST_IDENTITY.put("unionid", "standin-unionid");
        TEST_IDENTITY.put("name", "Stand-in User");
        TEST_IDENTITY.put("iconurl", "");
    }

    // read by UMeng's common library, which takes a share library without it for one older than it supports
    private static boolean isZyb;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, 2, new HashMap<>(TEST_IDENTITY)));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
