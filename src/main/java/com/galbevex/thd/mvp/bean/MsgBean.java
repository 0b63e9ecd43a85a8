/*
 * One page of messages: total, size, current and pages describe the paging, and records holds the
 * Msg entries of this page.
 */
package com.galbevex.thd.mvp.bean;

import java.io.Serializable;
import java.util.List;

public class MsgBean {

    /**
     * total : 10
     * size : 1
     * current : 1
     * pages : 10
     */

    public int total;
    public int size;
    public int current;
    public int pages;
    public List<Msg> records;

    /**
     * Msg is Serializable, but MsgBean itself is not.
     */
    public static class Msg implements Serializable {
        /**
         * tplCode : business.subscribe.after.sales.message
         * sendTimeStr : 15分钟前
         * isRead : 1
         * sendTime : 1598180468
         * messageRecordId : 435
         * classType : 2
         * icon : /storage/image/2020/8/20/70/22/21/7255f634020e463db743e94b4274fbc1.png
         * parentNo : null
         * mType : 1003
         * parentName : null
         */

        public String tplCode;
        public String sendTimeStr;
        public String text;
        /**
         * isRead is a String such as 1, so compare it as text, not as a number.
         */
        public String isRead;
        public int messageRecordId;
        public int classType;
        public String icon;
        public String title;
        /**
         * parentNo is Object because the sample value is null; its type is unknown until it holds
         * a value.
         */
        public Object parentNo;
        public int mType;
        public String parentName;
        /**
         * sendTime is a String even though the sample shows a numeric epoch value.
         */
        public String sendTime;
    }
}
