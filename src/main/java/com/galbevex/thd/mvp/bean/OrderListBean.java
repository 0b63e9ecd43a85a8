/*
 * One page of OrderBean records with its paging counts.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

public class OrderListBean {
    public int total;
    public int size;
    public int pages;
    public int current;

    public List<OrderBean> records;

}
