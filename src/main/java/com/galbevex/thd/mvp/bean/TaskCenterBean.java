/*
 * Carries a task center's setup for three task groups: daily, growth and new-hand. Each group has
 * its own enabled flag, participation mode, receive mode, icon and list of task rows. All three
 * task lists share the DayDutiesDetailsVOsBean element type, so code that handles one list handles
 * any of them.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

public class TaskCenterBean {

    public int dayEnabled;
    public int grownParticipationMode;
    public String dayIcon;
    public int newhandEnabled;
    public String integralName;
    public int grownEnabled;
    public int dayParticipationMode;
    public int grownReceiveMode;
    public int dayReceiveMode;
    public String newhandDutiesIcon;
    public int newhandParticipationMode;
    public String title;
    public int newhandReceiveMode;
    public List<DayDutiesDetailsVOsBean> dayDutiesDetailsVOs;
    public String integralIcon;
    /**
     * This one is an Object, while the other groups' icons are Strings, so its runtime type must
     * be checked before use.
     */
    public Object grownDutiesIcon;
    public List<DayDutiesDetailsVOsBean> grownDutiesDetailVOs;
    public List<DayDutiesDetailsVOsBean> newhandDutiesDetailVOs;
    public boolean flagBanner;
    public static class DayDutiesDetailsVOsBean {

        public String dutiesRemarks;
        public int dutiesId;
        public int dailyPartakeNum;
        public String dutiesName;
        public String createBy;
        public int rewardLevel;
        public double personalRewardsIntegral;
        public int dutiesType;
        public int dutiesDetailType;
        public String createTime;
        public String updateBy;
        public int integerTypeId;
        /**
         * These reward fields are Object while personalRewardsIntegral is a double, so read them
         * with a type check.
         */
        public Object teamRewardsIntegral;
        public int finishTimes;
        public String dutiesIcons;
        public Object manageRewardsIntegral;
        public Object dutiesRecordId;
        public String updateTime;
        public int dutiesStatus;
        public int dutiesGroupId;
    }
}
