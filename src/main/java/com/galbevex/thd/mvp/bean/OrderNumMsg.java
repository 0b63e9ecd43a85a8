/*
 * Holds the order counts per state group and prints them through toString.
 */
package com.galbevex.thd.mvp.bean;

public class OrderNumMsg {

    public int orderState1;   // 待付款
    public int orderState2;   // 已付款待发货
    public int orderState3;   // 待收货
    public int orderState4;   // 已完成
    public int orderState5;   // 已关闭、已取消

    /**
     * Writes all five counts as name=value pairs in field order, for example
     * OrderNumMsg{orderState1=2, orderState2=0, ...}.
     */
    @Override
    public String toString() {
        return "OrderNumMsg{" +
                "orderState1=" + orderState1 +
                ", orderState2=" + orderState2 +
                ", orderState3=" + orderState3 +
                ", orderState4=" + orderState4 +
                ", orderState5=" + orderState5 +
                '}';
    }
}
