/*
 * Pairs a title with an optional Snippet; the one-argument constructor leaves Snippet null.
 */
package com.galbevex.thd.mvp.bean;

public class PoiBean {
    public String title;
    public String Snippet;

    public PoiBean(String title) {
        this.title = title;
    }

    public PoiBean(String title, String snippet) {
        this.title = title;
        Snippet = snippet;
    }
}
