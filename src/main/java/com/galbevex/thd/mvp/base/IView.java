package com.galbevex.thd.mvp.base;

import com.galbevex.thd.wheel.retrofit.error.ThdException;

public interface IView {

    /**
     * Every view handles ThdException errors from requests, under this name or as onFailure.
     */
    default void onError2(ThdException e ) { onFailure(e); }

    default void onFailure(ThdException e) { }


}
