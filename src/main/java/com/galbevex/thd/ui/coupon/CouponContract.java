/*
 * Declares the coupon and card data operations and the screen callback that receives their
 * outcomes. Every model method returns an RxJava Observable of a BaseBean wrapping the response
 * payload. The view gets each result through one generic onDataResult call tagged with an integer
 * request code, so the implementer must cast the result according to that code, as UsableFragment
 * does. Failures come back through onRequestError with the same code.
 */
package com.galbevex.thd.ui.coupon;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.CardBean;
import com.galbevex.thd.mvp.bean.CardRefundDetailBean;
import com.galbevex.thd.mvp.bean.CouponListBean;
import com.galbevex.thd.mvp.bean.CouponShopBean;
import com.galbevex.thd.mvp.bean.CouponTypeBean;
import com.galbevex.thd.mvp.bean.RightCouponListBean;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

import java.util.List;

public interface CouponContract {

    interface CouponModel extends BaseModel {

        Observable<BaseBean<CouponShopBean>> getShopCoupons(String storeId, String goodType);

        Observable<BaseBean<Integer>> receiveCoupon(String couponCode);

        /**
         * couponTypes is JSON array text of integers, not a single type; the implementation parses
         * it and picks the parameter name by element count.
         */
        Observable<BaseBean<CouponListBean>> getUserCoupons(String usable, String expire, int pageIndex,
                                                   String couponTypes, String storeId);

        Observable<BaseBean<RightCouponListBean>> getRightCoupons(int pageIndex, String couponType);

        Observable<BaseBean<CouponTypeBean.CouponNumBean>> getCouponNum();

        Observable<BaseBean<CouponShopBean>> getStoreCoupons(String storeId, String idJson);


        Observable<BaseBean<List<CardBean>>> getCards();

        Observable<BaseBean<CardBean>> getCardDetail(String cardUserId);

        Observable<BaseBean<Boolean>> refundCard(String cardNo);

        //获取退款详情
        Observable<BaseBean<CardRefundDetailBean>> getCardRefundDetail(String refundNo);

    }


    interface CouponView extends IView {
        <T> void onDataResult(T result, int requestCode);

        void onRequestError(ThdException e, int requestCode);
    }

}
