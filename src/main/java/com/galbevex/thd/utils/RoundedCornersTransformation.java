package com.galbevex.thd.utils;

/**
 * Glide 圆角变换, all four corners, drawn margin px inside the image's edge
 */
public class RoundedCornersTransformation extends GlideRoundUtils {

    public RoundedCornersTransformation(int radius, int margin) {
        super(radius, margin, CornerType.ALL);
    }
}
