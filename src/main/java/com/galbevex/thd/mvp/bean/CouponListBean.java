/*
 * One page of coupon records, with the current page, page count, page size and total count.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

public class CouponListBean {

    public int current;
    public int pages;
    public int size;
    public int total;
    public List<CouponShopBean.CouponBean> records;

}
