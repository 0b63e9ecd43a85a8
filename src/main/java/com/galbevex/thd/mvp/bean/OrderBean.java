/*
 * Flat record of one order as shown in the order list and order detail. It holds ids, state codes,
 * address, store, payment, points, coupons and invoice fields, plus nested types for gifts,
 * offline-transfer audit, last payment, logistics goods, order lines, trip contacts and the coupon
 * used. Many fields are typed Object, so they can hold null or a value of any type. Amounts are
 * split between double and String fields, so some support arithmetic and others are only text.
 * OrderInfo is the one nested type that implements Serializable.
 */
package com.galbevex.thd.mvp.bean;

import java.io.Serializable;
import java.util.List;

//订单列表实体类
public class OrderBean {
    /**
     * orderId is an int, while orderNo and payNo are Strings.
     */
    public int orderId;    //     订单id
    public String orderNo;    //订单编号
    public String payNo;    //支付编号
    public int payId;    //      支付id
    public Object goodsResource;    //商品来源
    public String createTime;
    /**
     * An int state; the codes listed are not in order of progress, for example 11 falls between 5
     * and 6.
     */
    public int orderState;    // 0:已下单(待付款)   5:已付款(待发货)    11.平台待确认    6:已发货(待收货)   8:已完成(已收货也是已完成) 7 已签收(待评价)  4:已关闭  9:已取消
    /**
     * 订单来源
     */
    public String orderFrom;
    /**
     * Existing comment gives 1 and 2; an unset value is 0, which matches neither.
     */
    public int pickupWay;   //1.进店自提  2.快递邮寄

    public String goodsName;    //商品名称
    /**
     * Doubles use binary floating point, so 0.1 + 0.2 gives 0.30000000000000004; round before
     * showing a sum.
     */
    public double goodsTotalAmount;    //商品金额
    public int appUserId;    // 用户id
    public String appUserName;    //用户名
    public String appUserAddress;
    public String appUserAddressName;
    public String appUserAddressPhone;
    public String appUserConsigneeAddress;
    public String appPostalCode;
    public String supplierId;    //供应商id
    public String supplierName;    //供应商名称
    public int supplierBillSettlementState;
    public int userApplyDelayReceive;    // 用户是否申请延迟 收货
    public int sellerApplyDelayReceive;
    public String sellerConfirmTimeOut;
    public double comboCouponAmount;    // 套餐优惠券金额
    public Object supplierAccount;

    /**
     * ordersIdItems is a String, while orderIdItems is Object; outOrdersNo and outOrderNo differ
     * the same way.
     */
    public String ordersIdItems;    //   所有父子成员Ids
    public Object orderIdItems;
    public String outOrdersNo;
    public Object outOrderNo;

    /**
     * The city and province codes are Object, but the area code is a String; the names are all
     * Strings.
     */
    public Object cityCode;    //    城市code
    public String cityName;    //    城市名称
    public Object provinceCode;    // 省code
    public String provinceName;    //省名称
    public String areaCode;    //   区code
    public String areaName;    //    区名称

    /**
     * goodsEvaluateState is an int with 0 or 1, while evaluationState holds the same kind of flag
     * as a String, so compare it with "0" or "1".
     */
    public int goodsEvaluateState;    // 商品是否评论(0.未评论 1.已评论)
    public String evaluationState;    // 店铺是否评论(0：未评论 1：已评论)
    public Object cancelTime;    //    取消时间
    public String cancelReason;
    public int cancelRole;
    public Object evaluationTime;    //    评论时间
    public Object evaluationTimeStr;
    public Object storeEvaluationState;    // 商城评分（1.未评分  2.以评分）
    public Object storeEvaluationTime;    //  商城评分时间
    public Object finishTime;
    public Object finishTimeStr;

    public Object motherOrderNo;    //母订单号
    public String isMotherOrder;
    /**
     * A String code, so it is compared as text such as "1", "2" or "3".
     */
    public String ordersTypeMd;    // 父子子类型（1.父订单   2.子订单  3.母订单)
    public String isMain;    //是否为主单
    public Object cannotShip;

    public String orderTimeOut;    //自动取消时间
    public String createTimeStr;
    public String autoReceiveTime;    //自动收货时间

    public int packagePayCount;
    public Object packagePayAmount;

    public Object sellerOrderBooking;
    public Object uptTime;
    public Object updteTime;
    public Object updateTime;
    public Object updateTimeStr;
    public Object flagDel;

    public String adminReceivePayState;
    public int orderPayType;
    public String auditRemarks;    //订单备注
    public String remarks;
    public String receiverMessage;
    public int refundState;
    public int delayReceiveNum;    //延迟收货次数
    public Object remarksTime;
    public int storeId;
    public String storeName;
    public String storePhone;

