/*
 * Runs each member-center and wallet query through RxSchedulers and reports the outcome to the
 * attached view. Every load method subscribes an anonymous ResponseObserver bound to this
 * presenter and a Context. Its success hook unwraps BaseBean.data and calls onDataLoaded with a
 * fixed type code, and its failure hook calls onError with the same code. The two record loads
 * instead post delivery to a Handler after a short delay, and the trade-record load reports
 * failures through onError2. Loads are independent, so several may be in flight at once and their
 * results arrive in completion order.
 */
package com.galbevex.thd.ui.ckcenter;

import android.content.Context;
import android.os.Handler;

import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.CkCenterBean;
import com.galbevex.thd.mvp.bean.InComeBean;
import com.galbevex.thd.mvp.bean.TradeRecordPageBean;
import com.galbevex.thd.mvp.bean.VipEquityBean;
import com.galbevex.thd.mvp.bean.WalletBean;
import com.galbevex.thd.ui.wallet.WalletModel;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.List;
import java.util.Map;

public class CkCenterPresenter extends BasePresenter<CkCenterContract.CkCenterView> {

    /**
     * Member-center queries go through this model and trade records go through the WalletModel
     * below; both are created with the presenter and live as long as it does.
     */
    private CkCenterModelImpl model = new CkCenterModelImpl();
    private WalletModel walletModel = new WalletModel();


    /**
     * Type code 0. Because generics are erased, the BaseBean cast checks only the raw type at
     * runtime. A payload with another element type passes here and fails later, where the view
     * reads the list.
     */
    public void loadCkCenterList(Context context) {
        model.getCkCenterList()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object o) {
                        handleCkCenterList((BaseBean<List<CkCenterBean>>)o);
                    }
                    protected void handleCkCenterList(BaseBean<List<CkCenterBean>> bean) {
                        getView().onDataLoaded(bean.data,0);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e,0);
                    }
                });
    }

    /**
     * 会员权益
     */
    public void loadVipEquityList(Context context) {
        // Type code 1. This is the only load whose observer gets an extra true argument; its
        // effect lies inside ResponseObserver.
        model.getVipEquityList()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context,true) {
                    @Override
                    protected void handleSuccess(Object o) {
                        handleVipEquityList((BaseBean<List<VipEquityBean>>)o);
                    }
                    protected void handleVipEquityList(BaseBean<List<VipEquityBean>> bean) {
                        getView().onDataLoaded(bean.data,1);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e,1);
                    }
                });
    }

    /**
     * Type code 2; this delivers a single CkCenterBean rather than a list.
     */
    public void loadCkCenterInfo(Context context) {
        model.getCkCenterInfo()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object o) {
                        handleCkCenterInfo((BaseBean<CkCenterBean>)o);
                    }
                    protected void handleCkCenterInfo(BaseBean<CkCenterBean> bean) {
                        getView().onDataLoaded(bean.data,2);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e,2);
                    }
                });
    }

    /**
     * Type code 3. Like code 0 it delivers a list of CkCenterBean, but from a different endpoint.
     */
    public void loadCkCenterItems(Context context) {
        model.getCkCenterItems()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object o) {
                        handleCkCenterItems((BaseBean<List<CkCenterBean>>)o);
                    }
                    protected void handleCkCenterItems(BaseBean<List<CkCenterBean>> bean) {
                        getView().onDataLoaded(bean.data,3);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e,3);
                    }
                });
    }

    /**
     * Type code 4. The response is a raw BaseBean, so data reaches the view as an untyped Object.
     */
    public void loadStatus(Context context) {
        model.getCkCenterStatus()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object o) {
                        handleStatus((BaseBean) o);
                    }
                    protected void handleStatus(BaseBean bean) {
                        getView().onDataLoaded(bean.data,4);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e,4);
                    }
                });
    }

    /**
     * 收益
     */
    public void loadIncome(Context context) {
        // Type code 5; data is the InComeBean for the current user id.
        model.getIncome()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object o) {
                        handleIncome((BaseBean<InComeBean>) o);
                    }
                    protected void handleIncome(BaseBean<InComeBean> bean) {
                        getView().onDataLoaded(bean.data,5);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e,5);
                    }
                });
    }

    /**
     * 收支记录
     */
    public void loadWalletList(Context context, Map<String, Object> map) {
        // Type code 6. The caller's map goes to the model unchanged, so paging or filter keys come
        // from the caller.
        model.getWalletList(map)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object o) {
                        handleWalletList((BaseBean<List<WalletBean>>)o);
                    }
                    private void deliverWalletList(BaseBean<List<WalletBean>> bean){
                        getView().onDataLoaded(bean.data,6);
                    }
                    protected void handleWalletList(BaseBean<List<WalletBean>> bean) {
                        // new Handler() with no arguments binds to the Looper of the thread
                        // running handleSuccess and waits 100 ms before calling the view. Errors
                        // skip this delay and reach the view at once.
                        new Handler().postDelayed(()->deliverWalletList(bean),100);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e,6);
                    }
                });
    }


    /**
     * 获取交易记录
     */
    public void loadTradeRecords(Context context, Map<String, Object> params){
        // Reports with type code 6, the same code as loadWalletList, so the view must check
        // whether data is a TradeRecordPageBean or a list of WalletBean.
        walletModel.getTradeRecords(params)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object data) {
                        handleTradeRecords((BaseBean<TradeRecordPageBean>) data);
                    }

                    private void deliverTradeRecords(BaseBean<TradeRecordPageBean> data) {
                        getView().onDataLoaded(data.data,6);
                    }

                    protected void handleTradeRecords(BaseBean<TradeRecordPageBean> data) {
                        // Delivery waits 111 ms on a Handler tied to the current thread's Looper.
                        // Handler() without arguments throws if that thread has no Looper.
                        new Handler().postDelayed(()->deliverTradeRecords(data),111);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        // Failures go to onError2, which carries no type code.
                        getView().onError2(e);
                    }
                });
    }


}
