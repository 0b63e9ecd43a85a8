/*
 * One page of people, with paging counts and a records list.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

public class PersonBean {

    /**
     * records : [{"headImg":null,"isFollower":0,"followerCount":0,"nickName":null,"userId":4,"articleCount":2,"userName":null}]
     * total : 1
     * size : 2
     * current : 1
     * pages : 1
     */

    public int total;
    public int size;
    public int current;
    public int pages;
    public List<RecordsBean> records;

    /**
     * The sample shows headImg, nickName and userName as null, so check them before display.
     */
    public static class RecordsBean {
        /**
         * headImg : null
         * isFollower : 0
         * followerCount : 0
         * nickName : null
         * userId : 4
         * articleCount : 2
         * userName : null
         */

        public String headImg;
        /**
         * isFollower is an int, with 0 in the sample, not a boolean.
         */
        public int isFollower;
        public int followerCount;
        public String nickName;
        public int userId;
        public int articleCount;
        public String userName;
    }
}
