/*
 * Holds a page of profit records beside four int counters; each record pairs order and buyer
 * details with a double value.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

public class ProfitOrderListBean {

    public int total;
    public int size;
    public int current;
    public int pages;
    public List<RecordsBean> records;

    public static class RecordsBean {
        public int profitRecordId;
        public String orderNo;
        public int cardId;
        public String cardName;
        public String buyerUserName;
        public String name;
        public String phone;
        public double value;
        public String goodsImg;
        public int goodsNum;
        public String createTime;
    }

    /**
     * Has the same fields as ProfitListBean.BillBean but is a separate type, so one cannot be
     * assigned to the other.
     */
    public static class BillBean {
        public String billId;
        public String billTime;
        public String billNo;
        public String billAmount;
    }
}
