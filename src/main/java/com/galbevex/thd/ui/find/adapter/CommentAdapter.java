/*
 * Binds top-level comments into layout_comment rows, showing the text, a time reformatted to
 * "yyyy-MM-dd HH:mm", the nickname after ValidationUtils.maskPhoneIfValid and the head image with
 * a default placeholder. Tapping a row opens one CommentInputDialog shared by all rows, and the
 * text typed there is sent through FindPresenter.publishComment. Each row also holds a nested
 * RecyclerView fed by a new CommentSecondAdapter built for that comment's children and id.
 */
package com.galbevex.thd.ui.find.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.CommentBean;
import com.galbevex.thd.ui.find.FindPresenter;
import com.galbevex.thd.ui.find.comment.CommentInputDialog;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.utils.DateUtils;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * 评论adapter
 */

public class CommentAdapter extends BaseAdapter<CommentBean> {

    private List<CommentBean> comments;
    private Context context;
    /**
     * Built on the first tap and reused. replyTarget is reset on every tap, so the single send
     * callback always replies to the comment tapped last.
     */
    private CommentInputDialog replyDialog;
    private CommentBean replyTarget;
    private FindPresenter findPresenter;
    /**
     * Overwritten on each bind, so these fields hold only the most recently bound row's inner list
     * and adapter.
     */
    private RecyclerView childRecycler;
    private CommentSecondAdapter secondAdapter;

    public CommentAdapter(Context context, FindPresenter findPresenter, List<CommentBean> comments) {
        super(comments, R.layout.layout_comment);
        this.comments = comments;
        this.context = context;
        this.findPresenter = findPresenter;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position) {
        holder.setIsRecyclable(false);
        holder.setTextIfValid(R.id.comment_item_con, (CharSequence) comments.get(position).commentText);
        //格式化时间；
        holder.setTextIfValid(R.id.comment_item_time, (CharSequence) DateUtils.reformatDate(comments.get(position).commentDateStr,
                "yyyy-MM-dd HH:mm"));
        holder.setTextIfValid(R.id.comment_item_name, (CharSequence) ValidationUtils.maskPhoneIfValid(comments.get(position).commentUserNickname));
        holder.loadImageWithPlaceholder(R.id.comment_item_userhead, comments.get(position).headImg, R.drawable.default_user_head);

        /**
         * 回复
         */
        holder.setChildOnClickListener(R.id.comment_item_relative, view -> {
            // The position captured at bind time chooses which comment is replied to.
            showReplyDialog(position, (View) view);
        });

        //二级评论
        bindChildren(holder, position);
    }

    private void showReplyDialog(final int position, View v) {
        final CommentBean commentBean = comments.get(position);
        replyTarget = commentBean;
        if (replyDialog == null) {
            replyDialog = new CommentInputDialog(context, s -> {
                sendComment(replyTarget, s);
            });
        }
        replyDialog.show();
        replyDialog.indentText("回复 " + ValidationUtils.maskPhoneIfValid(commentBean.commentUserNickname));

    }


    //发送评论
    private void sendComment(CommentBean target, String s) {
        // The tapped comment's commentId is sent as both commentId and pCommentId, and its
        // articleId is sent as nodeId.
        findPresenter.publishComment(context, s, target.commentUserId, target.commentUserNickname,
                target.headImg, target.articleId, target.commentId, target.commentId);
    }

    //绑定二级评论
    private void bindChildren(BaseViewHolder holder, final int position) {
        childRecycler = (RecyclerView) holder.findView(R.id.comment_item_recycler);
        // Scroll gestures on the inner list are not dispatched as nested scrolls to the enclosing
        // scrolling parent.
        childRecycler.setNestedScrollingEnabled(false);
        List<CommentBean> children = comments.get(position).children;
        // The child adapter is given no dialog, so it creates its own dialog and
        // keeps it to itself.
        secondAdapter = new CommentSecondAdapter(context, findPresenter, null, children,
                comments.get(position).commentId);
        childRecycler.setAdapter(secondAdapter);

    }

}
