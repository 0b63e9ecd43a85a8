/*
 * Shows a flat list of comments in item_commentsecond rows. The name line reads "A 回复 B" when
 * toUserNickname is non-empty and shows only the commenter otherwise; the date string is shown as
 * received, without reformatting. Tapping a row passes a click throttle, a login check and a
 * speak-flag check, then opens CommentActivity with the tapped comment's ids and the adapter's
 * nodeId as extras. updateData replaces the rows and nodeId in place.
 */
package com.galbevex.thd.ui.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.CommentBean;
import com.galbevex.thd.ui.find.comment.CommentActivity;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ClickThrottleUtils;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * 动态详情评论adpater
 */

public class CommentSAdapter extends BaseAdapter<CommentBean> {

    private List<CommentBean> comments;
    private Context context;
    /**
     * Sent as pNodeId with every reply; replaced by updateData.
     */
    private String nodeId;

    public CommentSAdapter(Context context, List<CommentBean> comments, String nodeId) {
        super(comments, R.layout.item_commentsecond);
        this.context = context;
        this.comments = comments;
        this.nodeId = nodeId;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final int position) {
        holder.setIsRecyclable(false);

        // Both a null and an empty toUserNickname fall to the plain-name branch.
        if (comments.get(position).toUserNickname != null && comments.get(position).toUserNickname.length() > 0) {
            holder.setTextIfValid(R.id.commentsecond_item_name, (CharSequence) (ValidationUtils.maskPhoneIfValid(comments.get(position).commentUserNickname) + " 回复 " + ValidationUtils.maskPhoneIfValid(comments.get(position).toUserNickname)));
        } else {
            holder.setTextIfValid(R.id.commentsecond_item_name, (CharSequence) ValidationUtils.maskPhoneIfValid(comments.get(position).commentUserNickname));
        }
        holder.setTextIfValid(R.id.commentsecond_item_con, (CharSequence) comments.get(position).commentText);

        holder.setTextIfValid(R.id.commentsecond_item_time, (CharSequence) comments.get(position).commentDateStr);
        holder.loadImageWithPlaceholder(R.id.commentsecond_item_userhead, comments.get(position).headImg, R.drawable.default_user_head);

        holder.setOnClickListener((view) -> {
            onReplyClick(position, (View) view);
        });

    }

    private void onReplyClick(int position, View view) {
        // A click dropped by the throttle does nothing and shows no message. Login is checked
        // before the speak flag, so a logged-out user sees only the login toast.
        if (ClickThrottleUtils.isClickAllowed()) {
            if (UserUtils.isLogin()) {
                // Only a speak flag of exactly "0" lets the reply screen open; any other value
                // shows the toast in the else branch instead.
                if (UserUtils.getFlagSpeak().equals("0")) {

                    Intent in = new Intent(context, CommentActivity.class);
                    in.putExtra("title", "回复");
                    // Ids are passed as strings.
                    in.putExtra("articleId", comments.get(position).articleId + "");
                    // Adding "" turns a null field into the text "null" instead of a null extra;
                    // toNick and toHeadImg below are put without this conversion.
                    in.putExtra("toUid", comments.get(position).commentUserId + "");
                    in.putExtra("toNick", comments.get(position).commentUserNickname);
                    in.putExtra("toHeadImg", comments.get(position).headImg);
                    in.putExtra("parentCommentId", comments.get(position).commentId + "");
                    in.putExtra("pNodeId", nodeId + "");

                    context.startActivity(in);

                } else {
                    ToastUtils.showShortSafe("您已被禁言，不能进行评论！");
                }

            } else {
                Toast.makeText(context, "还未登录，不能评论哦！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Refills the list given to the constructor in place instead of replacing the reference.
     * commentList must be a different list object: if the same list is passed, clear() empties it,
     * so addAll adds nothing.
     */
    public void updateData(List<CommentBean> commentList, String nodeId) {
        this.nodeId = nodeId;
        comments.clear();
        comments.addAll(commentList);
        notifyDataSetChanged();
    }

}
