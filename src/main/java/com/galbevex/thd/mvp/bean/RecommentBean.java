/*
 * Groups recommended stores and goods in two lists whose element types come from StoryListBean and
 * HomeBean.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

public class RecommentBean {

    public List<StoryListBean.StoreBean> recommendStroeVos;
    public List<HomeBean.ShopInfoBean> recommendGoodVoList;

    /**
     * Store id here is a String, while StoryListBean.StoreBean uses an int.
     */
    public static class RecommendStroe {
        public String storeId;
        public String storeName;
        public String storeAddress;
        public String storeCoverUrl;
        public int type;
    }

    public static class RecommendGoods {
        public String spuId;
        public String spuName;
        public String exchangeInfo;
        public String price;
        public int type;
        public int isExchange;
        public String cover;
    }
}
