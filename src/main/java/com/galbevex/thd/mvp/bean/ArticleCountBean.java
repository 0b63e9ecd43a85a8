/*
 * Holds publish, draft, fan, follower and unapproved counts and an int isFollowed flag.
 */
package com.galbevex.thd.mvp.bean;

public class ArticleCountBean {

    public int publishCount;
    public int draftCount;
    public int fansCount;
    public int followerCount;
    public int unApprovalCount;
    public int isFollowed;
}
