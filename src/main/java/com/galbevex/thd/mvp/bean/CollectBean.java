/*
 * Result of a favorite operation: its type code, a message and a success flag.
 */
package com.galbevex.thd.mvp.bean;

public class CollectBean {
    public int operFavoriteType;
    public String msg;
    public boolean isSuccess;
}
