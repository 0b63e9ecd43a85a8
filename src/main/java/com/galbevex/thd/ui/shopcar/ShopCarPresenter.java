/*
 * Drives the cart screen: each public method subscribes to a model observable on the schedulers
 * from RxSchedulers. Each one reports the outcome to the attached view through onSuccess or
 * onError, tagged with a fixed request type from 0 to 5. Cart data comes from ShopCarModelImpl and
 * favorites from ShopModelImpl. Some results are also broadcast on RxBus, with "27" sent after a
 * delete and "41" sent on checkout error 92. Checkout failures additionally show a dialog or a
 * toast.
 */
package com.galbevex.thd.ui.shopcar;

import android.app.Dialog;
import android.content.Context;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.GoAccountBean;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.mvp.bean.ShopCarCategoryBean;
import com.galbevex.thd.ui.shop.ShopModelImpl;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.dialog.HintDialog;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.List;

public class ShopCarPresenter extends BasePresenter<ShopCarContract.ShopCarView> {
    /**
     * This model serves cart requests; shopModel is used only by collectGoods.
     */
    private ShopCarModelImpl model;
    private ShopModelImpl shopModel;

    public ShopCarPresenter() {
        this.model = new ShopCarModelImpl();
        this.shopModel = new ShopModelImpl();
    }

    /**
     * 首页推荐
     */
    public void loadShopList(Context context) {
        // The schedulers transformer is applied before subscribing, and the observer is built with
        // this presenter and context.
        model.getRecommendGoods().compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<List<HomeBean.ShopInfoBean>>>(this, context) {
                    @Override
                    protected void handleSuccess(BaseBean<List<HomeBean.ShopInfoBean>> o) {
                        showShopList(o);
                    }

                    @Override
                    protected void handleFailure(ThdException error) {
                        getView().onError(error, 0);
                    }

                    protected void showShopList(BaseBean<List<HomeBean.ShopInfoBean>> o) {
                        getView().onSuccess(o.data, 0);
                    }
                });
    }

    /**
     * 购物车列表
     */
    public void loadCartList(Context context) {
        // Logged-out users get no request. The view receives null data as type 1 so it can render
        // an empty cart.
        if (UserUtils.isLogin()) {
            model.getCartList().compose(RxSchedulers.schedulersTransformer())
                    .subscribe(new ResponseObserver<BaseBean<ShopCarCategoryBean>>(this, context) {
                        @Override
                        protected void handleSuccess(BaseBean<ShopCarCategoryBean> o) {
                            showCartList(o);
                        }

                        @Override
                        protected void handleFailure(ThdException error) {
                            getView().onError(error, 1);
                        }

                        protected void showCartList(BaseBean<ShopCarCategoryBean> o) {
                            getView().onSuccess(o.data, 1);
                        }
                    });
        } else {
            getView().onSuccess(null, 1);
        }
    }

    /**
     * 商品删除
     */
    public void deleteSku(Context context, List<Integer> skuIdList) {
        // An empty id list returns silently and reaches neither the server nor the view.
        if (skuIdList.size() <= 0) return;

        model.deleteSku(skuIdList).compose(RxSchedulers.schedulersTransformer()).subscribe(new ResponseObserver<BaseBean>(this, context, true) {
            @Override
            protected void handleSuccess(BaseBean t) {
                showDeleteResult(t);
            }

            @Override
            protected void handleFailure(ThdException error) {
                getView().onError(error, 2);
            }

            protected void showDeleteResult(BaseBean t) {
                getView().onSuccess(t.data, 2);

                // The "27" event is posted only after the view has received the successful result.
                RxBus.get().post("27", "");
            }
        });
    }

    /**
     * 商品数量更改
     */
    public void updateBuyNum(Context context, int buyNum, int skuId, int spuId) {
        model.updateBuyNum(buyNum, skuId, spuId)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean>(this, context) {
                    @Override
                    protected void handleSuccess(BaseBean t) {
                        showUpdateResult(t);
                    }

                    @Override
                    protected void handleFailure(ThdException error) {
                        getView().onError(error, 3);
                    }

                    protected void showUpdateResult(BaseBean t) {
                        getView().onSuccess(t.data, 3);
                    }
                });
    }

    /**
     * 结算
     */
    public void goAccount(Context context, List<GoAccountBean> param) {
        // Checkout results reach the view as type 4.
        model.goAccount(param).compose(RxSchedulers.schedulersTransformer()).subscribe(new ResponseObserver<BaseBean>(this, context, true) {
            @Override
            protected void handleSuccess(BaseBean o) {
                showAccountResult(o);

            }

            @Override
            protected void handleFailure(ThdException error) {
                // The view gets the error first; the dialog and toast below are shown in addition
                // to it.
                getView().onError(error, 4);

                // Code 98 shows the server message in a dialog. Code 92 posts "41" and then toasts
                // the message, and any other code only toasts it.
                if (error.code==98) {
                    new HintDialog(context, error.message, (dialog, flag) -> {
                        closeDialog(dialog, flag);
                    })
                            .hideActionsAlt()
                            .show();
                }else{
                    if (error.code==92){
                        RxBus.get().post("41", "");
                    }
                    ToastUtils.showShortSafe(error.message);
                }
            }

            private void showAccountResult(BaseBean o) {
                getView().onSuccess(o.data, 4);
            }
        });
    }

    /**
     * The dialog is dismissed whatever the flag value.
     */
    private static void closeDialog(Dialog dialog, boolean flag) {
        dialog.dismiss();
    }

    /**
     * Calls addGoodsFavorite on the shop model; a successful result reaches the view as requestType
     * 5.
     */
    public void collectGoods(Context context, List<Integer> spuIds, int goodsType, int isInsert) {
        // A failed favorite request reaches the view as type 5.
        shopModel.addGoodsFavorite(spuIds, goodsType, isInsert)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean>(this, context) {
                    @Override
                    protected void handleSuccess(BaseBean t) {
                        showCouponResult(t);
                    }

                    @Override
                    protected void handleFailure(ThdException error) {
                        getView().onError(error, 5);
                    }

                    protected void showCouponResult(BaseBean t) {
                        getView().onSuccess(t.data, 5);
                    }
                });
    }
}
