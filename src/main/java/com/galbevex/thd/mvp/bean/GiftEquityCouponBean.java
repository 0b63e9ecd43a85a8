/*
 * Wraps one row of the gift-pack coupon list. itemType is fixed at construction, and both payload
 * fields stay null until a caller assigns them.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

//礼包权益券
public class GiftEquityCouponBean {
    public int itemType;

    public GiftEquityCouponBean(int itemType) {
        this.itemType = itemType;
    }

    public RightsCouponInfoBean rightsCouponInfoBean;
    public List<RightCouponListBean.RightsIncrementCouponBean> addMorePackageBeanList;

    /**
     * Holds the total count and the unused count of rights coupons, plus the user's coupons as a
     * list.
     */
    public static class RightsCouponInfoBean {
        public int rightsCouponNum;
        public int rightsCouponUnUseNum;
        public List<VipCouponBean> userRightsCoupons;
    }

    public static class VipCouponBean {
        public String couponName;
        public String couponSubhead;
        public String endDateStr;
    }
}
