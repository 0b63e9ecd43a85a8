/*
 * Holds coupon data for confirming an order. The top-level fields group CouponShopBean.CouponBean
 * entries into usable, not-yet-started, combined-order and order-disabled lists, next to int
 * counts. The nested query types carry a user id and a list of GoodsDtosBean, and each
 * GoodsDtosBean holds one store's total and its SpuPriceDtosBean price lines.
 * QueryDisableCouponBean also carries a list of coupon use ids. Ids and counts are ints, while
 * money values in the goods lines are strings.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

public class SureOrderCouponBean {

    /**
     * The counts are plain ints that default to 0 when not set. They are separate from the lists
     * below, and nothing here keeps them in step with the list sizes.
     */
    public int userUsableCouponNum;
    public int maxSelectNum;
    public int userDisableCouponNum;
    public List<CouponShopBean.CouponBean> userUsableCouponVos;
    public List<CouponShopBean.CouponBean> unStartCouponVos;
    public List<CouponShopBean.CouponBean> combineOrderCouponVos;
    public List<CouponShopBean.CouponBean> orderDisableCouponVos;

    /**
     * Integer coupon use ids. QueryDisableCouponBean has a field of the same type with a similar
     * name, usableCouponUseIds.
     */
    public List<Integer> usableUseCouponUseIds;

    public static class GoodsDtosBean {

        /**
         * storeId : 1
         * orderTotalAmout : 50
         * spuPriceDtos : [{"skuId":3,"spuId":3,"categoryId":11,"buyNum":5,"goodsTotalPrice":"50"}]
         */

        public int storeId;
        /**
         * Totals are strings, so callers parse them before doing arithmetic. In the sample, the
         * store total of 50 equals the single line's goodsTotalPrice of 50 for buyNum 5.
         */
        public String orderTotalAmout;
        public List<SpuPriceDtosBean> spuPriceDtos;
    }

    public static class SpuPriceDtosBean {

        /**
         * skuId : 3
         * spuId : 3
         * categoryId : 11
         * buyNum : 5
         * goodsTotalPrice : 50
         */

        public int skuId;
        public int spuId;
        public int categoryId;
        public int buyNum;
        public String goodsTotalPrice;
    }

    public static class UserUsableCouponVosBean {

        private Object appointSkuId;
        private Object appointCategoryIdByCoupon;
        private Object appointSpuIdByCoupon;
        private String periodValidity;
        private String couponUseCode;
        private double couponValue;
        private int jumpType;
        private Object useCouponRemainAmountStr;
        private double couponFull;
        private int couponUseId;
        private int couponId;
        private String couponCode;
        private int couponType;
        private String couponName;
        private int couponUseScope;
        private String couponUseScopeStr;
        private String useDoorSill;
        private String couponDesc;
        private String remark;
        private String couponValueStr;
        private List<Integer> couponUseScopeValueList;
        private int userId;
        private int storeId;
        private String storeName;
        private int isChoose;

    }

    public static class QueryUseableCouponBean {
        public int userId;
        public List<GoodsDtosBean> goodsDtos;
    }

    public static class QueryDisableCouponBean {
        public int userId;
        public List<GoodsDtosBean> goodsDtos;
        /**
         * Same fields as QueryUseableCouponBean plus the coupon use ids, so the same GoodsDtosBean
         * list fits both request types.
         */
        public List<Integer> usableCouponUseIds;
    }


}
