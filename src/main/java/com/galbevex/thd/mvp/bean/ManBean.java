/*
 * Serializable record of a person's profile, health data and an emergency-contact entry.
 */
package com.galbevex.thd.mvp.bean;

import java.io.Serializable;

/**
 * Java serialization needs the values in remarks and uptTime, typed Object, to be serializable
 * too, or writing the object throws NotSerializableException.
 */
public class ManBean implements Serializable {

    public int authTypeId;         //用户关系Id
    public int userId;         //用户ID
    public String gender;       //性别
    public String name;         //姓名
    public String bloodType;    // 血型
    public String bodyHeight;   // 身高
    public String bodyWeight;   // 体重
    public String phone;
    public String relation;
    public String headImg;

    public int urgencyContactsId;
    public String createTime;
    public String flagDel;
    public String birthday;
    public String cardNo;
    public Object remarks;
    public Object uptTime;

    public String healthReport;
}
