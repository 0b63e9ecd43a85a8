/*
 * Runs PayModel requests through the RxSchedulers transformer and subscribes a ResponseObserver to
 * each one, forwarding outcomes to the attached PayView. Payments, coupon purchases, card payments
 * and VIP info reach onResult with code 0, and the order timeout reaches it with code 1. User data
 * goes to onUserUpdated and failures to onError2. A view must be attached before any call, since
 * every callback goes through getView().
 */
package com.galbevex.thd.ui.pay;

import android.content.Context;

import com.google.gson.JsonElement;
import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.RightCouponListBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.mvp.bean.VipLevelUpInfoBean;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PayPresenter extends BasePresenter<PayContract.PayView> {
    private PayModel payModel;

    public PayPresenter() {
        payModel = new PayModel();
    }

    /**
     * 提交支付订单
     */
    public void submitPayment(Context context, String paymentClientType, String password, List<String> orderNos, String sellerOrderType, String cardCouponPackage) {
        // orderPayType is fixed at 1 here, and the argument order must match the positional
        // reading in PayModel.submitPayment.
        payModel.submitPayment(paymentClientType, password, orderNos, sellerOrderType, 1, cardCouponPackage).compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context, "支付中...") {
                    @Override
                    protected void handleSuccess(Object data) {
                        handleResult((BaseBean) data);
                    }

                    protected void handleResult(BaseBean bean) {
                        // The whole BaseBean is forwarded, not just its data, unlike
                        // loadVipLevelUpInfo.
                        getView().onResult(bean, 0);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError2(e);
                    }
                });
    }

    /**
     * 提交支付卡券包
     */
    public void submitCouponPayment(Context context, String paymentClientType, RightCouponListBean.RightsIncrementCouponBean objects) {
        // Uses the same result path as order payment, so a view cannot tell a coupon purchase from
        // an order payment by code alone.
        payModel.buyCouponPackage(paymentClientType, objects).compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context, "支付中...") {
                    @Override
                    protected void handleSuccess(Object data) {
                        handleResult((BaseBean) data);
                    }

                    protected void handleResult(BaseBean bean) {
                        getView().onResult(bean, 0);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError2(e);
                    }
                });
    }

    /**
     * 卡支付
     */
    public void submitCardPayment(Context context, String paymentClientType, String cardId) {
        payModel.payOrder(paymentClientType, cardId).compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context, "支付中...") {
                    @Override
                    protected void handleSuccess(Object data) {
                        handleResult((BaseBean) data);
                    }

                    protected void handleResult(BaseBean bean) {
                        getView().onResult(bean, 0);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError2(e);
                    }
                });
    }

    /**
     * 获取会员升级信息
     */
    public void loadVipLevelUpInfo(Context context, String couponPackageId) {
        // The couponPackageId argument becomes the card id in PayModel. No loading text is passed,
        // unlike the payment calls.
        payModel.getVipLevelUp(couponPackageId).compose(RxSchedulers.schedulersTransformer()).subscribe(new ResponseObserver(this, context) {
            @Override
            protected void handleSuccess(Object data) {
                handleVipLevelUp((BaseBean) data);
            }

            protected void handleVipLevelUp(BaseBean<VipLevelUpInfoBean> bean) {
                // Only bean.data is forwarded, under the same code 0 as payment results.
                getView().onResult(bean.data, 0);
            }

            @Override
            protected void handleFailure(ThdException e) {
                getView().onError2(e);
            }
        });
    }

    /**
     * 获取用户信息
     */
    public void loadUserInfo(Context context) {
        // Logged-in users get a fresh fetch. Otherwise the stored UserUtils user is delivered at
        // once without a request, so onUserUpdated runs on both paths unless the fetch fails.
        if (UserUtils.isLogin()) {
            payModel.getUserInfo().compose(RxSchedulers.schedulersTransformer()).subscribe(new ResponseObserver(this, context) {
                @Override
                protected void handleSuccess(Object data) {
                    handleUserInfo((BaseBean) data);
                }

                protected void handleUserInfo(BaseBean<UserBean> bean) {
                    getView().onUserUpdated(bean.data);
                }

                @Override
                protected void handleFailure(ThdException e) {
                    getView().onError2(e);
                }
            });
        } else {
            getView().onUserUpdated(UserUtils.getUser());
        }
    }

    /**
     * 检查超时
     */
    public void checkOrderTimeOut(Context context, List<String> list) {
        // User info is refreshed even when the list is empty, because this call comes before the
        // empty check.
        loadUserInfo(context);
        if (ValidationUtils.isEmpty(list)) return;
        // Only the first order number is checked for its timeout.
        payModel.getPayInfo(list.get(0)).compose(RxSchedulers.schedulersTransformer()).subscribe(new ResponseObserver(this, context, true) {
            @Override
            protected void handleSuccess(Object data) {
                handleTimeOut((BaseBean) data);
            }

            protected void handleTimeOut(BaseBean<JsonElement> bean) {
                try {
                    // bean.data is a Gson JsonElement, so String.valueOf turns it into JSON text
                    // for org.json. A JSONException is only printed, and the view then gets no
                    // result.
                    JSONObject jsonObject = new JSONObject(String.valueOf(bean.data));
                    getView().onResult(jsonObject.optString("orderTimeOut"), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void handleFailure(ThdException e) {
                getView().onError2(e);
            }
        });
    }
}
