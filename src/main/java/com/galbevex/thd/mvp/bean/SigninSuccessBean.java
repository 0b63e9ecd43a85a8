/*
 * Reports a sign-in result through private fields whose accessors store and return values
 * unchanged, with no checks; couponName is public and has no accessors.
 */
package com.galbevex.thd.mvp.bean;

public class SigninSuccessBean {

    private boolean success;
    private int signInType;
    private int rewardType;
    /**
     * integralTypeId and integral are longs here, while SigninConfigBean keeps the matching day
     * values as Strings or a double, so values from there need conversion before being set.
     */
    private long integralTypeId;
    private String integralTypeName;
    private long integral;
    private String couponCode;
    /**
     * Unlike the other fields, this one is reached directly, with no getter or setter.
     */
    public String couponName;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getSignInType() {
        return signInType;
    }

    public void setSignInType(int signInType) {
        this.signInType = signInType;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public long getIntegralTypeId() {
        return integralTypeId;
    }

    public void setIntegralTypeId(long integralTypeId) {
        this.integralTypeId = integralTypeId;
    }

    public String getIntegralTypeName() {
        return integralTypeName;
    }

    public void setIntegralTypeName(String integralTypeName) {
        this.integralTypeName = integralTypeName;
    }

    public long getIntegral() {
        return integral;
    }

    public void setIntegral(long integral) {
        this.integral = integral;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

}
