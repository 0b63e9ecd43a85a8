/*
 * Drives the collection and browsing-history screens through five models: CollectModel for the
 * user's lists, and FindModel, PlaceModelImpl, ShopCarModelImpl and ShopModelImpl for follow,
 * favourite and shop queries. Every public method applies RxSchedulers.schedulersTransformer to a
 * model Observable and subscribes a fresh ResponseObserver. Its handleSuccess casts the result to
 * BaseBean and hands the data to View2.onSuccess, and its handleFailure hands the ThdException to
 * onError, both with a fixed request code. Codes 0, 1, 2 and 3 each cover more than one request,
 * so the view must know which call it made to interpret the data's type.
 */
package com.galbevex.thd.ui.mine.seecollect;

import android.content.Context;

import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.ArticleCollectListBean;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.CollectBean;
import com.galbevex.thd.mvp.bean.FindBean;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.mvp.bean.PersonBean;
import com.galbevex.thd.mvp.bean.PlaceBeans;
import com.galbevex.thd.mvp.bean.ShopListBean;
import com.galbevex.thd.ui.find.FindModel;
import com.galbevex.thd.ui.place.PlaceModelImpl;
import com.galbevex.thd.ui.shop.ShopModelImpl;
import com.galbevex.thd.ui.shopcar.ShopCarModelImpl;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.List;

// Each request reports its result or error to the view under a fixed request code.
public class CollectPresenter extends BasePresenter<CollectContract.View2> {
    /**
     * Package-private, unlike the three models below, so other classes in this package can reach
     * it directly.
     */
    CollectModel collectModel = new CollectModel();
    /**
     * Used only by collectStore.
     */
    PlaceModelImpl placeModel = new PlaceModelImpl();
    /**
     * Supplies collectArticle and followUser.
     */
    private FindModel findModel = new FindModel();
    /**
     * Used only by loadShopInfo.
     */
    private ShopCarModelImpl shopCarModel = new ShopCarModelImpl();
    /**
     * Backs the four shop-list loaders and cancelShops.
     */
    private ShopModelImpl shopModel = new ShopModelImpl();

    /**
     * Page and size are sent as strings. Reports under code 0, the same code loadArticleBrowseList and the
     * shop-list loaders use. A view that starts more than one of these must track which one it
     * started.
     */
    public void loadArticles(final Context context, int page, int size) {
        // Converting the ints with + "" makes the request send page and size as strings.
        collectModel.getCollectList(page + "", size + "")
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object result) {
                        // Casting to raw BaseBean and passing it to the typed handleResult is an
                        // unchecked conversion; the element type is never checked at run time, so
                        // a mismatch shows up only where the view casts data.
                        handleResult((BaseBean) result);
                    }

                    protected void handleResult(BaseBean<ArticleCollectListBean> result) {
                        CollectPresenter.this.getView().onSuccess(result.data, 0);
                    }

