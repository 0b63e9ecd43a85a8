/*
 * Turns view requests into network calls and routes the results back to HomeView. Each load method
 * takes an Observable from one of four models, applies RxSchedulers.schedulersTransformer, and
 * subscribes a ResponseObserver whose handleSuccess and handleFailure call the view. Most results
 * go to onSuccess or onError with an integer tag. Both outcomes of one request use the same tag,
 * so the view can tell which call answered. Home and special-area data go to onHomeDataLoaded and
 * onError2 instead. List loads pass isLoadMore to the observer, and message types and user info
 * are fetched only while UserUtils reports a login.
 */
package com.galbevex.thd.ui.home;

import android.content.Context;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.thd.mvp.api.UserInfoModel;
import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.GiftBagBean;
import com.galbevex.thd.mvp.bean.GoodsInfoProvideBean;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.mvp.bean.InvitationBean;
import com.galbevex.thd.mvp.bean.MsgTypeBean;
import com.galbevex.thd.mvp.bean.ShopListBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.ui.message.MessageRepository;
import com.galbevex.thd.ui.shop.ShopModelImpl;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.List;

public class HomePresenter extends BasePresenter<HomeContract.HomeView> {

    /**
     * The models are created with the presenter and reused by every request. HomeModel has no
     * fields, so reusing it carries no state from one call to the next.
     */
    private HomeModel homeModel = new HomeModel();
    /**
     * messageModel backs only loadMsgTypes. shopModel backs the store, category and tag list
     * loads, and userModel backs loadUserInfo.
     */
    private MessageRepository messageModel = new MessageRepository();

    private ShopModelImpl shopModel = new ShopModelImpl();
    private UserInfoModel userModel = new UserInfoModel();

