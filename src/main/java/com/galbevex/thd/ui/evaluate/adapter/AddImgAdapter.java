package com.galbevex.thd.ui.evaluate.adapter;

import android.view.View;
import android.widget.ImageView;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.utils.ClickThrottleUtils;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * <pre>
 *     desc  : 添加图片
 * </pre>
 */
public class AddImgAdapter extends BaseAdapter<String> {
    private List<String> images;
    private int type;
    private DeleteListener listener;

    public AddImgAdapter(List<String> images, int type) {
        super(images, R.layout.item_addimg);
        this.images = images;
        this.type = type;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getDataCount() {
        return images != null ? images.size() + 1 : 1;
    }

    @Override
    protected void convert(BaseViewHolder holder, int pos) {
        ImageView addImg = (ImageView) holder.findView(R.id.addimg_img);

        if (images == null) return;

        // type=0 上传商品评价图
        // type=1 上传凭证(最多5张)
        if (type == 0) {
            if (images.size() > 0) {
                holder.setTextIfValid(R.id.addimg_text, images.size() + "/5");
            } else {
                holder.setTextIfValid(R.id.addimg_text, "添加图片");
            }
        } else {
            holder.setTextIfValid(R.id.addimg_text, "上传凭证\n(最多5张)");
        }

        // 最后一项为添加按钮
        if (pos == images.size()) {
            holder.setVisible(R.id.addimg_img, false);
            holder.setVisible(R.id.addimg_delete, false);
            if (images.size() == 5) {
                holder.setVisible(R.id.addimg_linear_add, false);
            } else {
                holder.setVisible(R.id.addimg_linear_add, true);
            }
        } else {
            holder.setVisible(R.id.addimg_img, true);
            holder.setVisible(R.id.addimg_delete, true);
            holder.setVisible(R.id.addimg_linear_add, false);

            GlideUtils.loadDefault(addImg, images.get(pos));
            holder.setChildOnClickListener(R.id.addimg_delete, view -> deleteImage(pos, (View) view));
        }
    }

    private void deleteImage(int pos, View view) {
        if (ClickThrottleUtils.isClickAllowed() && listener != null) {
            removeItem(pos);
            listener.delete();
        }
    }

    @Override
    public List<String> getData() {
        return images;
    }

    public void setOnLoadedListener(DeleteListener listener) {
        this.listener = listener;
    }

    public interface DeleteListener {
        void delete();
    }
}
