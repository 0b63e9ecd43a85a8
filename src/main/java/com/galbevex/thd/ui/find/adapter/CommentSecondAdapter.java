/*
 * Binds the replies under one top-level comment into item_commentsecond rows. The name line reads
 * "A 回复 B" when toUserNickname is non-empty, the time is reformatted to "yyyy-MM-dd HH:mm" and a
 * default head image serves as placeholder. Tapping a row opens a CommentInputDialog, either the
 * one passed in or one made on first use, and the text typed there is sent through
 * FindPresenter.publishComment. parentCommentId is fixed at construction and sent as the parent id
 * with every reply from this list.
 */
package com.galbevex.thd.ui.find.adapter;

import android.content.Context;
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
 * 评论二级adpater
 */

public class CommentSecondAdapter extends BaseAdapter<CommentBean> {

    private List<CommentBean> comments;
    private Context context;
    private String parentCommentId;
    private CommentInputDialog replyDialog;
    private FindPresenter findPresenter;
    private CommentBean replyTarget;

    /**
     * replyDialog may be null; CommentAdapter always passes null here.
     */
    public CommentSecondAdapter(Context context, FindPresenter findPresenter, CommentInputDialog replyDialog, List<CommentBean> comments, String parentCommentId) {
        super(comments, R.layout.item_commentsecond);
        this.context = context;
        this.comments = comments;
        this.parentCommentId = parentCommentId;
        this.findPresenter = findPresenter;
        this.replyDialog = replyDialog;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final int position) {
        holder.setIsRecyclable(false);

        // Both null and empty toUserNickname give the plain-name form.
        if (comments.get(position).toUserNickname != null && comments.get(position).toUserNickname.length() > 0) {
            holder.setTextIfValid(R.id.commentsecond_item_name, (CharSequence) (ValidationUtils.maskPhoneIfValid(comments.get(position)
                    .commentUserNickname) + " 回复 " + ValidationUtils.maskPhoneIfValid(comments.get(position).toUserNickname)));

        } else {
            holder.setTextIfValid(R.id.commentsecond_item_name, (CharSequence) ValidationUtils.maskPhoneIfValid(comments.get(position).commentUserNickname));
        }

        holder.setTextIfValid(R.id.commentsecond_item_con, (CharSequence) comments.get(position).commentText);

        //格式化时间；
        holder.setTextIfValid(R.id.commentsecond_item_time, (CharSequence) DateUtils.reformatDate(
                comments.get(position).commentDateStr, "yyyy-MM-dd HH:mm"));
        holder.loadImageWithPlaceholder(R.id.commentsecond_item_userhead, comments.get(position).headImg, R.drawable.default_user_head);

        holder.setOnClickListener(view -> {
            showReplyDialog(position, (View) view);
        });

    }

    private void showReplyDialog(int position, View view) {
        final CommentBean commentBean = comments.get(position);
        replyTarget = commentBean;
        // The dialog is created on the first tap and reused afterwards. The send callback targets
        // the most recently tapped reply.
        if (replyDialog == null) {
            replyDialog = new CommentInputDialog(context, s -> {
                sendComment(replyTarget, s);
            });
        }
        replyDialog.show();
        // The prompt is set after show() and names the tapped reply's author, not the top-level
        // commenter.
        replyDialog.indentText("回复 " + ValidationUtils.maskPhoneIfValid(commentBean.commentUserNickname));

    }

    //发送评论
    private void sendComment(CommentBean target, String s) {
        // The tapped reply's commentId goes as commentId, and the constructor's parentCommentId
        // goes as pCommentId. As a result, every reply sent from this list names the same parent,
        // whichever row was tapped.
        findPresenter.publishComment(context, s, target.commentUserId, target.commentUserNickname, target.headImg, target.articleId, target.commentId, parentCommentId);
    }

}
