/*
 * Request body for a freight quote: city codes, goods type, order total and per-sku and per-spu
 * quantity lists, with FreightPriceBean for the per-store reply.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

public class OrderFreightPriceBean {


    /**
     * cityCode : 100002,100007
     * goodsType : 1
     * orderTotalAmount : 12.00
     * freightPriceSkuDtoList : [{"skuId":10923,"skuTotalPrice":"22","spuId":136,"buyNum":1}]
     * freightPriceSpuDtoList : [{"spuId":136,"buyNum":1}]
     */

    public String cityCode;
    public int goodsType;
    /**
     * The order total is text, as is skuTotalPrice below.
     */
    public String orderTotalAmount;
    public List<FreightPriceSkuDtoListBean> freightPriceSkuDtoList;
    public List<FreightPriceSpuDtoListBean> freightPriceSpuDtoList;
    public int storeId;

    /**
     * One sku line: id, spu, quantity and line total.
     */
    public static class FreightPriceSkuDtoListBean {
        public int skuId;
        public String skuTotalPrice;
        public int spuId;
        public int buyNum;
    }

    /**
     * Spu-level quantities, kept apart from the sku lines above.
     */
    public static class FreightPriceSpuDtoListBean {
        public int spuId;
        public int buyNum;
    }

    /**
     * Reply entry: a double freight price for one storeId.
     */
    public static class FreightPriceBean{
        /**
         * freightPrice : 0.00
         * storeId : 1657
         */

        public double freightPrice;
        public int storeId;
    }
}
