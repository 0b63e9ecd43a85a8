/*
 * Declares the order module's contract. The model exposes each order request as an RxJava
 * Observable of BaseBean. The view gets results through onSuccess with an int code, and errors
 * through onError with the same code. The requests cover submitting and listing orders, addresses,
 * shipping checks, freight, coupons, cancel reasons, and actions such as extending, cancelling,
 * deleting and confirming receipt.
 */
package com.galbevex.thd.ui.order;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.AddressBean;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.CommitOrderBean;
import com.galbevex.thd.mvp.bean.GiftMallCrimOrderBean;
import com.galbevex.thd.mvp.bean.GoodsIsShip;
import com.galbevex.thd.mvp.bean.IntegralMallCrimOrderBean;
import com.galbevex.thd.mvp.bean.MallCrimOrderBean;
import com.galbevex.thd.mvp.bean.OrderBean;
import com.galbevex.thd.mvp.bean.OrderFreightPriceBean;
import com.galbevex.thd.mvp.bean.OrderListBean;
import com.galbevex.thd.mvp.bean.OrderReasonBean;
import com.galbevex.thd.mvp.bean.ServiceChatBean;
import com.galbevex.thd.mvp.bean.ServiceMallCrimOrderBean;
import com.galbevex.thd.mvp.bean.SureOrderCouponBean;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

import java.util.List;

public interface OrderContract {

    interface OrderModel extends BaseModel {

        Observable<BaseBean<Object>> commitOrder(CommitOrderBean bean);

        Observable<BaseBean<List<AddressBean>>> loadAddresses();

        Observable<BaseBean<GoodsIsShip>> checkGoodsShip(String productNos);

        /**
         * A method taking Object... fixes neither the number nor the types of its arguments at
         * compile time, so each caller must pass them in the order the implementation reads them.
         */
        Observable<BaseBean<ServiceChatBean>> loadServiceChat(Object... values);

        Observable<BaseBean<List<OrderReasonBean>>> loadOrderReasons();

        Observable<BaseBean<MallCrimOrderBean>> loadMallCrimOrder(Object... values);

        Observable<BaseBean<GiftMallCrimOrderBean>> loadGiftCrimOrder(Object... values);

        Observable<BaseBean<ServiceMallCrimOrderBean>> loadServiceCrimOrder(Object... values);

        Observable<BaseBean<IntegralMallCrimOrderBean>> loadIntegralCrimOrder(Object... values);

        Observable<BaseBean<List<OrderFreightPriceBean.FreightPriceBean>>> loadFreightPrices(Object... values);

        Observable<BaseBean<SureOrderCouponBean>> loadSureOrderCoupon(Object... values);

        Observable<BaseBean<SureOrderCouponBean>> loadSureOrderCouponList(Object... values);

        Observable<BaseBean<OrderListBean>> loadOrderList(Object... values);

        Observable<BaseBean<OrderBean>> loadOrderDetail(Object... values);

        /**
         * These four return the raw BaseBean type, so callers get only the response wrapper and no
         * typed data.
         */
        Observable<BaseBean> extendReceipt(Object... values);

        Observable<BaseBean> cancelOrder(Object... values);

        Observable<BaseBean> deleteOrder(Object... values);

        Observable<BaseBean> confirmReceipt(Object... values);
    }

    interface OrderView extends IView {

        <T> void onSuccess(T object, int what);

        void onError(ThdException e, int what);
    }
}
