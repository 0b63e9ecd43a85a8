/*
 * Defines the profit model with three loads: a profit list by int term type, a user's MyProfitBean
 * by user id, and profit orders for an item id with an int flag. The view declares only error
 * callbacks, so results reach the screen outside these interfaces.
 */
package com.galbevex.thd.ui.partnercenter.contract;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.MyProfitBean;
import com.galbevex.thd.mvp.bean.ProfitListBean;
import com.galbevex.thd.mvp.bean.ProfitOrderListBean;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

public interface ProfitContract {

    interface ProfitModel extends BaseModel{
        Observable<BaseBean<ProfitListBean>> loadProfitList(int termType);

        Observable<BaseBean<MyProfitBean>> loadMyProfit(String userId);

        Observable<BaseBean<ProfitOrderListBean>> loadProfitOrders(String itemId, int flag);
    }

    interface ProfitView extends IView{
        void showException(ThdException e, int requestCode);

        <T> void showFailure(T data, int requestCode);
    }
}
