/*
 * Narrows ResponseObserver to a typed presenter and passes the presenter and context unchanged to
 * the parent constructor.
 */
package com.galbevex.thd.wheel.retrofit;

import android.content.Context;

import com.galbevex.thd.mvp.base.BasePresenter;

/**
 * ResponseObserver 带上 presenter 的类型，订阅随 presenter 释放
 */
public abstract class BaseObserver<T, P extends BasePresenter> extends ResponseObserver<T> {

    public BaseObserver(P presenter, Context context) {
        super(presenter, context);
    }
}
