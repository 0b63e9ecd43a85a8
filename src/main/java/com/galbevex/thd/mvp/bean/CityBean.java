/*
 * Serializable city record whose getSection turns the pinyin field into a grouping key.
 */
package com.galbevex.thd.mvp.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.regex.Pattern;

public class CityBean implements Serializable {

    public String flagDel;
    public int areaId;
    public String areaNo;
    public String pareaNo;
    public String areaName;
    public String pinyin;
    public int areaLevel;
    public int pareaId;
    public String flagHot;
    public String areaImg;

    public CityBean(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * Returns "#" for null or empty pinyin; otherwise it takes the first character and, if it is
     * an ASCII letter, returns it upper-cased, so "beijing" gives "B". If that character is one of
     * the two CJK characters checked below, the whole pinyin string is returned as the section;
     * anything else, such as a digit, gives "#".
     */
    public String getSection() {
        if (TextUtils.isEmpty(pinyin)) return "#";
        String firstWord = pinyin.substring(0, 1);
        // The pattern is compiled on every call and matches exactly one character, which is all
        // firstWord holds.
        Pattern pattern = Pattern.compile("[a-zA-Z]");
        boolean isMatch = pattern.matcher(firstWord).matches();
        if (isMatch) {
            return firstWord.toUpperCase();
        } else {
            if (TextUtils.equals(firstWord, "最")|| TextUtils.equals(firstWord, "热")) {
                return pinyin;
            } else {
                return "#";
            }
        }
    }
}
