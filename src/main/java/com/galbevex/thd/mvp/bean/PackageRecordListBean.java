package com.galbevex.thd.mvp.bean;

import java.util.List;

public class PackageRecordListBean {

    /**
     * total : 1
     * size : 20
     * current : 1
     * pages : 1
     */

    public int total;
    public int size;
    public int current;
    public int pages;
    /**
     * In the sample, total 1 at size 20 gives pages 1.
     */
    public List<PackageRecordBean> records;

    public static class PackageRecordBean {
        /**
         * payTime : 2020-04-25 10:13:52   付款时间
         * orderAmount : 10                订单金额
         * orderCouponPackageId : 27       券码包id
         * orderTotal : 10
         * payNo : 2020042525116145294065
         * couponPackageId : 0
         * paymentClientType : 1
         * orderState : 2                 订单状态：0-已下单(待付款）1-已付款(待确认）2-已确认(待施工)3-已完成4-已关闭5-已取消
         * appUserName :                  下单人
         * couponOrderNo : orderNo,        订单号
         * createTime : 2020-04-25 01:15:18                                      创建时间
         * couponOrderName : name,              订单名称
         * couponNum : 0
         * packageType : 3     码包类型：1单品码包    2木牌类型码包    3.套餐码包  6.礼品码包
         */



        public String payTime;
        public double orderAmount;
        public int orderCouponPackageId;
        public double orderTotal;
        public String payNo;
        public int couponPackageId;
        public String paymentClientType;
        /**
         * Uses its own state codes, listed above; they do not match OrderBean.orderState.
         */
        public int orderState;
        public String appUserName;
        public String couponOrderNo;
        public String createTime;
        public String couponOrderName;
        public int couponNum;
        /**
         * Codes such as 1, 2, 3 and 6 arrive as text; compare them as strings.
         */
        public String packageType;

        /**
         * Not in the sample above; separate from orderAmount and orderTotal.
         */
        public double orderAmountTotal;

    }
}
