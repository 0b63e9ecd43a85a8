/*
 * Implements the cart model by building request parameter maps and calling the shared Retrofit API
 * service. The returned observables are handed back unsubscribed for the presenter to schedule.
 * Varargs methods read their arguments by position, and several requests add the current user id
 * taken from UserUtils.
 */
package com.galbevex.thd.ui.shopcar;

import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.mvp.bean.ShopCarBean;
import com.galbevex.thd.mvp.bean.ShopCarCategoryBean;
import com.galbevex.thd.mvp.bean.ShopCarCouponBean;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCarModelImpl implements ShopCarContract.ShopCarModel {
    @Override
    public Observable<BaseBean<List<HomeBean.ShopInfoBean>>> getRecommendGoods() {
        return RetrofitManager.getInstance().createApiService().queryIndexRecommendByCart();
    }

    @Override
    public Observable<BaseBean<ShopCarCategoryBean>> getCartList() {
        return RetrofitManager.getInstance().createApiService().queryCartList();
    }

    @Override
    public Observable<BaseBean> deleteSku(Object... params) {
        Map<String, Object> map = new HashMap<>();
        // params[0] is the list of SKU ids to delete.
        map.put("skuIdList", params[0]);
        map.put("userId", UserUtils.getUserId());
        return RetrofitManager.getInstance().createApiService().delGoodsFromCart(map);
    }

    @Override
    public Observable<BaseBean> updateBuyNum(Object... params) {
        Map<String, Object> map = new HashMap<>();
        // The positional order here must match the presenter's call: buyNum, skuId and then spuId.
        map.put("buyNum", params[0]);
        map.put("skuId", params[1]);
        map.put("spuId", params[2]);
        map.put("appUserId", UserUtils.getUserId());
        return RetrofitManager.getInstance().createApiService().updateCartNum(map);
    }

    @Override
    public Observable<BaseBean> goAccount(Object... params) {
        Map<String, Object> map = new HashMap<>();
        // params[0] is the presenter's list of GoAccountBean checkout items.
        map.put("accountSkuDtoList", params[0]);
        map.put("userId", UserUtils.getUserId());

        return RetrofitManager.getInstance().createApiService().goAccount(map);
    }

    @Override
    public Observable<BaseBean<ShopCarCouponBean>> getCoupon(String storeId, String orderTotalAmount) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", storeId);
        map.put("orderTotalAmount", orderTotalAmount);

        return RetrofitManager.getInstance().createApiService().queryCartCouponInfoByStoreId(map);
    }

    @Override
    public Observable<BaseBean> getStoreCouponMoney(List<ShopCarBean.AllStoreCouponMoney> allStoreCouponMoneys) {

        // Each store entry is flattened into its own map of orderTotalAmount and storeId.
        List<Map<String, Object>> list = new ArrayList<>();

        // A null or empty input still makes the request, sending an empty list.
        if (!ValidationUtils.isEmpty((Object) allStoreCouponMoneys)) {
            for (ShopCarBean.AllStoreCouponMoney allStoreCouponMoney : allStoreCouponMoneys) {
                Map<String, Object> map = new HashMap<>();
                map.put("orderTotalAmount", allStoreCouponMoney.orderTotalAmount);
                map.put("storeId", allStoreCouponMoney.storeId);
                list.add(map);
            }
        }
        return RetrofitManager.getInstance().createApiService().queryCartCouponInfoListByStoreIdList(list);
    }
}
