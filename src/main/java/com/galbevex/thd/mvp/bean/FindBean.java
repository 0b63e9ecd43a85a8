/*
 * Holds one discovery article with its author, its counters and the goods and stores linked to it.
 * Flags such as isGreat, isFavorite, isFollower and isRecommendData are ints, not booleans.
 * shareCount is a String while the other counts are ints, so callers must not treat it as a number
 * without parsing. Linked goods and stores come twice: as id strings in goodIds and storeIds, and
 * as the nested lists.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

//发现文章
public class FindBean {
    public String articleId;
    public int articleType;
    public int ptype;
    public int approvalStatus;
    public String remarks;
    public String title;
    public String content;
    /**
     * A second text field kept beside content; the bean copies neither into the other.
     */
    public String clearHTMLContent;
    public String cover;
    public String imgsUrl;
    public String videoUrl;
    public String videoTime;
    public String articleAddress;
    public String createTime;
    public String createTimeStr;
    public int userId;
    public int underId;
    public int storeId;
    public String userName;
    public String nickname;
    public String headImg;
    public String appLogo;
    public int articleCount;
    public int greatCount;
    public int commentCount;
    public int favoriteCount;
    public String shareCount;
    public int isGreat;
    public int isFavorite;
    public int isFollower;
    public int isRecommendData;
    public String goodIds;
    public String storeIds;
    public List<GoodsBean> goodsList;
    public List<StoreBean> storeList;

    /**
     * A linked goods item. The price is a string, and givePointList holds text lines to show as
     * they are.
     */
    public static class GoodsBean {
        public int spuId;
        public String goodsName;
        public String goodsImg;
        public String price;
        public int isExchange;
        public String exchangeInfo;
        public List<String> givePointList;
    }

    /**
     * A linked store with its number, name, avatar URL and area name.
     */
    public static class StoreBean {
        public int storeId;
        public String storeNo;
        public String storeName;
        public String storeAvatarUrl;
        public String areaName;
    }
}
