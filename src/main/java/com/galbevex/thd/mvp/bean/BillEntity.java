/*
 * One income or expense record of an account bill, kept in private fields with a plain getter and
 * setter for each; no accessor checks, converts or derives anything. Several values appear twice,
 * as an int code and as a display string (accountType, profitType, state), and the two are set
 * separately, so nothing keeps them in agreement. Money amounts such as profitValue,
 * estimateProfit and settlementProfit are strings and must be parsed before any arithmetic.
 */
package com.galbevex.thd.mvp.bean;

public class BillEntity {

    /**
     * equityType has only an int form, with no matching string field.
     */
    private int    equityType;
    private String incomesExpensesRecordId;
    private String orderNo;
    private String bankAccountName;
    private String platName;
    /**
     * Stored as text, so a value like "12.50" stays exactly as set and any formatting is left to
     * the caller.
     */
    private String profitValue;//金额
    private String integralTypeName;
    /**
     * Paired with accountTypeStr below; changing one through its setter does not update the other.
     */
    private int    accountType;
    private String accountTypeStr;

    private String profitName;
    /**
     * Same pairing as accountType: profitType and profitTypeStr are independent fields.
     */
    private int    profitType;
    private String profitTypeStr;
    private String purchaseUser;
    private String incomesExpensesDescribe;

    private String remarks;
    /**
     * estimateProfit and settlementProfit are separate strings; nothing here relates one to the
     * other or to profitValue.
     */
    private String estimateProfit;
    private String settlementProfit;
    /**
     * Times are strings, not parsed dates, so any ordering by them depends on their text format.
     */
    private String createTime;
    private String tradeNo;
    private String updateTime;
    /**
     * state and stateStr form another code and label pair that the class does not keep in sync.
     */
    private int state;
    private String stateStr;
    /**
     * equityId is a string id, while equityType is an int.
     */
    private String equityId;

    /**
     * Each accessor from here on returns or assigns exactly one field; the int getters return 0
     * and the String getters null until set.
     */
    public String getIntegralTypeName() {
        return integralTypeName;
    }

    public void setIntegralTypeName(String integralTypeName) {
        this.integralTypeName = integralTypeName;
    }

    public String getPlatName() {
        return platName;
    }

    public void setPlatName(String platName) {
        this.platName = platName;
    }

    public int getEquityType() {
        return equityType;
    }

    public void setEquityType(int equityType) {
        this.equityType = equityType;
    }

    public String getIncomesExpensesRecordId() {
        return incomesExpensesRecordId;
    }

    public void setIncomesExpensesRecordId(String incomesExpensesRecordId) {
        this.incomesExpensesRecordId = incomesExpensesRecordId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getBankAccountName() {
        return bankAccountName;
    }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    public String getProfitValue() {
        return profitValue;
    }

    public void setProfitValue(String profitValue) {
        this.profitValue = profitValue;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getAccountTypeStr() {
        return accountTypeStr;
    }

    public void setAccountTypeStr(String accountTypeStr) {
        this.accountTypeStr = accountTypeStr;
    }

    public String getProfitName() {
        return profitName;
    }

    public void setProfitName(String profitName) {
        this.profitName = profitName;
    }

    public int getProfitType() {
        return profitType;
    }

    public void setProfitType(int profitType) {
        this.profitType = profitType;
    }

    public String getProfitTypeStr() {
        return profitTypeStr;
    }

    public void setProfitTypeStr(String profitTypeStr) {
        this.profitTypeStr = profitTypeStr;
    }

    public String getPurchaseUser() {
        return purchaseUser;
    }

    public void setPurchaseUser(String purchaseUser) {
        this.purchaseUser = purchaseUser;
    }

    public String getIncomesExpensesDescribe() {
        return incomesExpensesDescribe;
    }

    public void setIncomesExpensesDescribe(String incomesExpensesDescribe) {
        this.incomesExpensesDescribe = incomesExpensesDescribe;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getEstimateProfit() {
        return estimateProfit;
    }

    public void setEstimateProfit(String estimateProfit) {
        this.estimateProfit = estimateProfit;
    }

    public String getSettlementProfit() {
        return settlementProfit;
    }

    public void setSettlementProfit(String settlementProfit) {
        this.settlementProfit = settlementProfit;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStateStr() {
        return stateStr;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    public String getEquityId() {
        return equityId;
    }

    public void setEquityId(String equityId) {
        this.equityId = equityId;
    }
}
