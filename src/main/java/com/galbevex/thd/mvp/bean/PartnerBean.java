/*
 * One page of partner records with paging counts; each FansBean holds profile, area and identity
 * data.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

public class PartnerBean {

    /**
     * total : 7
     * size : 20
     * current : 1
     * pages : 1
     */

    public int total;
    public int size;
    public int current;
    public int pages;
    public List<FansBean> records;

    /**
     * identityNo and identityId are Strings; the sample shows identityNo as null.
     */
    public static class FansBean {
        /**
         * areaNo : 4001
         * areaName :
         * takeEffectTime : 2019-10-24
         * recommendNum : 9381
         * identityLogo : /storage/image/2019/10/28/e7/29/56/eae402c5202f4546ab8a94773ac99409.png
         * identityName : 盟主
         * identityNo : null
         */

        public String headPortraitUrl;
        public String nickname;
        public String userName;
        public String areaNo;
        public String areaName;
        public String partnerUserId;
        public String mobile;
        public String takeEffectTime;
        /**
         * recommendNum is an int, so an unset value reads as 0.
         */
        public int recommendNum;
        public String identityLogo;
        public String identityName;
        public String identityNo;
        public String identityId;
    }
}
