/*
 * One feedback theme: an id string and the title shown for it.
 */
package com.galbevex.thd.mvp.bean;

//意见反馈主题
public class IdeaThemeBean {
    public String themeId;
    public String themeTitle;
}
