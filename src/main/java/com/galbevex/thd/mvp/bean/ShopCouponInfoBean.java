/*
 * Holds a coupon's description and its minimum deduction amount as Strings.
 */
package com.galbevex.thd.mvp.bean;

public class ShopCouponInfoBean {

    public String atLleastDeductAmount;
    public String couponInfo;
}
