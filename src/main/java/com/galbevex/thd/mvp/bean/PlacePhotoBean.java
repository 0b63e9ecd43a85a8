/*
 * Holds one page of a store's photo albums as four int counters next to a records list, where each
 * album carries its own image list.
 */
package com.galbevex.thd.mvp.bean;

import java.io.Serializable;
import java.util.List;

public class PlacePhotoBean implements Serializable {

    public int total;
    public int size;
    public int current;
    public int pages;
    public List<PhotoBean> records;


    public static class PhotoBean {
        public int albumId;
        public int storeId;
        public String name;
        public String description;
        public String flagLook;
        public String coverUrl;
        public int imgNum;
        /**
         * memorySize and remarks are typed Object, so readers must check the runtime type before
         * casting.
         */
        public Object memorySize;
        public String flagDel;
        public String createTime;
        public int createBy;
        public int updateBy;
        public String uptTime;
        public Object remarks;
        public int sort;
        public List<BannerBean> imgs;
    }
}
