/*
 * Defines the collection and browsing-history contract: the Model exposes one Observable per paged
 * list plus a record-clearing call, each wrapped in BaseBean, and View2 gets results or
 * ThdException errors tagged with the presenter's request code.
 */
package com.galbevex.thd.ui.mine.seecollect;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.ArticleCollectListBean;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.FindBean;
import com.galbevex.thd.mvp.bean.PersonBean;
import com.galbevex.thd.mvp.bean.PlaceBeans;
import com.galbevex.thd.mvp.bean.ShopListBean;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

import java.util.List;

public interface CollectContract {

    interface Model extends BaseModel {
        /**
         * Varargs are positional: CollectModel reads index 0 as the page and index 1 as the size,
         * and getPersonList also reads a type at index 2.
         */
        Observable<BaseBean<ArticleCollectListBean>> getCollectList(Object... param);

        Observable<BaseBean<List<FindBean>>> getArticleBrowseList(Object... param);

        Observable<BaseBean<PlaceBeans>> getPlaceList(Object... param);

        Observable<BaseBean<PlaceBeans>> getStoreBrowseList(Object... param);

        Observable<BaseBean<PersonBean>> getPersonList(Object... param);

        Observable<BaseBean<ShopListBean>> getGoodsBrowseList(Object... param);

        Observable<BaseBean<ShopListBean>> getShopList(Object... param);

        /**
         * cleanAll is an int flag sent as given, not a boolean.
         */
        Observable<BaseBean<Boolean>> cleanBrowseRecords(List<Integer> ids, int cleanAll);
    }

    interface View2 extends IView {

        void onError(ThdException ex, int requestCode);

        <T> void onSuccess(T t, int requestCode);

    }
}
