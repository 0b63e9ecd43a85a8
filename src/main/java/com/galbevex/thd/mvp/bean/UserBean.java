/*
 * Holds a user's profile, balances, reward-point totals, identity and store data, and member
 * flags. Nested IntegralBean rows carry one value per rebate type, and JudgeMemberBean carries the
 * result of a membership check. UserBean implements Serializable, so instances can pass through
 * Java object serialization. Its fields mix Strings, primitives, boxed values and BigDecimal, so
 * the same kind of value can need different checks depending on the field.
 */
package com.galbevex.thd.mvp.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class UserBean implements Serializable {

    public int userId;
    public String phone;
    public String headImg;
    public String email;
    public String name;
    public String nickname;
    public String aliNickname;
    public String gender;
    public String birthday;
    public String areaNo;
    public String areaName;
    public String location;
    public String level;
    public String userLevelId;
    public String userLevelName;
    /**
     * BigDecimal keeps this balance exact, while currentBalance, freezeBalance and the unaccounted
     * amounts are doubles. Combining them needs a conversion such as BigDecimal.valueOf.
     */
    public BigDecimal balance;//余额
    public String openid;
    public String enable;
    public String userIdentify;
    public String createTime;
    public String userName;
    public String token;
    public String levelName;
    /**
     * These sums are Strings, unlike planIntegralSum and planMoneySum, which are BigDecimal.
     */
    public String earnMoneySum;
    public String earnIntegralSum;//获取的乐券
    public String deductionIntegral;
    public String exchangeIntegral;//可兑换的
    public String nearCashIntegral;//临期现金券
    public String inviteCode;
    public String inviteUserCode;
    public String inviteUser;
    public String browseHistory;


    public String levelLogo;
    public double levelExperience;//等级经验值
    public String isSeller;
    public String isRealName;
    public int storeId;
    public String storeName;//商户名称
    public String text;//商户拟入住
    /**
     * A boxed Boolean, so an unknown state stays null. Unboxing it in a condition then throws
     * NullPointerException.
     */
    public Boolean flagSetPassword;//是否设置过支付密码
    public String identityCard;
    public String wechatNickname;
    public String wechatAppId;
    public String goodsNum;
    public String contentNum;
    public String updateTime;
    public String isSteward;
    public BigDecimal planIntegralSum;//规划的乐券
    public BigDecimal planMoneySum;


    /**
     * This flag is an int, while flagBuy, flagSpeak and flagDel are Strings and flagInviteUser is
     * a boolean, so each flag needs its own kind of check.
     */
    public int flagIdentity;
    public String flagBuy;
    public String flagSpeak;//是否能发表观点
    public String partnerBgColor;//颜色背景
    public String userType;//是否是商家
    public String storeNum;//商家编号
    public List<IntegralBean> integrals;
    public String aliUserId;
    public String flagDel;
    public String flagHaveGiftPreferential;//是否享有礼包特权 0 无  1 有
    /**
     * A long, unlike the String identityId declared next to it.
     */
    public long parentIdentityTypeId;//身份文案对应的父ID Id

    public String identityId; //身份ID 0 母灵币个人 ，1 母灵币商家 ，4 美家
    public String identityName;  //身份名称
    public String identityLogo;
    public int flagBandingAli;
    public int flagBandingWechat;
    public boolean flagInviteUser;
    public String identityBusinessCardImg; //身份名片
    public double currentBalance; //可用余额
    public double freezeBalance; //冻结余额
    public double unaccountedbalance; //龙币未入账金额
    public double unaccountedExchangeIntegral;//临期现金券未入账金额

    /**
     * Primitive booleans and ints default to false and 0 when not set, so a missing isMember reads
     * the same as false.
     */
    public boolean isMember; //是否是会员
    public int bangNum; //帮优惠数量
    public int couponNum;//优惠券数量
    public int payPasswordStatus;//是否有支付密码 1 有  0 无
    public String partnerIdentityTypeIcon;
    public boolean isNew; //是否是新用户


    /**
     * One rebate-type row for a user, with its value held as a string.
     */
    public static class IntegralBean {

        public int appUserId;
        public int rebateTypeId;
        public String rebateValue;
        public Object remarks;
        public String flagDel;
        public String uptTime;
        public String rebateTypeName;
        public int relId;
    }

    /**
     * Both fields use 1 and 2 as codes, so a value of 0 means the field was never set.
     */
    public static class JudgeMemberBean {
        public int flagIdentity; //是否能够成为专业会员：1，能。 2. 不能

        public int flagUpgradeReminder;//是否弹框提示领取优惠券：1. 弹出优惠券领取弹框；2.不弹框
    }
}
