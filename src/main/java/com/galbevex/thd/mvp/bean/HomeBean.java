/*
 * Models the home page as a list of typed rows. Each HomeBean carries an itemType and a spanSize,
 * plus whichever module payload a caller sets on it. The nested types mirror the server's module
 * data. Most link beans share the same four fields: functionalType, linkType, value and img.
 * ShopInfoBean is the goods card shape, which HistorySectionBean also reuses for browse history
 * rows.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

//首页模块
public class HomeBean {
    public int itemType;
    /**
     * Set together with itemType in the constructor, and never changed by this class.
     */
    public int spanSize;

    public HomeBean(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    /**
     * The payload fields start out null and are assigned after construction; this class does not
     * tie any of them to itemType.
     */
    public SpecialAreaListBean specialArea;
    public List<AdvertAreaListBean> advertAreaList;
    public List<HRHListBean> profitRecommendAreaList;
    public List<CustomAreaGoodsVoListBean> customAreaGoodsVoList;
    public HotGoodsAreaBean hotGoodsArea;

    public static class HomeDataBean {
        /**
         * jsonContent is the module's content as a raw JSON string, so it needs a second parse
         * before its fields can be read.
         */
        public String moduleType;
        public String jsonContent;
    }

    public static class FocusPicAreaListBean {
        public String functionalType;
        public String linkType;
        public String value;
        public String img;
        /**
         * The only link bean here that also carries a background colour string.
         */
        public String bgColor;
    }

    public static class AdvertAreaListBean {
        public String functionalType;
        public String linkType;
        public String value;
        public String img;
    }

    public static class HRHListBean {
        public String functionalType;
        public String linkType;
        public String value;
        public String title;
        public String img;
    }

    public static class SpecialAreaListBean {
        public List<BannerModuleListBean> bannerModuleList;

        public static class BannerModuleListBean {
            public String functionalType;
            public String linkType;
            public String value;
            public String title;
            public String img;
        }
    }

    public static class CustomAreaGoodsVoListBean {
        public List<IndexSetDetailsBean> indexSetDetailsList;
        public List<ListAdvertisingDetailsBean> listAdvertisingDetailsList;

        public static class IndexSetDetailsBean {
            public String functionalType;
            public String linkType;
            public String value;
            public String title;
            public String img;
        }

        public static class ListAdvertisingDetailsBean {
            public String functionalType;
            public String linkType;
            public String value;
            public String img;
        }
    }

    /**
     * Has no fields, so reading data into it keeps nothing.
     */
    public static class ShopRecommendAreaListBean {
    }

    public static class DetailVoListBean {
        /**
         * An int code kept as given; this bean does not interpret it.
         */
        public int detailType;
        public String detailValue;
        public String imageUrl;
        public String spuMainImg;
    }

    public static class HotGoodsAreaBean {
        public String menuSelectedColor;
        public String menuUncheckedColor;
        public String names;
        public int classType;
        public List<HotGoodsAreaValuesBean> values;

        public static class HotGoodsAreaValuesBean {
            public String id;
            public String name;
            public String subheading;
        }
    }

    public static class RecomTabBean {
        public String text;
        public String topText;
    }

    /**
     * Holds several goods shapes in one class: plain spu fields, combo goods fields and integral
     * goods fields sit side by side. Prices appear both as price and as several formatted strings,
     * and flags such as isExchange are ints.
     */
    public static class ShopInfoBean {
        public int goodsType;
        public int spuId;
        public String spu;
        public String spuName;
        public int goodsId;
        public String goodsNo;
        public String goodsName;
        public String comboGoodsNo;
        public String comboGoodsName;
        public String integralGoodsNo;
        public String categoryId;
        public String cover;
        public String coverImg;
        public String whiteGroundImg;
        public String subhead;
        public String price;
        public String priceStr;
        public String retailPriceStr;
        public String salePriceStr;
        public String exchangeInfo;
        public int isExchange;
        public String flagOwnShop;
        public String remainRepertory;
        public List<String> givePointList;
        public int isUseUserDiscount;
        public String userDiscountStr;
        public int discountComputeType;
        public String discountType;
        public DiscountDetailInfoVOBean discountDetailInfoVO;
        /**
         * Links the goods card to a store bean of another class.
         */
        public StoryListBean.StoreBean storeBean;
        public String uptTimeStr;
        public int goodsSpuFavoriteId;
        /**
         * isSelected and isShow are public, mutable booleans, so any screen holding the card can
         * change them as view state.
         */
        public boolean isSelected;
        public boolean isShow;

        public static class DiscountDetailInfoVOBean {
            public String discountType;
            public String activityTitle;
        }
    }
}
