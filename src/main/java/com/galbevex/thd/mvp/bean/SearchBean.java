/*
 * Holds one search hit; areaName is Object, so its type varies.
 */
package com.galbevex.thd.mvp.bean;

public class SearchBean {

    public int spuId;
    public String spuName;
    public int cityNo;
    public Object areaName;
    public int storeId;
    public String keyword;
    public String searchParameter;
}
