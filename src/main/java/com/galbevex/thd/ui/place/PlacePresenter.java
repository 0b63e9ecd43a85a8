/*
 * Runs the place screens' requests and reports the outcomes to the attached view. Each public
 * method asks PlaceModelImpl for an Observable, applies the shared scheduler transformer and
 * subscribes a ResponseObserver. On success it passes the unwrapped data, and on failure the
 * ThdException, to getView() under a fixed code. The codes are 0 place list, 1 bind or unbind, 2
 * store lookup, 3 store details, 4 collect, 5 photos, 6 room preview, 7 room page, and 8 for both
 * goods lists. addBrowseRecord reports nothing. Both branches call getView() without a null check,
 * so a view must still be attached when a reply arrives.
 */
package com.galbevex.thd.ui.place;

import android.content.Context;

import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.CollectBean;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.mvp.bean.HouseBean;
import com.galbevex.thd.mvp.bean.HouseMoreBean;
import com.galbevex.thd.mvp.bean.PlaceBean;
import com.galbevex.thd.mvp.bean.PlaceBeans;
import com.galbevex.thd.mvp.bean.PlaceInfoBean;
import com.galbevex.thd.mvp.bean.PlacePhotoBean;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.List;

public class PlacePresenter extends BasePresenter<PlaceContract.View2> {
    /**
     * Typed as PlaceModelImpl rather than PlaceContract.Model, so collectStore and
     * addStoreBrowseRecord, which the contract lacks, can be called.
     */
    PlaceModelImpl model = new PlaceModelImpl();

    public void loadPlaceList(Context context, String cityNo, String longitude,
                              String latitude, String searchParams,
                              int current, String storeId) {
        // Arguments go in the order getPlaceList indexes them; reordering either side sends fields
        // under the wrong keys.
        model.getPlaceList(cityNo, longitude, latitude, searchParams, current, storeId)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object t) {
                        // The cast relies on the observer receiving the BaseBean that the model's
                        // Observable emits; any other type throws ClassCastException here.
                        handleResult((BaseBean<PlaceBeans>) t);
                    }

