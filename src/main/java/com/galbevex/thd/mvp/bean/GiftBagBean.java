/*
 * Groups the data shapes of the gift-pack area; the outer class has no fields and only names its
 * nested types. HeadBean is a linked image. ListBean is a titled section whose values are
 * ValuesBean goods. GroupBean pairs a goods group id with its count, and GroupShopBean pairs that
 * id with the goods themselves.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

//礼包专区
public class GiftBagBean {

    public static class HeadBean {
        public String functionalType;
        public String linkType;
        public String value;
        public String img;
    }

    public static class ListBean {
        public String relationType;
        public String num;
        public String title;
        public String img;
        public List<ValuesBean> values;
    }

    public static class ValuesBean {
        public int id;
        public int spuId;
        public String spu;
        public String spuName;
        public int goodsType;
        public String cover;
        public String whiteGroundImg;
        public String price;
        public String rightsPriceStr;
    }

    public static class GroupBean {
        public int goodsGroupId;
        public String goodsNum;
    }

    public static class GroupShopBean {
        public int goodsGroupId;
        public List<ValuesBean> resultGoods;
    }
}
