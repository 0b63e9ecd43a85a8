/*
 * Declares the after-sale contract: a model whose methods each return an RxJava Observable
 * wrapping a BaseBean response, and a view that receives either data or an error tagged with an
 * integer task id. The task id is how one view tells apart the results of the many requests that
 * share its two callbacks.
 */
package com.galbevex.thd.ui.aftersale;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.AfterSaleBean;
import com.galbevex.thd.mvp.bean.AfterSaleDetailBean;
import com.galbevex.thd.mvp.bean.AfterSaleListBean;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.LogisticsCompanyBean;
import com.galbevex.thd.mvp.bean.OrderReasonBean;
import com.galbevex.thd.mvp.bean.ServiceChatBean;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

import java.util.List;

public interface AfterSaleContract {
    /**
     * Implemented by AfterSaleModelImpl, where each method maps to one API service call, except
     * getAfterSaleDetail, which picks between two endpoints depending on whether returnNumber is
     * empty.
     */
    interface AfterSaleModel extends BaseModel {

        /**
         * 用户申请售后
         */
        Observable<BaseBean> applyAfterSale(AfterSaleBean.ApplyASBean applyASBean);

        /**
         * 用户售后详情
         */
        Observable<BaseBean<AfterSaleDetailBean>> getAfterSaleDetail(int id, String returnNumber);

        /**
         * 用户售后详情 by tradeNum
         */
        Observable<BaseBean<AfterSaleDetailBean>> getAfterSaleDetailByNo(String tradeNum);


        /**
         * 获取售后列表
         */
        Observable<BaseBean<AfterSaleListBean>> getAfterSaleList(int index);

        /**
         * 取消售后申请
         */
        Observable<BaseBean> cancelAfterSale(String afterNo);


        /**
         * 修改售后申请
         */
        Observable<BaseBean> changeAfterSale(AfterSaleBean.ChangeASBean changeASBean);

        /**
         * 提交退货订单
         */
        Observable<BaseBean> submitReturnGoods(AfterSaleBean.ReturnGoodsBean returnGoodsBean);

        /**
         * 获取订单的退款退货原因
         */
        Observable<BaseBean<List<OrderReasonBean>>> getOrderReasons(String cancelType);

        /**
         * 获取物流公司信息
         */
        Observable<BaseBean<List<LogisticsCompanyBean>>> getLogisticsCompanies();

        /**
         * 获取专属客服
         */
        Observable<BaseBean<ServiceChatBean>> getServiceChat(String id, int type);

        /**
         * 获取运费
         *
         * @param orderId 订单Id
         */
        Observable<BaseBean<Integer>> getFreight(String orderId);

    }

    /**
     * showData is generic, so the same callback carries lists, detail beans, an Integer freight or
     * a raw payload; the receiver must cast by taskId, for example 7 for logistics companies and 8
     * for freight as sent by AfterSalePresenter.
     */
    interface AfterSaleView extends IView {
        void showError(ThdException exception, int taskId);

        <T> void showData(T t, int taskId);
    }
}
