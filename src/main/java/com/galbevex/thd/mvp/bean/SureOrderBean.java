/*
 * Carries a sku id and a String-to-String map of ids to buy counts, with two small nested
 * id-and-count types.
 */
package com.galbevex.thd.mvp.bean;

import java.io.Serializable;
import java.util.HashMap;

public class SureOrderBean implements Serializable{

    public String skuId;
    /**
     * 2 ： 1-> 2
     *商家ID : 购买数量
     * 1： skuID : 购买数量
     */
    public HashMap<String,String> skuIdBuyNum;


    public static class GiftSureOrderBean{

        public int goodsId;
        public int buyNum;
    }

    public static class IntegralSureOrderBean{

        public int skuId;
        public int buyNum;
        public int goodsId;
    }
}
