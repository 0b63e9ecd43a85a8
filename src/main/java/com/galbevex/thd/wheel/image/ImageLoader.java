/*
 * Keeps one shared instance whose init forces Glide to build its singleton from the application
 * context ahead of the first image load.
 */
package com.galbevex.thd.wheel.image;

import com.bumptech.glide.Glide;
import com.galbevex.thd.base.App;

/**
 * 图片加载（Glide）
 */
public class ImageLoader {

    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    /**
     * 启动时在子线程建好 Glide，首次加载图片时不在主线程初始化
     */
    public void init() {
        Glide.get(App.getAppContext());
    }
}
