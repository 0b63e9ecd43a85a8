/*
 * Models one store's group in a shopping cart: store-level coupon and activity text, a checked
 * flag, and the list of cart lines. Each GoodsInfoBean line keeps price, discount, gift, ladder
 * and flag values, and nested types hold gift entries and quantity tiers. The two small summary
 * classes keep their amounts as Strings, so arithmetic needs parsing first.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

public class ShopCarBean {

    public String storeId;
    public String storeName;
    public String couponInfo;
    public int isCanGetCouponFlag;
    public String couponUseCode;
    /**
     * Defaults to false; nothing here links it to the lines' own isChecked flags, so code must
     * keep them in step itself.
     */
    public boolean isChecked;
    public String activityInfo;
    public List<GoodsInfoBean> skuInfoVoList;

    public static class DiscountDetailBean {
        public String realTotalPrice;
        public String storeDiscount;
        public String totalDiscount;
        public String totalPrice;
        public String vipDiscount;
    }

    public static class AllStoreCouponMoney {
        public String orderTotalAmount;
        public String storeId;
    }

    public static class GoodsInfoBean {
        public int skuId;
        public int buyNum;
        public String calcFreight;
        public int categoryId;
        public String categoryName;
        public int enabled;
        public String exchangeInfo;
        public int goodsStatus;
        public String goodsUnit;
        public int spuId;
        public String spuName;
        public String spu;
        public double price;
        public double vipPrice;
        public String goodsTotalPrice;
        public String skuImg;
        public double freightPrice;
        public Object freightTemplateId;
        public String goodsSocre;
        public List<GoodsGiveVoListBean> goodsGiveVoList;
        public List<String> givePointList;
        public String chooseSkuStandardValue;
        public double exchangeAmount;
        public double exchangeIntegral;
        public String exchangeIntegralName;
        public String identityName;
        public String integralTypeName;
        public boolean isChecked;
        /**
         * The int flags here default to 0 until set, and the boolean ones default to false.
         */
        public int isExchange;
        public int isExistLadder;
        public int isStockLack;
        public String userDiscountStr;
        /**
         * Boxed Double, so it may be null, and unboxing a null into a double throws
         * NullPointerException.
         */
        public Double userDiscount;
        public boolean isGift;
        public int flagOwnShop;
        public String flagAutoReceipt;
        public String storeId;
        public String storeName;
        public String discountAvgAmount;  //优惠券均摊
        public String memberDiscountAvgAmount;  //惠购会员均摊
        public String goodsUserDiscountPrice;  //用户折扣后价格
        public double realPrice;           //用户折扣后总价格
        public int isDispatchArea;
        public List<LadderVoListBean> ladderVoList;
        public int isUseUserDiscount;
        public int isSupportAfterSales;
        public int minBuy;

        public static class GoodsGiveVoListBean {
            public String typeName;
            public double giveValue;
            public int integralTypeId;
        }

        public static class LadderVoListBean {
            /**
             * Tier bounds and prices are Strings, so range checks on a buy count need parsing,
             * which fails on null or non-numeric text.
             */
            public String numMin;
            public String numMax;
            public String intervalPrice;
            public String level;
            public String exchangeIntervalPointValue;  //区间获得积分
            public String exchangeIntervalCashValue;   //区间总计赠送优惠券

        }
    }

}