                    @Override
                    protected void handleFailure(ThdException ex) {
                        // Errors carry the same code as successes, so a code-0 error could come
                        // from any of the seven requests that report under code 0.
                        CollectPresenter.this.getView().onError(ex, 0);
                    }
                });
    }

    /**
     * Same parameters and code 0 as loadArticles, but the data is a List of FindBean rather than
     * an ArticleCollectListBean, so the view cannot tell the two apart by code alone.
     */
    public void loadArticleBrowseList(final Context context, int page, int size) {
        collectModel.getArticleBrowseList(page + "", size + "")
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object result) {
                        handleResult((BaseBean) result);
                    }

                    protected void handleResult(BaseBean<List<FindBean>> result) {
                        CollectPresenter.this.getView().onSuccess(result.data, 0);
                    }

                    @Override
                    protected void handleFailure(ThdException ex) {
                        CollectPresenter.this.getView().onError(ex, 0);
                    }
                });
    }


    /**
     * Reports under code 1, shared with loadStoreBrowseList and loadPersons.
     */
    public void loadPlaces(final Context context, int page, int size) {
        // Same string conversion as loadArticles; the model sends only current and size, with no
        // user id.
        collectModel.getPlaceList(page + "", size + "")
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object result) {
                        handleResult((BaseBean) result);
                    }

                    protected void handleResult(BaseBean<PlaceBeans> result) {
                        CollectPresenter.this.getView().onSuccess(result.data, 1);
                    }

                    @Override
                    protected void handleFailure(ThdException ex) {
                        CollectPresenter.this.getView().onError(ex, 1);
                    }
                });
    }

    /**
     * Reports a PlaceBeans under code 1, the same type and code as loadPlaces; unlike loadPlaces,
     * the model also sends the user id as appUserId.
     */
    public void loadStoreBrowseList(final Context context, int page, int size) {
        collectModel.getStoreBrowseList(page + "", size + "")
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object result) {
                        handleResult((BaseBean) result);
                    }

                    protected void handleResult(BaseBean<PlaceBeans> result) {
                        CollectPresenter.this.getView().onSuccess(result.data, 1);
                    }

                    @Override
                    protected void handleFailure(ThdException ex) {
                        CollectPresenter.this.getView().onError(ex, 1);
                    }
                });
    }


    /**
     * type is forwarded as the third positional argument and sent under the key type. Reports a
     * PersonBean under code 1, while loadPlaces and loadStoreBrowseList report PlaceBeans under
     * the same code.
     */
    public void loadPersons(final Context context, int page, int size, String type) {
        collectModel.getPersonList(page + "", size + "", type)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object result) {
                        handleResult((BaseBean) result);
                    }

                    protected void handleResult(BaseBean<PersonBean> result) {
                        CollectPresenter.this.getView().onSuccess(result.data, 1);
                    }

                    @Override
                    protected void handleFailure(ThdException ex) {
                        CollectPresenter.this.getView().onError(ex, 1);
                    }
                });
    }

    /**
     * Takes no size, because the model fixes it at 10, and passes page as an int rather than a
     * string as the loaders above do. Shares code 2 with loadGoodsBrowseList; both deliver a
     * ShopListBean.
     */
    public void loadShops(final Context context, int page) {
        collectModel.getShopList(page)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object result) {
                        handleResult((BaseBean) result);
                    }

                    protected void handleResult(BaseBean<ShopListBean> result) {
                        CollectPresenter.this.getView().onSuccess(result.data, 2);
                    }

                    @Override
                    protected void handleFailure(ThdException ex) {
                        CollectPresenter.this.getView().onError(ex, 2);
                    }
                });
    }

    public void loadGoodsBrowseList(final Context context, int page) {
        // page is boxed to an Integer, so current is sent as a number here.
        collectModel.getGoodsBrowseList(page)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object result) {
                        handleResult((BaseBean) result);
                    }

                    protected void handleResult(BaseBean<ShopListBean> result) {
                        CollectPresenter.this.getView().onSuccess(result.data, 2);
                    }

                    @Override
                    protected void handleFailure(ThdException ex) {
                        CollectPresenter.this.getView().onError(ex, 2);
                    }
                });
    }


    /**
     * The observer's third argument is true, as in the other write calls here. Reports under code
     * 3. collectStore and collectArticle share this code but return a CollectBean instead of a
     * Boolean.
     */
    public void cleanBrowseRecords(final Context context, List<Integer> ids, int cleanAll) {
        // ids and cleanAll are passed through unchanged; CollectModel adds the user id.
        collectModel.cleanBrowseRecords(ids, cleanAll)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context, true) {
                    @Override
                    protected void handleSuccess(Object result) {
                        handleResult((BaseBean) result);
                    }

                    protected void handleResult(BaseBean<Boolean> result) {
                        CollectPresenter.this.getView().onSuccess(result.data, 3);
                    }

                    @Override
                    protected void handleFailure(ThdException ex) {
                        CollectPresenter.this.getView().onError(ex, 3);
                    }
                });
    }


    /**
     * storeId and storeNo are forwarded unchanged. Reports under code 3 with a CollectBean.
     */
    public void collectStore(final Context context, final String storeId, String storeNo) {
        placeModel.collectStore(storeId, storeNo)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context, true) {
                    @Override
                    protected void handleSuccess(Object result) {
                        handleResult((BaseBean) result);
                    }

                    protected void handleResult(BaseBean<CollectBean> result) {
                        CollectPresenter.this.getView().onSuccess(result.data, 3);
                    }

                    @Override
                    protected void handleFailure(ThdException ex) {
                        CollectPresenter.this.getView().onError(ex, 3);
                    }
                });
    }

    /**
     * Reports under code 3 with a CollectBean, the same code as collectStore and cleanBrowseRecords.
     */
    public void collectArticle(final Context context, String articleId) {
        // articleId is forwarded unchanged to FindModel.collectArticle.
        findModel.collectArticle(articleId)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context, true) {
                    @Override
                    protected void handleSuccess(Object result) {
                        handleResult((BaseBean) result);
                    }

                    protected void handleResult(BaseBean<CollectBean> result) {
                        CollectPresenter.this.getView().onSuccess(result.data, 3);
                    }

                    @Override
                    protected void handleFailure(ThdException ex) {
                        CollectPresenter.this.getView().onError(ex, 3);
                    }
                });
    }

    /**
     * userId and status are forwarded unchanged. Reports under code 14 with a Boolean; no other call
     * here uses 14.
     */
    public void followUser(final Context context, int userId, int status) {
        findModel.followUser(userId, status)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context, true) {
                    @Override
                    protected void handleSuccess(Object result) {
                        handleResult((BaseBean) result);
                    }

                    protected void handleResult(BaseBean<Boolean> result) {
                        CollectPresenter.this.getView().onSuccess(result.data, 14);
                    }

                    @Override
                    protected void handleFailure(ThdException ex) {
                        CollectPresenter.this.getView().onError(ex, 14);
                    }
                });
    }

    /**
     * Takes no paging arguments; reports a List of HomeBean.ShopInfoBean under code 0, alongside
     * the article and shop-list results.
     */
    public void loadShopInfo(final Context context) {
        shopCarModel.getRecommendGoods()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object result) {
                        handleResult((BaseBean) result);
                    }

                    protected void handleResult(BaseBean<List<HomeBean.ShopInfoBean>> result) {
                        // The data is a List, while the other code-0 shop loaders deliver a
                        // ShopListBean, so a view sharing code 0 must check the type before
                        // casting.
                        CollectPresenter.this.getView().onSuccess(result.data, 0);
                    }

                    @Override
                    protected void handleFailure(ThdException ex) {
                        CollectPresenter.this.getView().onError(ex, 0);
                    }
                });
    }

    /**
     * Arguments go to ShopModelImpl.getStoreShopList in the same order, and showDialog is passed
     * through as the observer's third argument, so each caller chooses it per request. Reports a
     * ShopListBean under code 0.
     */
    public void loadShopList(boolean showDialog, final Context context, int supervisorId, String adcode, String goodsType,
                               String rentType, String longitude, String latitude, String sortByCommonSuppliers) {
        shopModel.getStoreShopList(supervisorId, adcode, goodsType, rentType, longitude, latitude, sortByCommonSuppliers)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context, showDialog) {
                    @Override
                    protected void handleSuccess(Object result) {
                        handleResult((BaseBean) result);
                    }

                    protected void handleResult(BaseBean<ShopListBean> result) {
                        CollectPresenter.this.getView().onSuccess(result.data, 0);
                    }

                    @Override
                    protected void handleFailure(ThdException ex) {
                        CollectPresenter.this.getView().onError(ex, 0);
                    }
                });
    }

    /**
     * Same observer handling as loadShopList; reports a ShopListBean under code 0.
     */
    public void loadBigGiftList(boolean showDialog, final Context context, int storeId, String sortByCommonSuppliers, String otherFilters, String rentType) {
        shopModel.getCategoryShopList(storeId, sortByCommonSuppliers, otherFilters, rentType)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context, showDialog) {
                    @Override
                    protected void handleSuccess(Object result) {
                        handleResult((BaseBean) result);
                    }

                    protected void handleResult(BaseBean<ShopListBean> result) {
                        CollectPresenter.this.getView().onSuccess(result.data, 0);
                    }

                    @Override
                    protected void handleFailure(ThdException ex) {
                        CollectPresenter.this.getView().onError(ex, 0);
                    }
                });
    }

    /**
     * tags is passed on as a list, and orderBy sits between adcode and goodsType, so the argument
     * order differs from loadShopList's. Reports a ShopListBean under code 0.
     */
    public void loadIntegralList(boolean showDialog, final Context context, int supervisorId, String adcode, String orderBy, String goodsType, List<String> tags) {
        shopModel.getShopListByCategory(supervisorId, adcode, orderBy, goodsType, tags)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context, showDialog) {
                    @Override
                    protected void handleSuccess(Object result) {
                        handleResult((BaseBean) result);
                    }

                    protected void handleResult(BaseBean<ShopListBean> result) {
                        CollectPresenter.this.getView().onSuccess(result.data, 0);
                    }

                    @Override
                    protected void handleFailure(ThdException ex) {
                        CollectPresenter.this.getView().onError(ex, 0);
                    }
                });
    }

    /**
     * Like loadShopList without the coordinates and sort flag: supervisorId, adcode, goodsType and
     * rentType go to getCategoryGoods, and the ShopListBean comes back under code 0.
     */
    public void loadServiceShopList(boolean showDialog, final Context context, int supervisorId, String adcode, String goodsType, String rentType) {
        shopModel.getCategoryGoods(supervisorId, adcode, goodsType, rentType)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context, showDialog) {
                    @Override
                    protected void handleSuccess(Object result) {
                        handleResult((BaseBean) result);
                    }

                    protected void handleResult(BaseBean<ShopListBean> result) {
                        CollectPresenter.this.getView().onSuccess(result.data, 0);
                    }

                    @Override
                    protected void handleFailure(ThdException ex) {
                        CollectPresenter.this.getView().onError(ex, 0);
                    }
                });
    }

    /**
     * Calls addGoodsFavorite with ids, goodsType and the fixed third argument 2, and reports the
     * response data under code 5, which no other call here uses.
     */
    public void cancelShops(final Context context, List<Integer> ids, int goodsType) {
        shopModel.addGoodsFavorite(ids, goodsType, 2)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context, true) {
                    @Override
                    protected void handleSuccess(Object result) {
                        handleResult((BaseBean) result);
                    }

                    // Raw BaseBean, so data reaches the view with no declared type.
                    protected void handleResult(BaseBean result) {
                        CollectPresenter.this.getView().onSuccess(result.data, 5);
                    }

                    @Override
                    protected void handleFailure(ThdException ex) {
                        CollectPresenter.this.getView().onError(ex, 5);
                    }
                });
    }
}
