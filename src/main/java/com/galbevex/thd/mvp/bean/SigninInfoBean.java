/*
 * Holds one day's sign-in display values: icons, time, flag, and one reward given as type, coupon
 * or integral.
 */
package com.galbevex.thd.mvp.bean;

public class SigninInfoBean {
    public boolean isBigGift;       //是否是到期礼物
    public int signinDayIcon;
    public int signinedDayIcon;
    public String oneDayTime;
    public int dayRewardType;
    public String couponName;
    public String couponCode;
    public String integral;
    public String integralTypeId;
    public String flagDay;
}
