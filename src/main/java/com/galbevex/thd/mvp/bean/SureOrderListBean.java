/*
 * Describes one store's block in an order confirmation: store id and name, freight and goods
 * totals as strings, the discount activities that apply, and goods lines typed as
 * ShopCarBean.GoodsInfoBean. Each ListOrderDiscountActivityVOBean links the goods it covers
 * through ActivityGoodsVOListBean rows and its gifts through ActivityGiftGoodsVOListBean rows.
 * SellerOrderDiscountVO, IdentityInfoVO and UseAndUnUseCouponVo are separate nested types, for a
 * store deduction with gift goods, an identity entry and coupon lists split into usable and
 * unusable.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

public class SureOrderListBean {

    public int storeId;
    public String storeName;
    /***
     * 运费
     */
    public String freightPrice;
    public String storeGoodsTotalPrice;

    /**
     * 优惠活动
     */
    public List<ListOrderDiscountActivityVOBean> listOrderDiscountActivityVO;
    public List<ShopCarBean.GoodsInfoBean> skuInfoVoList;

    public static class ListOrderDiscountActivityVOBean {
        public int discountActivityId;
        public String activityName;
        public int conditionType;//1金额， 2件数
        public int discountType;//1折扣，2减钱，3赠送

        /**
         * Typed as Object, so it keeps whatever value it is given, number, string or null. Callers
         * must check its runtime type before using it.
         */
        public Object discountAmount;

        /**
         * A double, unlike the two int thresholds below, so fractional values fit here but not in
         * those thresholds.
         */
        public double discountValue;
        public String beginTime;
        public String endTime;
        /**
         * Which of these two thresholds applies follows conditionType. Both default to 0 when not
         * set.
         */
        public int discountAmountCondition;
        public int discountNumberCondition;
        public List<ActivityGoodsVOListBean> activityGoodsVOList;
        public List<ActivityGiftGoodsVOListBean> activityGiftGoodsVOList;
        public static class ActivityGoodsVOListBean {
            public int goodsSkuId;
            public double avgAmount;
            public int goodsSpuId;

        }

        public static class ActivityGiftGoodsVOListBean {
            public int giftGoodsId;
            public String giftGoodsName;
            public int goodsNumber;
            public String barCode;
            public String sku;
            public String spu;
            /**
             * Boxed Long ids stay null when absent, unlike chooseSkuId and goodsStatus, which
             * default to 0.
             */
            public Long skuId;
            public Long spuId;
            public String standardName;
            public String skuImg;
            public int chooseSkuId;
            public int goodsStatus;
        }
    }

    public static class SellerOrderDiscountVO {

        /**
         * storeId : 1
         * storeDeductAmount : 0
         */

        public int storeId;
        public String storeDeductAmount;
        public List<ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean.SettingListBean.GiftGoodsListBean> storeGiftGoodsVOList;
    }


    public static class IdentityInfoVO {
        /**
         * Every new instance starts selected. Only an explicit assignment of false clears it.
         */
        public boolean isSelected=true;
        public String identityId; //身份ID 0 母灵币个人 ，1 母灵币商家 ，4 美家
        public String identityName;  //身份名称
        public String identityLogo;
        public String identityBusinessCardImg; //身份名片
        public String memberDiscountAmount; //会员折扣
        public String userDiscount;//优惠金额
        public String userDiscountExplain;//优惠解释
        public String flagAppOnly;
    }


    /**
     * useableList : []
     * unUseableList : []
     */

    public static class UseAndUnUseCouponVo {
        /**
         * Both lists use CouponShopBean.CouponBean, the same element type SureOrderCouponBean uses
         * for its coupon lists.
         */
        public List<CouponShopBean.CouponBean> useableList;
        public List<CouponShopBean.CouponBean> unUseableList;
    }
}
