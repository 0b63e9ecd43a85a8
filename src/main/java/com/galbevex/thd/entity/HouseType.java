/*
 * Describes one purchasable SKU option with price, stock and exchange values, a user discount and
 * optional quantity-tier prices, plus a checked flag that starts false.
 */
package com.galbevex.thd.entity;

import java.util.List;

public class HouseType {

    public int           residentDays;
    public int           skuId;
    public int           valueId;
    public String        valueName;
    public int           exchangeLimit;
    public String        exchangeCashValue;
    public String        exchangePointValue;
    public int           stockNum;
    public String        skuImg;
    public String        stockUnit;
    public String        skuPrice;
    public int           minBuy;
    public boolean       checked;
    public int           isExchange;
    public int           isExistLadder;
    public String        exchangeIntegralStr;
    public String        exchangeAmountStr;
    public double        userDiscount;
    public int           isUseUserDiscount;
    public List<LadderVoListBean> spuLadderVoList;

    /**
     * One price tier; numMin and numMax bound its quantity range as strings, so they must be
     * parsed before being compared with a quantity.
     */
    public static class LadderVoListBean {

        public String level;
        public String intervalPrice;
        public String exchangeIntervalPointValue;
        public String exchangeIntervalCashValue;
        public String numMin;
        public String numMax;
    }
}
