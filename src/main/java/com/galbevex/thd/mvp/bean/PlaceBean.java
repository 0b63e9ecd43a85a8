/*
 * Holds one store entry: ids, location, distance, score, price per person, images, banners and
 * flags.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

public class PlaceBean {

    /**
     * storeId is a String here, unlike the int storeId in OrderBean.
     */
    public String storeId;
    public String storeName;
    public String storeNo;
    public String cityName;
    public String areaName;
    public String areaNo;
    public String storeAddress;
    /**
     * distance is text, so it is shown as given and not compared as a number.
     */
    public String distance;
    public double score;
    public double price;   // 人均多少钱
    public int favoriteCount;
    public String storeCoverUrl;            // 封面图
    public String storeLogoUrl;             // logo
    /**
     * Existing comment: 0 no, 1 collected.
     */
    public int flagCollect;           // 是否收藏，0:否 1.已收藏
    public int flagOwnShop;        // 是否自店铺
    /**
     * banners is a list of strings, while banner is a single String.
     */
    public List<String> banners;   // 商铺广告
    public String banner;           // 封面
}
