/*
 * Record of one card refund, pairing the refunded card and user with the related order; amounts
 * are doubles, rate and type codes are ints, and the refund time comes both raw and as
 * refundTimeStr.
 */
package com.galbevex.thd.mvp.bean;

public class CardRefundDetailBean {
    public int id;
    public int cardId;
    public String cardNo;
    public double refundAmount;
    public String refundTime;
    public int refundCommissionRate;
    public double refundCommissionAmount;
    public int refundType;
    public String refundReason;
    public int refundAppUserId;
    public String refundAppUserName;
    public String orderNo;
    public String payNo;
    public String refundNo;
    public String refundTimeStr;
    public double orderAmount;
    public int orderState;
    public String flagDel;
}
