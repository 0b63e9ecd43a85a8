/*
 * Full detail of one after-sale request: order and store identity, goods, refund amounts and ways,
 * return logistics and handling remarks.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

public class AfterSaleDetailBean {

        public String orderNo;
        public String storePhone;
        public String platHandleRemarks;
        public String refundNo;
        /**
         * A value of 1 is the only case in which ChangeASBean keeps cargoState.
         */
        public int    refundType;
        public String overTimeStr;
        public String refundIntegralStr;
        public double refundIntegral;
        public String remarks;
        public double refundAmount;
        public int    refundWay;
        public int    afterSaleState;
        public int    cargoState;
        public String createTime;
        public String uptTime;
        public String logisticsCompany;

        public int    goodsLogisticsState;
        public String courierNumber;
        public String returnGoodsAddress;//退货地址
        public double freightPrice;
        /**
         * Each entry pairs an amount with a way code, separate from the single refundAmount and
         * refundWay fields above.
         */
        public List<RefundWay> refundList;//退款/退差价信息
        /**
         * storeId is text here, while ApplyASBean keeps it as an int.
         */
        public String storeId;
        public String goodsFullSpecs;
        public String goodsImg;
        public String goodsTitle;
        public int    goodsNum;//: 数量
        public String afterSaleListId;
        public String afterSaleId;
        public String afterSaleName;
        public String userMessage;
        public String refundProofs;
        public String afterSalesType;
        public int    sellerOrderType;
        public String sellerHandleRemarks;

        public static class RefundWay{
            public double refundAmount;
            public int refundWay;
        }

}
