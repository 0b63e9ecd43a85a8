/*
 * Shows one post's related stores, then its goods, then its comments as a single flat list, and
 * opens a store, product or reply screen when a row is tapped. getItemCount recomputes the store,
 * goods and comment counts into fields. getItemViewType and bindItemViewHolder read those fields
 * to turn a list position into a row type and a list index, so they rely on getItemCount having
 * run since the data last changed. An empty comment list still yields one comment row, which shows
 * the no-data view. Each comment row builds a nested CommentSAdapter for that comment's replies.
 */
package com.galbevex.thd.ui.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galbevex.thd.R;
import com.galbevex.thd.config.AppConstants;
import com.galbevex.thd.mvp.bean.CommentBean;
import com.galbevex.thd.mvp.bean.FindBean;
import com.galbevex.thd.ui.find.comment.CommentActivity;
import com.galbevex.thd.ui.place.detail.PlaceDetailActivity;
import com.galbevex.thd.ui.shop.ShopDetailActivity;
import com.galbevex.thd.utils.ClickThrottleUtils;
import com.galbevex.thd.utils.DebouncedClickListener;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.FlowLayout;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

public class FindDetailAdapter extends RecyclerView.Adapter {
    private Context                 context;
    private List<CommentBean>       comments;
    private LayoutInflater          inflater;
    private List<FindBean.StoreBean> stores;
    private List<FindBean.GoodsBean> goods;
    /**
     * Every CommentViewHolder constructor overwrites this field, so it only refers to the nested
     * list of the most recently created comment holder.
     */
    private RecyclerView             commentRecyclerView;
    /**
     * Replaced on every comment bind, so it only holds the adapter of the last comment row bound.
     */
    private CommentSAdapter          commentAdapter;
    private static final int   VIEW_TYPE_STORE = 0; // 店铺
    private static final int   VIEW_TYPE_GOODS = 1; // 商品
    private static final int   VIEW_TYPE_COMMENT = 2;// 评论
    /**
     * Written by getItemCount and read by getItemViewType and bindItemViewHolder to split
     * positions into the store, goods and comment ranges.
     */
    private int   storeCount;
    private int   goodsCount;
    private int   commentCount;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only returns BaseViewHolder subclasses for
        // the three known types.
        bindItemViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * detailBean must be non-null. The comments list is kept by reference, so replaceComments
     * later clears and refills the caller's own list.
     */
    public FindDetailAdapter(Context context, List<CommentBean> comments, FindBean detailBean) {
        this.context = context;
        this.comments = comments;
        this.stores = detailBean.storeList;
        this.goods = detailBean.goodsList;
        inflater = LayoutInflater.from(context);
    }

    public void replaceComments(List<CommentBean> commentBeans) {
        // Clears in place rather than swapping the reference, so the list the constructor received
        // stays the one the adapter reads.
        comments.clear();
        comments.addAll(commentBeans);
        notifyDataSetChanged();
    }

    public void updateStoresAndGoods(FindBean findBean) {
        // Either list may be null; getItemCount then counts it as zero rows.
        stores = findBean.storeList;
        goods = findBean.goodsList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
         // 店铺
        storeCount = stores == null ? 0 : stores.size();
        // 商品
        goodsCount = goods == null ? 0 : goods.size();
        // 评论
        if (comments == null || comments.size() == 0) {
            // With no comments, one row is still counted for the placeholder. For example, 2
            // stores, 3 goods and 0 comments give 2 + 3 + 1 = 6 rows.
            commentCount = 1;
        } else {
            commentCount = comments.size();
        }
        return storeCount + goodsCount + commentCount;
    }

    @Override
    public int getItemViewType(int position) {
        // With storeCount 2 and goodsCount 3, positions 0–1 are stores, 2–4 are goods, and 5
        // onward are comments.
        if (position >= 0 && position < storeCount) {
            return VIEW_TYPE_STORE;
        } else if (position >= storeCount && position < (storeCount + goodsCount)) {
            return VIEW_TYPE_GOODS;
        } else if (position >= (storeCount + goodsCount)) {
            return VIEW_TYPE_COMMENT;
        }
        // Only a negative position reaches this fallback.
        return super.getItemViewType(position);
    }

