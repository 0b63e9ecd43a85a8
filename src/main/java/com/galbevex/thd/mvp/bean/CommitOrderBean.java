/*
 * Request body for submitting an order: listMallStore groups purchased goods by store, each store
 * holding its goods lines and discount activities, while the payment split, address fields and
 * seller order type sit at the top level. Three optional nested DTOs carry other purchase kinds:
 * combo or upgrade purchases, points exchange, and product purchases with travel contact people.
 * Some fields are filled by initializers when the object is built; the rest must be set by the
 * caller.
 */
package com.galbevex.thd.mvp.bean;

import com.galbevex.thd.utils.UserUtils;

import java.util.List;

public class CommitOrderBean {
    public List<BuyGoodsBean> listMallStore;
    /**
     * orderPayType defaults to 1 and ordersFrom1 to "android"; both can be overwritten after
     * construction.
     */
    public int orderPayType = 1;
    public String ordersFrom1 = "android";
    /**
     * User id and name are read from UserUtils once, when the bean is constructed, so a bean kept
     * across a change of user still holds the earlier values.
     */
    public int appUserId = UserUtils.getUserId();
    public String appUserName = UserUtils.getUserName();
    /**
     * Balance and cash portions are separate doubles; nothing here checks that they add up to any
     * total.
     */
    public double usedPayBalanceAmount;
    public double usedCashPaymentAmount;
    public String areaCode;
    public String appUserAddress;
    public String appUserAddressPhone;
    public String appUserAddressName;
    public int sellerOrderType;

    /**
     * 组合购买、等级升级
     */
    public ComboPurchaseDTOBean comboPurchaseDTO;

    /**
     * 积分兑换订单实体
     */
    public IntegralPurchaseDTOBean integralPurchaseDTO;

    /**
     * 产品购买实体
     */
    public ServicePurchaseDTOBean productPurchaseDTO;

    public static class ComboPurchaseDTOBean {
        /**
         * goodsId : 0
         * buyNum : 0
         * notos : string
         * storeId : 0
         * storeName : string
         * receiverMessage : string
         * isBuyCouponPackage : true
         * isUpgrade : true
         * couponUseCodeList : ["string"]
         */

        public int goodsId;
        public int buyNum;
        public String notos;
        public int storeId;
        public String storeName;
        public String receiverMessage;
        public boolean isBuyCouponPackage;

        // 等级
        public boolean isUpgrade;

        // 优惠券单号
        public List<String> couponUseCodeList;
    }

    public static class IntegralPurchaseDTOBean {
        /**
         * spuId : 0
         * skuId : 0
         * goodsId : 0
         * buyNum : 0
         * notos : string
         * storeId : 0
         * storeName : string
         * receiverMessage : string
         */

        public int spuId;
        public int skuId;
        public int goodsId;
        public int buyNum;
        public String notos;
        public int storeId;
        public String storeName;
        public String receiverMessage;
    }

    public static class ServicePurchaseDTOBean {

        public int skuId;
        public int goodsId;
        public int buyNum;
        public String notos;
        public int storeId;
        public String storeName;
        public String receiverMessage;
        public String couponUseCode;
        /**
         * Each product purchase may list several travel contact people, each with identity, phone
         * and an urgent contact.
         */
        public List<TripContactsPeopleDTOBean> tripContactsPeopleDTO;
    }


    public static class TripContactsPeopleDTOBean {

        public String tripContactsPeopleId;
        public String identityCardNo;
        public String age;
        public String phone;
        public String realName;
        public String urgentContactsName;
        public String urgentContactsPhone;
    }

    public static class BuyGoodsBean {
        public String storeName;
        public int storeId;
        public String storeGoodsTotalPrice;
        public String receiverMessage;
        public String couponUseCode;
        public List<GoodsDetailBean> listOrderGoodsDetail;
        /**
         * Discount activities reuse the type from SureOrderListBean, so this request carries the
         * same structure that bean holds.
         */
        public List<SureOrderListBean.ListOrderDiscountActivityVOBean> listOrderDiscountActivityVO;

        public static class GoodsDetailBean {
            /**
             * Prices and per-item discount averages are strings while ids, counts and flags are
             * ints, so amounts travel as text rather than numbers.
             */
            public String goodsTotalPrice;
            public int goodsSpuId;
            public String spu;
            public int goodsSkuId;
            public String notos;
            public int mcount;
            public int flagOwnShop;
            public String discountAvgAmount;
            public String memberDiscountAvgAmount;
        }
    }

}
