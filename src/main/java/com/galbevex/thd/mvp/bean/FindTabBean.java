/*
 * One discovery tab: its label and the category id tied to it.
 */
package com.galbevex.thd.mvp.bean;

public class FindTabBean {
    public int categoryId;
    public String title;
}
