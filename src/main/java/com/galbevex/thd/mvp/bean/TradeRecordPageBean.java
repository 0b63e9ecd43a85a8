/*
 * Holds a paged ledger of income and expense records in two forms: flat in page.records, and
 * grouped by month in monthBills. Each month group carries that month's expense and income totals
 * and its records. PageBean holds paging counters plus user, type and store fields. Each
 * RecordsBean may hold a WithdrawInfoBean with bank, amount, timing and result details.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

public class TradeRecordPageBean {
    public PageBean page;
    public List<MonthBillsBean> monthBills;

    public static class MonthBillsBean {
        public String month;
        public double totalExpend;
        public double totalIncome;
        /**
         * Same RecordsBean type as PageBean.records, so a record taken from either list has
         * identical fields.
         */
        public List<PageBean.RecordsBean> records;
    }

    public static class PageBean {

        /**
         * Paging counters are independent ints. Nothing here keeps pages equal to total divided by
         * size rounded up; for example, 45 records at size 20 should give 3 pages.
         */
        public int current;
        public int pages;

        public int size;
        public int total;
        public int operation;
        public int appUserId;
        public int type;
        public String storeNo;
        public String storeCreateTime;
        public List<RecordsBean> records;

        public static class RecordsBean {
            public String month;
            public String incomesExpensesTypeStr;
            public int incomesExpensesRecordId;
            public int incomesExpensesType;
            public String incomesExpensesDescribe;
            public int integralTypeId;
            public Object integralName;
            /**
             * Amounts are strings and are kept exactly as received. exceptValue sits beside value
             * with the same type.
             */
            public String value;
            public String exceptValue;
            public String way;
            public String createTime;
            public int state;
            public String stateStr;
            public String updateTime;
            public String orderNo;
            public String remarks;
            public int awardRatio;
            public String recordNo;
            public String complete;
            public String commission;
            public int operationType;
            public int profitType;
            public String profitTypeName;
            public int rebateType;
            public String rebateTypeName;
            public String bankAccountName;

            public WithdrawInfoBean withdrawInfo;

            public static class WithdrawInfoBean {
                public String commission;
                public String name;
                public String phone;
                public String bankName;
                public String bankCardNo;
                public String createTime;
                public String hitAmountTime;
                public String examineTime;
                /**
                 * A boxed Integer, so a missing state stays null rather than 0, unlike
                 * RecordsBean.state.
                 */
                public Integer state;
                public String failMsg;

            }
        }
    }
}
