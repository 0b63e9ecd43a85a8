/*
 * Carries the review form for one order. It holds the store and order numbers, one goods entry per
 * item to rate, and one store entry per criterion keyed by evaluateConfigId.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

//待评价订单的商品与店铺评价项
public class EvaluatesInfoBean {
    public int storeId;
    public String storeNo;
    public String storeName;
    public String ordersNo;
    public List<EvaShopsBean> goodsEvaluateList;
    public List<EvaStoreBean> storeEvaluatesList;

    public static class EvaShopsBean {
        public int goodsSpuId;
        public int goodsSkuId;
        public String goodsName;
        public String goodsImage;
    }

    public static class EvaStoreBean {
        public int evaluateConfigId;
        public String evaluateConfigName;
    }
}
