/*
 * Implements the after-sale model by forwarding each request to the API service from the
 * RetrofitManager singleton and returning that Observable unchanged. Most methods pass their
 * argument straight through; getAfterSaleDetail chooses an endpoint from its inputs and
 * getAfterSaleList builds a paging query map. The class has no fields, so its methods can be
 * called in any order.
 */
package com.galbevex.thd.ui.aftersale;

import android.text.TextUtils;

import com.galbevex.thd.mvp.bean.AfterSaleBean;
import com.galbevex.thd.mvp.bean.AfterSaleDetailBean;
import com.galbevex.thd.mvp.bean.AfterSaleListBean;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.LogisticsCompanyBean;
import com.galbevex.thd.mvp.bean.OrderReasonBean;
import com.galbevex.thd.mvp.bean.ServiceChatBean;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AfterSaleModelImpl implements AfterSaleContract.AfterSaleModel {

    @Override
    public Observable<BaseBean<List<OrderReasonBean>>> getOrderReasons(String cancelType) {
        return RetrofitManager.getInstance().createApiService().queryCancelReasonList(cancelType);
    }

    @Override
    public Observable<BaseBean> applyAfterSale(AfterSaleBean.ApplyASBean applyASBean) {
        return RetrofitManager.getInstance().createApiService().applyAfterSale(applyASBean);
    }

    /**
     * A non-empty returnNumber wins and the query goes by that number, ignoring id; only a null or
     * empty returnNumber falls back to the id lookup. Callers that have only an id must therefore
     * pass null or an empty number.
     */
    @Override
    public Observable<BaseBean<AfterSaleDetailBean>> getAfterSaleDetail(int id, String returnNumber) {
        if (!TextUtils.isEmpty(returnNumber)) {
            return RetrofitManager.getInstance().createApiService().queryOrderRefundInfoByOrderNo(returnNumber);
        } else {
            return RetrofitManager.getInstance().createApiService().afterSaleDetails(id);
        }
    }

    @Override
    public Observable<BaseBean<AfterSaleDetailBean>> getAfterSaleDetailByNo(String tradeNum) {
        return RetrofitManager.getInstance().createApiService().querySellerAfterSaleListInfo(tradeNum);
    }

    /**
     * Builds the paging parameters: userName from the current user, current set to the page index
     * as given, and a fixed size. For index 2 the map is current=2 and size="10", so each page
     * asks for up to ten records; note that size goes as a String while current is an Integer.
     */
    @Override
    public Observable<BaseBean<AfterSaleListBean>> getAfterSaleList(int index) {
        Map<String, Object> map = new HashMap<>();
        map.put("userName", UserUtils.getUserName());
        map.put("current", index);
        map.put("size", "10");
        return RetrofitManager.getInstance().createApiService().afterSalePage(map);
    }

    @Override
    public Observable<BaseBean> cancelAfterSale(String afterNo) {
        return RetrofitManager.getInstance().createApiService().cancelOrerAfterApply(afterNo);
    }

    @Override
    public Observable<BaseBean> changeAfterSale(AfterSaleBean.ChangeASBean changeASBean) {
        return RetrofitManager.getInstance().createApiService().changeAfterSale(changeASBean);
    }

    @Override
    public Observable<BaseBean> submitReturnGoods(AfterSaleBean.ReturnGoodsBean returnGoodsBean) {
        return RetrofitManager.getInstance().createApiService().returnGoods(returnGoodsBean);
    }

    @Override
    public Observable<BaseBean<List<LogisticsCompanyBean>>> getLogisticsCompanies() {
        return RetrofitManager.getInstance().createApiService().queryExpressInfoList();
    }

    @Override
    public Observable<BaseBean<ServiceChatBean>> getServiceChat(String id, int type) {
        return RetrofitManager.getInstance().createApiService().queryCustomerInfoSkillType(id, type);
    }

    /**
     * The freight value comes from the order-details refund state endpoint, and its Integer
     * payload is what the presenter reports as freight.
     */
    @Override
    public Observable<BaseBean<Integer>> getFreight(String orderId) {
        return RetrofitManager.getInstance().createApiService().orderDetailsRefundState(orderId);
    }
}
