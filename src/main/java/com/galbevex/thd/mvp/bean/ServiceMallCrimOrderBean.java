/*
 * Holds one goods order's pricing, store and flag values as flat public fields, with money amounts
 * as doubles and flags such as enable and flagOwnShop as ints.
 */
package com.galbevex.thd.mvp.bean;

public class ServiceMallCrimOrderBean {

    public String goodsName;
    public int goodsId;
    public int storeId;
    public String storeName;
    public double originPrice;
    public double retailPrice;
    public String coverImg;
    public double submitAmount;
    public int buyNum;
    public double freightAmount;
    public double memberDiscount;
    public double memberDiscountAmount;
    public int flagOwnShop;
    public double totalGoodsAmount;
    public int state;
    public String identityTypeName;
    public double balance;
    public int enable;
    public String sku;
    public int skuId;
    public String goodsNo;
    public int categoryId;
    /**
     * Declared double while the other is-prefixed flags here are ints, so callers read it as a
     * floating value.
     */
    public double isUseMemberDiscount;
    public int isSupportAfterSales;
}
