package com.galbevex.thd.ui.evaluate.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.EvaluateBean;
import com.galbevex.thd.ui.photo.see.PhotoActivity;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc  : 商家回复
 * </pre>
 */
public class SellerReplyAdapter extends RecyclerView.Adapter {

    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_REPLY = 2;
    private Context context;
    private LayoutInflater inflater;
    private List<String> images;
    private List<EvaluateBean.GoodsEvaluateBean.EvaluateConBean.SellerReply> replies;

    private int imageCount;
    private int replyCount;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SellerReplyAdapter(Context context, List<String> images, List<EvaluateBean.GoodsEvaluateBean.EvaluateConBean.SellerReply> replyList) {
        this.context = context;
        this.images = images;
        this.replies = replyList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        imageCount = images == null ? 0 : images.size();
        replyCount = replies == null ? 0 : replies.size();
        return imageCount + replyCount;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            ((GridLayoutManager) lm).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    switch (viewType) {
                        case TYPE_IMAGE:
                            return 1;
                        case TYPE_REPLY:
                            return 3;
                        default:
                            return 3;
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position < imageCount) {
            return TYPE_IMAGE;
        } else if (position >= imageCount && position < getItemCount()) {
            return TYPE_REPLY;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    public BaseViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case TYPE_IMAGE: {
                View view = inflater.inflate(R.layout.item_evaimg, parent, false);
                holder = new ImageHolder(view);
                break;
            }
            case TYPE_REPLY: {
                View view = inflater.inflate(R.layout.item_evareply, parent, false);
                holder = new ReplyHolder(view);
                break;
            }
        }
        return holder;
    }

    public void bindViewHolder(@NonNull BaseViewHolder holder, int pos) {
        holder.itemView.setTag(pos);
        if (holder instanceof ImageHolder) {
            bindImage(holder, pos);
        } else if (holder instanceof ReplyHolder) {
            bindReply(holder, pos - imageCount);
        }
    }

    private void bindReply(BaseViewHolder holder, int pos) {
        holder.setTextIfValid(R.id.evareply_tv_con, replies.get(pos).reply);
    }

    private void bindImage(BaseViewHolder holder, int pos) {
        holder.loadImage(R.id.item_evaimg_img, images.get(pos));
        holder.setChildOnClickListener(R.id.item_evaimg_img, view -> openPhoto(pos, view));
    }

    private void openPhoto(int pos, View view) {
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra("pos", pos);
        intent.putStringArrayListExtra("list", (ArrayList<String>) images);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
    }


    private class ImageHolder extends BaseViewHolder {
        public ImageHolder(View view) {
            super(view);
        }
    }

    private class ReplyHolder extends BaseViewHolder {
        public ReplyHolder(View view) {
            super(view);
        }
    }
}
