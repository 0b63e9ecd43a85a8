/*
 * Adds points-specific fields to a goods detail; the general detail is in spuDetailVo.
 */
package com.galbevex.thd.mvp.bean;

//积分商品详情
public class IntegralShopDetailBean {
    public int goodsId;
    public int spuId;
    public String integralGoodsNo;
    public String integralExchangeRemark;
    public String priceStr;
    public int isFavorited;
    public ShopDetailBean spuDetailVo;
}
