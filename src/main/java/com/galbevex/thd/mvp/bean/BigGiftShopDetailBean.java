/*
 * Detail of a combo gift product: cover images and video, prices as numbers with matching display
 * strings, stock, SKU parts, gift items and the newest review. Several fields are typed Object, so
 * they hold whatever value type arrives, with no fixed shape.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

public class BigGiftShopDetailBean {

    public String detailDesc;
    public List<CoverImgsBean> coverImgs;
    public String coverVideo;
    public boolean flagHaveGiftPreferential;
    public NewestGoodsEvaluateBean newestGoodsEvaluate;
    public double retailPrice;
    public String retailPriceStr;
    public String originPriceStr;
    public Object provinceName;
    public String backgroundImg;
    public Object cityName;
    public int storeId;
    public String flagOwnShop;
    public int remainRepertory;
    public double rightsPrice;
    public String whiteGroundImg;
    /**
     * Each entry is one SKU in the combo with its buy count, its stock, and its own price, cost
     * and wholesale figures.
     */
    public List<SkuRelVosBean> skuRelVos;
    public int evaluateNum;
    /**
     * Each gift entry holds only a name and a count.
     */
    public List<GiftGoodsVosBean> giftGoodsVos;
    public int isFavorited;
    public int goodsId;
    public String coverImg;
    public int    videoDuration;
    public boolean flagUpgradeReminder;
    public String comboGoodsName;
    public String comboGoodsNo;
    public double originPrice;

    /**
     * Only the content, head image and user name are typed strings; the other review fields are
     * Object.
     */
    public static class NewestGoodsEvaluateBean {

        public String evaluateContent;
        public Object evalImgList;
        public String headImg;
        public Object sellerReplyList;
        public Object evaluateScore;
        public Object evaluateDate;
        public Object isReply;
        public String userName;
    }

    public static class CoverImgsBean {


        public int fileId;
        public String fileLocation;
        public Object fileName;
        public Object fileParentId;
        public Object isMain;


    }
    public static class GiftGoodsVosBean {

        public String giftGoodsName;
        public int giftNum;
    }

    public static class SkuRelVosBean {

        public int comboGoodsRelId;
        public int remainRepertory;
        public int skuId;
        public double price;
        public String barCode;
        public String whiteGroundImg;
        public int spuId;
        public double wholesalePrice;
        public String skuImg;
        public double costPrice;
        public int buyNum;
        public String standardName;
        public String sku;
        public String spuName;
        public double originPrice;
    }

}
