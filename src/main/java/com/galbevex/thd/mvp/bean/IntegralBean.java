/*
 * Wraps one row of the points page. itemType is fixed at construction; the title and both lists
 * stay null until a caller fills them.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

//积分页的行：5002 任务，5003 兑换
public class IntegralBean {
    public int itemType;

    public IntegralBean(int itemType) {
        this.itemType = itemType;
    }

    public String title;
    public List<TaskCenterBean.DayDutiesDetailsVOsBean> taskBeanList;
    public List<GiftBagBean.ValuesBean> exchangeBeanList;
}
