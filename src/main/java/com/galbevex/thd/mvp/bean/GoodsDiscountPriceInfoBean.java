/*
 * Price texts for one specification, each kept as a display string.
 */
package com.galbevex.thd.mvp.bean;

//规格价格说明
public class GoodsDiscountPriceInfoBean {
    public String standardName;
    public String salePriceStr;
    public String costPriceStr;
    public String guidingPrice;
}
