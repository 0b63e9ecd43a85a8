/*
 * One page of after-sale list entries with paging counters and a user name.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

public class AfterSaleListBean {
    public int    current;
    public int    pages;
    public int    size;
    public int    total;
    public String userName;
    public List<AfterSaleList> records;
    /**
     * A list row; unlike AfterSaleDetailBean it keeps afterSaleListId as an int and goods counts
     * and prices as strings.
     */
    public static class AfterSaleList{
        public String goodsFullSpecs;
        public String goodsImg;
        public String goodsNo;
        public String goodsNum;
        public String goodsPrice;
        public String goodsTitle;
        public String orderDetailsId;
        public String orderNo;
        public String storeName;
        public int afterSaleListId;
        public int afterSaleState;
        public int refundType;
    }
}
