/*
 * Runs the coupon and card network requests and hands each result to the attached CouponView.
 * Every method follows the same path: it asks a model for an Observable, applies
 * RxSchedulers.schedulersTransformer, and subscribes a ResponseObserver whose handleSuccess passes
 * bean.data to onDataResult and whose handleFailure passes the ThdException to onRequestError,
 * both with that method's code. The only state shared across calls is the two model instances.
 * Most callbacks call getView() with no null check, so the view is expected to stay attached until
 * a response arrives.
 */
package com.galbevex.thd.ui.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.CouponListBean;
import com.galbevex.thd.mvp.bean.CouponShopBean;
import com.galbevex.thd.mvp.bean.CouponTypeBean;
import com.galbevex.thd.mvp.bean.SureOrderCouponBean;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.ui.order.OrderRepository;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

/**
 * Issues the coupon requests for CouponView. Each result reaches onDataResult or onRequestError
 * with a code the view switches on: 0 loadStoreCoupons, 1 receiveCoupon, 2 loadCouponList, 3
 * loadShopCoupons, 4 loadCouponNum and loadCouponCount, 5 refundCard, 7 loadCouponDetail, 8
 * loadCouponRecord, 20 loadDisableCoupons.
 */
public class CouponPresenter extends BasePresenter<CouponContract.CouponView> {
    /**
     * Both models are created with the presenter and reused for every request. loadDisableCoupons
     * is the only method that uses orderModel; every other method uses couponModel.
     */
    private CouponModelImpl couponModel = new CouponModelImpl();
    private OrderRepository orderModel = new OrderRepository();

    public void loadStoreCoupons(Context context, String shopId, String storeId) {
        // Calls getShopCoupons and reports code 0, while loadShopCoupons below calls
        // getStoreCoupons and reports code 3. The model method names and result codes cross over,
        // so check both before changing either one.
        couponModel.getShopCoupons(shopId, storeId)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<CouponShopBean>>(this, context) {
                    @Override
                    protected void handleSuccess(BaseBean<CouponShopBean> bean) {
                        getView().onDataResult(bean.data, 0);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onRequestError(e, 0);
                    }
                });
    }

    public void receiveCoupon(Context context, String couponId) {
        // When the user is not logged in, the login screen opens and the view at once receives
        // onDataResult(1, 1) with no request sent. The result uses the same code 1 as a real
        // claim.
        if (!UserUtils.isLogin()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            getView().onDataResult(1, 1);
            return;
        }
        couponModel.receiveCoupon(couponId)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<Integer>>(this, context) {
                    @Override
                    protected void handleSuccess(BaseBean<Integer> bean) {
                        // A no-argument Handler binds to the Looper of the thread running
                        // handleSuccess. The toast and the result are delayed by 1000 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShortSafe("领取成功");
                                // The view can detach during the one-second delay, so attachment
                                // and null are both checked again before delivering.
                                if (isViewAttached() && getView() != null) {
                                    getView().onDataResult(bean.data, 1);
                                }
                            }
                        }, 1000);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        // The server message is shown even when no view is attached. The error is
                        // forwarded only if a view exists.
                        ToastUtils.showShortSafe(e.message);
                        if (getView() != null) {
                            getView().onRequestError(e, 1);
                        }
                    }
                });
    }

    public void loadCouponList(Context context, String status, int page, String shopId, String storeId) {
        // The first model argument is always null. Status, page, shopId and storeId are passed on
        // unchanged from the caller.
        couponModel.getUserCoupons(null, status, page, shopId, storeId)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<CouponListBean>>(this, context) {
                    @Override
                    protected void handleSuccess(BaseBean<CouponListBean> bean) {
                        getView().onDataResult(bean.data, 2);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onRequestError(e, 2);
                    }
                });
    }

    public void loadCouponNum(Context context) {
        // Result code 4 is shared with loadCouponCount, so the view tells the two apart only by
        // the type of the data it receives.
        couponModel.getCouponNum()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<CouponTypeBean.CouponNumBean>>(this, context) {
                    @Override
                    protected void handleSuccess(BaseBean<CouponTypeBean.CouponNumBean> bean) {
                        getView().onDataResult(bean.data, 4);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onRequestError(e, 4);
                    }
                });
    }

    public void loadShopCoupons(Context context, String shopId, String storeId) {
        couponModel.getStoreCoupons(shopId, storeId)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<CouponShopBean>>(this, context) {
                    @Override
                    protected void handleSuccess(BaseBean<CouponShopBean> bean) {
                        getView().onDataResult(bean.data, 3);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onRequestError(e, 3);
                    }
                });
    }

    public void loadDisableCoupons(Context context, SureOrderCouponBean.QueryDisableCouponBean couponBean) {
        // This is the only call that goes through OrderRepository. Its result and failure are
        // reported with code 20.
        orderModel.loadSureOrderCouponList(couponBean)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<SureOrderCouponBean>>(this, context) {
                    @Override
                    protected void handleSuccess(BaseBean<SureOrderCouponBean> bean) {
                        getView().onDataResult(bean.data, 20);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onRequestError(e, 20);
                    }
                });
    }

    public void loadCouponCount(Context context) {
        couponModel.getCards()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean>(this, context) {
                    @Override
                    protected void handleSuccess(BaseBean bean) {
                        getView().onDataResult(bean.data, 4);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onRequestError(e, 4);
                    }
                });
    }

    public void loadCouponDetail(Context context, String cardNo) {
        couponModel.getCardDetail(cardNo)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean>(this, context, true) {
                    @Override
                    protected void handleSuccess(BaseBean bean) {
                        getView().onDataResult(bean.data, 7);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onRequestError(e, 7);
                    }
                });
    }

    public void refundCard(Context context, String cardNo) {
        // Refund result and failure are both reported with code 5.
        couponModel.refundCard(cardNo)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean>(this, context, true) {
                    @Override
                    protected void handleSuccess(BaseBean bean) {
                        getView().onDataResult(bean.data, 5);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onRequestError(e, 5);
                    }
                });
    }

    public void loadCouponRecord(Context context, String cardId) {
        // Takes a cardId rather than a cardNo and calls getCardRefundDetail. The result is
        // reported with code 8.
        couponModel.getCardRefundDetail(cardId)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean>(this, context, true) {
                    @Override
                    protected void handleSuccess(BaseBean bean) {
                        getView().onDataResult(bean.data, 8);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onRequestError(e, 8);
                    }
                });
    }
}
