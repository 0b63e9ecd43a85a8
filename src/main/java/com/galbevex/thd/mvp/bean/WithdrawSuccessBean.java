package com.galbevex.thd.mvp.bean;

/**
 * Result of a withdrawal request. Prices and fee are strings, and flagExamine is a primitive, so a
 * missing value reads as false.
 */
public class WithdrawSuccessBean {

    /**
     * withdrawNo : string
     * bankName : string
     * tailCode : string
     * withdrawType : 0
     * applyTime : string
     * withdrawPrice : string
     * applyPrice : string
     * serviceFee : string
     * flagExamine : true
     */

    public String withdrawNo;
    public String bankName;
    public String tailCode;
    public int withdrawType;
    public String applyTime;
    public String withdrawPrice;
    public String applyPrice;
    public String serviceFee;
    public boolean flagExamine;
}
