package com.galbevex.thd.ui.wallet;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.TradeRecordPageBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.mvp.bean.WalletBean;
import com.galbevex.thd.mvp.bean.YoudoBean;

import io.reactivex.z;

import java.util.List;
import java.util.Map;

/**
 * Contract between the wallet screens, their presenter and the network model; every Model call
 * returns a z of BaseBean.
 */
public interface WalletContract {
    interface Model extends BaseModel {
        z<BaseBean<List<WalletBean>>> getWalletList(Map<String, Object> itemIndex);
        z<BaseBean<TradeRecordPageBean>> getTradeRecords(Map<String, Object> params);
        z<BaseBean<UserBean>> getUserInfo();
        z<BaseBean<WalletBean.DetailListBean>> getDetailList(int id);
        z<BaseBean<YoudoBean>> getIntegralInfo();
        z<BaseBean<YoudoBean>> getIntegralRule();
        z<BaseBean<Integer>> getRecordCount();
    }

    /**
     * showIntegral carries an untyped payload with an int code. The presenter sends 0, 10, 11 or
     * 12, and the receiver must cast the payload itself.
     */
    interface View2 extends IView {
        void showTradeRecords(TradeRecordPageBean data);
        void showUser(UserBean user);
        <T>void showIntegral(T data,int type);
    }
}
