/*
 * Holds the partner-centre home totals: profit, withdrawable amount, amount soon to arrive,
 * today's paid orders, predicted and settled profit, and team size. Every value is a String behind
 * a getter and setter pair with no checks or conversion, so parsing for arithmetic is left to the
 * caller. Unset fields read as null.
 */
package com.galbevex.thd.mvp.bean;

/**
 * 合作本家权益实体
 */
public class PartnerCenterHomeEquityEntity {

    /**
     * Private fields, reached only through the accessors below.
     */
    private String cumulativeProfit;
    private String sureWithdraw;
    private String imminentArrival;
    private String todayPaymentOrder;
    private String todayPredictProfit;
    private String todaySettlementProfit;
    private String teamNum;

    public String getCumulativeProfit() {
        return cumulativeProfit;
    }

    /**
     * Stores the value as given, null included, with no check.
     */
    public void setCumulativeProfit(String cumulativeProfit) {
        this.cumulativeProfit = cumulativeProfit;
    }

    public String getSureWithdraw() {
        return sureWithdraw;
    }

    public void setSureWithdraw(String sureWithdraw) {
        this.sureWithdraw = sureWithdraw;
    }

    public String getImminentArrival() {
        return imminentArrival;
    }

    public void setImminentArrival(String imminentArrival) {
        this.imminentArrival = imminentArrival;
    }

    public String getTodayPaymentOrder() {
        return todayPaymentOrder;
    }

    public void setTodayPaymentOrder(String todayPaymentOrder) {
        this.todayPaymentOrder = todayPaymentOrder;
    }

    public String getTodayPredictProfit() {
        return todayPredictProfit;
    }

    public void setTodayPredictProfit(String todayPredictProfit) {
        this.todayPredictProfit = todayPredictProfit;
    }

    public String getTodaySettlementProfit() {
        return todaySettlementProfit;
    }

    public void setTodaySettlementProfit(String todaySettlementProfit) {
        this.todaySettlementProfit = todaySettlementProfit;
    }

    /**
     * The team size is also text, not an int.
     */
    public String getTeamNum() {
        return teamNum;
    }

    public void setTeamNum(String teamNum) {
        this.teamNum = teamNum;
    }
}
