package com.galbevex.thd.mvp.base;

import com.galbevex.thd.wheel.retrofit.error.ThdException;

public interface IView {

    /**
     * Every view must handle ThdException errors from requests.
     */
    void onError2(ThdException e );


}
