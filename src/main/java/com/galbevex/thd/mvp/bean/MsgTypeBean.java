/*
 * A message group (id and label) with the message kinds it contains, each with a count and a read
 * flag.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

public class MsgTypeBean {

    /**
     * groupId : 2
     * groupText : 系统消息
     */

    public int groupId;
    public String groupText;
    public List<GroupListBean> groupList;

    /**
     * One message kind within a group; msgCount is an int, so it is 0 when unset.
     */
    public static class GroupListBean {
        /**
         * tplCode : business.subscribe.system.score.aboutToExpire.topic
         * classType : 1
         * msgCount : 22
         * msgTypeName : 积分即将过期提醒
         * title : 积分即将过期
         * oId : 5
         * isRead : 1
         */

        public String tplCode;
        public int classType;
        public int msgCount;
        public String msgTypeName;
        public String text;
        public String title;
        public String isRead;
        /**
         * oId is an int id; isRead above is a String, as in MsgBean.Msg.
         */
        public int oId;
    }
}
