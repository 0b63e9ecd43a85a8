/*
 * Carries one profit summary through private fields with paired accessors, except
 * profitIntegralTypeName, which is public and has none.
 */
package com.galbevex.thd.mvp.bean;

public class ProfitOverEntity {

    private int profitType;
    private String profitName;
    private String thisMonthProfit;
    private String integralTypeName;
    /**
     * value is a String, so any numeric use needs parsing first.
     */
    private String value;
    private String profitContent;
    public String profitIntegralTypeName;

    /**
     * Returns the stored value minus one, so setProfitType(1) reads back as 0. Feeding the result
     * back into the setter lowers it by one each round, and a stored Integer.MIN_VALUE wraps to
     * Integer.MAX_VALUE.
     */
    public int getProfitType() {
        return profitType-1;
    }

    public void setProfitType(int profitType) {
        this.profitType = profitType;
    }

    public String getProfitName() {
        return profitName;
    }

    public void setProfitName(String profitName) {
        this.profitName = profitName;
    }

    public String getThisMonthProfit() {
        return thisMonthProfit;
    }

    public void setThisMonthProfit(String thisMonthProfit) {
        this.thisMonthProfit = thisMonthProfit;
    }

    public String getIntegralTypeName() {
        return integralTypeName;
    }

    public void setIntegralTypeName(String integralTypeName) {
        this.integralTypeName = integralTypeName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getProfitContent() {
        return profitContent;
    }

    public void setProfitContent(String profitContent) {
        this.profitContent = profitContent;
    }
}
