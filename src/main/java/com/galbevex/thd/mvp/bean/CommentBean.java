/*
 * Comment record that forms a tree: children holds nested CommentBean replies, and each of them
 * may have its own children. toUserId and article are typed Object, so readers must check the
 * runtime type before using them.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

public class CommentBean {

    public String flagDel;
    public String commentId;
    public String commentUserId;
    public Object toUserId;
    public String toUserNickname;
    public String commentUserNickname;
    public String parentCommentId;
    public String commentDate;
    public String articleId;
    public String commentText;
    public Object article;
    public String commentDateStr;
    public String headImg;
    public String toHeadImg;
    public String topLevel;
    public List<CommentBean> children;
}
