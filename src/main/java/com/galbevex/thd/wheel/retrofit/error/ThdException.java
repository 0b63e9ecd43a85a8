/*
 * Public mutable fields let callers refine code, message and otherMsg after construction. The
 * two-argument constructor chains to the one-argument form, then replaces the default -1 code.
 */
package com.galbevex.thd.wheel.retrofit.error;

/**
 * 请求失败：code 为接口返回的 code（非接口返回的失败为 -1），message 为提示给用户的文字，
 * otherMsg 为附带的文字（480 联系客服时的电话）
 */
public class ThdException extends Exception {

    public int code = -1;

    public String message;

    public String otherMsg;

    public ThdException(String message) {
        super(message);
        this.message = message;
    }

    public ThdException(String message, int code) {
        this(message);
        this.code = code;
    }
}
