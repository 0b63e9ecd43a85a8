/*
 * Models one row of a sectioned invite screen, where the int itemType chooses which payload the
 * row carries. The five constants Fist to Fifth supply the codes 1001 to 1005 for that choice. The
 * constructor sets only itemType, so every payload field starts null and the caller fills the one
 * the row needs. The fourth and fifth lists hold HomeBean.ShopInfoBean and
 * InviteInfoBean.InviteUserInfosBean elements, not FourthBean or FifthBean.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

/**
 * 邀请好友
 */

public class InvitationBean {

    /**
     * Row type codes, consecutive from 1001; compare them with itemType to pick which payload
     * field to read.
     */
    public static final int Fist = 1001;
    public static final int Second = 1002;
    public static final int Third = 1003;
    public static final int Fourth = 1004;
    public static final int Fifth = 1005;

    /**
     * Nothing links these fields to itemType, so a row built as new InvitationBean(Fist) still has
     * firstBean null until it is assigned.
     */
    public FirstBean firstBean;
    public SecondBean secondBean;
    public ThirdBean thirdBean;
    public List<HomeBean.ShopInfoBean> fourthBeanList;
    public List<InviteInfoBean.InviteUserInfosBean> fifthBeanList;

    /**
     * Public and mutable, so it can change after construction; it holds whatever int was passed
     * in, not only the five codes above.
     */
    public int itemType;

    public InvitationBean(int itemType) {
        this.itemType = itemType;
    }


    /**
     * Text for the invite-code section; friendNum is a String, so the sample's 38 stays text and
     * is never parsed.
     */
    public static class FirstBean {
        /**
         * title : 邀请码
         * youType : 您的邀请码
         * youNum :
         * friendType : 您的好友得
         * friendNum : 38
         */

        public String title;
        public String youType;
        public String youNum;
        public String friendType;
        public String friendNum;
    }

    /**
     * Image of the second section, held as a path or URL string.
     */
    public static class SecondBean {
        /**
         * img :
         */

        public String img;
    }

    /**
     * Invite count and reward are Strings, so no arithmetic is done on them here.
     */
    public static class ThirdBean {
        /**
         * title : 邀请有礼
         * successInvateNum : 8
         * reward : 46
         */

        public String title;
        public String successInvateNum;
        public String reward;
    }

    public static class FourthBean {
        public String img;
        public String name;
        public String title;
    }

    public static class FifthBean {
        public String ranking;
        public String userName;
        public String title;
        public String invateNum;
    }

    /**
     * Reward totals are doubles, while each user's inviteRewards below is a String such as 0.00,
     * so the two are read in different ways.
     */
    public static class InviteInfoBean {
        /**
         * inviteUserNumber : 0
         * inviteEndTime :
         * flagPersonRewards : true
         * personalRewardsIntegral : 0
         * flagFriendRewards : true
         * friendRewardsIntegral : 0
         * totalRewardsIntegral : 0
         */

        public int inviteUserNumber;
        public String inviteEndTime;
        public boolean flagPersonRewards;
        public double personalRewardsIntegral;
        public boolean flagFriendRewards;
        public double friendRewardsIntegral;
        public double totalRewardsIntegral;
        public List<InviteUserInfosBean> inviteUserInfos;

        /**
         * userId is typed Object, so it can hold null, as in the sample, or a value of any type.
         */
        public static class InviteUserInfosBean {
            /**
             * userId : null
             * invitTime : 2020-04-01
             * cumulativeInviteUser : 1
             * inviteRewards : 0.00
             */

            public Object userId;
            public String phone;
            public String invitTime;
            public int cumulativeInviteUser;
            public String inviteRewards;
        }
    }


    /**
     * flagInviteUser is a primitive boolean, so it is false until something sets it.
     */
    public static class InvitationInfoBean {
        public String userName;
        public String nickname;
        public String name;
        public String headImg;
        public int userId;
        public String inviteCode;
        public String userLevelId;
        public String userLevelName;
        public String referenceIdentity;
        public String referenceIdentityNo;
        public boolean flagInviteUser;
    }


}
