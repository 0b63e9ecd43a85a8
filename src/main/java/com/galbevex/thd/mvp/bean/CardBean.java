/*
 * Plain record for a card held by an app user, with identity, discount and refund-commission
 * values kept as strings and the money values cardMuch and cardBuyPrice as doubles. Several times
 * come twice, as a raw value and a ...Str variant, and cardVO nests a CardInfo with a second set
 * of the card's name, image and identity fields.
 */
package com.galbevex.thd.mvp.bean;

public class CardBean {

    public String flagDel;
    public int cardId;
    public int appUserId;
    public String appUserName;
    public String cardNo;
    public String identityDiscount;
    public String refundCommissionRate;
    public String identityName;
    public String cardImg;
    public String cardName;
    public int state;
    public String createTime;
    public int id;
    public String cardUserId;
    public String createTimeStr;
    public String endTime;
    public String endTimeStr;
    public double cardMuch;
    public String isRefund;
    public double cardBuyPrice;
    public String cardOpenTime;
    public String cardOpenTimeStr;
    public CardInfo cardVO;


    public static class CardInfo {
        public String cardName;
        public String cardImg;
        public String identityDiscount;
        public String remarks;
        public String identityName;
        public String refundCommissionRate;
    }
}
