/*
 * One specification name with its selectable values, each a HouseType.
 */
package com.galbevex.thd.mvp.bean;

import com.galbevex.thd.entity.HouseType;

import java.util.List;

//一项规格及其可选值
public class HouseTypeBean {
    public String standardName;
    public List<HouseType> relSkuStandardValueVoList;
}
