package com.galbevex.thd.mvp.bean;

public class LogisticsCompanyBean {

    /**
     * expressInfoId : 5
     * expressName : 百世汇通
     * expressNum : BESTEXP
     * sort : 0
     */

    public int expressInfoId;
    public String expressName;
    /**
     * Text code, letters in the sample, not a number.
     */
    public String expressNum;
    public int sort;
}
