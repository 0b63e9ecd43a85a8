/*
 * One exchange record row, held as ready-to-show text: title, price and date.
 */
package com.galbevex.thd.mvp.bean;

//兑换记录
public class ExchangeBean {
    public String title;
    public String price;
    public String dateStr;
}
