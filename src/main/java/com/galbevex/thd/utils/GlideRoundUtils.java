/*
 * A Glide bitmap transformation that redraws the image into a pooled bitmap of the same size, with
 * either all four corners rounded or only the top two. Its id string, built from the class name,
 * radius, margin and corner type, feeds the disk cache key, equals and hashCode, so Glide treats
 * two transformations as the same only when all of these settings match.
 */
package com.galbevex.thd.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide 圆角变换: all corners, or the top two only
 */
public class GlideRoundUtils extends BitmapTransformation {

    public enum CornerType {ALL, TOP}

    private final int radius, margin;
    private final CornerType cornerType;

    public GlideRoundUtils(int radius, CornerType cornerType) {
        this(radius, 0, cornerType);
    }

    protected GlideRoundUtils(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        // The output takes the source's size; outWidth and outHeight are not used.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // The area outside the rounded shape must stay transparent, so the bitmap has to carry
        // alpha.
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the source pixels at their own positions, so the shape drawn decides
        // which pixels show.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        // The shape is inset by margin on every side: with a margin of 4 on a 100x100 image it
        // spans 4 to 96.
        RectF rect = new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Squares the bottom corners again.
        if (cornerType == CornerType.TOP) canvas.drawRect(rect.left, rect.top + radius, rect.right, rect.bottom, paint);
        return result;
    }

    private String id() {
        // Includes the runtime class, so a RoundedCornersTransformation never matches a
        // GlideRoundUtils with the same values; radius 8, margin 0 and ALL give the class name
        // followed by 8-0-ALL.
        return getClass().getName() + radius + "-" + margin + "-" + cornerType;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // CHARSET comes from Glide's Key interface and is UTF-8.
        messageDigest.update(id().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundUtils && ((GlideRoundUtils) o).id().equals(id());
    }

    @Override
    public int hashCode() {
        return id().hashCode();
    }
}
