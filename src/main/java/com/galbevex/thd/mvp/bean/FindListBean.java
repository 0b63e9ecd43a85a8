/*
 * One page of discovery articles, read from its records list.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

public class FindListBean {
    public List<FindBean> records;
}
