/*
 * AddressPicker calls this after every pick or load, always passing null for town.
 */
package com.galbevex.thd.wheel.AddressSelector;

import com.galbevex.thd.mvp.bean.CityBean;

/**
 * 地区选择变化时回调当前选中的省、市、区（未选到的级为 null，town 不分级时为 null）
 */
public interface AddressSelectorListener {

    void onAreaSelected(CityBean province, CityBean city, CityBean district, CityBean town);
}