    @NonNull
    public BaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        switch (viewType) {
            case VIEW_TYPE_STORE:
                itemView = inflater.inflate(R.layout.item_findd_aboutstore, parent, false);
                return new StoreViewHolder(itemView);
            case VIEW_TYPE_GOODS:
                itemView = inflater.inflate(R.layout.item_findd_aboutgoods, parent, false);
                return new GoodsViewHolder(itemView);
            case VIEW_TYPE_COMMENT:
                itemView = inflater.inflate(R.layout.item_comment, parent, false);
                return new CommentViewHolder(itemView);
            default:break;
        }
        return null;
    }

    public void bindItemViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The tag stores the adapter position of the row at bind time.
        holder.itemView.setTag(position);
        if (holder instanceof StoreViewHolder) {
            bindStoreItem(holder, position);
        } else if (holder instanceof GoodsViewHolder) {
            // The store rows are subtracted to get a goods index. With storeCount 2, position 3
            // maps to goods.get(1).
            bindGoodsItem(holder, position - storeCount);
        } else if (holder instanceof CommentViewHolder) {
            // Both earlier sections are subtracted. With 2 stores and 3 goods, position 5 maps to
            // comment 0, which is also the placeholder row when the list is empty.
            bindCommentItem(holder, (position - (storeCount + goodsCount)));
        }
    }

    private void bindGoodsItem(BaseViewHolder holder, int position) {
        // The section heading shows only above the first goods row.
        holder.setVisible(R.id.findd_aboutgoods_text, position == 0);
        holder.loadImage(R.id.findd_aboutgoods_img, goods.get(position).goodsImg);
        holder.setTextIfValid(R.id.findd_aboutgoods_title, goods.get(position).goodsName);
        // When isExchange is 1, the price line shows exchangeInfo instead of a "¥" price.
        if (goods.get(position).isExchange == 1) {
            holder.setTextIfValid(R.id.findd_aboutgoods_money, goods.get(position).exchangeInfo);
        } else {
            holder.setTextIfValid(R.id.findd_aboutgoods_money, "¥" + goods.get(position).price);
        }
        FlowLayout flowLayout = (FlowLayout) holder.findView(R.id.findd_aboutgoods_flow);
        if (goods.get(position).givePointList != null) {
            flowLayout.setVisibility(View.VISIBLE);
            // The old tags are cleared first because a reused holder would otherwise keep the
            // previous item's tags added to them.
            flowLayout.removeAllViews();
            for (int i = 0; i < goods.get(position).givePointList.size(); i++) {
                View v = LayoutInflater.from(context).inflate(R.layout.item_give, flowLayout, false);
                TextView tv = (TextView) v.findViewById(R.id.give_name);
                tv.setText(goods.get(position).givePointList.get(i));
                // Tag i takes the colour and background at index i, so a givePointList longer than
                // GIVE_COLORS or GIVE_BACKGROUNDS would index past their end.
                tv.setTextColor(context.getResources().getColor(AppConstants.GIVE_COLORS[i]));
                tv.setBackgroundResource(AppConstants.GIVE_BACKGROUNDS[i]);
                flowLayout.addView(v);
            }
        } else {
            flowLayout.setVisibility(View.GONE);
        }
        // The click handler captures the goods index from this bind and passes spuId as a string.
        holder.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                Intent intent = new Intent(context, ShopDetailActivity.class);
                intent.putExtra("spuId", goods.get(position).spuId + "");
                context.startActivity(intent);
            }
        });
    }

    private void bindStoreItem(BaseViewHolder holder, int position) {
        // Like the goods section, the heading appears only on the first store row.
        holder.setVisible(R.id.findd_about_text, position == 0);
        holder.setTextIfValid(R.id.findd_about_title, stores.get(position).storeName);
        holder.loadImage(R.id.findd_about_img, stores.get(position).storeAvatarUrl);
        holder.setTextIfValid(R.id.finddetail_housemsg, stores.get(position).areaName);
        // Only the inner relative layout is clickable. Its click opens the place screen with
        // storeNo and with storeId as a string.
        holder.setChildOnClickListener(R.id.findd_about_relative, new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                Intent intent = new Intent(context, PlaceDetailActivity.class);
                intent.putExtra("storeNo", stores.get(position).storeNo);
                intent.putExtra("storeId", stores.get(position).storeId + "");
                context.startActivity(intent);
            }
        });

    }

    private void bindCommentItem(BaseViewHolder holder, int position) {
        // An empty list shows only the no-data view and hides the comment body and the replies
        // list.
        if (comments.size() == 0) {
            holder.setVisible(R.id.comment_item_nodata, true);
            holder.setVisible(R.id.comment_item_relative, false);
            holder.setVisible(R.id.comment_item_recycler, false);
        } else {
            holder.setVisible(R.id.comment_item_nodata, false);
            holder.setVisible(R.id.comment_item_relative, true);
            holder.setVisible(R.id.comment_item_recycler, true);
            // The divider and the comment-count header appear only on the first comment, so the
            // list shows one "评论（n）" heading.
            if (position == 0) {
                holder.setVisible(R.id.comment_item_line, true);
                holder.setVisible(R.id.comment_item_plnum, true);
            } else {
                holder.setVisible(R.id.comment_item_line, false);
                holder.setVisible(R.id.comment_item_plnum, false);
            }
            holder.setTextIfValid(R.id.comment_item_plnum, "评论（" + comments.size() + "）");
            holder.setTextIfValid(R.id.comment_item_con, comments.get(position).commentText);
            holder.setTextIfValid(R.id.comment_item_time, comments.get(position).commentDateStr);
            // The nickname is passed through maskPhoneIfValid before it is shown.
            holder.setTextIfValid(R.id.comment_item_name, ValidationUtils.maskPhoneIfValid(comments.get(position).commentUserNickname));
            holder.loadImageWithPlaceholder(R.id.comment_item_userhead, comments.get(position).headImg, R.drawable.default_user_head);
            // Tapping a comment body starts the reply flow for that comment index.
            holder.setChildOnClickListener(R.id.comment_item_relative, v -> onCommentClick(position, v));

            List<CommentBean> camList = comments.get(position).children;
            // Each bind creates a fresh reply adapter from this comment's children, keyed by its
            // commentId.
            commentAdapter = new CommentSAdapter(context, camList, comments.get(position).commentId);
            ((RecyclerView) holder.findView(R.id.comment_item_recycler)).setAdapter(commentAdapter);
        }
    }

    private void onCommentClick(int position, View v) {
        // The checks run in order: the throttle drops rapid clicks silently, then a logged-out
        // user gets a toast, and only a speak flag of "0" opens the reply screen. Any other flag
        // value shows the muted message.
        if (ClickThrottleUtils.isClickAllowed()) {
            if (UserUtils.isLogin()) {
                if (UserUtils.getFlagSpeak().equals("0")) {
                    Intent intent = new Intent(context, CommentActivity.class);
                    intent.putExtra("title", "回复");
                    intent.putExtra("articleId", comments.get(position).articleId + "");
                    intent.putExtra("toUid", comments.get(position).commentUserId + "");
                    intent.putExtra("toNick", comments.get(position).commentUserNickname);
                    intent.putExtra("toHeadImg", comments.get(position).headImg);
                    // parentCommentId and pNodeId both take the tapped comment's id, so the reply
                    // attaches directly under it.
                    intent.putExtra("parentCommentId", comments.get(position).commentId + "");
                    intent.putExtra("pNodeId", comments.get(position).commentId + "");
                    context.startActivity(intent);
                } else {
                    ToastUtils.showShortSafe("您已被禁言，不能进行评论！");
                }
            } else {
                Toast.makeText(context, "还未登录，不能评论哦！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // 店铺详情
    private class StoreViewHolder extends BaseViewHolder {
        public StoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    // 商品详情
    private class GoodsViewHolder extends BaseViewHolder {
        public GoodsViewHolder(View itemView) {
            super(itemView);
        }
    }

    // 评论
    private class CommentViewHolder extends BaseViewHolder {
        public CommentViewHolder(View itemView) {
            super(itemView);
            // Comment holders are never recycled, so each keeps the nested list it configured
            // here.
            super.setIsRecyclable(false);
            // The nested list is set up once per holder: linear layout, fixed size, and nested
            // scrolling turned off so the outer list handles scrolling.
            commentRecyclerView = (RecyclerView) super.findView(R.id.comment_item_recycler);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            commentRecyclerView.setHasFixedSize(true);
            commentRecyclerView.setNestedScrollingEnabled(false);
            commentRecyclerView.setLayoutManager(manager);
        }
    }


}
