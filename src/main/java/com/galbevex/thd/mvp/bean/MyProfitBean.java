/*
 * Holds a user's profit summary: accumulated cash and points income, plus up to three equity
 * entries keyed by id. Gson maps the JSON keys 10, 8 and 11 to named fields through
 * @SerializedName.
 */
package com.galbevex.thd.mvp.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 我的收益
 */
public class MyProfitBean {

    public ThdProfitsBean thdProfits;
    public double accumulatedCashIncome;
    public double accumulatedIntegralIncome;

    public static class ThdProfitsBean {

        /**
         * All three keys use the same EightBean shape, whatever the key.
         */
        @SerializedName("10")
        public EightBean equityTen;
        @SerializedName("8")
        public EightBean equityEight;
        @SerializedName("11")
        public EightBean equityEleven;

        /**
         * Profits are doubles; equityId and integralTypeId are Strings.
         */
        public static class EightBean {

            public String equityId;    // 权益ID
            public int equityClassification;  // 权益类型
            public int equityType;          // 权益分类
            public double personalProfit;    // 个人收益
            public int identityAreaType;    //        地域类型 1代表 区县/市 2代表 省级
            public String identityAreaName; //        地域名称
            public double teamProfit;        // 团队收益
            public String integralTypeId;    // 积分类型id
            public String integralTypeName;  // 积分名称
            public String equityExplain;     // 权益说明
            public double totalProfit;        // 总收益
        }
    }
}
