/*
 * One page of collected articles with total, page index, page size and page count.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

public class ArticleCollectListBean {

    public int total;
    public int current;
    public int size;
    public int pages;
    public List<FindBean> records;

}
