/*
 * After-sale reason option that plugs into the wheel picker through PickerViewData.
 */
package com.galbevex.thd.mvp.bean;

import com.galbevex.thd.wheel.wheelview.PickerViewData;

/**
 * afterSaleId and type are Strings; createBy is an int.
 */
public class OrderReasonBean implements PickerViewData {

    /**
     * afterSaleId : 3
     * afterSaleName : 无理由退货
     * type : 4
     * sort : null
     * flagDel : 0
     * createBy : 1
     * createTime : 1594289701345
     * updateBy : null
     * uptTime : 1594289705962
     * remarks : null
     */

    public String afterSaleId;
    public String afterSaleName;
    public String type;
    public Object sort;
    public String flagDel;
    public int createBy;
    public String createTime;
    public Object updateBy;
    public Object uptTime;
    public Object remarks;
    public String state;

    /**
     * The picker shows afterSaleName, so an option with no name returns null.
     */
    @Override
    public String getPickerViewText() {
        return afterSaleName;
    }
}
