/*
 * Describes one category label of the equity detail screen: its id, name and integral type id. Id
 * and name can be set, but integralTypeId can only be read.
 */
package com.galbevex.thd.mvp.bean;

//权益明细的分类标签
public class EquityDetailTitleEntity {

    private String equityId;
    private String equityName;
    private String integralTypeId;

    public String getEquityId() {
        return equityId;
    }

    public void setEquityId(String equityId) {
        this.equityId = equityId;
    }

    public String getEquityName() {
        return equityName;
    }

    public void setEquityName(String equityName) {
        this.equityName = equityName;
    }

    public String getIntegralTypeId() {
        return integralTypeId;
    }
}
