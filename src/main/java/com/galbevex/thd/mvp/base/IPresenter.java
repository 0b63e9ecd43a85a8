/*
 * Two-step view lifecycle for presenters: attachView binds a view, detachView releases it.
 */
package com.galbevex.thd.mvp.base;

public interface IPresenter< V> {

    /**
     * 绑定view
     */
   void attachView(V view);

    /*
        解绑
     */
   void detachView();
}
