/*
 * Holds the server's reply when a points-goods order is confirmed. The exchange price comes twice:
 * as the number exchangeIntegral, and as the texts exchangeIntegralStr and exchangeAmountStr. The
 * user's own points sit in userExchangeIntegral.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

//积分商品确认订单返回实体
public class IntegralMallCrimOrderBean {
    public int storeId;
    public String storeName;
    public int spuId;
    public int skuId;
    public int goodsId;
    public String spuName;
    public String skuImg;
    public List<String> skuStandardValues;
    public int buyNum;
    public int isDispatchArea;
    public double exchangeIntegral;
    public String exchangeIntegralStr;
    public String exchangeAmountStr;
    public double userExchangeIntegral;
    public double freightAmount;
    public double totalCommodityPrice;
    public double balance;
}
