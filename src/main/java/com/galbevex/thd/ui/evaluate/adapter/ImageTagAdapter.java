package com.galbevex.thd.ui.evaluate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevex.thd.R;
import com.galbevex.thd.utils.DebouncedClickListener;
import com.galbevex.thd.utils.GlideUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * <pre>
 *     desc  : 添加图片
 * </pre>
 */
public class ImageTagAdapter extends TagAdapter<String> {
    private List<String> images;
    private Context context;
    private OnSelectPictureListener listener;

    public ImageTagAdapter(Context context, List<String> datas) {
        super(datas);
        this.images = datas;
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int pos, String s) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_addimg, parent, false);
        TextView textView = view.findViewById(R.id.addimg_text);
        ImageView imageView = view.findViewById(R.id.addimg_img);
        ImageView imageViewDelete = view.findViewById(R.id.addimg_delete);
        LinearLayout linearLayout = view.findViewById(R.id.addimg_linear_add);

        if (images.get(pos).equals("")) {
            textView.setText("添加图片");
            imageView.setVisibility(View.GONE);
            imageViewDelete.setVisibility(View.GONE);
            if (images.size() == 6) {
                linearLayout.setVisibility(View.GONE);
            } else {
                linearLayout.setVisibility(View.VISIBLE);
            }
        } else {
            textView.setText((images.size() - (images.contains("") ? 1 : 0)) + "/5");
            imageView.setVisibility(View.VISIBLE);
            imageViewDelete.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
            GlideUtils.loadDefault(imageView, images.get(pos));
            imageViewDelete.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View view) {
                    if (listener != null) {
                        listener.onSelectPicture(pos);
                    }
                }
            });
        }
        return view;
    }

    public void setOnSelectPictureListener(OnSelectPictureListener listener) {
        this.listener = listener;
    }

    public interface OnSelectPictureListener {
        void onSelectPicture(int pos);
    }
}
