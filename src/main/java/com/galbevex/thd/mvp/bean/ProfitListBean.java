/*
 * Holds a page of bill entries: four int counters beside a list whose items keep id, time, number
 * and amount as Strings.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

public class ProfitListBean {

    public int total;
    public int size;
    public int current;
    public int pages;
    public List<BillBean> records;

    public static class BillBean {
        public String billId;
        public String billTime;
        public String billNo;
        public String billAmount;
    }
}
