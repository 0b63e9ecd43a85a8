/*
 * Covers two shapes of the team response with one class. The outer object carries the direct and
 * indirect member counts and a nested page. That page is itself a PartnerTeamEntity whose records
 * list holds the members, so members are read as getPage().getRecords(). On the page object, the
 * count fields and page are normally null, and on the outer object records is. All fields are
 * private with getters only, so they are filled from the response data and never changed here.
 */
package com.galbevex.thd.mvp.bean;

import java.io.Serializable;
import java.util.List;

//我的团队：人数与成员分页（page），或成员分页本身（records）
public class PartnerTeamEntity {

    private String directSubordinatesNum;
    private String indirectSubordinateNum;
    /**
     * Self-referential: a nested object of this same class. A caller must check it for null before
     * reading records from it.
     */
    private PartnerTeamEntity page;
    private List<PartnerTeamItemEntity> records;

    public String getDirectSubordinatesNum() {
        return directSubordinatesNum;
    }

    public String getIndirectSubordinateNum() {
        return indirectSubordinateNum;
    }

    public PartnerTeamEntity getPage() {
        return page;
    }

    public List<PartnerTeamItemEntity> getRecords() {
        return records;
    }

    /**
     * Serializable, so a member can be written through Java serialization, for example as an
     * Intent extra.
     */
    public static class PartnerTeamItemEntity implements Serializable {
        private String userId;
        private String userName;
        private String nickname;
        private String name;
        private String phone;
        private String headImg;
        private String levelName;
        private String levelIcon;
        private String identityTypeName;
        private String identityTypeIcon;
        /**
         * A flag kept as a String; the getter returns it unparsed.
         */
        private String flagPlatformPresent;
        private String teamNum;
        /**
         * Team size and both achievement figures arrive as strings, and are returned without being
         * parsed.
         */
        private String monthAchievement;
        private String totalAchievement;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getNickname() {
            return nickname;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getLevelName() {
            return levelName;
        }

        public String getLevelIcon() {
            return levelIcon;
        }

        public String getIdentityTypeName() {
            return identityTypeName;
        }

        public String getIdentityTypeIcon() {
            return identityTypeIcon;
        }

        public String getFlagPlatformPresent() {
            return flagPlatformPresent;
        }

        public String getTeamNum() {
            return teamNum;
        }

        public String getMonthAchievement() {
            return monthAchievement;
        }

        public String getTotalAchievement() {
            return totalAchievement;
        }
    }
}
