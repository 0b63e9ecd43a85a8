/*
 * Orders CityBean objects by the first character of their pinyin field alone. Cities with the same
 * initial compare as equal, and any other object type fails the cast with ClassCastException.
 */
package com.galbevex.thd.wheel.city;

import com.galbevex.thd.mvp.bean.CityBean;

import java.util.Comparator;

/**
 * 排序字母比较器
 */
public class CityPinyinComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        CityBean cityBean1 = (CityBean) o1;
        CityBean cityBean2 = (CityBean) o2;

        // 根据拼音来排列
        return compareByPinyin(cityBean1, cityBean2);
    }

    public int compareByPinyin(CityBean cityBean1, CityBean cityBean2) {

        // pinyin must be non-null and non-empty. Characters compare by code, so every uppercase
        // letter sorts before every lowercase one.
        String pinyin1 = String.valueOf(cityBean1.pinyin.toCharArray()[0]);
        String pinyin2 = String.valueOf(cityBean2.pinyin.toCharArray()[0]);

        return pinyin1.compareTo(pinyin2);
    }
}
