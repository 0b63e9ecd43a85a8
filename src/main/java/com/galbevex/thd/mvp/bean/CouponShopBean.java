/*
 * Coupon list payload with a minimum-deduct amount string and a list of CouponBean entries;
 * CouponBean is Serializable, so a single coupon can go through Java serialization.
 */
package com.galbevex.thd.mvp.bean;

import java.io.Serializable;
import java.util.List;

public class CouponShopBean {

    public List<CouponBean> couponAppVoList;
    public String atLleastDeductAmount;

    /**
     * Serializing a CouponBean also needs the runtime values of its three Object fields to be
     * serializable, and the List field only serializes if its implementation does.
     */
    public static class CouponBean implements Serializable{
        /**
         * appointSkuId : 1
         * appointSpuIdByCoupon : 1
         * couponCode : XXX
         * couponDesc : XXX
         * couponFull : 54.00
         * couponGetScope : 6
         * couponId : 1
         * couponInfo : 满一百减十元
         * couponName : 优惠券
         * couponType : 3
         * couponUseScope : 2
         * couponUseScopeValueList : [1,2]
         * couponValue : 54.00
         * jumpType : 111
         * periodValidity : XXX
         * storeId : 0
         * useDoorSill : 满一百减十元
         * userId : 22
         * remark
         * useCouponRemainAmountStr
         * isGet 是否领取 1已领 2未领
         */

        public Object appointSkuId;
        public Object appointSpuIdByCoupon;
        public Object appointCategoryIdByCoupon;
        public String couponCode;
        public String couponDesc;
        public double couponFull;
        public int couponGetScope;
        public int couponId;
        public String couponInfo;
        public String couponName;
        public int couponType;
        public int couponUseScope;
        /**
         * couponFull and couponValue are doubles while couponValueStr and useDoorSill hold text
         * forms, so display text and numeric values can differ when they are set separately.
         */
        public double couponValue;
        public int jumpType;
        public String periodValidity;
        public int storeId;
        public String useDoorSill;
        public int userId;
        public String remark;
        public String useCouponRemainAmountStr;
        /**
         * isSelected is a boolean but isChoose and isGet are ints; they are separate fields, and
         * setting one leaves the others unchanged.
         */
        public boolean isSelected;
        public int isGet;
        public List<Integer> couponUseScopeValueList;
        public String couponValueStr;
        public String couponUseScopeStr;
        public String couponUseCode;
        public int isChoose;
    }
}
