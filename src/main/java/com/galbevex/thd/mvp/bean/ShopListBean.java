/*
 * Holds a page of HomeBean.ShopInfoBean goods beside four int counters.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

public class ShopListBean {

    public int total;
    public int size;
    public int current;
    public int pages;
    public List<HomeBean.ShopInfoBean> records;
}
