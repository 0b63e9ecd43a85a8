/*
 * One help category, with its cover image and the articles listed under it.
 */
package com.galbevex.thd.mvp.bean;

import java.util.List;

//帮助中心
public class HelpBean {
    public int categoryId;
    public String categoryName;
    public String cover;
    public List<HelpCenterBean> centerList;

    public static class HelpCenterBean {
        public int articleId;
        public String title;
        public String content;
    }
}
