/*
 * Describes the tasks for reaching an identity level along three routes: a single gift purchase, a
 * cumulative gift purchase and recommending members. Each purchase route keeps a numeric amount as
 * a double beside a display String, plus an explanation text and an image. The recommendation
 * route pairs a required count held as an int with a reached count held as a String, and lists
 * RecommendedMemberEntity rows. All state is private and reached through plain getters and setters
 * that store and return values without checks.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

public class UpgradeTaskEntity {

    /**
     * Each purchase amount is held twice, as a double and as a display String. The setters write
     * them independently, so setting singlePurchaseGiftAmount leaves singlePurchaseGiftAmountStr
     * unchanged, and the two can disagree.
     */
    private double singlePurchaseGiftAmount;
    private String singlePurchaseGiftAmountStr;
    /**
     * A flag held as a String rather than a boolean, so any test on it compares text.
     */
    private String cusumFlagTeamConsume;
    /**
     * Identity ids and grade ids in this class are Strings, while recommendedMemberNum is an int.
     */
    private String recommendedIdentityTypeId;
    private double cusumPurchaseGiftAmount;
    private String cusumPurchaseGiftAmountStr;
    private String singlePurchaseImg;
    private String alreadyRecommendedMemberNum;
    private String recommendedIdentityTypeName;
    private String cusumPurchaseUpExplain;
    /**
     * The target count is an int, but the reached count alreadyRecommendedMemberNum is a String,
     * so progress needs a parse first. For example, a target of 3 with "2" reached leaves 1 still
     * to go.
     */
    private int recommendedMemberNum;
    private String singlePurchaseUpExplain;
    private String identityTypeId;
    private String alreadyPurchaseGiftAmountStr;
    private String recommendedMemberUpExplain;
    /**
     * Amount reached so far. Its display text is alreadyPurchaseGiftAmountStr, which no code here
     * derives from this value.
     */
    private double alreadyPurchaseGiftAmount;
    private String cusumPurchaseImg;
    /**
     * Starts null and holds whatever list reference setRecommendedMembers last received.
     */
    private List<RecommendedMemberEntity> recommendedMembers;
    private String recommendedMemberType;
    private String recommendedUserGradeId;

    /**
     * Every accessor below only returns or assigns its own field, with no null checks, parsing or
     * formatting. They appear in a different order from the fields.
     */
    public String getCusumPurchaseGiftAmountStr() {
        return cusumPurchaseGiftAmountStr;
    }

    public void setCusumPurchaseGiftAmountStr(String cusumPurchaseGiftAmountStr) {
        this.cusumPurchaseGiftAmountStr = cusumPurchaseGiftAmountStr;
    }

    public String getAlreadyPurchaseGiftAmountStr() {
        return alreadyPurchaseGiftAmountStr;
    }

    public void setAlreadyPurchaseGiftAmountStr(String alreadyPurchaseGiftAmountStr) {
        this.alreadyPurchaseGiftAmountStr = alreadyPurchaseGiftAmountStr;
    }

    public String getSinglePurchaseGiftAmountStr() {
        return singlePurchaseGiftAmountStr;
    }

    public void setSinglePurchaseGiftAmountStr(String singlePurchaseGiftAmountStr) {
        this.singlePurchaseGiftAmountStr = singlePurchaseGiftAmountStr;
    }

    public String getRecommendedIdentityTypeName() {
        return recommendedIdentityTypeName;
    }

    public void setRecommendedIdentityTypeName(String recommendedIdentityTypeName) {
        this.recommendedIdentityTypeName = recommendedIdentityTypeName;
    }

    public String getSinglePurchaseUpExplain() {
        return singlePurchaseUpExplain;
    }

    public void setSinglePurchaseUpExplain(String singlePurchaseUpExplain) {
        this.singlePurchaseUpExplain = singlePurchaseUpExplain;
    }

    public String getCusumPurchaseUpExplain() {
        return cusumPurchaseUpExplain;
    }

    public void setCusumPurchaseUpExplain(String cusumPurchaseUpExplain) {
        this.cusumPurchaseUpExplain = cusumPurchaseUpExplain;
    }

    public String getRecommendedMemberUpExplain() {
        return recommendedMemberUpExplain;
    }

    public void setRecommendedMemberUpExplain(String recommendedMemberUpExplain) {
        this.recommendedMemberUpExplain = recommendedMemberUpExplain;
    }

    public String getIdentityTypeId() {
        return identityTypeId;
    }

    public void setIdentityTypeId(String identityTypeId) {
        this.identityTypeId = identityTypeId;
    }

    public double getSinglePurchaseGiftAmount() {
        return singlePurchaseGiftAmount;
    }

    public void setSinglePurchaseGiftAmount(double singlePurchaseGiftAmount) {
        this.singlePurchaseGiftAmount = singlePurchaseGiftAmount;
    }

    public String getSinglePurchaseImg() {
        return singlePurchaseImg;
    }

    public void setSinglePurchaseImg(String singlePurchaseImg) {
        this.singlePurchaseImg = singlePurchaseImg;
    }

    public double getCusumPurchaseGiftAmount() {
        return cusumPurchaseGiftAmount;
    }

    public void setCusumPurchaseGiftAmount(double cusumPurchaseGiftAmount) {
        this.cusumPurchaseGiftAmount = cusumPurchaseGiftAmount;
    }

    /**
     * Returns the raw double. Double sums can carry rounding error, for example 0.1 + 0.2 gives
     * 0.30000000000000004, so format the value before showing it.
     */
    public double getAlreadyPurchaseGiftAmount() {
        return alreadyPurchaseGiftAmount;
    }

    public void setAlreadyPurchaseGiftAmount(double alreadyPurchaseGiftAmount) {
        this.alreadyPurchaseGiftAmount = alreadyPurchaseGiftAmount;
    }

    public String getCusumPurchaseImg() {
        return cusumPurchaseImg;
    }

    public void setCusumPurchaseImg(String cusumPurchaseImg) {
        this.cusumPurchaseImg = cusumPurchaseImg;
    }

    public String getCusumFlagTeamConsume() {
        return cusumFlagTeamConsume;
    }

    public void setCusumFlagTeamConsume(String cusumFlagTeamConsume) {
        this.cusumFlagTeamConsume = cusumFlagTeamConsume;
    }
    public String getRecommendedMemberType() {
        return recommendedMemberType;
    }

    public void setRecommendedMemberType(String recommendedMemberType) {
        this.recommendedMemberType = recommendedMemberType;
    }

    public String getRecommendedUserGradeId() {
        return recommendedUserGradeId;
    }

    public void setRecommendedUserGradeId(String recommendedUserGradeId) {
        this.recommendedUserGradeId = recommendedUserGradeId;
    }

    public String getRecommendedIdentityTypeId() {
        return recommendedIdentityTypeId;
    }

    public void setRecommendedIdentityTypeId(String recommendedIdentityTypeId) {
        this.recommendedIdentityTypeId = recommendedIdentityTypeId;
    }

    /**
     * Returns 0 when never set, since the field is a primitive int.
     */
    public int getRecommendedMemberNum() {
        return recommendedMemberNum;
    }

    public void setRecommendedMemberNum(int recommendedMemberNum) {
        this.recommendedMemberNum = recommendedMemberNum;
    }

    /**
     * Returns the String as stored. Parse it before comparing it with getRecommendedMemberNum.
     */
    public String getAlreadyRecommendedMemberNum() {
        return alreadyRecommendedMemberNum;
    }

    public void setAlreadyRecommendedMemberNum(String alreadyRecommendedMemberNum) {
        this.alreadyRecommendedMemberNum = alreadyRecommendedMemberNum;
    }
    /**
     * Returns the stored list itself, not a copy, so changes made through it change this object.
     * It is null until a list is set.
     */
    public List<RecommendedMemberEntity> getRecommendedMembers() {
        return recommendedMembers;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getRecommendedMembers.
     */
    public void setRecommendedMembers(List<RecommendedMemberEntity> recommendedMembers) {
        this.recommendedMembers = recommendedMembers;
    }

    /**
     * One recommended member row with creation time, account and display names, avatar, phone and
     * a completion flag. Every field is a String behind a plain getter and setter.
     */
    public static class RecommendedMemberEntity {

        private String createTime;
        private String userName;
        private String headImg;
        private String nickname;
        private String name;
        private String phone;
        /**
         * Completion is a String flag, so a check on it compares text, not a boolean.
         */
        private String flagComplete;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getFlagComplete() {
            return flagComplete;
        }

        public void setFlagComplete(String flagComplete) {
            this.flagComplete = flagComplete;
        }
    }

}
