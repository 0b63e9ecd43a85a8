/*
 * Like ShopCarCouponBean but keyed by couponId and an int position instead of storeId.
 */
package com.galbevex.thd.mvp.bean;

public class ShopCarCouponInfoBean {

    public int couponId;
    public String couponInfo;
    public int position;
    public String couponUseCode;
    public String couponFullStr;
    public String couponValueStr;
}
