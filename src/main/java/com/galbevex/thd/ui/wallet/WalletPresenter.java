/*
 * Loads data for the wallet screens. Each load method takes an Observable from one of four models
 * (wallet, sign-in, home, coupon) and applies the shared RxSchedulers transformer. It then
 * subscribes with a ResponseObserver bound to this presenter and the given Context. Every failure
 * goes to the view's onError2. Trade records and the user go to dedicated callbacks, and all other
 * results go through showIntegral with an int tag (0, 10, 11 or 12), so the view must know which
 * payload type each tag carries.
 */
package com.galbevex.thd.ui.wallet;

import android.content.Context;
import android.os.Handler;

import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.GiftBagBean;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.mvp.bean.TaskCenterBean;
import com.galbevex.thd.mvp.bean.TradeRecordPageBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.mvp.bean.WalletBean;
import com.galbevex.thd.mvp.bean.YoudoBean;
import com.galbevex.thd.ui.coupon.CouponModelImpl;
import com.galbevex.thd.ui.home.HomeModel;
import com.galbevex.thd.ui.mine.signin.SigninModelImpl;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.List;
import java.util.Map;

public class WalletPresenter extends BasePresenter<WalletContract.View2> {

    /**
     * Each model is created once with the presenter and reused by every later call.
     */
    private WalletModel walletModel = new WalletModel();
    private SigninModelImpl signinModel = new SigninModelImpl();
    private HomeModel homeModel = new HomeModel();
    private CouponModelImpl couponModel = new CouponModelImpl();


