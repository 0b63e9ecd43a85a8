/*
 * Holds a team head count split by level. totalNum is the overall count, and levels lists each
 * level's id, name and member count. Every value is a string, as in the sample, so counts are
 * parsed before any sum; for example, the sample has memberNum 813 for levelId 40.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

public class TeamCutBean {

    /**
     * totalNum : 15230
     * levels : [{"memberNum":"1","levelId":"35","levelName":"创客"},{"memberNum":"20","levelId":"36","levelName":"天使店"},{"memberNum":"2","levelId":"37","levelName":"经理"},{"memberNum":"17","levelId":"38","levelName":"执事高管"},{"memberNum":"232","levelId":"39","levelName":"加盟商"},{"memberNum":"813","levelId":"40","levelName":"合伙人"},{"memberNum":"28","levelId":"41","levelName":"董事"},{"memberNum":"24","levelId":"42","levelName":"荣誉董事长"},{"memberNum":"8","levelId":"43","levelName":"大使"},{"memberNum":"14094","levelId":"44","levelName":"普通会员"}]
     */

    public String totalNum;
    public List<LevelsBean> levels;

    public static class LevelsBean {
        /**
         * memberNum : 1
         * levelId : 35
         * levelName : 创客
         */

        public String memberNum;
        public String levelId;
        public String levelName;
    }
}
