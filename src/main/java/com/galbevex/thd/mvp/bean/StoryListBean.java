/*
 * Holds a page of stores beside four int counters; each store keeps goodsNum and areaNo as Strings
 * and has an isSelected flag that defaults to false.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

public class StoryListBean {

    public int total;
    public int size;
    public int current;
    public int pages;
    public List<StoreBean> records;

    public static class StoreBean {
        public int storeId;
        public String storeName;
        public String storeCoverUrl;
        public String goodsNum;
        public String areaNo;
        public boolean isSelected;
    }
}