    /**
     * An int flag where 1 marks a distribution order and 0 an own-store order.
     */
    public int isExchange;    //1: 分销订单     0：自己店铺订单！

    public int packagesNumber;
    public double freightAmount;
    public double ordersOriginalAmount;    //订单原金额

    /**
     * Points used are doubles, so fractional points are kept.
     */
    public double usedExchangeIntegral;
    public double usedExchangeIntegralAmount;
    public String trysVoucherCode;

    public Object voucherCode;
    public double voucherAmount;

    public Object platformCollectionVO;
    public double orderAmount;
    public int sellerOrderType;    //订单类型
    public String invoiceCode;
    public String invoiceTitle;
    public String invoiceContent;
    public String storeNo;
    public String paymentTime;
    public String paymentClientType;    //支付类型

    public String orderPlatformType;
    public String sendDateStr;
    public Object sellerResidentList;
    public int resideNum;
    public String scheduleTime;
    public String startDate;
    public Object settlementDay;
    public int templateId;
    public int ltype;
    public Object orderUseNum;
    /**
     * predepositAmount is text, unlike the double freightAmount and orderAmount.
     */
    public String predepositAmount;

    /**
     * 到店订单扩展字段
     */
    public String memberDiscountAmount;//     用户会员折扣减少的金额
    public int userAutoReceiveCount;    //    用户自动收货次数
    public int isUseCoupon;    //   是否使用了优惠券。
    public int isUseComboGoodsDiscount;    // 是否应用了组合优惠券。
    /**
     * Null unless the order has an offline-transfer audit record.
     */
    public AuditRecord lastOfflineTransferAuditRecord;
    public int isUseDiscountActivity;    //  是否应用了折扣活动
    /**
     * Null unless a payment exists; PayInfo carries the pay number and the transfer voucher image.
     */
    public PayInfo lastSellerOrdersPay;
    public int isUseRights;
    /**
     * The red-packet amount is a String but its id is an int, so an unset id reads as 0.
     */
    public String redPackageAmount;    //  红包金额
    public int redPackageId;    // 红包id
    public Object appUserInfoVo;
    public String couponAmount;
    public String discountAmount;
    public int profitSettlementState;    //    利润结算状态
    public int childrenOrderCount;
    public String integralTypeName;
    public String usedBalanceAmount;

    /**
     * Nested logistics view with its own gift lists and goods lines, separate from the top-level
     * lists below.
     */
    public OrderLogGoodsBean orderLogisticsVoGoodsDetails;
    public double orderCashPayment;
    public Object usedDeductedIntegral;
    public Object usedDeductedIntegralAmount;
    public double usedIntegral;
    public String integralPayAmount;
    public double usedIntegralAmount;
    public Object refundAmount;
    /**
     * totalAmount and totalCommodityPrice are doubles; per the comments, freight is left out of
     * totalCommodityPrice only.
     */
    public double totalAmount;    //  订单金额
    public double totalCommodityPrice;    //    商品总金额(其中是没有包含运费的价格)
    public String usedIntegralDeductAmount;    // 积分抵扣金额
    public List<ListTripContactsVOBean> listTripContactsVO;    //    出行人员
    public SellerOrderCouponBean sellerOrderCoupon;
    public Object sellerOrdersCouponDetails;
    /**
     * giftGoodsVoList and discountActivityGiftRelList share GiftGoodsBean, so both are read the
     * same way.
     */
    public List<GiftGoodsBean> giftGoodsVoList;    //    赠送品
    public List<GiftGoodsBean> discountActivityGiftRelList;
    public String paymentCode;
    public String paymentTimeStr;
    public String paymentTypeCode;
    public String orderFrom1;
    public String isZf;
    public String packageGoodsName;
    public String packageGoodsImg;
    public int packageGoodsSpuId;
    /**
     * Two lists of OrderInfo; either one may be filled, so check both before treating the order as
     * having no lines.
     */
    public List<OrderInfo> orderGoodsDetailsList;
    public List<OrderInfo> orderGoodsList;

    /**
     * giftGoodsNumber is an int but giftGoodsNum is a String; they are separate fields and neither
     * fills the other.
     */
    public static class GiftGoodsBean {
        /**
         * discountActivityId : 折扣活动id
         * orderNo : 订单号
         * giftGoodsId : 礼品商品id
         * giftGoodsName : 商品礼品商品名称
         * giftGoodsNumber : 礼物数量
         * goodsImage : 礼物商品图片
         * createTime : 创建时间
         * createBy : 创建人
         */

        public String discountActivityId;
        public String orderNo;
        public String giftGoodsId;
        public String giftGoodsName;
        public int giftGoodsNumber;
        public String goodsImage;
        public String createBy;
        public String createTime;
        public String giftGoodsNum;
        public String skuImg;
    }

