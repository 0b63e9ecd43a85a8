/*
 * Holds one invitation record row: reward text, a time string and the user name.
 */
package com.galbevex.thd.mvp.bean;

/**
 * 邀请记录
 */

public class InvitationRecordBean {

    /**
     * reward : 1.3元奖励
     * dateStr : 15:51
     */

    public String reward;
    public String dateStr;
    public String userName;
}
