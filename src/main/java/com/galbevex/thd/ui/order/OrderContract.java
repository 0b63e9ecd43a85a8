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

import io.reactivex.z;

import java.util.List;

public interface OrderContract {

    interface OrderModel extends BaseModel {

        z<BaseBean<Object>> commitOrder(CommitOrderBean bean);

        z<BaseBean<List<AddressBean>>> loadAddresses();

        z<BaseBean<GoodsIsShip>> checkGoodsShip(String productNos);

        /**
         * The loaders taking Object varargs read their values by position, so callers must pass
         * them in the order the implementation expects.
         */
        z<BaseBean<ServiceChatBean>> loadServiceChat(Object... values);

        z<BaseBean<List<OrderReasonBean>>> loadOrderReasons();

        z<BaseBean<MallCrimOrderBean>> loadMallCrimOrder(Object... values);

        z<BaseBean<GiftMallCrimOrderBean>> loadGiftCrimOrder(Object... values);

        z<BaseBean<ServiceMallCrimOrderBean>> loadServiceCrimOrder(Object... values);

        z<BaseBean<IntegralMallCrimOrderBean>> loadIntegralCrimOrder(Object... values);

        z<BaseBean<List<OrderFreightPriceBean.FreightPriceBean>>> loadFreightPrices(Object... values);

        z<BaseBean<SureOrderCouponBean>> loadSureOrderCoupon(Object... values);

        z<BaseBean<SureOrderCouponBean>> loadSureOrderCouponList(Object... values);

        z<BaseBean<OrderListBean>> loadOrderList(Object... values);

        z<BaseBean<OrderBean>> loadOrderDetail(Object... values);

        /**
         * These actions return a raw BaseBean with no typed data, so callers can only look at the
         * envelope.
         */
        z<BaseBean> confirmReceipt(Object... values);

        z<BaseBean> deleteOrder(Object... values);

        z<BaseBean> extendReceipt(Object... values);

        z<BaseBean> cancelOrder(Object... values);
    }

    /**
     * The what argument identifies which request produced the result or the error.
     */
    interface OrderView extends IView {

        <T> void onSuccess(T object, int what);

        void onError(ThdException e, int what);
    }
}
