/*
 * Declares the contract between the data layer and the member-center screens. The model exposes
 * one RxJava Observable per backend query, each wrapped in BaseBean. The view receives results and
 * errors through two callbacks tagged with an integer type code.
 */
package com.galbevex.thd.ui.ckcenter;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.CkCenterBean;
import com.galbevex.thd.mvp.bean.InComeBean;
import com.galbevex.thd.mvp.bean.VipEquityBean;
import com.galbevex.thd.mvp.bean.WalletBean;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface CkCenterContract {

    interface CkCenterModel extends BaseModel {
        Observable<BaseBean<List<CkCenterBean>>> getCkCenterList();
        //会员权益
        Observable<BaseBean<List<VipEquityBean>>> getVipEquityList();
        Observable<BaseBean<CkCenterBean>> getCkCenterInfo();
        Observable<BaseBean<List<CkCenterBean>>> getCkCenterItems();
        Observable<BaseBean> getCkCenterStatus();
        //收益信息
        Observable<BaseBean<InComeBean>> getIncome();
        //收支记录
        Observable<BaseBean<List<WalletBean>>> getWalletList(Map<String, Object> map);
    }

    /**
     * The presenter uses type codes 0 to 6 in the order the model methods are declared. It also
     * uses code 6 for trade records, so a view must tell wallet records and trade records apart by
     * the payload type.
     */
    interface CkCenterView extends IView {
        <T> void onDataLoaded(T t, int type);
        void onError(ThdException e, int type);
    }

}
