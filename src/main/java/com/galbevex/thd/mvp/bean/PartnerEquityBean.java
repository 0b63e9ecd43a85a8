/*
 * Models an identity level for a sectioned partner-equity list. itemType chooses the row kind: the
 * Upgrade code 4002 fills upgradeBeanList and the Equity code 4001 fills equityBeanList. The
 * level's rule text, thresholds and images are plain String fields, and isShow and isSelected hold
 * view state. The constructor sets only itemType, so both lists start null.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

public class PartnerEquityBean {

    /**
     * Row codes; Equity is 4001 and Upgrade 4002, so Equity sorts first by value.
     */
    public static final int Upgrade = 4002;
    public static final int Equity = 4001;

    public String identityTypeIcon;

    public String identityTypeName;

    public String identityTypeId;

    public String recommendIdentityTypeId;

    public String parentIdentityTypeId;

    public String recommendedIdentityTypeId;

    public String recommendGradeId;

    public String recommendedUserGradeId;

    public String areaType;

    /**
     * List<Object>, so the element type of the rule ids is unknown here; equityRuleNames is one
     * String.
     */
    public List<Object> equityRuleIds;

    public String equityRuleNames;

    public String cusumFlagTeamConsume;

    public String recommendedMemberNum;

    public String singlePurchaseGiftAmount;

    public String singlePurchaseImg;

    public String singlePurchaseUpBrief;

    public String singlePurchaseUpExplain;

    public String cusumPurchaseGiftAmount;

    public String cusumPurchaseImg;

    public String cusumPurchaseUpBrief;

    public String cusumPurchaseUpExplain;

    public String recommendedMemberType;

    public String recommendedUpBrief;

    public String recommendedMemberUpExplain;

    public String recommendMemberType;

    public String recommendNeedPurchaseGift;

    public String recommendMemberImg;

    public String submemberNeedPurchaseGift;

    public String upgradeTip;

    public String bgColor;

    /**
     * flagPossess is a String flag, not a boolean.
     */
    public String flagPossess;

    public String bgImage;
    /**
     * Set once by the constructor, but public, so it can be changed later.
     */
    public int itemType;
    /**
     * Both default to false.
     */
    public boolean isShow;
    public boolean isSelected;


    /**
     * Neither list is created here, so check for null before iterating.
     */
    public List<UpgradeBean> upgradeBeanList;
    public List<EquityBean> equityBeanList;

    /**
     * Takes the row code, such as Upgrade or Equity; no other field is set.
     */
    public PartnerEquityBean(int itemType) {
        this.itemType = itemType;
    }

    /**
     * One upgrade perk card: image path, title and two texts.
     */
    public static class UpgradeBean {
        /**
         * imgUrl : /storage/image/2019/12/31/9/17/25/932b2603bb4146828ce20666ab14c0be.png
         * levelBrief : 平台赠送！
         * levelContent : 起盟金5000！
         * title : 起盟金
         */

        public String imgUrl;
        public String levelBrief;
        public String levelContent;
        public String title;
    }

    /**
     * Two icons, one for the inactive and one for the active state, with flagUnlock as a String
     * flag.
     */
    public static class EquityBean {
        /**
         * equityInitIcon : /storage/image/2019/6/13/df/39/7b/425a18f7d4b74787afe408fe1c210be7.png
         * equityActiveIcon : /storage/image/2019/6/13/df/39/7b/d9af5f514548487b9a0898cda2cbe344.png
         * equityId : 1139712885333143553
         * equityName : 一级消费返利
         */

        public String equityInitIcon;
        public String equityActiveIcon;
        public String equityId;
        public String equityName;
        public String equityClassification;
        public String equityRuleId;
        public String flagUnlock;
    }


}
