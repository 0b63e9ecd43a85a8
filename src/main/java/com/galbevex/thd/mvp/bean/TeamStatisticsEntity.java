/*
 * Holds two team counters, today's additions and the team total, as strings behind plain getters
 * and setters. No parsing happens here, so callers parse the strings before arithmetic. The sample
 * shows 123 added against 1233 in total.
 */
package com.galbevex.thd.mvp.bean;

public class TeamStatisticsEntity {


    /**
     * todayAddNum : 123
     * teamTotalNum : 1233
     */

    private String todayAddNum;
    private String teamTotalNum;

    public String getTodayAddNum() {
        return todayAddNum;
    }

    public void setTodayAddNum(String todayAddNum) {
        this.todayAddNum = todayAddNum;
    }

    public String getTeamTotalNum() {
        return teamTotalNum;
    }

    public void setTeamTotalNum(String teamTotalNum) {
        this.teamTotalNum = teamTotalNum;
    }
}
