/*
 * One address record with owner, area and flag fields kept as text; it implements Serializable, so
 * every field type must stay serializable.
 */
package com.galbevex.thd.mvp.bean;

import java.io.Serializable;

public class AddressBean implements Serializable{

    public int userId;
    public String address;
    public String areaNo;
    public String phone;
    public String name;
    public String areaName;
    public String flagDefault;
    public String createTime;
    public int addressId;
    public String uptTime;
    public String flagDel;

}
