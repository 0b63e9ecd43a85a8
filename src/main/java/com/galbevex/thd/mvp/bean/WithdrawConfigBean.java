/*
 * Holds withdrawal limits and settings behind private fields, each with a plain getter and setter
 * that store and return the value without checks or conversion. Two groups of limits sit side by
 * side, the plain ones and ones suffixed Online. The bean also carries lists of withdrawal modes
 * and message receivers.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

public class WithdrawConfigBean {

    /**
     * balance and surplusDayQuota are doubles while the other quota amounts are Strings, so
     * comparing them means parsing the String side first.
     */
    private double balance;
    private int accountType;
    private double surplusDayQuota;
    private int surplusFrequency;
    /**
     * withdrawExamine is held as a String and has no counterpart among the Online fields.
     */
    private String withdrawExamine;
    private String commission;
    private String onceQuotaMin;
    private String onceQuotaMax;
    private String dayQuota;
    /**
     * dayFrequency is an int, but its Online counterpart dayFrequencyOnline is a String.
     */
    private int dayFrequency;
    private String monthQuota;

    /**
     * Each Online field mirrors a plain field of similar name. They are stored separately, and no
     * method here keeps them in step.
     */
    private String commissionOnline;
    private String onceQuotaMinOnline;
    private String onceQuotaMaxOnline;
    private String dayQuotaOnline;
    private String dayFrequencyOnline;
    /**
     * The lists stay null until set, since nothing here gives them a default.
     */
    private List<Integer> withdrawMode;
    private List<String> messageReceiver;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    /**
     * Unlike getDayQuota, which returns a String that is null when unset, this returns a double,
     * so an unset value reads as 0.0.
     */
    public double getSurplusDayQuota() {
        return surplusDayQuota;
    }

    public void setSurplusDayQuota(double surplusDayQuota) {
        this.surplusDayQuota = surplusDayQuota;
    }

    public int getSurplusFrequency() {
        return surplusFrequency;
    }

    public void setSurplusFrequency(int surplusFrequency) {
        this.surplusFrequency = surplusFrequency;
    }

    public String getWithdrawExamine() {
        return withdrawExamine;
    }

    public void setWithdrawExamine(String withdrawExamine) {
        this.withdrawExamine = withdrawExamine;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getOnceQuotaMin() {
        return onceQuotaMin;
    }

    public void setOnceQuotaMin(String onceQuotaMin) {
        this.onceQuotaMin = onceQuotaMin;
    }

    public String getOnceQuotaMax() {
        return onceQuotaMax;
    }

    public void setOnceQuotaMax(String onceQuotaMax) {
        this.onceQuotaMax = onceQuotaMax;
    }

    public String getDayQuota() {
        return dayQuota;
    }

    public void setDayQuota(String dayQuota) {
        this.dayQuota = dayQuota;
    }

    public int getDayFrequency() {
        return dayFrequency;
    }

    public void setDayFrequency(int dayFrequency) {
        this.dayFrequency = dayFrequency;
    }

    public String getMonthQuota() {
        return monthQuota;
    }

    public void setMonthQuota(String monthQuota) {
        this.monthQuota = monthQuota;
    }



    public String getCommissionOnline() {
        return commissionOnline;
    }

    public void setCommissionOnline(String commissionOnline) {
        this.commissionOnline = commissionOnline;
    }

    public String getOnceQuotaMinOnline() {
        return onceQuotaMinOnline;
    }

    public void setOnceQuotaMinOnline(String onceQuotaMinOnline) {
        this.onceQuotaMinOnline = onceQuotaMinOnline;
    }

    public String getOnceQuotaMaxOnline() {
        return onceQuotaMaxOnline;
    }

    public void setOnceQuotaMaxOnline(String onceQuotaMaxOnline) {
        this.onceQuotaMaxOnline = onceQuotaMaxOnline;
    }

    public String getDayQuotaOnline() {
        return dayQuotaOnline;
    }

    public void setDayQuotaOnline(String dayQuotaOnline) {
        this.dayQuotaOnline = dayQuotaOnline;
    }

    public String getDayFrequencyOnline() {
        return dayFrequencyOnline;
    }

    public void setDayFrequencyOnline(String dayFrequencyOnline) {
        this.dayFrequencyOnline = dayFrequencyOnline;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this bean.
     */
    public List<Integer> getWithdrawMode() {
        return withdrawMode;
    }

    /**
     * Keeps the given list reference rather than a copy, so later edits by the caller show up
     * here.
     */
    public void setWithdrawMode(List<Integer> withdrawMode) {
        this.withdrawMode = withdrawMode;
    }

    public List<String> getMessageReceiver() {
        return messageReceiver;
    }

    public void setMessageReceiver(List<String> messageReceiver) {
        this.messageReceiver = messageReceiver;
    }
}
