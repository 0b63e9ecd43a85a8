/*
 * Backs the picker grid on the publish screen: up to nine picked images followed by a trailing add
 * cell, or, when videoPath is set, cells showing the video thumbnail with a play badge. The
 * adapter shares the images list with its owner and removes entries itself on delete before
 * notifying OnImageDeleteListener. updateImages swaps in a new list and video path and rebinds.
 */
package com.galbevex.thd.ui.publish.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.utils.ClickThrottleUtils;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

public class PublishImgAdapter extends BaseAdapter<String> {
    private List<String> images;
    private OnImageDeleteListener deleteListener;
    private String videoPath;

    public PublishImgAdapter(List<String> images, String videopath) {
        super(images, R.layout.item_publishimg);
        this.images = images;
        this.videoPath = videopath;
    }

    public void updateImages(List<String> images, String videoPath) {
        this.videoPath = videoPath;
        this.images = images;
        notifyDataSetChanged();
    }


    /**
     * Cell count is 1 when the list is empty (only the add cell). Below nine it is size + 1, so an
     * add cell trails: 3 images give 4 cells. At nine or more it is exactly size, with no add
     * cell.
     */
    @Override
    public int getDataCount() {
        if (ValidationUtils.isEmpty(images)) {
            return 1;
        } else {
            if (images.size() < 9) {
                return images.size() + 1;
            } else {
                return images.size();
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.findView(R.id.publishimg_img);
        // A position equal to size is the trailing add cell, which exists only while fewer than
        // nine images are held.
        if (position == images.size()) {
            holder.setVisible(R.id.publishimg_img, false);
            holder.setVisible(R.id.publishimg_play, false);
            holder.setVisible(R.id.publishimg_delete, false);
            //有视频的情况下 一定不会添加新的图片
            if (!TextUtils.isEmpty(videoPath)) {
                holder.setVisible(R.id.publishimg_linear_add, false);
            } else {
                holder.setVisible(R.id.publishimg_linear_add, images.size() == 9 ? false : true);
            }

        } else {
            // With a video set, every image cell loads the video path instead of its own entry.
            if (!TextUtils.isEmpty(videoPath)) {
                GlideUtils.loadWithDefaultOptions(imageView, videoPath);
            } else {
                GlideUtils.loadDefault(imageView, images.get(position));

            }
            holder.setVisible(R.id.publishimg_img, true);
            holder.setVisible(R.id.publishimg_delete, true);
            holder.setVisible(R.id.publishimg_linear_add, false);
            holder.setVisible(R.id.publishimg_play, !TextUtils.isEmpty(videoPath));
        }
        holder.setChildOnClickListener(R.id.publishimg_delete, v -> onDeleteImage(position, v));
    }

    /**
     * Throttled, and without a listener nothing is removed. A removal clears videoPath, deletes
     * the entry from the shared list, informs the listener, then rebinds all cells.
     */
    private void onDeleteImage(int position, View v) {
        if (ClickThrottleUtils.isClickAllowed()) {
            if (deleteListener != null) {
                videoPath = null;
                images.remove(position);
                deleteListener.delete();
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public List<String> getData() {
        return this.images;
    }

    public void setOnVideoRemovedListener(OnImageDeleteListener listener) {
        this.deleteListener = listener;
    }

    public interface OnImageDeleteListener {
        void delete();
    }


    /**
     * Each position gets its own view type, so a holder is only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
