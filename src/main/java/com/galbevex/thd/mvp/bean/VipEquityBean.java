package com.galbevex.thd.mvp.bean;

import java.util.List;

public class VipEquityBean {


    /**
     * invitationCode : string
     * equityInfoVOs : [{"equityId":0,"equityContent":"string","equityName":"string","equityLogo":"string"}]
     * availableEquityIds : [0]
     * identityName : string
     * identityId : 0
     * identityType : 0
     * identityLogo : string
     * identityBusinessCardImg : string
     * flagHave : 0
     */

    public String invitationCode;
    public String identityName;
    /**
     * identityId is an int here but a String in UserBean and IdentityInfoVO, so "4" and 4 need a
     * conversion to match.
     */
    public int identityId;
    public int identityType;
    public String identityLogo;
    public String identityBusinessCardImg;
    public int flagHave;
    public List<EquityInfoVOsBean> equityInfoVOs;
    /**
     * These IDs share the int type of equityId, but nothing here checks that each one appears in
     * equityInfoVOs.
     */
    public List<Integer> availableEquityIds;
    public String accessThreshold;

    public static class EquityInfoVOsBean {
        /**
         * equityId : 0
         * equityContent : string
         * equityName : string
         * equityLogo : string
         */

        public int equityId;
        public String equityContent;
        public String equityName;
        public String equityLogo;
    }
}
