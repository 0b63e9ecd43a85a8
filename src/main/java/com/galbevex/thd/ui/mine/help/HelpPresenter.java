/*
 * Runs the three help requests and hands their results to the attached view. Each load subscribes
 * to a repository Observable through the shared scheduler transformer and a ResponseObserver. It
 * then calls onDataLoaded or onRequestError with a fixed type tag: 0 for categories, 1 for a
 * category's articles and 2 for one article. Views tell responses apart only by that tag, so these
 * numbers must stay in step with the views' switch and if checks.
 */
package com.galbevex.thd.ui.mine.help;

import android.content.Context;

import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.HelpBean;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.List;

public class HelpPresenter extends BasePresenter<HelpContract.HelpView> {

    /**
     * Created once per presenter; the repository shown holds no fields, so calls share no state
     * through it.
     */
    private HelpRepositoryImpl repository;

    public HelpPresenter() {
        this.repository = new HelpRepositoryImpl ();
    }

    public void loadHelpCategories(Context context) {
        repository.fetchHelpCategories ()
                .compose (RxSchedulers.schedulersTransformer ())
                .subscribe (new ResponseObserver (this, context) {
                    @Override
                    protected void handleSuccess(Object t) {
                        // The observer passes an untyped object, and this cast assumes the shape
                        // of the categories response.
                        deliverCategories ((BaseBean<List<HelpBean>>) t);
                    }

                    protected void deliverCategories(BaseBean<List<HelpBean>> response) {
                        // Only the payload goes to the view; the other fields of the response
                        // wrapper stop here.
                        HelpPresenter.this.getView ().onDataLoaded (response.data,0);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        HelpPresenter.this.getView ().onRequestError (e,0);
                    }
                });
    }

    public void loadHelpList(Context context, int helpId) {
        repository.fetchHelpList (helpId)
                .compose (RxSchedulers.schedulersTransformer ())
                .subscribe (new ResponseObserver (this, context) {
                    @Override
                    protected void handleSuccess(Object t) {
                        deliverHelpList ((BaseBean<List<HelpBean>>) t);
                    }

                    protected void deliverHelpList(BaseBean<List<HelpBean>> response) {
                        // Tag 1 is the value HelpListActivity checks before using the list.
                        HelpPresenter.this.getView ().onDataLoaded (response.data,1);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        HelpPresenter.this.getView ().onRequestError (e,1);
                    }
                });
    }

    /**
     * A -1 id, which comes from a missing intent extra, is passed through unchanged.
     */
    public void loadHelpDetail(Context context, int articleId) {
        repository.fetchHelpDetail (articleId)
                .compose (RxSchedulers.schedulersTransformer ())
                .subscribe (new ResponseObserver (this, context) {
                    @Override
                    protected void handleSuccess(Object t) {
                        deliverHelpDetail ((BaseBean<HelpBean.HelpCenterBean>) t);
                    }

                    protected void deliverHelpDetail(BaseBean<HelpBean.HelpCenterBean> response) {
                        // Tag 2 matches the only case that HelpDetailActivity's onDataLoaded
                        // handles.
                        HelpPresenter.this.getView ().onDataLoaded (response.data,2);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        // Failures carry the same tag, though the views shown here do not branch
                        // on it.
                        HelpPresenter.this.getView ().onRequestError (e,2);
                    }
                });
    }
}
