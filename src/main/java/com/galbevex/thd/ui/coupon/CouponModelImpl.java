/*
 * Turns each coupon and card operation into a call on the API service from RetrofitManager and
 * returns that service's Observable unchanged. Arguments are passed as a string-keyed parameter
 * map. userId is added only on login for the claimable-coupon query, but always for claiming, the
 * user list and the cart store query. The paged methods send size as a string and current as the
 * int page index.
 */
package com.galbevex.thd.ui.coupon;

import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.CardBean;
import com.galbevex.thd.mvp.bean.CardRefundDetailBean;
import com.galbevex.thd.mvp.bean.CouponListBean;
import com.galbevex.thd.mvp.bean.CouponShopBean;
import com.galbevex.thd.mvp.bean.CouponTypeBean;
import com.galbevex.thd.mvp.bean.RightCouponListBean;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponModelImpl implements CouponContract.CouponModel {
    @Override
    public Observable<BaseBean<CouponShopBean>> getShopCoupons(String storeId, String goodType) {
        Map<String, Object> params = new HashMap<>();
        params.put("", storeId);
        params.put("goodsType", goodType);
        // Guests can still query claimable coupons; the user id is sent only for a logged-in user.
        if(UserUtils.isLogin()){
            params.put("userId", UserUtils.getUserId());
        }
        return RetrofitManager.getInstance().createApiService().queryCanGetCouponListBySpuId(params);
    }

    @Override
    public Observable<BaseBean<Integer>> receiveCoupon(String couponCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("couponCode", couponCode);
        // Unlike getShopCoupons, this puts the user id without a login check.
        params.put("userId",UserUtils.getUserId());
        return RetrofitManager.getInstance().createApiService().getCouponNow(params);
    }

    @Override
    public Observable<BaseBean<CouponListBean>> getUserCoupons(String usable, String expire, int pageIndex,
                                                      String couponTypes, String storeId) {
        Map<String, Object> params = new HashMap<>();
        params.put("size", "10");
        params.put("current", pageIndex);
        params.put("usableUse", usable);
        params.put("isUsed", expire);
        params.put("userId", UserUtils.getUserId());
        // couponTypes holds JSON array text. One element goes out as a scalar couponType, so "[5]"
        // sends couponType=5. Any other count, an empty array included, goes out as a list under
        // couponTypes, so "[1,2]" sends couponTypes=[1,2]. Empty text sends neither key.
        if (!ValidationUtils.isEmpty(couponTypes)) {
            List<Integer> types = GsonUtils.parseJsonArray(couponTypes, Integer.class);
            if (types.size() == 1) {
                params.put("couponType", types.get(0));
            } else {
                params.put("couponTypes", types);
            }
        }
        // storeId is put even when null, so the map then holds a null value under that key.
        params.put("storeId", storeId);
        return RetrofitManager.getInstance().createApiService().queryUserCouponListByType(params);
    }

    @Override
    public Observable<BaseBean<RightCouponListBean>> getRightCoupons(int pageIndex, String couponType) {
        Map<String, Object> params = new HashMap<>();
        // Rights coupons are fetched 100 per page, while the user's own list uses 10 per page.
        params.put("size", "100");
        params.put("current", pageIndex);
        params.put("couponType", couponType);
        return RetrofitManager.getInstance().createApiService().queryRightsIncrementCouponPackage(params);
    }

    @Override
    public Observable<BaseBean<CouponTypeBean.CouponNumBean>> getCouponNum() {
        // The total is requested with an empty map.
        HashMap<String, Object> params = new HashMap<>();
        return RetrofitManager.getInstance().createApiService().queryUserCouponTotal(params);
    }

    @Override
    public Observable<BaseBean<CouponShopBean>> getStoreCoupons(String storeId, String idJson) {
        Map<String, Object> params = new HashMap<>();
        // idJson must be JSON array text of integers; the parsed list is sent as the value.
        List<Integer> ids = GsonUtils.parseJsonArray(idJson, Integer.class);
        params.put("", ids);
        params.put("storeId", storeId);
        params.put("userId",UserUtils.getUserId());
        return RetrofitManager.getInstance().createApiService().queryCartGetCouponListByStoreId(params);
    }


    @Override
    public Observable<BaseBean<List<CardBean>>> getCards() {
        // The card list takes no parameters.
        return RetrofitManager.getInstance().createApiService().queryUserCardList();
    }

    @Override
    public Observable<BaseBean<CardBean>> getCardDetail(String cardUserId) {
        Map<String, Object> params = new HashMap<>();
        params.put("cardUserId",cardUserId);
        return RetrofitManager.getInstance().createApiService().appUserCardDetails(params);
    }

    @Override
    public Observable<BaseBean<Boolean>> refundCard(String cardNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("cardNo",cardNo);
        return RetrofitManager.getInstance().createApiService().cardRefund(params);
    }

    @Override
    public Observable<BaseBean<CardRefundDetailBean>> getCardRefundDetail(String refundNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("refundNo",refundNo);
        return RetrofitManager.getInstance().createApiService().queryCardRefundDetails(params);
    }
}
