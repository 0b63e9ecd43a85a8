package com.galbevex.thd.mvp.bean;

/**
 * Sold-goods entry; the quantity, ID and gift flag are ints.
 */
public class ShopSelloutBean {

    public int buyNum;          // 销量
    public int skuId;          // 商品ID
    public String goodsName;   // 商品名称
    public int isGiftGoods ;       // 1 是赠品 0 不是赠品
    public String goodsImage;  // 商品图片
}
