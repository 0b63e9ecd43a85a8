/*
 * Holds one store's details as public fields with no logic, plus a user grade list and a banner
 * list. The class and its nested grade type both implement Serializable.
 */
package com.galbevex.thd.mvp.bean;

import java.io.Serializable;
import java.util.List;

public class PlaceInfoBean implements Serializable {

    public String areaName;
    public int storeId;
    public String storeName;
    public String sellerService;
    public int areaNo;
    public String cityName;
    public double score;
    /**
     * Coordinates are kept as Strings, so map code must parse them, and a null or non-numeric
     * value fails to parse.
     */
    public String longitude;
    public String latitude;
    public String storeAddress;
    public String storeLogoUrl;
    //是否收藏
    public int flagCollect;
    public List<TravelCards> storeUserGrades;
    public List<BannerBean> banners;
    public double price;

    public static class TravelCards implements Serializable {
        public int gradeId;
        public String gradeName;
        public String illustrate;
        public int price;
        public String remarks;
        public String createTime;
        public String uptTime;
        public String effectiveStartTime;
        public String effectiveEndTime;
        public String flagDel;
        public int storeId;
    }
}
