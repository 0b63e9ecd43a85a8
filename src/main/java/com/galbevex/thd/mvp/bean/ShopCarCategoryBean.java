/*
 * Splits cart contents into disabled lines and usable lines grouped by store. Each store group
 * holds its lines and its discount activities, and each activity holds settings with thresholds
 * and gift lists plus its own lines. SkuInfoVoListBean is the line type in all three places, so a
 * change to it affects disabled lines, store lines and activity lines alike.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

public class ShopCarCategoryBean {

    public List<SkuInfoVoListBean> disabledSkuVoList;
    public List<UseableGoodsVoListBean> useableGoodsVoList;

    /**
     * Many fields here are Object, so their runtime type can vary and readers must check it before
     * casting; isChecked defaults to false.
     */
    public static class SkuInfoVoListBean {
        public String afterSalesType;
        public int skuId;
        public int buyNum;
        public int categoryId;
        public int goodsStatus;
        public int spuId;
        public String spuName;
        public String spu;
        public int storeId;
        public String storeName;
        public double price;
        public Object purchasePrice;
        public Object originPrice;
        public Object barCode;
        public Object sku;
        public String goodsUnit;
        public Object costPrice;
        public Object supplierId;
        public Object supplierSku;
        public Object goodsUserDiscountPrice;
        public String skuImg;
        public double freightPrice;
        public Object exchangeIntegral;
        public Object exchangeAmount;
        public String exchangeInfo;
        public int isExchange;
        public boolean isGift;
        public Object identityName;
        public Object pickupWay;
        public Object dispatchAreaStr;
        public String userDiscountStr;
        public int discountComputeType;
        public Object exchangeIntegralName;
        public Object goodsResource;
        public String goodsSocre;
        public int limitPurchaseNum;
        public int limitPurchasePeriod;
        public int limitPurchaseType;
        public Object exchangeIntegralDeductAmount;
        public Object supplierName;
        public Object exchangeIntegralTypeId;
        public double skuTotalAmount;
        public String flagAutoReceipt;
        public boolean isChecked;

        public List<GoodsGiveVoListBean> goodsGiveVoList;
        public List<String> givePointList;
        /**
         * Typed Object here, while ShopCarBean.GoodsInfoBean holds a typed ladder list, so the two
         * line types are not interchangeable.
         */
        public Object ladderVoList;
        public int isExistLadder;
        public String calcFreight;
        public int enabled;
        public int remainRepertory;
        public String categoryName;
        public int discountSettingId;
        public int minBuy;
        public Object supplierPhone;

        public Object freightTemplateId;
        public int isUseUserDiscount;
        public String chooseSkuStandardValue;
        public Object userDiscount;
        public int isStockLack;

        public int isSupportAfterSales;

        /**
         * Like ShopCarBean's gift entry but with an extra setValue field; the two are separate
         * types.
         */
        public static class GoodsGiveVoListBean {
            public String typeName;
            public double giveValue;
            public int integralTypeId;
            public int setValue;
        }
    }

    /**
     * Lines appear both directly in skuInfoVoList and inside each activity's skuInfoVoList, and
     * nothing here keeps the two lists consistent.
     */
    public static class UseableGoodsVoListBean {

        /**
         * activityInfo is Object, unlike the typed activityInfoVoList below.
         */
        public Object activityInfo;
        public int storeId;
        public String storeName;

        public boolean isChecked;

        public List<ActivityInfoVoListBean> activityInfoVoList;
        public List<SkuInfoVoListBean> skuInfoVoList;
        public int isCanGetCouponFlag;


        // conditionType 满减、满赠、包邮
        // activityTitle(优惠价格)

        public static class ActivityInfoVoListBean {
            public int discountActivityId;
            public int discountType;
            public String activityName;
            public int conditionType;
            public String activityRemarks;
            public String gotoText;


            public String activityText;
            public String activityTitle;
            public int calcType;
            public String activityImg;

            /**
             * Each setting carries count and amount thresholds, a discount value, a level, a loop
             * cap and two titles, plus optional gift goods.
             */
            public List<SettingListBean> settingList;
            public List<SkuInfoVoListBean> skuInfoVoList;

            public static class SettingListBean {
                /**
                 * Amount thresholds and discounts are doubles, while count thresholds and the loop
                 * cap are ints that default to 0.
                 */
                public int maxLoopTimes;
                public int discountNumberCondition;
                public double discountAmountCondition;
                public double discountValue;
                public String titleMatch;
                public String titleNotMatch;
                public int discountLevel;
                public List<GiftGoodsListBean> giftGoodsList;

                /**
                 * Identifies a gift by goods id, chosen sku id and its setting id, with a count
                 * and an image.
                 */
                public static class GiftGoodsListBean {
                    public int chooseSkuId;
                    public int discountSettingId;
                    public int giftGoodsId;
                    public String giftGoodsName;
                    public int goodsNumber;
                    public String skuImg;
                }
            }
        }
    }
}