                    protected void handleResult(BaseBean<PlaceBeans> baseBean) {
                        getView().showData(baseBean.data, 0);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        // The failure carries the same code as the success path, 0 here, so the
                        // view can pair each error with its request.
                        getView().showError(e, 0);
                    }
                });
    }

    /**
     * 绑定/解绑店铺
     * action : 0绑定 1解绑
     */
    public void bindOrUnbindStore(Context context, int action, int storeId, String storeName) {
        // Action 0 maps to "bindStore" and 1 to "unbindStore". This string is the first argument
        // the model forwards to updateUserInfo.
        String firstParam = "";
        if (action == 0) {
            firstParam = "bindStore";
        } else if (action == 1)
            firstParam = "unbindStore";
        model.bindOrUnbindStore(firstParam, storeId, storeName)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context, true) {
                    @Override
                    protected void handleSuccess(Object t) {
                        handleResult((BaseBean) t);
                    }

                    protected void handleResult(BaseBean baseBean) {
                        // Sends the requested action instead of the reply body. So code 1 with
                        // value 0 or 1 tells the view whether a bind or an unbind succeeded.
                        getView().showData(action, 1);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().showError(e, 1);
                    }
                });
    }

    public void loadPlace(Context context, int storeId) {
        // storeId is boxed as an Integer here, while loadPlaceInfo sends it as a String; the map
        // carries whichever type the caller passes.
        model.getPlace(storeId)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object t) {
                        handleResult((BaseBean<PlaceBean>) t);
                    }

                    protected void handleResult(BaseBean<PlaceBean> baseBean) {
                        getView().showData(baseBean.data, 2);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().showError(e, 2);
                    }
                });
    }

    public void loadPlaceInfo(Context context, String storeId) {
        model.getPlaceInfo(storeId)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object t) {
                        handleResult((BaseBean<PlaceInfoBean>) t);
                    }

                    protected void handleResult(BaseBean<PlaceInfoBean> baseBean) {
                        // Code 3 carries the full store details, separate from code 2, which
                        // carries the findBindStore reply from loadPlace.
                        getView().showData(baseBean.data, 3);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().showError(e, 3);
                    }
                });
    }

    public void loadPlacePhotos(Context context, int storeId) {
        model.getPlacePhotos(storeId)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object t) {
                        handleResult((BaseBean<PlacePhotoBean>) t);
                    }

                    protected void handleResult(BaseBean<PlacePhotoBean> baseBean) {
                        // Photos use code 5, because code 4 belongs to collectStore.
                        getView().showData(baseBean.data, 5);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().showError(e, 5);
                    }
                });
    }

    public void collectStore(Context context, String storeId, String storeNo) {
        // The model adds the current user's account and id to the store id and number.
        model.collectStore(storeId, storeNo)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object t) {
                        handleResult((BaseBean<CollectBean>) t);
                    }

                    protected void handleResult(BaseBean<CollectBean> baseBean) {
                        getView().showData(baseBean.data, 4);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().showError(e, 4);
                    }
                });
    }

    public void addBrowseRecord(Context context, String storeId, String storeNo) {
        // Without a login the method returns before any request is built, so guests record
        // nothing.
        if (!UserUtils.isLogin())
            return;
        model.addStoreBrowseRecord(storeId, storeNo)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object t) {
                        handleResult((BaseBean) t);
                    }

                    // Success and failure are both ignored, so the view never learns the outcome
                    // of this request.
                    protected void handleResult(BaseBean baseBean) {

                    }

                    @Override
                    protected void handleFailure(ThdException e) {

                    }
                });
    }

    public void loadHouses(Context context, String storeId) {
        // Reports the capped preview list under code 6; the paged full list comes through
        // loadHouseMore under code 7.
        model.getHouses(storeId)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object t) {
                        handleResult((BaseBean<List<HouseBean>>) t);
                    }

                    protected void handleResult(BaseBean<List<HouseBean>> baseBean) {
                        getView().showData(baseBean.data, 6);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().showError(e, 6);
                    }
                });
    }

    public void loadHouseMore(Context context, int storeId, String orderByField, String isAsc, String residesDateStart, int current) {
        // current selects the page, and the model fixes the page size at ten.
        model.getHouseMore(storeId, orderByField, isAsc, residesDateStart, current)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object t) {
                        handleResult((BaseBean<HouseMoreBean>) t);
                    }

                    protected void handleResult(BaseBean<HouseMoreBean> baseBean) {
                        // The HouseMoreBean for the requested page is passed as it is; this method
                        // does not merge it with earlier pages.
                        getView().showData(baseBean.data, 7);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().showError(e, 7);
                    }
                });
    }

    public void loadRecommendShops(Context context, String storeId) {
        // The model caps this list at ten goods, while loadHotShops asks for six.
        model.getRecommendShops(storeId)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object t) {
                        handleResult((BaseBean<List<HomeBean.ShopInfoBean>>) t);
                    }

                    protected void handleResult(BaseBean<List<HomeBean.ShopInfoBean>> baseBean) {
                        getView().showData(baseBean.data, 8);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().showError(e, 8);
                    }
                });
    }

    public void loadHotShops(Context context, String storeId) {
        model.getHotShops(storeId)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object t) {
                        handleResult((BaseBean<List<HomeBean.ShopInfoBean>>) t);
                    }

                    protected void handleResult(BaseBean<List<HomeBean.ShopInfoBean>> baseBean) {
                        // Uses code 8, as loadRecommendShops does, so a view handling both lists
                        // cannot tell them apart by the code alone.
                        getView().showData(baseBean.data, 8);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().showError(e, 8);
                    }
                });
    }
}
