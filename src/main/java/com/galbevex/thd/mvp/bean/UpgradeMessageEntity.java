/*
 * Carries the new identity name and equity count shown after an upgrade, both as read-only
 * strings.
 */
package com.galbevex.thd.mvp.bean;

//升级成功消息
public class UpgradeMessageEntity {

    private String identityTypeName;
    private String equityNum;

    public String getIdentityTypeName() {
        return identityTypeName;
    }

    public String getEquityNum() {
        return equityNum;
    }
}
