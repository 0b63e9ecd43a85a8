/*
 * Describes one membership card offer with original, sale and buy prices, level data and images;
 * listCardCoupon and cardTypeName are typed Object.
 */
package com.galbevex.thd.mvp.bean;

public class BuyVipBean {

    public double cardOriginalPrice;
    public int userLevelId;
    public Object listCardCoupon;
    public int cardType;
    public double cardPrice;
    public int cardId;
    public String flagDel;
    public double cardBuyPrice;
    public String cardName;
    public Object cardTypeName;
    public String cardImg;
    public int effective;
    public String levelName;
    public String cardSubtitle;
}
