/*
 * Bundles a result flag and message with the sign-in reward configuration and the user's sign-in
 * record. The four top fields are public and also have accessors, so direct writes and setter
 * calls reach the same storage. The nested config lists seven numbered day groups as separate
 * fields rather than an array, so code that picks a day by number has to map it to named fields
 * one by one.
 */
package com.galbevex.thd.mvp.bean;

public class SigninConfigBean {

    public boolean success;
    public String msg;
    public SignInConfigBean signInConfig;
    public UserSignInBean userSignIn;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public SignInConfigBean getSignInConfig() {
        return signInConfig;
    }

    public void setSignInConfig(SignInConfigBean signInConfig) {
        this.signInConfig = signInConfig;
    }

    public UserSignInBean getUserSignIn() {
        return userSignIn;
    }

    public void setUserSignIn(UserSignInBean userSignIn) {
        this.userSignIn = userSignIn;
    }

    public static class SignInConfigBean {

        public int signInConfigId;
        public int signInType;
        public int singleDayRewardType;
        /**
         * The single-day group mixes types: integralTypeId and couponName are Object and integral
         * is a double, while the numbered day groups keep every value but the reward type as a
         * String.
         */
        public Object integralTypeId;
        public double integral;
        public String couponCode;
        public Object couponName;
        public int oneDayRewardType;
        public String oneIntegralTypeId;
        /**
         * Day amounts are Strings, so numeric use needs parsing, which throws on null or
         * non-numeric text.
         */
        public String oneIntegral;
        public String oneCouponCode;
        public String oneCouponName;
        public int twoDayRewardType;
        public String twoIntegralTypeId;
        public String twoIntegral;
        public String twoCouponCode;
        public String twoCouponName;
        public int threeDayRewardType;
        public String threeIntegralTypeId;
        public String threeIntegral;
        public String threeCouponCode;
        public String threeCouponName;
        public int fourDayRewardType;
        public String fourIntegralTypeId;
        public String fourIntegral;
        public String fourCouponCode;
        public String fourCouponName;
        public int fiveDayRewardType;
        public String fiveIntegralTypeId;
        public String fiveIntegral;
        public String fiveCouponCode;
        public String fiveCouponName;
        public int sixDayRewardType;
        public String sixIntegralTypeId;
        public String sixIntegral;
        public String sixCouponCode;
        public String sixCouponName;
        public int sevenDayRewardType;
        public String sevenIntegralTypeId;
        public String sevenIntegral;
        public String sevenCouponCode;
        public String sevenCouponName;
        public String state;
        public String signInRule;
    }

    public static class UserSignInBean {

        public int signInId;
        public int partnerUserId;
        /**
         * seriesDays is an int that defaults to 0, while each day's time and flag are Strings.
         */
        public int seriesDays;
        public String oneDayTime;
        public String twoDayTime;
        public String threeDayTime;
        public String fourDayTime;
        public String flagOneDay;
        public String flagTwoDay;
        public String flagThreeDay;
        public String flagFourDay;
        public String flagFiveDay;
        public String flagSixDay;
        public String flagSevenDay;
        public Object remarks;
        public String createTime;
        public String updateTime;
        public Object createBy;
        public Object updateBy;
        public String flagDel;
        /**
         * falgRemind is Object, so its runtime type can vary.
         */
        public Object falgRemind;
        /**
         * Times for days five to seven sit here, apart from the times for days one to four above.
         */
        public String fiveDayTime;
        public String sixDayTime;
        public String sevenDayTime;
    }
}
