/*
 * One cart line sent to checkout: the goods spu and sku ids and the quantity.
 */
package com.galbevex.thd.mvp.bean;

//购物车去结算的一项
public class GoAccountBean {
    public int spuId;
    public int skuId;
    public int buyNum;
}
