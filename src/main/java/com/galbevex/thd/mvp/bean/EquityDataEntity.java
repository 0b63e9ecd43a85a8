/*
 * Holds a total profit string and two EquityEntity lists, profitList and visibleProfitList, behind
 * plain accessors. The getters return the stored list references and the setters keep whatever
 * they are given, so changing a returned list changes this object.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

public class EquityDataEntity {

    private String totalProfit;
    private List<EquityEntity> profitList;
    private List<EquityEntity> visibleProfitList;

    public List<EquityEntity> getVisibleProfitList() {
        return visibleProfitList;
    }

    public void setVisibleProfitList(List<EquityEntity> visibleProfitList) {
        this.visibleProfitList = visibleProfitList;
    }

    public String getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(String totalProfit) {
        this.totalProfit = totalProfit;
    }

    public List<EquityEntity> getProfitList() {
        return profitList;
    }

    public void setProfitList(List<EquityEntity> profitList) {
        this.profitList = profitList;
    }
}