    /**
     * 获取交易记录
     */
    public void loadTradeRecords(Context context, Map<String, Object> params) {
        // compose runs the RxSchedulers transformer before subscribing, so the threads for the
        // request and callbacks are set there. Every load method below repeats this chain.
        this.walletModel.getTradeRecords(params)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<TradeRecordPageBean>>(this, context) {
                    @Override
                    protected void handleSuccess(BaseBean<TradeRecordPageBean> bean) {
                        // 延迟后再交给界面
                        new Handler().postDelayed(() -> deliverTradeRecords(bean), 111L);
                    }

                    // Reads the view when the delayed task runs, not when the response arrived.
                    private void deliverTradeRecords(BaseBean<TradeRecordPageBean> bean) {
                        WalletPresenter.this.getView().showTradeRecords(bean.data);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        WalletPresenter.this.getView().onError2(e);
                    }
                });
    }
    //获取用户信息
    public void loadUserInfo(Context context) {
        // A logged-in user is fetched from the server. Otherwise the locally stored user is shown
        // without any request, so showUser is called in both cases.
        if (UserUtils.isLogin()) {
            this.walletModel.getUserInfo()
                    .compose(RxSchedulers.schedulersTransformer())
                    .subscribe(new ResponseObserver<BaseBean<UserBean>>(this, context) {
                        @Override
                        protected void handleSuccess(BaseBean<UserBean> bean) {
                            WalletPresenter.this.getView().showUser(bean.data);
                        }

                        @Override
                        protected void handleFailure(ThdException e) {
                            WalletPresenter.this.getView().onError2(e);
                        }
                    });
        } else {
            // Runs synchronously inside loadUserInfo, so the view must already be attached when
            // this is called.
            this.getView().showUser(UserUtils.getUser());
        }
    }


    //接入获取友豆信息
    public void loadCashIntegralInfo(Context context){
        this.walletModel.getCashIntegralInfo()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<YoudoBean>>(this, context) {
                    @Override
                    protected void handleSuccess(BaseBean<YoudoBean> bean) {
                        // Tag 0 carries a YoudoBean on this path.
                        WalletPresenter.this.getView().showIntegral(bean.data,0);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        WalletPresenter.this.getView().onError2(e);
                    }
                });
    }
    //接入获取抵扣积分信息
    public void loadDeductionIntegralInfo(Context context){
        this.walletModel.getDeductionIntegralInfo()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<YoudoBean>>(this, context) {
                    @Override
                    protected void handleSuccess(BaseBean<YoudoBean> bean) {
                        // Delivered exactly like loadCashIntegralInfo, with type 0, so the view
                        // handles deduction and cash responses on the same path.
                        WalletPresenter.this.getView().showIntegral(bean.data,0);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        WalletPresenter.this.getView().onError2(e);
                    }
                });
    }



    /**
     * Fetches the details for the given id and forwards the DetailListBean to showIntegral under
     * tag 0.
     */
    public void loadWalletDetail(Context context,int id){
        this.walletModel.getDetailList(id)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<WalletBean.DetailListBean>>(this, context) {
                    @Override
                    protected void handleSuccess(BaseBean<WalletBean.DetailListBean> bean) {
                        WalletPresenter.this.getView().showIntegral(bean.data,0);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        WalletPresenter.this.getView().onError2(e);
                    }
                });
    }

    //获取记录数目
    public void loadRecordCount(Context context){
        // The count arrives as a boxed Integer in BaseBean.data and is forwarded as the
        // showIntegral payload under tag 0.
        this.walletModel.getRecordCount()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<Integer>>(this, context) {
                    @Override
                    protected void handleSuccess(BaseBean<Integer> bean) {
                        WalletPresenter.this.getView().showIntegral(bean.data,0);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        WalletPresenter.this.getView().onError2(e);
                    }
                });
    }


    /**
     * 加载任务中心信息
     */
    public void loadTaskCenter(Context context,int type,int statusType) {
        // Reuses the sign-in model's task-center query, passing type and statusType through
        // unchanged. The TaskCenterBean is delivered under tag 10.
        signinModel.loadTaskCenter(type,statusType)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<TaskCenterBean>>(this,context) {
                    @Override
                    protected void handleSuccess(BaseBean<TaskCenterBean> bean) {
                        WalletPresenter.this.getView().showIntegral(bean.data,10);
                    }

                    @Override
                    protected void handleFailure(ThdException exception) {
                        WalletPresenter.this.getView().onError2(exception);
                    }
                });

    }


    /**
     * 获取首页楼层数据
     *
     * @param type 楼层类型
     */
    public void loadHomeData(Context context,String type) {
        // Uses the home model's floor query. The list of HomeDataBean goes to the view under tag
        // 11.
        homeModel.getHomeDataByType( type)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<List<HomeBean.HomeDataBean>>>(this,context) {
                    @Override
                    protected void handleSuccess(BaseBean<List<HomeBean.HomeDataBean>> bean) {
                        WalletPresenter.this.getView().showIntegral(bean.data,11);
                    }

                    @Override
                    protected void handleFailure(ThdException exception) {
                        WalletPresenter.this.getView().onError2(exception);
                    }
                });
    }

    /**
     * 获取拼团商品
     */
    public void loadGiftBags(Context context,List<GiftBagBean.GroupBean> groups) {
        // The given groups are the query input to the home model, and the resulting group-shop
        // list reaches the view under tag 12.
        homeModel.getGroupShops(groups)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<List<GiftBagBean.GroupShopBean>>>(this,context) {
                    @Override
                    protected void handleSuccess(BaseBean<List<GiftBagBean.GroupShopBean>> bean) {
                        WalletPresenter.this.getView().showIntegral(bean.data,12);

                    }

                    @Override
                    protected void handleFailure(ThdException exception) {
                        WalletPresenter.this.getView().onError2(exception);
                    }
                });
    }


    /**
     * 获取优惠券数据
     */
    public void loadCouponCount(Context context) {
        // The observer uses the raw BaseBean type, so bean.data reaches showIntegral as whatever
        // object the coupon call returned, under tag 0.
        couponModel.getCards()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean>(this,context) {
                    @Override
                    protected void handleSuccess(BaseBean bean) {
                        WalletPresenter.this.getView().showIntegral(bean.data,0);
                    }

                    @Override
                    protected void handleFailure(ThdException exception) {
                        WalletPresenter.this.getView().onError2(exception);
                    }
                });
    }


}
