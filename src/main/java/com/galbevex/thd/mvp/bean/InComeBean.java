/*
 * Two income blocks, management and invitation, each holding its inAccount amount as a double.
 */
package com.galbevex.thd.mvp.bean;

//创客中心收益
public class InComeBean {
    public InComeItemBean manage;
    public InComeItemBean invite;

    public static class InComeItemBean {
        public double inAccount;
    }
}
