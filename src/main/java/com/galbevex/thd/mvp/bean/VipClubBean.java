/*
 * Models the items of a member club screen. Each VipClubBean is built with one itemType code, from
 * 2001 to 2004, and the data for that item goes into one of its list or object fields. The other
 * nested classes hold member level, user, equity, upgrade rule, coupon, activity and membership
 * data as plain fields. The constructor is the only method, and it sets itemType alone, leaving
 * every list and object field null.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

public class VipClubBean {
    /**
     * Four distinct codes for itemType. A switch on itemType can match these constants, and any
     * other value matches none of them.
     */
    public static final int GradeEquity = 2001;       //等级权益
    public static final int UpgradeRules = 2002;      //升级规则
    public static final int ExclusiveCoupon = 2003;      //专属优惠券
    public static final int VipActivity = 2004;       //专享活动
    public int itemType;
    public String nextLevelName;
    public List<GradeEquityBean> gradeEquityBeanList;
    public List<UpgradeRulesBean> upgradeRulesBeanList;
    public List<ExclusiveCouponBean> exclusiveCouponBean;
    /**
     * A single object rather than a list, unlike the three fields above.
     */
    public VipActivityBean vipActivityBean;

    /**
     * There is no no-argument constructor, so every instance needs a type. For example, new
     * VipClubBean(VipClubBean.UpgradeRules) gives itemType 2002 with all data fields null.
     */
    public VipClubBean(int itemType) {
        this.itemType = itemType;
    }


    public static class MemberListBean {

        public int membershipId;
        public String levelName;
        public String levelLogo;
        public String membershipLevel;
        /**
         * growupExp, nextGrowupExp and growupRatio are separate doubles, and nothing here derives
         * the ratio from the two experience values.
         */
        public double growupExp;
        public double nextGrowupExp;
        public double growupRatio;
        public int cardTypeId;
        public String cardBackgroundImg;
        public String levelBackgroundColor;
        public String levelBackgroundImg;
        public String singleBackgroundImg;
        public String totalConsumptionBackgroundImg;
        public String equityRulesId;
        public String equityTypeId;
        /**
         * Typed as Object here, while MembershipBean declares fields with the same names as
         * doubles.
         */
        public Object singleConsumptionAmount;
        public Object totalConsumptionAmount;
        public String flagUpgradeReminder;
        public int flagCourseCoupon;
        public String flagEquityCoupon;
        public int flagWuyouCoupon;
        public int flagBuyCard;
        public int flagSingleConsumption;
        public int flagTotalConsumption;
        public int configStatus;
        public String nextLevelName;
        public String createTime;
        public String createBy;
        public String updateTime;
        public String updateBy;
        /**
         * current and nextMembershipId are ints, next to the String nextMembershipLevel.
         */
        public int current;
        public int nextMembershipId;
        public String nextMembershipLevel;
    }

    public static class VipClubCenterUserBean {

        public int userId;
        public String userName;
        public String nickname;
        public String headImg;
        public String phone;
        /**
         * name, userLevelName and todayGrowupExp are Object, so read them with a type check.
         * userLevelId is an int.
         */
        public Object name;
        public double levelExperience;
        public String registrationDays;
        public int userLevelId;
        public Object userLevelName;
        public Object todayGrowupExp;
    }

    public static class GradeEquityBean {
        public int equityId;//权益id
        public int equityType;//权益依附1,2
        public int equityClassification;//权益分类1,2
        public String equityName;//权益title
        public String equityExplain;//权益副标题
        public String equitySubtitle;//权益解释
        public String equityInitIcon;//权益图标
        public String equityActiveIcon;//权益完成图标
        public int equityRuleId;//权益规则赠送礼包id
        public int sort;//权益排序
        public String flagUnlock;//权益是否解锁 1已解锁，2未解锁,
        public String equityBanner;
    }

    public static class UpgradeRulesBean {
        public String gackgroundImg;
        public int type;  //*1 单笔消费，2 累计消费，3购买身份证，4安装专业会员，5 个人推荐
        /**
         * An int code beside type, with its own 0 and 1 values, both listed in its comment.
         */
        public int  flag;// 0 单 ；1 累

        public int cardTypeId;
    }

    public static class ExclusiveCouponBean {
        /**
         * Both counts default to 0. MembershipBean carries the same pair under the same names.
         */
        public int equityCouponTotal; //专享优惠券总数
        public int cumulativeEquityCoupon; //累计获取专享优惠券数
    }


    public static class VipActivityBean {
        public String name;
        public String imgUrl;
        public String tipText;
        public String equityId;//权益id

    }

    /**
     * Holds the same consumption amounts as MemberListBean, but as doubles with String flags, so
     * values do not move between the two types without conversion.
     */
    public static class  MembershipBean{
        public double singleConsumptionAmount;
        public double totalConsumptionAmount;
        public String flagSingleConsumption;
        public String flagTotalConsumption;
        public String flagBuyCard;
        public int cumulativeEquityCoupon;
        public int equityCouponTotal;
        public int membershipId;
        public String levelName;
        public String levelLogo;
        public String membershipLevel;
        public String cardBackgroundImg;
        public String levelBackgroundColor;
        public String levelBackgroundImg;
        public String singleBackgroundImg;
        public String totalConsumptionBackgroundImg;
        public int cardTypeId;
    }
}
