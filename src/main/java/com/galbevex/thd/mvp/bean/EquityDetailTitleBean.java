/*
 * Title entry pairing a display name with an equityClassification code; the constructor sets both,
 * and the accessors read and replace them without checks.
 */
package com.galbevex.thd.mvp.bean;

public class EquityDetailTitleBean {

    /**
     * name : 1
     * equityClassification : 2
     */

    private String name;
    private int equityClassification;

    public EquityDetailTitleBean(String name, int equityClassification) {
        this.name = name;
        this.equityClassification = equityClassification;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getEquityClassification() {
        return equityClassification;
    }

    public void setEquityClassification(int equityClassification) {
        this.equityClassification = equityClassification;
    }
}
