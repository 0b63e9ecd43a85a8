/*
 * One filter group with its values, each identified by filterValueId and shown by valueName.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

//筛选条件
public class FilterBean {
    public String filterName;
    public int filterType;  //2多选，1单选
    public List<FilterValueBean> filterValueList;

    public static class FilterValueBean {
        public int filterValueId;
        public String valueName;
    }
}
