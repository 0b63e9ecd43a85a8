/*
 * One income or expense record of equity, with almost every value held as a string behind getters
 * and setters. Only profitType is an int, and its getter does not return the stored value
 * unchanged.
 */
package com.galbevex.thd.mvp.bean;

public class EquityDetailEntity {


    /**
     * incomesExpensesRecordId : 2
     * equityType : 3
     * month : 3
     * incomesExpensesDescribe : 1
     * equityId : 1
     * profitName : 1
     * profitType : 1
     * createTime : 1
     * updateTime : 3
     * value : 1
     * state : 1
     */

    private String incomesExpensesRecordId;
    private String equityType;
    private String month;
    private String incomesExpensesDescribe;
    private String equityId;
    private String profitName;
    private int profitType;
    private String createTime;
    private String updateTime;
    private String value;
    private String state;
    private String integralTypeName;

    /**
     * The accessor pair is named with Nam but reads and writes the integralTypeName field, so
     * callers must use these names.
     */
    public String getIntegralTypeNam() {
        return integralTypeName;
    }

    public void setIntegralTypeNam(String integralTypeNam) {
        this.integralTypeName = integralTypeNam;
    }

    public String getIncomesExpensesRecordId() {
        return incomesExpensesRecordId;
    }

    public void setIncomesExpensesRecordId(String incomesExpensesRecordId) {
        this.incomesExpensesRecordId = incomesExpensesRecordId;
    }

    public String getEquityType() {
        return equityType;
    }

    public void setEquityType(String equityType) {
        this.equityType = equityType;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getIncomesExpensesDescribe() {
        return incomesExpensesDescribe;
    }

    public void setIncomesExpensesDescribe(String incomesExpensesDescribe) {
        this.incomesExpensesDescribe = incomesExpensesDescribe;
    }

    public String getEquityId() {
        return equityId;
    }

    public void setEquityId(String equityId) {
        this.equityId = equityId;
    }

    public String getProfitName() {
        return profitName;
    }

    public void setProfitName(String profitName) {
        this.profitName = profitName;
    }

    /**
     * Returns the stored value minus one: a stored 1 gives 0, and a stored 0 gives -1. Because
     * setProfitType stores its argument unchanged, setProfitType(getProfitType()) lowers the
     * stored value by one each time.
     */
    public int getProfitType() {
        return profitType - 1;
    }

    public void setProfitType(int profitType) {
        this.profitType = profitType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * value and state are strings, so numeric use needs parsing by the caller.
     */
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
