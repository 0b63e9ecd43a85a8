/*
 * Holds the data for one item of a buy-zone list: an item type code and a span size set at
 * construction, plus optional content blocks such as focus pictures, custom goods areas, a hot
 * goods area with value entries, shop recommendation modules, a special area and home data beans.
 * The nested classes are plain public-field records for those blocks, and several nest further:
 * hot goods values carry ShopInfoBean lists and recommendation modules carry DetailVoListBean
 * lists. Nothing here checks or derives a value, so each field holds exactly what a caller or
 * deserializer puts there.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

public class BuyZoneBean {
    /**
     * Item type codes 6602 to 6607, each distinct, for comparison against itemType; the constants
     * carry no behaviour of their own.
     */
    public static final int BUTTON = 6602;
    public static final int ADMENT = 6603;
    public static final int HRH = 6604;
    public static final int SPECIAL = 6605;
    public static final int WYST = 6606;
    public static final int RECOM = 6607;
    public int itemType;
    /**
     * spanSize is stored as passed with no range check, so zero or negative values are kept as
     * they are.
     */
    public int spanSize;

    /**
     * Sets only the two layout fields; every content field below starts as null until something
     * assigns it.
     */
    public BuyZoneBean(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    public List<FocusPicAreaListBean> focusPicAreaList;
    public List<CustomAreaGoodsVoListBean> customAreaGoodsVoList;
    public HotGoodsAreaBean hotGoodsArea;
    public List<ShopRecommendAreaListBean> shopRecommendAreaList;
    public SpecialAreaListBean specialArea;
    public List<HomeBean.HomeDataBean> homeDataBeans;

    public static class FocusPicAreaListBean {
        public String functionalType;
        public String linkType;
        public String value;
        public String name;
        public String title;
        public String img;
        public String bgColor;
        public String sort;
    }

    public static class CustomAreaGoodsVoListBean {
        public String functionalType;
        public String value;
        public String goodsNames;
        public String num;
        public String sort;
        public String linkName;
        public String img;
        public String linkType;
        public String relationType;
        public String linkValue;
        /**
         * Holds GiftBagBean.ValuesBean elements, so code reading these goods uses that type's
         * fields.
         */
        public List<GiftBagBean.ValuesBean> goodsVals;


        public static class GoodsValsBean {
            public String spu;
            public String cover;
            public String spuName;
            public String price;
            public String name;
            public String id;
            public String spuId;
        }
    }

    public static class HotGoodsAreaBean {
        public String menuSelectedColor;
        public String menuUncheckedColor;
        public String names;
        public String classType;
        /**
         * Each value entry carries its own indexRecommendList, so one hot goods area holds a list
         * of entries, each with its own list of shop items.
         */
        public List<HotGoodsAreaValuesBean> values;
        /**
         * isRefresh and postion are plain state fields with no logic attached here; they default
         * to false and 0.
         */
        public boolean isRefresh;
        public int postion;

        public static class HotGoodsAreaValuesBean {
            public String id;
            public String name;
            public String label;
            public String value;
            public String level;
            public String subheading;
            public List<ShopInfoBean> indexRecommendList;

        }
    }

    /**
     * Shop item record used by HotGoodsAreaValuesBean; isUsable and isExchange are int flags while
     * isSelected is a boolean, and storeBean links to a StoryListBean.StoreBean.
     */
    public static class ShopInfoBean {
        public int isUsable;
        public boolean isSelected;
        public StoryListBean.StoreBean storeBean;
        public int spuId;
        public String exchangeInfo;
        public String cover;
        public String spuName;
        public String subhead;
        public String price;
        public int isExchange;
        public String whiteGroundImg;
        public List<String> givePointList;
    }

    public static class ShopRecommendAreaListBean {
        public int operateType;
        public String operateValue;
        public String imageUrl;
        public int moduleType;
        public String moduleName;
        public String moduleSubTitle;
        public List<DetailVoListBean> detailVoList;

    }

    public static class DetailVoListBean {
        /**
         * detailType : 0
         * detailValue : string
         * setDetailId : 0
         * imageUrl : string
         * spuMainImg : string
         */

        public int detailType;
        public String detailValue;
        public int setDetailId;
        public String imageUrl;
        public String spuMainImg;
    }

    /**
     * The special area's entries sit in specialAreaCommList, typed as the nested
     * BannerModuleListBean.
     */
    public static class SpecialAreaListBean {
        public String bgColor;
        public String textColor;
        public List<BannerModuleListBean> specialAreaCommList;

        public static class BannerModuleListBean {
            public String functionalType;
            public String linkType;
            public String value;
            public String name;
            public String title;
            public String img;
            public String sort;
        }
    }

    public static class RecomTabBean {
        public String text;
        public String topText;

    }
}
