package com.galbevex.thd.ui.evaluate;

import android.content.Context;

import com.galbevex.thd.entity.EvaluateEntity;
import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.EvaluateBean;
import com.galbevex.thd.mvp.bean.EvaluateUnListBean;
import com.galbevex.thd.mvp.bean.EvaluatesInfoBean;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

/**
 * <pre>
 *     desc  : 评价
 * </pre>
 */
public class EvaluatePresenter extends BasePresenter<EvaluateContract.EvaluateView> {

    private EvaluateModelImpl model = new EvaluateModelImpl();

    public void loadGoodsEvaluate(Context context, String spuId, int page, int type) {
        model.loadGoodsEvaluate(spuId, page, type)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object o) {
                        handleResult((BaseBean) o);
                    }

                    protected void handleResult(BaseBean<EvaluateBean> evaluateBean) {
                        EvaluatePresenter.this.getView().onSuccess(evaluateBean.data, 0);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        EvaluatePresenter.this.getView().onError(e, 0);
                    }
                });
    }

    public void loadEvaluateInfo(Context context, String orderNo) {
        model.loadEvaluateInfo(orderNo)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object o) {
                        handleResult((BaseBean) o);
                    }

                    protected void handleResult(BaseBean<EvaluatesInfoBean> evaluateBean) {
                        EvaluatePresenter.this.getView().onSuccess(evaluateBean.data, 1);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        EvaluatePresenter.this.getView().onError(e, 1);
                    }
                });
    }

    public void submitEvaluate(Context context, EvaluateEntity evaluate) {
        model.submitEvaluate(evaluate)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context, true) {
                    @Override
                    protected void handleSuccess(Object o) {
                        handleResult((BaseBean) o);
                    }

                    protected void handleResult(BaseBean evaluateBean) {
                        EvaluatePresenter.this.getView().onSuccess(evaluateBean.data, 2);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        EvaluatePresenter.this.getView().onError(e, 2);
                    }
                });
    }

    public void loadUnEvaluated(Context context, int page) {
        model.loadUnEvaluated(page)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object o) {
                        handleResult((BaseBean) o);
                    }

                    protected void handleResult(BaseBean<EvaluateUnListBean> listBean) {
                        EvaluatePresenter.this.getView().onSuccess(listBean.data, 3);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        EvaluatePresenter.this.getView().onError(e, 3);
                    }
                });
    }
}
