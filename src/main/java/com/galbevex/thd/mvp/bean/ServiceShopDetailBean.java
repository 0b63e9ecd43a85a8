/*
 * Holds one service goods detail: prices both as doubles and as formatted Strings, a latest-review
 * object, a discount-activity object from ShopDetailBean, and a cover image list.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

public class ServiceShopDetailBean {

    public String goodsName;
    public int goodsId;
    public int storeId;
    public double originPrice;
    public double retailPrice;
    public String goodsNo;
    public int categoryId;
    /**
     * cityName and provinceName are Object, as is userDiscount below, so readers must check the
     * runtime type before casting.
     */
    public Object cityName;
    public Object provinceName;
    public String coverImg;
    public String flagOwnShop;
    public String identityName;
    public String equityExplain;
    public String detailDesc;
    public int state;
    public int evaluateNum;
    public String sellingPoints;
    public String whiteGroundImg;
    public int minQuantity;
    public String coverVideo;
    public int videoDuration;
    public String originPriceStr;
    public String userDiscountStr;
    public int discountComputeType;
    public String goodsUserDiscountPrice;
    public int isUseUserDiscount;
    public String retailPriceStr;
    public Object userDiscount;
    public ShopEvaluate newestGoodsEvaluate;
    public ShopDetailBean.DiscountDetailInfoVOBean discountDetailInfoVO;
    public int isFavorited;
    public List<BannerBean> coverImgs;

    /**
     * Has the same fields as ShopDetailBean.ShopEvaluate but is a distinct type, so values cannot
     * be passed between the two without copying.
     */
    public static class ShopEvaluate {
        public String headImg;
        public String userName;
        public String evaluateDate;
        public String evaluateContent;
    }

}
