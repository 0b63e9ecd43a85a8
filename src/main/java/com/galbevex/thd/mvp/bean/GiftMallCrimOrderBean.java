/*
 * Holds the server's reply when a gift-pack order is confirmed: store, combo goods, quantity,
 * money amounts as doubles, and the gift goods that come with it.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

//大礼包确认订单返回实体
public class GiftMallCrimOrderBean {
    public int storeId;
    public String storeName;
    public int goodsId;
    public String comboGoodsName;
    public String coverImg;
    public int buyNum;
    public double retailPrice;
    public double rightsPrice;
    public double comboGoodsAmount;
    public double freightAmount;
    public double totalCommodityPrice;
    public double balance;
    public String identityTypeName;
    public boolean isEnjoyRights;   //享受权益
    public boolean isQueryRightsCoupon;
    /**
     * Declared as Object, so a caller must check or cast it before using it.
     */
    public Object cardVO;
    public int isDispatchArea;
    public int isSupportAfterSales;
    public List<BigGiftShopDetailBean.GiftGoodsVosBean> giftGoodsVos;
}
