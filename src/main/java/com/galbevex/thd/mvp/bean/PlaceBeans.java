package com.galbevex.thd.mvp.bean;

import java.util.List;

public class PlaceBeans {

    /**
     * areaNo : null
     * raidus : 1000
     * sortType : 0
     * searchParams : 检索参数
     * records : []
     * total : 0
     * size : 100
     * current : 1
     * pages : 0
     */

    public String areaNo;
    /**
     * An int, 1000 in the sample; latitude and longitude are Object.
     */
    public int raidus;
    public int sortType;
    public Object latitude;
    public Object longitude;
    public Object searchParams;
    public int total;
    public int size;
    public int current;
    public int pages;
    /**
     * Sample: total 0 gives pages 0 and an empty list.
     */
    public List<PlaceBean> records;
}
