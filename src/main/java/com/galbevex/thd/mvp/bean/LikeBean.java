package com.galbevex.thd.mvp.bean;

public class LikeBean {


    /**
     * msg : 未登录
     * operGreatType : 2
     * isSuccess : false
     */

    public String msg;
    public int operGreatType;
    /**
     * When false, msg carries the reason, as in the not-logged-in sample.
     */
    public boolean isSuccess;
}
