/*
 * Generic response wrapper with a typed data payload, an int code and a message.
 */
package com.galbevex.thd.mvp.bean;

import java.io.Serializable;

/**
 * data
 * code": 0,
 * "msg": "String",
 */

public class BaseBean<T> implements Serializable {


    public T data;
    public int    code;
    public String msg;

    /**
     * Prints code and msg only; data is left out.
     */
    @Override
    public String toString() {
        return "BaseBean " +
                "  { code=" + code +
                " , msg='" + msg +
                "'}";
    }


}
