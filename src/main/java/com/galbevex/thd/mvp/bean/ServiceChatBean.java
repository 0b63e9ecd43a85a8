/*
 * Holds a chat user's profile and connection values; uptTime and remarks are Object, so callers
 * must check their type before use.
 */
package com.galbevex.thd.mvp.bean;

public class ServiceChatBean {

    public String nikeName;
    public String imName;
    public String imUserId;
    public String portraitUri;
    public int userId;
    public String storeId;
    public String imToken;
    public int userType;
    public String state;
    public String storeName;
    public String createTime;
    public Object uptTime;
    public Object remarks;
    public int imId;
}
