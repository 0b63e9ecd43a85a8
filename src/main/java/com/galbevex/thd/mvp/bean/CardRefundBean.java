package com.galbevex.thd.mvp.bean;

public class CardRefundBean {
    /**
     * refundAmount : string
     * refundType : string
     * refundNo : string
     */

    public String refundType;
    /**
     * The amount is kept as text here, unlike the double in CardRefundDetailBean.
     */
    public String refundAmount;
    public String refundNo;

}
