/*
 * Title with a selection flag, plus a nested record of three coupon counts.
 */
package com.galbevex.thd.mvp.bean;

public class CouponTypeBean {
    public String title;
    public boolean isSelected;
    /**
     *     rightsCouponNum : 0
     *     allUsableCouponNum : 0
     *     storeCouponNum : 0
     */
    public static class CouponNumBean{
        public int rightsCouponNum;
        public int allUsableCouponNum;
        public int storeCouponNum;
    }
}
