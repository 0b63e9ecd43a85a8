/*
 * Groups the shipments of one order. Each LogisticsGoodsBean is one parcel with its tracking
 * entries, its order lines and two gift lists. Order lines reuse OrderBean.OrderInfo, so changing
 * that class also changes this shape.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

public class LogisticsBean {
    public String orderTime;
    public String orderNo;

    /**
     * One entry per shipment of the order, in list order.
     */
    public List<LogisticsGoodsBean> listLogisticsGoods;

    public static class LogisticsGoodsBean {
        public String logisticsCode;
        public String courierNumber;
        public String shipName;
        public String shipCode;

        /**
         * ltype and ischeck are bare ints with no meanings defined here; both default to 0 when
         * unset.
         */
        public int ltype;
        public int ischeck;
        public List<LogisticsInfoBean> logisticsInfo;
        /**
         * Reuses OrderBean.OrderInfo, so order lines here carry the same fields as in the order
         * list.
         */
        public List<OrderBean.OrderInfo> listOrderGoodsDetails;
        /**
         * Both gift lists share listGoodsDetailGiftRelBean, so goods gifts and activity gifts are
         * read with one element type.
         */
        public List<listGoodsDetailGiftRelBean> listGoodsDetailGiftRel;
        public List<listGoodsDetailGiftRelBean> listActivityGiftRel;



        public static class LogisticsInfoBean {
            /**
             * ftime : 2007-01-16 00:00:00
             * time : 2007-01-16
             */
            public String ftime;
            public String context;
            public String time;
        }

        /**
         * Ids mix types: skuId and spuId are ints, while giftGoodsId, orderDetailId and
         * orderGiftRelId are Strings.
         */
        public static class listGoodsDetailGiftRelBean{

            public String goodsImage;
            public String isShip;
            public int skuId;
            public int buyNum;
            public int deliverGoodsNum;
            public String standardName;
            public String skuImg;
            public String sku;
            public String spu;
            public String barCode;
            public int xsendNum;
            public String giftGoodsId;
            public String giftGoodsName;
            public int giftGoodsNum;
            public int giftGoodsNumber;
            public String orderDetailId;
            public String orderGiftRelId;
            public double skuCostPrice;
            public int spuId;
        }
    }
}
