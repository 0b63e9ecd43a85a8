/*
 * Wraps Glide image loading for ImageView targets, each method building one RequestOptions and
 * starting a single request into the given view. Every method returns without loading when the
 * view or its context is null, and every method catches exceptions thrown while the request is set
 * up, printing them rather than crashing. Several methods share img_default as placeholder, error
 * and null-model fallback, while others take a drawable id, a size, a corner radius or a
 * transformation from the caller. Requests start through Glide.with on the view's context, so
 * their lifecycle follows whatever Glide resolves from that context.
 */
package com.galbevex.thd.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galbevex.thd.R;

/**
 * Glide 图片框架工具类
 */
public class GlideUtils {

    /**
     * 加载顶部圆角图
     * @param imageView
     * @param url
     * @param radius 圆角半径
     */
    public static void loadTopRounded(ImageView imageView, String url, int radius){

        // This check sits outside the try, unlike the other methods, and runs before any options
        // are built.
        if(imageView == null || imageView.getContext() == null){
            return ;
        }

        // RESOURCE disk caching stores the decoded and transformed image, so cached entries
        // already carry the top-corner rounding for this radius.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)// 缓存策略
                .transform(new GlideRoundUtils(radius, GlideRoundUtils.CornerType.TOP));
        try {
            Glide.with(imageView.getContext())
                    .load(url).apply(options).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 居中裁剪加载
     * @param imageView
     * @param url
     */
    public static void loadCropped(ImageView imageView, String url){

        // centerCrop scales the image to fill the view and trims whatever overflows it;
        // img_default covers loading, failure and a null url.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)// 缓存策略
                .centerCrop()
                .placeholder(R.drawable.img_default)// 占位图
                .error(R.drawable.img_default)// 加载错误
                .fallback(R.drawable.img_default);//当url为空时出现
        try {
            if(imageView != null && imageView.getContext() != null){
                Glide.with(imageView.getContext())
                        .load(url).apply(options).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 只加载原大小
     *
     * @param imageView
     * @param url
     */
    public static void loadOverride(ImageView imageView, String url) {


        // Integer.MIN_VALUE for both sides matches Glide's marker for original size, so the image
        // is decoded at full source dimensions rather than at the view's size.
        RequestOptions options = new RequestOptions()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .placeholder(R.drawable.img_default)// 占位图
                .error(R.drawable.img_default)// 加载错误
                .fallback(R.drawable.img_default);//当url为空时出现
        try {
            if(imageView != null && imageView.getContext() != null){
                Glide.with(imageView.getContext())
                        .load(url).apply(options).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载默认的
     *
     * @param imageView
     * @param url
     */
    public static void loadDefault(ImageView imageView, String url) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.img_default)// 占位图
                .error(R.drawable.img_default)// 加载错误
                .fallback(R.drawable.img_default);//当url为空时出现
        try {
            if(imageView != null && imageView.getContext() != null) {
                Glide.with(imageView.getContext())
                        .load(url).apply(options).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用指定占位图加载
     *
     * @param imageView
     * @param url
     * @param placeholder
     */
    public static void loadWithPlaceholder(ImageView imageView, String url, int placeholder) {
        // The caller's drawable id serves as placeholder, error image and null-url fallback alike.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)// 占位图
                .error(placeholder)// 加载错误
                .fallback(placeholder);//当url为空时出现
        try {
            if(imageView != null && imageView.getContext() != null) {
                Glide.with(imageView.getContext())
                        .load(url).apply(options).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载圆角图
     *
     * @param radius    圆角半径
     * @param imageView
     * @param url
     * @param placeholder
     */
    public static void loadRoundedCorners(int radius, ImageView imageView, String url, int placeholder) {
        // The corner transform is built from radius and 0; the caller's drawable still covers
        // loading, failure and a null url.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)// 占位图
                .error(placeholder)// 加载错误
                .transform(new RoundedCornersTransformation(radius, 0))//圆角半径
                .fallback(placeholder);//当url为空时出现
        try {
            if(imageView != null && imageView.getContext() != null) {
                    Glide.with(imageView.getContext())
                            .load(url).apply(options).into(imageView);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载 Bitmap
     *
     * @param imageView
     * @param bitmap
     * @param placeholder
     */
    public static void loadBitmap(ImageView imageView, Bitmap bitmap, int placeholder) {
        // Glide accepts the Bitmap directly as the model; a null bitmap shows the fallback
        // drawable.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)// 占位图
                .error(placeholder)// 加载错误
                .fallback(placeholder);//当url为空时出现
        try {
            if(imageView != null && imageView.getContext() != null) {
                Glide.with(imageView.getContext())
                        .load(bitmap).apply(options).into(imageView);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从资源文件加载图片
     * @param imageView
     * @param resourceId
     */
    public static void loadResource(ImageView imageView, int resourceId) {
        // centerInside scales the drawable down to fit within the view without cropping it.
        RequestOptions options = new RequestOptions()
                .centerInside()
                .placeholder(R.drawable.img_default)// 占位图
                .error(R.drawable.img_default)// 加载错误
                .fallback(R.drawable.img_default);//当url为空时出现
        try {
            if(imageView != null && imageView.getContext() != null) {
                Glide.with(imageView.getContext())
                        .load(resourceId).apply(options).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载默认图，图片被改变大小
     *
     * @param imageView
     * @param url
     * @param width
     * @param height
     */
    public static void loadResized(ImageView imageView, String url, int width, int height) {

        // override makes Glide decode at width by height pixels instead of at the view's measured
        // size.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.img_default)// 占位图
                .error(R.drawable.img_default)// 加载错误
                .fallback(R.drawable.img_default)//当url为空时出现
                .override(width, height);

        try {
            if(imageView != null && imageView.getContext() != null) {
                Glide.with(imageView.getContext())
                        .load(url).apply(options).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses no null-model fallback, so a null url shows the error drawable; for a video url Glide
     * decodes a single frame and center-crops it.
     */
    public static void loadWithDefaultOptions(ImageView imageView, String url) {
        try {
            if(imageView != null && imageView.getContext() != null) {
                // These options apply to this request only, so later loads through Glide.with on
                // the same context keep their own frame, crop and placeholder settings.
                Glide.with(imageView.getContext()).load(url).apply(
                        // 取视频第 1 秒（1000000 微秒）的帧
                        new RequestOptions().frame(1000000).centerCrop().error(R.drawable.img_default)
                                .placeholder(R.drawable.img_default)).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
