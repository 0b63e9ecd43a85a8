/*
 * Runs the four OtherModel requests and routes each outcome to the attached View2. Each load
 * method takes the model's Observable, applies RxSchedulers.schedulersTransformer and subscribes a
 * one-off ResponseObserver. Its handleSuccess casts the result to BaseBean and passes the data
 * field to onSuccess, and its handleFailure passes the ThdException to onError. Codes are 0 for
 * idea themes, 1 for advice submission, 2 for the user list and 3 for partners.
 */
package com.galbevex.thd.ui.mine.other;

import android.content.Context;

import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.PartnerBean;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

// Each request reports its result or error to the view under a fixed request code.
public class OtherPresenter extends BasePresenter<OtherContract.View2> {

    /**
     * One model per presenter, shared by all four requests; OtherModel has no fields, so sharing
     * it carries no state.
     */
    private OtherModel model = new OtherModel();

    public void loadIdeaThemes(final Context context) {
        model.getIdeaThemes()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context, true) {
                    @Override
                    protected void handleSuccess(Object result) {
                        // The cast throws ClassCastException if the observer delivers anything
                        // other than a BaseBean.
                        handleResult((BaseBean) result);
                    }

                    // Not an override: a helper local to the anonymous observer, reached only
                    // through handleSuccess.
                    protected void handleResult(BaseBean result) {
                        OtherPresenter.this.getView().onSuccess(result.data, 0);
                    }

                    @Override
                    protected void handleFailure(ThdException ex) {
                        OtherPresenter.this.getView().onError(ex, 0);
                    }
                });
    }

    public void submitAdvice(final Context context, String themeId, String themeTitle, String advice) {
        // themeId, themeTitle and advice must keep this order, since OtherModel reads them by
        // position.
        model.submitAdvice(themeId, themeTitle, advice)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context, true) {
                    @Override
                    protected void handleSuccess(Object result) {
                        handleResult((BaseBean) result);
                    }

                    protected void handleResult(BaseBean result) {
                        // data is forwarded as is; the view decides what type to treat it as for
                        // code 1.
                        OtherPresenter.this.getView().onSuccess(result.data, 1);
                    }

                    @Override
                    protected void handleFailure(ThdException ex) {
                        OtherPresenter.this.getView().onError(ex, 1);
                    }
                });
    }

    public void loadUserList(final Context context) {
        model.getUserList()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context,true) {
                    @Override
                    protected void handleSuccess(Object result) {
                        handleResult((BaseBean) result);
                    }

                    protected void handleResult(BaseBean result) {
                        OtherPresenter.this.getView().onSuccess(result.data, 2);
                    }

                    @Override
                    protected void handleFailure(ThdException ex) {
                        OtherPresenter.this.getView().onError(ex, 2);
                    }
                });
    }

    public void loadPartners(final Context context, int page) {
        model.getPartners(page)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object result) {
                        handleResult((BaseBean) result);
                    }

                    // The generic parameter is not checked at run time, so a response of another
                    // shape reaches the view unchanged under code 3.
                    protected void handleResult(BaseBean<PartnerBean> result) {
                        OtherPresenter.this.getView().onSuccess(result.data, 3);
                    }

                    @Override
                    protected void handleFailure(ThdException ex) {
                        OtherPresenter.this.getView().onError(ex, 3);
                    }
                });
    }
}
