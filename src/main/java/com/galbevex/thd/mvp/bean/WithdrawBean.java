package com.galbevex.thd.mvp.bean;

/**
 * Amounts and quotas are strings, while accountType and the two frequency counts are ints. Parse
 * the amounts before comparing them against each other.
 */
public class WithdrawBean {

    /**
     * balance : string
     * accountType : 0
     * commission : string
     * onceQuotaMin : string
     * onceQuotaMax : string
     * dayQuota : string
     * surplusDayQuota : string
     * dayFrequency : 0
     * surplusFrequency : 0
     * monthQuota : string
     */

    public String balance;
    public int accountType;
    public String commission;
    public String onceQuotaMin;
    public String onceQuotaMax;
    public String dayQuota;
    public String surplusDayQuota;
    public int dayFrequency;
    public int surplusFrequency;
    public String monthQuota;


}
