/*
 * Handles clicks on a post's image grid: tapping any tile opens the video detail screen for the
 * article given at construction. The tapped index and image list are not passed on. The
 * constructor also reads the status bar height into statusHeight.
 */
package com.galbevex.thd.ui.find.adapter;

import android.content.Context;
import android.content.Intent;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.NineGridViewAdapter;
import com.galbevex.thd.ui.find.detail.VideoDetailActivity;

import java.util.List;

/**
 * 重写九宫格点击方法
 */
public class NineGridViewClickVideoAdapter extends NineGridViewAdapter {

    /**
     * 状态栏高度
     */
    private int statusHeight;

    private String articleId;

    public NineGridViewClickVideoAdapter(Context context, List<ImageInfo> imageInfo, String articleId) {
        super(context, imageInfo);
        // The value is -1 when the reflective lookup in getStatusBarHeight fails.
        statusHeight = getStatusBarHeight(context);
        this.articleId = articleId;
    }

    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfoList) {
        // Every tile opens the same screen, and only articleId is sent as an extra.
        Intent intent0 = new Intent(context, VideoDetailActivity.class);
        intent0.putExtra("articleId",articleId);
        context.startActivity(intent0);
    }

    /**
     * 状态栏高度
     */
    public int getStatusBarHeight(Context context) {
        // Stays -1 if any step below throws, since the catch only prints the trace.
        int statusBarHeight = -1;
        try {
            // Reads the dimension id from the platform's internal resource class by reflection,
            // then converts it to pixels with this context's resources.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

}
