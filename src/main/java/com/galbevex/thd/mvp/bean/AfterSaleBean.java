/*
 * Groups three request bodies for after-sale actions: return-shipping details, a change to an
 * existing request, and an application for a new one. ChangeASBean is built from an
 * AfterSaleDetailBean and ApplyASBean from an order item, each copying only the identity and
 * request fields its source holds.
 */
package com.galbevex.thd.mvp.bean;

public class AfterSaleBean {

    public static class ReturnGoodsBean {
       public String afterSaleListId;
       public String logisticsCompany;
       public String shipCode;
       public String courierNumber;
       public String returnGoodsMobile;
       public String returnGoodsMessage;
       public String returnGoodsProofs;

        /**
         * Lists all seven fields, each quoted.
         */
        @Override
        public String toString() {
            return "ReturnGoodsBean{" +
                    "afterSaleListId='" + afterSaleListId + '\'' +
                    ", logisticsCompany='" + logisticsCompany + '\'' +
                    ", shipCode='" + shipCode
                    + '\'' +
                    ", courierNumber='" + courierNumber + '\'' +
                    ", returnGoodsMobile='" + returnGoodsMobile + '\'' +
                    ", returnGoodsMessage='" + returnGoodsMessage + '\'' +
                    ", returnGoodsProofs='" + returnGoodsProofs + '\'' +
                    '}';
        }
    }
    public static class ChangeASBean {
        public int refundType;
        public String afterSaleListId;
        public String afterSaleId;
        public String afterSaleName;
        public String userMessage;
        public String refundProofs;
        public String refundAmount;
        public int cargoState;
        public int sellerOrderType;

        /**
         * A null itemData leaves every field at its default; refundAmount and sellerOrderType are
         * never copied here, so they stay null and 0 until set.
         */
        public ChangeASBean(AfterSaleDetailBean itemData) {
            if(itemData!=null){
                // cargoState is kept only for refund type 1 and is 0 for any other type; for
                // example refundType 2 with cargoState 3 gives 0, while refundType 1 with
                // cargoState 3 keeps 3.
                if (itemData.refundType== 1){
                    this.cargoState = itemData.cargoState;
                }else{
                    this.cargoState = 0;
                }
                this.refundType = itemData.refundType;
                this.afterSaleListId = itemData.afterSaleListId;
                this.afterSaleId = itemData.afterSaleId;
                this.afterSaleName = itemData.afterSaleName;
                this.userMessage = itemData.userMessage;
                this.refundProofs = itemData.refundProofs;
            }


        }
    }
    public static class ApplyASBean {

        public String orderNo;
        public String orderDetailsId;
        public String goodsNo;
        public String storeNo;
        public String storeName;
        public int    storeId;
        public String supplierId;
        public String supplierName;
        public int    pickupWay;
        //申请售后goodsSkuId
        public int    goodsSkuId;

        public String refundAmount;
        public int refundType;
        public int cargoState;
        public int sellerOrderType;
        public String afterSaleId;
        public String afterSaleName;
        public String userMessage;
        public String refundProofs;


        /**
         * Copies the order line's identity, store, supplier and pickup data, renaming
         * orderDetailId to orderDetailsId and sku to goodsNo; the refund fields are left at null
         * or 0, and a null info leaves everything at defaults.
         */
        public ApplyASBean(OrderBean.OrderInfo info) {
            if(info!=null){
                this.orderNo = info.orderNo;
                this.orderDetailsId = info.orderDetailId;
                this.goodsNo = info.sku;
                this.storeId = info.storeId;
                this.storeNo = info.storeNo;
                this.storeName = info.storeName;
                this.supplierId = info.supplierId;
                this.supplierName = info.supplierName;
                this.pickupWay = info.pickupWay;
                this.goodsSkuId = info.goodsSkuId;
            }

        }
    }
}
