/*
 * Binds a list of image paths or URLs to photo cells, one image per row position.
 */
package com.galbevex.thd.ui.photo;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

public class PhotoAdapter extends BaseAdapter<String> {

    private List<String> photos;

    public PhotoAdapter(List<String> data) {
        super(data, R.layout.item_photo);
        this.photos = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position) {
        // The string is passed unchanged to the holder's image loader.
        holder.loadImage(R.id.photo_img, photos.get(position));
    }
}
