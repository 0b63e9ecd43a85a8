/*
 * Drives the after-sale screens: each request method asks AfterSaleModelImpl for an Observable,
 * applies RxSchedulers.schedulersTransformer, and subscribes a ResponseObserver whose success and
 * failure callbacks forward to the view with a fixed task id. Ids 0 to 8 stand for reasons, apply,
 * detail (both lookups share 2), list, cancel, change, return goods, logistics companies and
 * freight. The callbacks call getView() without a null check. startServiceChat differs: it opens a
 * RongIM private chat instead of reporting to the view.
 */
package com.galbevex.thd.ui.aftersale;

import android.content.Context;

import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.AfterSaleBean;
import com.galbevex.thd.mvp.bean.AfterSaleDetailBean;
import com.galbevex.thd.mvp.bean.AfterSaleListBean;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.LogisticsCompanyBean;
import com.galbevex.thd.mvp.bean.OrderReasonBean;
import com.galbevex.thd.mvp.bean.ServiceChatBean;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import io.rong.imkit.RongIM;

import java.util.List;

public class AfterSalePresenter extends BasePresenter<AfterSaleContract.AfterSaleView> {
    /**
     * Created once in the constructor and shared by every request method.
     */
    private AfterSaleModelImpl model;

    public AfterSalePresenter() {
        this.model = new AfterSaleModelImpl();
    }

    public void requestOrderReasons(Context context, String cancelType) {
        model.getOrderReasons(cancelType)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<List<OrderReasonBean>>>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean<List<OrderReasonBean>> response) {
                        // Task 0 receives the reason list as returned, including null.
                        getView().showData(response.data, 0);
                    }

                    @Override
                    protected void handleFailure(ThdException exception) {
                        getView().showError(exception, 0);
                    }
                });
    }

    public void requestApplyAfterSale(Context context, AfterSaleBean.ApplyASBean applyASBean) {
        model.applyAfterSale(applyASBean)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean response) {
                        // BaseBean is raw here, so response.data is untyped and the view gets
                        // whatever payload the server sent for task 1.
                        getView().showData(response.data, 1);
                    }

                    @Override
                    protected void handleFailure(ThdException exception) {
                        getView().showError(exception, 1);
                    }
                });
    }

    public void requestAfterSaleDetail(Context context, int id, String returnNumber) {
        model.getAfterSaleDetail(id, returnNumber)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<AfterSaleDetailBean>>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean<AfterSaleDetailBean> response) {
                        getView().showData(response.data, 2);
                    }

                    @Override
                    protected void handleFailure(ThdException exception) {
                        getView().showError(exception, 2);
                    }
                });
    }

    /**
     * Reports under task 2, the same as requestAfterSaleDetail, so the view handles both lookups
     * with one branch and cannot tell which produced the result.
     */
    public void requestAfterSaleDetailByNo(Context context, String tradeNum) {
        model.getAfterSaleDetailByNo(tradeNum)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<AfterSaleDetailBean>>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean<AfterSaleDetailBean> response) {
                        getView().showData(response.data, 2);
                    }

                    @Override
                    protected void handleFailure(ThdException exception) {
                        getView().showError(exception, 2);
                    }
                });
    }

    public void requestAfterSaleList(Context context, int index) {
        model.getAfterSaleList(index)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<AfterSaleListBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<AfterSaleListBean> response) {
                        getView().showData(response.data, 3);
                    }

                    @Override
                    protected void handleFailure(ThdException exception) {
                        getView().showError(exception, 3);
                    }
                });
    }

    public void requestCancelAfterSale(Context context, String afterNo) {
        model.cancelAfterSale(afterNo)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean response) {
                        getView().showData(response.data, 4);
                    }

                    @Override
                    protected void handleFailure(ThdException exception) {
                        getView().showError(exception, 4);
                    }
                });
    }

    public void requestChangeAfterSale(Context context, AfterSaleBean.ChangeASBean changeASBean) {
        model.changeAfterSale(changeASBean)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean response) {
                        getView().showData(response.data, 5);
                    }

                    @Override
                    protected void handleFailure(ThdException exception) {
                        getView().showError(exception, 5);
                    }
                });
    }

    /**
     * Checks run in order and stop at the first failure, with no request sent: a missing logistics
     * company and then a missing courier number each show a toast, then an invalid phone returns
     * with no toast here. Only when all three pass is task 6 submitted.
     */
    public void requestSubmitReturnGoods(Context context, AfterSaleBean.ReturnGoodsBean returnGoodsBean) {
        if (ValidationUtils.isEmpty(returnGoodsBean.logisticsCompany)) {
            ToastUtils.showShort("请选择物流公司");
            return;
        }
        if (ValidationUtils.isEmpty(returnGoodsBean.courierNumber)) {
            ToastUtils.showShort("请填写物流单号");
            return;
        }
        if (!ValidationUtils.isValidPhone(returnGoodsBean.returnGoodsMobile))
            return;

        model.submitReturnGoods(returnGoodsBean)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean response) {
                        getView().showData(response.data, 6);
                    }

                    @Override
                    protected void handleFailure(ThdException exception) {
                        getView().showError(exception, 6);
                    }
                });
    }

    public void requestLogisticsCompanies(Context context) {
        model.getLogisticsCompanies()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<List<LogisticsCompanyBean>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<LogisticsCompanyBean>> response) {
                        List<LogisticsCompanyBean> logisticsCompanyBeans = response.data;
                        // A null list is dropped: the view then gets neither data nor an error for
                        // task 7.
                        if (logisticsCompanyBeans != null) {
                            getView().showData(logisticsCompanyBeans, 7);
                        }
                    }

                    @Override
                    protected void handleFailure(ThdException exception) {
                        getView().showError(exception, 7);
                    }
                });
    }

    /**
     * 获取专属客服，并跳转IM对话
     */
    public void startServiceChat(Context context, String id, int type) {
        // Never reaches the view: a non-null bean opens a private chat with the returned IM user
        // id and name, while null data and a failed request both end in the same toast.
        model.getServiceChat(id, type)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<ServiceChatBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<ServiceChatBean> response) {
                        ServiceChatBean bean = response.data;
                        if (bean != null) {
                            // Uses the context passed to startServiceChat, captured by the
                            // anonymous observer.
                            RongIM.getInstance().startPrivateChat(context, bean.imUserId, bean.imName);
                        } else {
                            ToastUtils.showShort("没有客服");
                        }
                    }

                    @Override
                    protected void handleFailure(ThdException exception) {
                        ToastUtils.showShort("没有客服");
                    }
                });
    }

    /**
     * 获取发货运费，失败时按0处理
     */
    public void requestFreight(Context context, String orderId) {
        model.getFreight(orderId)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<Integer>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<Integer> response) {
                        getView().showData(response.data, 8);
                    }

                    @Override
                    protected void handleFailure(ThdException exception) {
                        // On failure the view still gets task 8 with 0, so a freight value always
                        // arrives; a success with null data, however, passes null rather than 0.
                        ToastUtils.showShort("获取发货邮费失败");
                        getView().showData(0, 8);
                    }
                });
    }
}