    public void loadHomeData(Context context) {
        homeModel.getHomeData()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<List<HomeBean.HomeDataBean>>>(HomePresenter.this, context) {
                    @Override
                    protected void handleSuccess(BaseBean<List<HomeBean.HomeDataBean>> data) {
                        // data.data is passed on as is, so a null list reaches the view unchanged.
                        getView().onHomeDataLoaded(data.data);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError2(e);
                    }
                });
    }


    /**
     * Uses the same flow and view callbacks as loadHomeData, so the callback alone does not tell a
     * special-area result from a home load.
     */
    public void loadSpecialData(Context context, String specialType) {
        homeModel.getHomeDataByType(specialType)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<List<HomeBean.HomeDataBean>>>(HomePresenter.this, context) {
                    @Override
                    protected void handleSuccess(BaseBean<List<HomeBean.HomeDataBean>> data) {
                        getView().onHomeDataLoaded(data.data);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError2(e);
                    }
                });
    }

    /**
     * Success and error both carry tag 2. The group list goes to HomeModel unchanged as the
     * request body.
     */
    public void loadGroupShop(Context context, List<GiftBagBean.GroupBean> groupBeanList) {
        homeModel.getGroupShops(groupBeanList)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<List<GiftBagBean.GroupShopBean>>>(HomePresenter.this, context) {
                    @Override
                    protected void handleSuccess(BaseBean<List<GiftBagBean.GroupShopBean>> data) {
                        getView().onSuccess(data.data, 2);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 2);
                    }
                });
    }

    /**
     * isLoadMore goes to the three-argument ResponseObserver constructor. Tag 0 is shared with the
     * filtered, store, tag and invitation-info loads, so the tag alone does not tell these
     * requests apart.
     */
    public void loadShopList(boolean isLoadMore, Context context, int current, int goodsGroupId) {
        homeModel.getShopList(current, goodsGroupId)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<ShopListBean>>(HomePresenter.this, context, isLoadMore) {
                    @Override
                    protected void handleSuccess(BaseBean<ShopListBean> data) {
                        getView().onSuccess(data.data, 0);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 0);
                    }
                });
    }

    /**
     * Passes exactly six values, so getShopListByFilter leaves equityId out of the request.
     */
    public void loadFilteredShopList(boolean isLoadMore, Context context, int current, String storeId, String categoryId
            , String categoryLevel, String orderByField, String isAsc) {

        homeModel.getShopListByFilter(current, storeId, categoryId, categoryLevel, orderByField, isAsc)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<ShopListBean>>(HomePresenter.this, context, isLoadMore) {
                    @Override
                    protected void handleSuccess(BaseBean<ShopListBean> data) {
                        getView().onSuccess(data.data, 0);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 0);
                    }
                });
    }

    /**
     * Shares tag 0 with the shop-list loads, even though data.data here is an InvitationInfoBean,
     * not a ShopListBean.
     */
    public void loadInvitationInfo(Context context) {
        homeModel.getInvitationInfo()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<InvitationBean.InvitationInfoBean>>(HomePresenter.this, context) {
                    @Override
                    protected void handleSuccess(BaseBean<InvitationBean.InvitationInfoBean> data) {
                        getView().onSuccess(data.data, 0);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 0);
                    }
                });
    }

    /**
     * The bean reaches HomeModel unchecked. A null bean throws there when its fields are read,
     * before any Observable exists.
     */
    public void loadGoodsValues(Context context, GoodsInfoProvideBean bean) {
        homeModel.getGiftBagValues(bean)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<List<GiftBagBean.ValuesBean>>>(HomePresenter.this, context) {
                    @Override
                    protected void handleSuccess(BaseBean<List<GiftBagBean.ValuesBean>> data) {
                        getView().onSuccess(data.data, 5);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 5);
                    }
                });
    }

    /**
     * Skipped entirely when no user is logged in, so in that case the view gets no callback at
     * all.
     */
    public void loadMsgTypes(Context context) {
        if (UserUtils.isLogin()) {
            messageModel.fetchMsgTypes("1", "2")
                    .compose(RxSchedulers.schedulersTransformer())
                    .subscribe(new ResponseObserver<BaseBean<List<MsgTypeBean>>>(HomePresenter.this, context) {
                        @Override
                        protected void handleSuccess(BaseBean<List<MsgTypeBean>> data) {
                            getView().onMsgTypesLoaded(data.data);
                        }

                        // Failures are dropped: neither onError nor onError2 is called, so a
                        // failed message-type load makes no view call.
                        @Override
                        protected void handleFailure(ThdException e) {

                        }
                    });
        }
    }



    /**
     * Uses shopModel instead of homeModel but reports through the same tag 0 callbacks as the
     * other shop-list loads.
     */
    public void loadShopListByStore(boolean isLoadMore, Context context, int current, String storeId, String categoryId
            , String categoryLevel, String orderByField, String isAsc) {

        shopModel.getStoreShopList(current, storeId, categoryId, categoryLevel, orderByField, isAsc)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<ShopListBean>>(HomePresenter.this, context, isLoadMore) {
                    @Override
                    protected void handleSuccess(BaseBean<ShopListBean> data) {
                        getView().onSuccess(data.data, 0);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 0);
                    }
                });
    }


    /**
     * Category list results use tag 1. Only orderByField is sent, with no isAsc value.
     */
    public void loadShopListByCategory(boolean isLoadMore, Context context, int current, String storeId, String categoryId
            , String categoryLevel, String orderByField) {
        shopModel.getGoodsGroupShopList(current, storeId, categoryId, categoryLevel, orderByField)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<ShopListBean>>(HomePresenter.this, context, isLoadMore) {
                    @Override
                    protected void handleSuccess(BaseBean<ShopListBean> data) {
                        getView().onSuccess(data.data, 1);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 1);
                    }
                });
    }


    /**
     * Invite info uses tag 3 and loadInviteUsers uses tag 4. The two requests for one cardId are
     * subscribed separately, may return in either order, and are told apart by tag.
     */
    public void loadInviteInfo(Context context, int cardId) {
        homeModel.getInviteInfo(cardId)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<InvitationBean.InviteInfoBean>>(HomePresenter.this, context) {
                    @Override
                    protected void handleSuccess(BaseBean<InvitationBean.InviteInfoBean> data) {
                        getView().onSuccess(data.data, 3);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 3);
                    }
                });
    }

    public void loadInviteUsers(Context context, int cardId) {
        homeModel.getInviteUsers(cardId)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<List<InvitationBean.InviteInfoBean.InviteUserInfosBean>>>(HomePresenter.this, context) {
                    @Override
                    protected void handleSuccess(BaseBean<List<InvitationBean.InviteInfoBean.InviteUserInfosBean>> data) {
                        getView().onSuccess(data.data, 4);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 4);
                    }
                });
    }


    /**
     * The tag id list is forwarded to getShopListByCategory, and results share tag 0.
     */
    public void loadShopListByTags(boolean isLoadMore, Context context, int current, String storeId, String categoryId
            , String categoryLevel, List<String> tagIdList) {

        shopModel.getShopListByCategory(current, storeId, categoryId, categoryLevel, tagIdList)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<ShopListBean>>(HomePresenter.this, context, isLoadMore) {
                    @Override
                    protected void handleSuccess(BaseBean<ShopListBean> data) {
                        getView().onSuccess(data.data, 0);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 0);
                    }
                });
    }


    /**
     * Runs only while logged in. Unlike loadMsgTypes, a failure here reaches the view through
     * onError2.
     */
    public void loadUserInfo(Context context) {
        if (UserUtils.isLogin()) {
            userModel.getUserInfo()
                    .compose(RxSchedulers.schedulersTransformer())
                    .subscribe(new ResponseObserver<BaseBean<UserBean>>(HomePresenter.this, context) {
                        @Override
                        protected void handleSuccess(BaseBean<UserBean> data) {
                            // The user is saved before the RxBus event is posted, so a subscriber
                            // that reads UserUtils when the event arrives finds the new data.
                            UserUtils.saveUser(data.data);
                            RxBus.get().post("49", "1");
                        }

                        @Override
                        protected void handleFailure(ThdException e) {
                            getView().onError2(e);
                        }
                    });
        }
    }
}
