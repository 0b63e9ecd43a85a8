package com.galbevex.thd.ui.search;

import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

/**
 * Contract of the search screen.
 */
public interface SearchContract {

    interface View2 extends IView {

        /**
         * flag 0: keyword suggestions (List<SearchBean>), flag 1: a page of goods (ShopListBean)
         */
        <T> void onDataLoaded(T t, int flag);

        void onError(ThdException e);
    }
}
