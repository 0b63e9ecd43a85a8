/*
 * Builds the order-related HTTP requests for OrderContract.OrderModel. Each method reads its
 * positional varargs, packs them into a parameter map or passes a bean or list through, and
 * returns the Observable from the API service obtained via RetrofitManager. No subscribing or
 * thread switching happens here; OrderPresenter adds the schedulers and observers. Arguments are
 * matched by position and cast without type checks, so callers must pass them in the order each
 * method reads them.
 */
package com.galbevex.thd.ui.order;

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
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderRepository implements OrderContract.OrderModel {

    @Override
    public Observable<BaseBean<OrderListBean>> loadOrderList(Object... args) {
        Map<String, Object> map = new HashMap<>();
        String type = (String) args[0];

        // 多状态用英文逗号分割，全部时状态传0
        if ("全部".equals(type)) {
            map.put("ordersState", "0");
        } else if ("待付款".equals(type)) {
            map.put("ordersState", "1,9,10,11");
        } else if ("待发货".equals(type)) {
            map.put("ordersState", "2,3,12,13,14");
        } else if ("待收货".equals(type)) {
            map.put("ordersState", "4,13");
        } else if ("待评价".equals(type)) {
            // Only this tab also sends goodsEvaluateState, on top of its state list.
            map.put("ordersState", "6,7,8");
            map.put("goodsEvaluateState", "0");
        }

        map.put("current", args[1]);

        // A caller passing just two arguments leaves out sellerOrderType. OrderPresenter passes
        // three.
        if (args.length > 2) {
            map.put("sellerOrderType", args[2]);
        }

        // The page size is fixed at 10 and sent as a string, while current keeps whatever type the
        // caller passed.
        map.put("size", "10");

        return RetrofitManager.getInstance().createApiService().listPageOrders(map);
    }

    @Override
    public Observable<BaseBean<OrderBean>> loadOrderDetail(Object... args) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", args[0]);

        return RetrofitManager.getInstance().createApiService().queryOrderDetail(map);
    }

    @Override
    public Observable<BaseBean> extendReceipt(Object... args) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", args[0]);

        return RetrofitManager.getInstance().createApiService().delayedReceiptTime(map);
    }

    @Override
    public Observable<BaseBean> cancelOrder(Object... args) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", args[0]);
        // The second argument is sent as cancelReason. OrderPresenter fills it from its useStatus
        // parameter.
        map.put("cancelReason", args[1]);

        return RetrofitManager.getInstance().createApiService().cancelOrderNo(map);
    }

    @Override
    public Observable<BaseBean> deleteOrder(Object... args) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", args[0]);

        return RetrofitManager.getInstance().createApiService().removeOrder(map);
    }

    @Override
    public Observable<BaseBean> confirmReceipt(Object... args) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", args[0]);

        return RetrofitManager.getInstance().createApiService().confirmReceipt(map);
    }

    @Override
    public Observable<BaseBean<List<OrderReasonBean>>> loadOrderReasons() {
        return RetrofitManager.getInstance().createApiService().queryOrderCancelReasonList();
    }

    @Override
    public Observable<BaseBean<GoodsIsShip>> checkGoodsShip(String orderNo) {
        return RetrofitManager.getInstance().createApiService().queryGoodsIsShip(orderNo);
    }

    @Override
    public Observable<BaseBean<List<AddressBean>>> loadAddresses() {
        Map<String, Object> map = new HashMap<>();
        // The user id is read when the call is made, not when the repository is created.
        map.put("appUserId", UserUtils.getUserId());
        return RetrofitManager.getInstance().createApiService().address(map);
    }

    @Override
    public Observable<BaseBean<MallCrimOrderBean>> loadMallCrimOrder(Object... args) {
        Map map = new HashMap();
        try {
            String postalCode = (String) args[0];

            map.put("cityAreaCode", postalCode.substring(0, 4) + "00");//   市区编码
            map.put("appPostalCode", postalCode);//  地区邮编
            map.put("listGoodSkuParam", args[1]);//商品信息（多个）
            map.put("sellerOrderType", args[2]);
        }catch (Exception e){
            e.printStackTrace();
        }
        return RetrofitManager.getInstance().createApiService().mallCrimOrder(map);
    }

    @Override
    public Observable<BaseBean<GiftMallCrimOrderBean>> loadGiftCrimOrder(Object... args) {
        Map map = new HashMap();
        try {
            String postalCode = (String) args[0];

            map.put("cityAreaCode", postalCode.substring(0, 4) + "00");//   市区编码
            map.put("appPostalCode", postalCode);//  地区邮编
            map.put("comboParamDTO", args[1]);
            map.put("sellerOrderType", args[2]);
        }catch (Exception e){
            e.printStackTrace();
        }
        return RetrofitManager.getInstance().createApiService().giftMallCrimOrder(map);
    }

    @Override
    public Observable<BaseBean<ServiceMallCrimOrderBean>> loadServiceCrimOrder(Object... args) {
        Map<String, Object> map = new HashMap<>();
        try{
            map.put("productConfirmParamDTO", args[0]);
            map.put("sellerOrderType", args[1]);
        }catch (Exception e){
            e.printStackTrace();
        }
        return RetrofitManager.getInstance().createApiService().serviceMallCrimOrder(map);
    }

    @Override
    public Observable<BaseBean<IntegralMallCrimOrderBean>> loadIntegralCrimOrder(Object... args) {
        Map map = new HashMap();
        try {
            String postalCode = (String) args[0];

            map.put("cityAreaCode", postalCode.substring(0, 4) + "00");//   市区编码
            map.put("appPostalCode", postalCode);//  地区邮编
            map.put("integralGoodsQueryDTO", args[1]);//商品信息（单个）
            map.put("sellerOrderType", args[2]);
        }catch (Exception e){
            e.printStackTrace();
        }
        return RetrofitManager.getInstance().createApiService().integralMallCrimOrder(map);
    }

    @Override
    public Observable<BaseBean<List<OrderFreightPriceBean.FreightPriceBean>>> loadFreightPrices(Object... args) {
        List list = (List) args[0];

        return RetrofitManager.getInstance().createApiService().calFreightPriceByOrderNew(list);
    }

    @Override
    public Observable<BaseBean<SureOrderCouponBean>> loadSureOrderCoupon(Object... args) {
        // Here the cast sits outside any try, so a wrong argument type throws ClassCastException
        // to the caller, unlike the confirm-order builders.
        SureOrderCouponBean.QueryUseableCouponBean queryUseableCouponBean = (SureOrderCouponBean.QueryUseableCouponBean) args[0];
        return RetrofitManager.getInstance().createApiService().queryUsableCouponList(queryUseableCouponBean);
    }

    @Override
    public Observable<BaseBean<SureOrderCouponBean>> loadSureOrderCouponList(Object... args) {
        // This builds the disabled-coupon query from args[0] with the same unchecked cast.
        SureOrderCouponBean.QueryDisableCouponBean queryDisableCouponBean = (SureOrderCouponBean.QueryDisableCouponBean) args[0];
        return RetrofitManager.getInstance().createApiService().queryDisableCouponList(queryDisableCouponBean);
    }

    @Override
    public Observable<BaseBean<Object>> commitOrder(CommitOrderBean commitOrderBean) {
        return RetrofitManager.getInstance().createApiService().mallPurchaseOrder(commitOrderBean);
    }

    @Override
    public Observable<BaseBean<ServiceChatBean>> loadServiceChat(Object... args) {
        // args[0] and args[1] are passed straight through, in the order
        // OrderPresenter.loadChatInfo gives them: sellerId, then businessType.
        return RetrofitManager.getInstance().createApiService().queryCustomerInfoSkillType(args[0],args[1]);
    }
}
