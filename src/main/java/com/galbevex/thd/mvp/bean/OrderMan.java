/*
 * Holds a resident attached to an order: name, card, phone and user.
 */
package com.galbevex.thd.mvp.bean;

public class OrderMan {

    public int id;
    public String residentName;
    public String cardType;
    public String cardNo;
    public String phone;
    public String appUserId;
    public String appUserName;
}
