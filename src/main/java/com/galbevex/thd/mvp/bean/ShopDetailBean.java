/*
 * Holds one goods detail view: price ranges, stock, descriptions, images, properties, quantity
 * tiers, gift info and the latest review. Its nested discount-activity type is also used by
 * ServiceShopDetailBean. Prices and ranges are Strings, so comparisons or sums need parsing first.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

public class ShopDetailBean {

    public String exchangeInfo;
    public String cityName;
    public String provinceName;
    /**
     * flagOwnShop is a String here, whereas ShopCarBean lines store it as an int.
     */
    public String flagOwnShop;
    public String identityName;
    public String equityExplain;
    public String detailDesc;

    public int evaluateNum;
    public String freightPrice;
    public String exceptDesc;
    public String expenseDesc;
    public String otherDesc;
    /**
     * goodsStandardValueVoList and standardVoList are Object, so their shape is only known at
     * runtime and readers must check it.
     */
    public Object goodsStandardValueVoList;
    public String originPriceMax;
    public String originPriceMin;
    public String salePriceMax;
    public String salePriceMin;
    public int remainRepertory;
    public Object standardVoList;
    public String goodsUserDiscountPrice;
    public String userDiscountStr;
    public String minGoodsUserDiscountPrice;
    public String maxGoodsUserDiscountPrice;
    public ShopEvaluate newestGoodsEvaluate;
    public DiscountDetailInfoVOBean discountDetailInfoVO;
    public int isExchange;
    public int isExistLadder;
    public String coverVideo;
    public int videoDuration;
    public int isUseUserDiscount;
    public int isFavorited;

    /**
     * Boxed Double that may be null, and unboxing null throws NullPointerException.
     */
    public Double userDiscount;
    public int discountComputeType;
    public String spuName;
    public String spuSubHead;
    public int spuId;
    public List<BannerBean> spuImgList;
    public List<ShopParamBean> goodsPropertiesVoList;
    public List<LadderVoListBean> ladderVoList;
    public String flagCombo;
    public String storeName;
    public int storeId;
    public List<GiveInfoBean> giveInfoList;
    public boolean flagUpgradeReminder;
    public String storeNo;

    /**
     * Differs from ShopCarBean's ladder tier: an interval text replaces numeric bounds, and
     * discount and origin price are added.
     */
    public static class LadderVoListBean {
        public String numIntervalInfo;
        public String salePrice;
        public String discount;
        public String originPrice;
        public String level;
    }

    public static class GiveInfoBean {
        public String giveTypeName;
        public String giveInfo;
    }

    public static class ShopParamBean {
        public String filterName;
        public String filterValue;
    }

    public static class ShopEvaluate {
        public String headImg;
        public String userName;
        public String evaluateDate;
        public String evaluateContent;
    }

    /**
     * Links an activity, by id and type, to a spu id and its title.
     */
    public static class DiscountDetailInfoVOBean {
        public int discountActivityId;
        public int discountType;
        public String activityTitle;
        public int spuId;
    }

}
