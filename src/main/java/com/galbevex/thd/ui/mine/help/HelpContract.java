/*
 * Pairs a view that receives loaded data or errors, each tagged with a request type, with a
 * repository that has one Observable per help endpoint.
 */
package com.galbevex.thd.ui.mine.help;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.HelpBean;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

import java.util.List;

public interface HelpContract {

    interface HelpView extends IView {
        /**
         * The type tells the view which request failed and matches the tag the presenter passes to
         * onDataLoaded.
         */
        void onRequestError (ThdException error,int type);
        <T> void onDataLoaded(T data,int type);
    }

    interface HelpRepository extends BaseModel {
        Observable<BaseBean<List<HelpBean>>> fetchHelpCategories();

        Observable<BaseBean<List<HelpBean>>> fetchHelpList(int helpId);

        Observable<BaseBean<HelpBean.HelpCenterBean>> fetchHelpDetail(int articleId);
    }
}
