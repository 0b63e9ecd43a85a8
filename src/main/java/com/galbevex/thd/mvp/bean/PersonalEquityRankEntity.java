/*
 * One row of the personal performance ranking. It holds the rank and achievement, both as strings,
 * with the user's names and avatar. Getters only; each value is returned exactly as received.
 */
package com.galbevex.thd.mvp.bean;

//个人业绩排行
public class PersonalEquityRankEntity {

    private String ranking;
    private String achievement;
    private String userName;
    private String nickname;
    private String name;
    private String headImg;

    public String getRanking() {
        return ranking;
    }

    public String getAchievement() {
        return achievement;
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

    public String getHeadImg() {
        return headImg;
    }
}
