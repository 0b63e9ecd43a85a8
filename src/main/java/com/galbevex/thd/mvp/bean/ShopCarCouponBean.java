/*
 * Holds one store's cart coupon text and code, all as Strings.
 */
package com.galbevex.thd.mvp.bean;

public class ShopCarCouponBean {

    public String storeId;
    public String couponInfo;
    public String couponUseCode;
    public String couponFullStr;
    public String couponValueStr;

}
