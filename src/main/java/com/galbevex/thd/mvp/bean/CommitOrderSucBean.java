/*
 * Result of submitting an order: orderItemsList strings, the order total as text and orderTimeOut.
 */
package com.galbevex.thd.mvp.bean;

import java.util.ArrayList;

public class CommitOrderSucBean {
    public ArrayList<String> orderItemsList;
    public String orderAmountTotal;
    //剩余可支付时间
    public String orderTimeOut;
}
