/*
 * Holds one page of the equity detail response: per-month totals in monthBills, with the single
 * records nested inside page. Fields are private with getters only, and each getter returns null
 * until its field is filled.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

//权益明细分页：按月合计与明细记录
public class EquityDetailEntityPgae {

    private List<MonthBills> monthBills;
    private Page page;

    public List<MonthBills> getMonthBills() {
        return monthBills;
    }

    public Page getPage() {
        return page;
    }

    public static class MonthBills {
        private String month;
        /**
         * Kept as a String and returned as received; nothing here parses it as a number.
         */
        private String totalIncome;

        public String getMonth() {
            return month;
        }

        public String getTotalIncome() {
            return totalIncome;
        }
    }

    public static class Page {
        private List<EquityDetailEntity> records;

        public List<EquityDetailEntity> getRecords() {
            return records;
        }
    }
}
