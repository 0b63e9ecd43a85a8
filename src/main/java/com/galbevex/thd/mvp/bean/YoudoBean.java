/*
 * Plain public-field holder for an integral amount with its name, rule and type id.
 */
package com.galbevex.thd.mvp.bean;

public class YoudoBean {

    public double integral;
    public Object cumulativeProfit;
    public Object outstandingProfit;
    public String integralName;
    public String integralRule;
    public String integralTypeId;

}
