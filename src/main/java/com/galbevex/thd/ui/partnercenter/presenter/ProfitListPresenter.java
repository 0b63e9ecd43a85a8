/*
 * Sends three independent requests to one ProfitRepository, and each is set up the same way: the
 * model call, the shared scheduler transformer, then a ResponseObserver tied to this presenter and
 * a context. No state passes between the requests, so the view can match a response to its request
 * only by the integer tag. Failures go two ways: a my-profit error reaches onError2 with no tag,
 * while bill and order errors go to showException with the same tag as their success.
 */
package com.galbevex.thd.ui.partnercenter.presenter;

import android.content.Context;

import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.MyProfitBean;
import com.galbevex.thd.mvp.bean.ProfitListBean;
import com.galbevex.thd.mvp.bean.ProfitOrderListBean;
import com.galbevex.thd.ui.partnercenter.contract.ProfitContract;
import com.galbevex.thd.ui.partnercenter.remote.ProfitRepository;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

/**
 * Presenter for my profit, its area-profit bills and each bill's orders. The view gets every
 * result through showFailure with a tag: 0 for my profit, 1 for bills, 2 for orders.
 */
public class ProfitListPresenter extends BasePresenter<ProfitContract.ProfitView> {

    /**
     * One repository instance serves all three requests for the presenter's lifetime.
     */
    private ProfitContract.ProfitModel model = new ProfitRepository();

    /**
     * month goes to loadMyProfit unchanged; its format is whatever the repository expects.
     */
    public void getMyProfit(Context context, String month) {
        model.loadMyProfit(month)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<MyProfitBean>>(this, context) {
                    @Override
                    protected void handleResult(BaseBean<MyProfitBean> res) {
                        getView().showFailure(res.data, 0);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError2(e);
                    }
                });
    }

    /**
     * page is passed straight through; the presenter keeps no paging state, so the caller tracks
     * which page comes next.
     */
    public void loadBills(Context context, int page) {
        model.loadProfitList(page)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<ProfitListBean>>(this, context) {
                    @Override
                    protected void handleResult(BaseBean<ProfitListBean> res) {
                        // Tag 1 marks a bills page, so the view's showFailure must branch on the
                        // tag before it casts res.data.
                        getView().showFailure(res.data, 1);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        // The tag lets the view tell a failed bills page from a failed orders
                        // page, which onError2 alone could not do.
                        getView().showException(e, 1);
                    }
                });
    }

    /**
     * Loads the orders of one bill, named by billNo, and is paged by the caller in the same way as
     * loadBills.
     */
    public void loadOrders(Context context, String billNo, int page) {
        model.loadProfitOrders(billNo, page)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<ProfitOrderListBean>>(this, context) {
                    @Override
                    protected void handleResult(BaseBean<ProfitOrderListBean> res) {
                        // Tag 2 marks an orders page and carries a ProfitOrderListBean.
                        getView().showFailure(res.data, 2);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().showException(e, 2);
                    }
                });
    }
}
