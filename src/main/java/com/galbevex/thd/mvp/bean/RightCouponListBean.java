/*
 * Holds a page of coupon packages beside four int counters; each package keeps its prices both as
 * doubles and as preformatted Strings.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

public class RightCouponListBean {

    public int total;
    public int size;
    public int current;
    public int pages;
    public List<RightsIncrementCouponBean> records;

    public static class RightsIncrementCouponBean {
        public int couponPackageId;
        public String packageName;
        public double originPrice;
        public double purchasePrice;
        public String purchasePriceStr;
        public String originPriceStr;
        public int validDays;
        public String preferentialAmount;
        public int couponNum;
        /**
         * Defaults to false until code sets it.
         */
        public boolean isSelected;
        public String endDateStr;
    }
}
