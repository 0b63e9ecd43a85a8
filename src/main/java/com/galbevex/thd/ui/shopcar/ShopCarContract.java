/*
 * Defines the shopping-cart MVP contract between a view and a model. The model methods each return
 * an RxJava Observable wrapping a BaseBean server response. The view takes every result through
 * one generic success callback and one error callback, and each call is tagged with an integer
 * request type. ShopCarPresenter subscribes to the model's observables and forwards each outcome
 * to the view under the matching type.
 */
package com.galbevex.thd.ui.shopcar;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.mvp.bean.ShopCarBean;
import com.galbevex.thd.mvp.bean.ShopCarCategoryBean;
import com.galbevex.thd.mvp.bean.ShopCarCouponBean;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

import java.util.List;

public interface ShopCarContract {
    /**
     * ShopCarPresenter uses these request types: 0 recommendations, 1 cart list, 2 delete, 3
     * quantity update, 4 checkout, 5 favorite.
     */
    interface ShopCarView extends IView {
        <T> void onSuccess(T data, int requestType);

        void onError(ThdException err, int requestType);
    }

    interface ShopCarModel extends BaseModel {
        Observable<BaseBean<List<HomeBean.ShopInfoBean>>> getRecommendGoods();

        Observable<BaseBean<ShopCarCategoryBean>> getCartList();

        Observable<BaseBean> deleteSku(Object... params);

        /**
         * ShopCarModelImpl reads the varargs by position as buyNum, skuId and then spuId.
         */
        Observable<BaseBean> updateBuyNum(Object... params);

        Observable<BaseBean> goAccount(Object... params);

        Observable<BaseBean<ShopCarCouponBean>> getCoupon(String storeId, String orderTotalAmount);

        Observable<BaseBean> getStoreCouponMoney(List<ShopCarBean.AllStoreCouponMoney> allStoreCouponMoneys);
    }

}
