/*
 * Declares the wallet screen's MVP contract. Model exposes each server query as an RxJava
 * Observable of a BaseBean-wrapped response, and View2 is the set of callbacks a presenter uses to
 * push results back to the screen.
 */
package com.galbevex.thd.ui.wallet;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.TradeRecordPageBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.mvp.bean.WalletBean;
import com.galbevex.thd.mvp.bean.YoudoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface WalletContract {
    /**
     * Some queries take their parameters from the caller. The no-argument ones leave finding the
     * current user to the implementation.
     */
    interface Model extends BaseModel {
        Observable<BaseBean<List<WalletBean>>> getWalletList(Map<String, Object> itemIndex);
        Observable<BaseBean<TradeRecordPageBean>> getTradeRecords(Map<String, Object> params);
        Observable<BaseBean<UserBean>> getUserInfo();
        Observable<BaseBean<WalletBean.DetailListBean>> getDetailList(int id);
        Observable<BaseBean<YoudoBean>> getCashIntegralInfo();
        Observable<BaseBean<YoudoBean>> getDeductionIntegralInfo();
        Observable<BaseBean<Integer>> getRecordCount();
    }

    /**
     * showIntegral is generic, with an int tag beside the payload. One callback can therefore
     * carry unrelated result types, and the implementer must cast the payload to the type it
     * expects.
     */
    interface View2 extends IView {
        void showTradeRecords(TradeRecordPageBean data);
        void showUser(UserBean user);
        <T>void showIntegral(T data,int type);
    }
}
