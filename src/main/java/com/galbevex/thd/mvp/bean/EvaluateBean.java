/*
 * Goods evaluation payload: a score string, the spu id and review count, plus one page of reviews.
 * Each review carries its text, author, date, image strings and a list of seller replies. Every
 * nested class implements Serializable, so the whole tree can go through Java serialization as
 * long as the List implementations are serializable.
 */
package com.galbevex.thd.mvp.bean;

import java.io.Serializable;
import java.util.List;

public class EvaluateBean implements Serializable {

    /**
     * goodsScore : 0
     * spuId : 0
     * goodsEvaluateNum : 0
     * goodsEvaluateVoPage : {"total":0,"size":0,"current":0,"pages":0,"records":[{"evaluateContent":"string","sellerReplyList":[{"evalId":0,"reply":"string","replyId":0,"flagDel":"string","userId":0,"userName":"string","createTime":"string"}],"evalImgList":["string"],"userName":"string","headImg":"string","evaluateDate":"string"}]}
     */

    public String goodsScore;
    public int spuId;
    public int goodsEvaluateNum;
    /**
     * Paging block: total, size, current and pages are ints, and records holds the reviews on this
     * page.
     */
    public GoodsEvaluateBean goodsEvaluateVoPage;

    public static class GoodsEvaluateBean implements Serializable {
        /**
         * total : 0
         * size : 0
         * current : 0
         * pages : 0
         * records : [{"evaluateContent":"string","sellerReplyList":[{"evalId":0,"reply":"string","replyId":0,"flagDel":"string","userId":0,"userName":"string","createTime":"string"}],"evalImgList":["string"],"userName":"string","headImg":"string","evaluateDate":"string"}]
         */

        public int total;
        public int size;
        public int current;
        public int pages;
        public List<EvaluateConBean> records;

        public static class EvaluateConBean implements Serializable {
            /**
             * evaluateContent : string
             * sellerReplyList : [{"evalId":0,"reply":"string","replyId":0,"flagDel":"string","userId":0,"userName":"string","createTime":"string"}]
             * evalImgList : ["string"]
             * userName : string
             * headImg : string
             * evaluateDate : string
             * isReply
             */

            public String evaluateContent;
            public String userName;
            public String headImg;
            public String evaluateDate;
            /**
             * isReply is a string, not a boolean, so checks on it compare text.
             */
            public String isReply;
            /**
             * Replies sit inside each review, so showing them means a nested loop over records and
             * then sellerReplyList.
             */
            public List<SellerReply> sellerReplyList;
            public List<String> evalImgList;


            /**
             * Single reply with the id of the review it answers (evalId), its own replyId, its
             * author and its creation time.
             */
            public static class SellerReply implements Serializable {
                /**
                 * evalId : 0
                 * reply : string
                 * replyId : 0
                 * flagDel : string
                 * userId : 0
                 * userName : string
                 * createTime : string
                 */

                public int evalId;
                public String reply;
                public int replyId;
                public String flagDel;
                public int userId;
                public String userName;
                public String createTime;
            }
        }
    }
}