    /**
     * auditTime is text holding a millisecond epoch value; auditTimeStr is a second, preformatted
     * copy.
     */
    public static class AuditRecord {

        /**
         * offlineTransferAuditRecordId : 14
         * ordersNo : 2020032865274360673665
         * state : 3
         * auditRemarks : lll
         * auditTime : 1585640301000
         */

        public int offlineTransferAuditRecordId;
        public String ordersNo;
        public int state;
        public String auditRemarks;
        public String auditTime;
        public String auditTimeStr;
        public String operator;

    }

    /**
     * payOrdersType and ordersPayId are ints, so unset values read as 0.
     */
    public static class PayInfo {
        public String payNo;
        public String tradeNo;
        public String remarks;
        public String transferVoucherImg;
        public String ordersNo;
        public int payOrdersType;
        public int ordersPayId;
    }

    // 物流
    public static class OrderLogGoodsBean {
        public SellerLogistics sellerLogistics;
        public List<GiftGoodsBean> giftGoodsVoList;
        public List<GiftGoodsBean> discountActivityGiftRelList;
        public List<OrderInfo> goodsDetailsVoList;

        /**
         * lType here is a separate field from the outer ltype.
         */
        public static class SellerLogistics {
            public int lType;
            public String remarks;
            public String createTimeStr;
        }
    }

    /**
     * Serializable so an order line can go through Java serialization.
     */
    public static class OrderInfo implements Serializable {
        /**
         * goodsId : 传递给后台。
         * supplierName : 供应商(到店兑换订单)
         * supplierId : 供应商(到店兑换订单)
         */

        public int goodsId;
        public String goodsName;
        public String supplierName;
        public String supplierId;
        public String sku;
        public double basePrice; //购买金额
        public String remarks;
        public String orderNo;
        public double couponGoodsAmount;
        public double usedExchangeIntegralAmount;
        public String exchangeInfo;
        public double usedExchangeIntegral;
        public double usedIntegralAmount;
        public String uptTime;
        public String afterSalesType;
        /**
         * spu is a long, while goodsSpuId is an int.
         */
        public long spu;
        public int isUseCoupon;
        public int isSupportAfterSales;
        public int isExchange;
        /**
         * Boxed Double, so it can be null; unboxing into a double throws NullPointerException when
         * it is null.
         */
        public Double ladderPrice;    // 阶梯金额
        public String integralTypeName;  // 赠送积分类型名称
        /**
         * isGift marks the line as a gift item; it defaults to false.
         */
        public boolean isGift;
        public double usedIntegral;
        public int buyNum;
        public List<GiftGoodsBean> listGiftGoodsRel;
        public String goodsImage;
        /**
         * Existing comment: this skuId is sent to the backend, unlike the sku String above.
         */
        public int goodsSkuId;    // skuId 传给后台使用!
        public double goodsPrice;
        public int refundState;
        public String notos;
        public double goodsAmount;
        public double freightAmount;
        public int pickupWay;
        public int carriedIsShip;
        public int goodsEvaluateState;
        public int goodsSpuId;
        public String orderDetailId;
        /**
         * Unit price and line total are separate fields; nothing here derives one from the other.
         */
        public double goodsActualUnitPrice; // 商品实际单价
        public double goodsActualPrice; //商品实际总价
        public String flagDel;
        public String createTime;
        public double usedIntegralDeductAmount;
        public String storeName;
        public String storeNo;
        public int goodsOrderType;
        public int storeId;
        public int orderState;
        public double goodsFreight; //物流费
        /**
         * Existing comment: 0 no, 1 yes; check it before reading ladderPrice.
         */
        public int isUseLadder;  //是否使用阶梯价格 (0，否，1，是)
        public int profitSettlementState;
        public double goodsPayAmount;
    }

    /**
     * One traveller on the order; age and position are ints and default to 0.
     */
    public static class ListTripContactsVOBean {
        public int tripContactsPeopleId;
        public String orderNo;
        public String realName;
        public String phone;
        public String identityCardNo;
        public int age;
        public String urgentContactsName;
        public String urgentContactsPhone;
        public int position;
        public int appUserId;
        public String remarks;
        public String flagDel;
        public String createTime;
    }

    /**
     * The coupon applied to the order; couponAmount here is a double, unlike the String
     * couponAmount on OrderBean.
     */
    public static class SellerOrderCouponBean {
        public int orderCouponId;
        public String orderNo;
        public String couponUseCode;
        public int couponType;
        public double couponAmount;
        public int storeId;
        public String storeName;
        public int appUserId;
        public String appUserName;
        public String useTime;
    }
}
