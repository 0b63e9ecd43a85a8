/*
 * Holds one article as id, title and content, all Strings.
 */
package com.galbevex.thd.mvp.bean;

public class ProtocolBean {

    public String articleId;
    public String title;
    public String content;
}
