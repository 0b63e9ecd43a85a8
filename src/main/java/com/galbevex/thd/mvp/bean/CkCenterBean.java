/*
 * Profile record covering the user's identity, the parent user's names and contact fields, an
 * invitation code and teamNum.
 */
package com.galbevex.thd.mvp.bean;

public class CkCenterBean {
    public String identityName;
    public String identityLogo;
    public String identityId;
    public String identityType;
    public String nickname;
    public boolean flagInviteUser;
    public String parentNickname;
    public String parentName;
    public String parentMobile;
    public String areaName;
    public String userName;
    public String flagAppOnly;
    public String parentIdentityName;
    public String identityBusinessCardImg;
    public String invitationCode;
    public int teamNum;


    /**
     * Sets only the identity name and logo; every other field keeps its default: null strings,
     * false for flagInviteUser and 0 for teamNum.
     */
    public CkCenterBean(String identityName, String identityLogo) {
        this.identityName = identityName;
        this.identityLogo = identityLogo;
    }
}
