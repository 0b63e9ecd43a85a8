/*
 * Plain data holder with public fields for a wallet summary. It has time, expense and income as
 * strings, plus a list of detail entries, each of which can nest a WithdrawInfoBean.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

public class WalletBean {

    public String time;
    public String expend;
    public String income;
    public List<DetailListBean> detailList;

    public static class DetailListBean {

        public String recordNo;
        public String way;
        public String tradeNo;
        public String platName;
        public String createTime;
        public String bankAccountName;
        public String value;
        public String incomesExpensesTypeStr;
        public int incomesExpensesType;
        public int accountType;
        /**
         * Fields typed Object hold whatever value is assigned, so a reader must check the runtime
         * type before casting.
         */
        public Object integralTypeId;
        public Object integralTypeName;
        public int consumeType;
        public String complete;
        public String updateTime;
        public String remarks;
        public int operationType;
        public String operationTypeStr;
        public int state;
        public String stateStr;
        /**
         * commission is a double here but a String in WithdrawInfoBean, so the two need converting
         * before they can be compared or combined.
         */
        public double commission;
        public String incomesExpensesDescribe;
        public String exceptValue;
        public int fieldStatus;
        public String orderNo;
        public int rebateType;
        public String rebateTypeName;
        public int profitType;
        public String profitTypeName;
        public Object taskId;
        public Object integralName;
        public Object equityId;
        public WithdrawInfoBean withdrawInfo;

        public static class WithdrawInfoBean {

            public String bankName;
            public String bankCardNo;
            public String name;
            public String phone;
            public String failMsg;
            public String examineTime;
            public String commission;
            public String createTime;
            public String hitAmountTime;
            /**
             * state is the boxed Integer, so unlike the int fields above it can be null, and
             * unboxing it then throws NullPointerException.
             */
            public Integer state;
        }
    }
}
