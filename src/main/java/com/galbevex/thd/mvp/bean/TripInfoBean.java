/*
 * Holds one traveller's details and a contact person, plus an int position.
 */
package com.galbevex.thd.mvp.bean;

/**
 * 行程信息
 */
public class TripInfoBean {
    public String age;
    public String name;
    public String idcard;
    public String phone;
    public String contactsName;
    public String contactsPhone;
    public int position;

}
