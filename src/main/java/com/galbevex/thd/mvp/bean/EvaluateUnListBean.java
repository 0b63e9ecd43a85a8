/*
 * Wraps one page of orders awaiting review in its records list.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

//待评价订单
public class EvaluateUnListBean {
    public List<OrderBean.OrderInfo> records;
}
