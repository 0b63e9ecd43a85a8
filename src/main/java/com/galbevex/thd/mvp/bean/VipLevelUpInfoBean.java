/*
 * Holds one membership level's display and upgrade data: names, images, colours, experience and
 * ratio, consumption thresholds and int flags. Its fields overlap with VipClubBean.MemberListBean,
 * but several types differ; for example, flagUpgradeReminder is an int here and a String there.
 */
package com.galbevex.thd.mvp.bean;

public class VipLevelUpInfoBean {

    public int membershipId;
    public String levelName;
    public String levelLogo;
    public double growupExp;
    public double growupRatio;
    public int cardTypeId;
    public String cardBackgroundImg;
    public String levelBackgroundColor;
    public String levelBackgroundImg;
    public String singleBackgroundImg;
    public String totalConsumptionBackgroundImg;
    public String equityRulesId;
    public String equityTypeId;
    public double singleConsumptionAmount;
    public double totalConsumptionAmount;
    public int flagUpgradeReminder;
    public int flagCourseCoupon;
    public int flagEquityCoupon;
    public int flagBuyCard;
    public int flagSingleConsumption;
    public int flagTotalConsumption;
    public String configStatus;
    public String createTime;
    public String createBy;
    public String updateTime;
    public String membershipLevel;
}
