/*
 * Builds the request parameters for each payment-related call and returns the Observable from
 * RetrofitManager's API service without subscribing. PayPresenter applies the schedulers and
 * subscribes. User identity fields, where sent, come from UserUtils rather than from callers.
 */
package com.galbevex.thd.ui.pay;

import com.google.gson.JsonElement;
import com.galbevex.thd.mvp.bean.BankAccountBean;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.RightCouponListBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.mvp.bean.VipLevelUpInfoBean;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.Md5Utils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayModel implements PayContract.PayApi {
    /**
     * 订单支付
     *
     * @param objects 支付客户端类型、密码、订单号、订单类型、支付方式、卡券包
     */
    @Override
    public Observable<BaseBean> submitPayment(Object... objects) {
        // Arguments are positional: client type, password, order list, seller order type, pay type
        // and coupon package, matching the order PayPresenter uses. Fewer than six arguments, or a
        // wrong type at index 1 or 2, throws here.
        List<String> orderNos = (List) objects[2];
        Map<String, Object> params = new HashMap<>();
        params.put("paymentClientType", objects[0]);
        // Only the MD5 digest of the password is sent, never the entered text.
        params.put("payPwd", Md5Utils.md5((String) objects[1]));// 密码
        params.put("orderNos", AppHelper.joinReplace(orderNos, "", ""));// 订单号
        params.put("sellerOrderType", objects[3]);// 订单类型
        params.put("orderPayType", objects[4]);// 支付方式
        // The coupon-package key is added only when a package is given, so plain order payments
        // omit it.
        if (!ValidationUtils.isEmpty(objects[5])) {
            params.put("mapCardCouponPackage", objects[5]);
        }
        return RetrofitManager.getInstance().createApiService().choosePaymentMethod(params);
    }

    /**
     * 购买卡券包
     *
     * @param objects 卡券包
     */
    @Override
    public Observable<BaseBean> buyCouponPackage(String paymentClientType, RightCouponListBean.RightsIncrementCouponBean objects) {
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", UserUtils.getUserId());
        params.put("appUserName", UserUtils.getUserName());
        params.put("buyScene", 1);
        params.put("couponNum", objects.couponNum);
        params.put("couponPackageId", objects.couponPackageId);
        params.put("couponUseCodes", "");
        params.put("paymentClientType", paymentClientType);
        return RetrofitManager.getInstance().createApiService().mallPurchaseCouponPackage(params);
    }

    /**
     * 卡支付
     */
    @Override
    public Observable<BaseBean> payOrder(String paymentClientType, String cardId) {
        Map<String, Object> params = new HashMap<>();
        params.put("buyScene", 1);
        params.put("cardId", cardId);
        params.put("paymentClientType", paymentClientType);
        return RetrofitManager.getInstance().createApiService().cardPay(params);
    }

    /**
     * 获取升级情况
     */
    @Override
    public Observable<BaseBean<VipLevelUpInfoBean>> getVipLevelUp(String cardId) {
        // PayPresenter passes a coupon package id here, and it is sent to the server as cardId
        // alongside the current user id.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserUtils.getUserId());
        params.put("cardId", cardId);
        return RetrofitManager.getInstance().createApiService().queryMembershipConfigByCardId(params);
    }

    @Override
    public Observable<BaseBean<UserBean>> getUserInfo(Object... objects) {
        // Any arguments are ignored, and the request uses the logged-in user's id.
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", UserUtils.getUserId());
        return RetrofitManager.getInstance().createApiService().getUserInfo(params);
    }

    /**
     * 获取banks
     */
    @Override
    public Observable<BaseBean<BankAccountBean>> getBankAccount(Object... objects) {
        return RetrofitManager.getInstance().createApiService().queryPlatformCollection();
    }

    /**
     * 获取订单支付信息
     */
    @Override
    public Observable<BaseBean<JsonElement>> getPayInfo(String orderNo) {
        // Only one order number is queried. PayPresenter reads the orderTimeOut field from the
        // returned JSON.
        return RetrofitManager.getInstance().createApiService().queryOrderTimeOut(orderNo);
    }
}
