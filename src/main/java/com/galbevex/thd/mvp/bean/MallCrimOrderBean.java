/*
 * Holds the totals for an order-confirm screen: balance, points, freight, discounts, per-seller
 * goods lists and two checkbox states.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

//确认订单返回实体
public class MallCrimOrderBean {


    public double balance;
    public double deductionIntegral;
    public double exchangeIntegral;
    public double freightAmount;
    public String couponAmount;
    public String identityTypeName;
    /**
     * Typed Object, so the discount can arrive in any form, while memberDiscountAmount is always a
     * double.
     */
    public Object memberDiscount;   //会员折扣
    public double memberDiscountAmount; //会员折扣额
    public double verticalReductionAmount; //平台满减总金额

    /**
     * These two flags default to false until something sets them.
     */
    public boolean isBalanceChecked;//是否选了余额
    public boolean isDeductionIntegralChecked;//是否选了积分

    public double totalCommodityPrice;
    public List<SureOrderListBean> sellerGoodsVO;
    public String userDiscountExplain;

}
