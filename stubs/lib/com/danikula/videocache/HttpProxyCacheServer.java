// Stand-in for com.danikula.videocache.HttpProxyCacheServer (library AndroidVideoCache, not served):
// no local proxy is run; getProxyUrl hands back the cached copy of a video when the cache folder holds one,
// else the url itself, so the player streams it directly.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;

public class HttpProxyCacheServer {
    private final File cacheRoot;

    public HttpProxyCacheServer(Context context) {
        cacheRoot = new File(context.getCacheDir(), "video-cache");
    }

    public String getProxyUrl(String url) {
        if (url == null) return null;
        File cached = new File(cacheRoot, fileName(url));
        return cached.exists() ? Uri.fromFile(cached).toString() : url;
    }

    private static String fileName(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
