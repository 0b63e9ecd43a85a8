/*
 * Binds the user's own published articles into a list, showing a thumbnail, title, like count and
 * view count per row, and opens the detail screen on a tap. Row taps are debounced, and delete
 * taps are passed to an OnDeleteListener as the article id, leaving removal to that listener.
 */
package com.galbevex.thd.ui.publish.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.FindBean;
import com.galbevex.thd.ui.find.detail.FindDetailActivity;
import com.galbevex.thd.utils.DebouncedClickListener;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

public class MyPublishAdapter extends BaseAdapter<FindBean> {
    private Context context;
    /**
     * Shared by every row's click handler; holds the summary computed by the most recent tap.
     */
    private String summary;
    /**
     * The same list handed to the base adapter; the positions captured by the click handlers index
     * into it.
     */
    private List<FindBean> items;
    private OnDeleteListener deleteListener;

    public MyPublishAdapter(Context context, List<FindBean> items) {
        super(items, R.layout.item_publish);
        this.items = items;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position) {
        holder.setVisible(R.id.publish_linear_find, false);
        //没有封面时用视频地址作缩略图
        if (!TextUtils.isEmpty(items.get(position).cover)) {
            // The cover may hold several comma-separated URLs; only the first is shown, with
            // corners rounded by 10.
            GlideUtils.loadTopRounded(holder.getImageView(R.id.publish_img), items.get(position).cover.split(",")[0], 10);
        } else {
            GlideUtils.loadTopRounded(holder.getImageView(R.id.publish_img), items.get(position).videoUrl, 10);
        }
        // The play badge is shown only for articleType 3.
        holder.setVisible(R.id.publish_player, items.get(position).articleType == 3);
        holder.setTextIfValid(R.id.publish_title, items.get(position).title);
        holder.setTextIfValid(R.id.publish_like, items.get(position).greatCount + "");
        holder.setTextIfValid(R.id.publish_see, items.get(position).articleCount + "");
        holder.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The summary is the content cut to 40 characters plus "...", so 55 characters
                // become 43; shorter content is used as is.
                if (items.get(position).content.length() > 40) {
                    summary = items.get(position).content.substring(0, 40) + "...";
                } else {
                    summary = items.get(position).content;
                }
                // Rows with ptype 3 never open the detail screen: they toast only when articleType
                // is outside 1 to 3, and otherwise the tap does nothing.
                if (items.get(position).ptype == 3) {
                    if (items.get(position).articleType != 1 && items.get(position).articleType != 2 && items.get(position).articleType != 3) {
                        ToastUtils.showShortSafe("无效文章:articleType为null");
                    }
                } else {
                    // Every other ptype opens FindDetailActivity with the row position, the
                    // summary and the article id.
                    Intent intent = new Intent(context, FindDetailActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("description", summary);
                    intent.putExtra("articleId", items.get(position).articleId);
                    context.startActivity(intent);
                }
            }
        });
        holder.setChildOnClickListener(R.id.publish_delete, v -> onDeleteClicked(position, v));
    }

    /**
     * Does nothing until setOnDeleteClickListener has been called; the adapter never removes the
     * row itself.
     */
    private void onDeleteClicked(int position, View v) {
        if (deleteListener != null) {
            deleteListener.delete(items.get(position).articleId);
        }
    }

    public void setOnDeleteClickListener(OnDeleteListener listener) {
        deleteListener = listener;
    }

    public interface OnDeleteListener {
        void delete(String articleId);
    }
}
