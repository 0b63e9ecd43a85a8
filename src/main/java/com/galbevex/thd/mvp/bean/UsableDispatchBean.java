/*
 * Holds whether delivery is possible and the freight price as a string.
 */
package com.galbevex.thd.mvp.bean;

/**
 * 能否配送
 */
public class UsableDispatchBean {
    public boolean isSupportDispatch;//是否支持配送
    public String freightPrice;
}
