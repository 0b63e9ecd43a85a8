/*
 * Builds the request parameters for each place-related network call and hands them to the shared
 * Retrofit API service. Each method copies its positional arguments into a new HashMap under fixed
 * keys. Where an endpoint needs them, it also adds constants or the current user's id and name. It
 * returns the service's Observable without subscribing, so threading and result handling stay with
 * the presenter. Passing fewer arguments than a method indexes throws
 * ArrayIndexOutOfBoundsException before any request is built.
 */
package com.galbevex.thd.ui.place;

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
import com.galbevex.thd.wheel.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaceModelImpl implements PlaceContract.Model {

    @Override
    public Observable<BaseBean<PlaceBeans>> getPlaceList(Object... objects) {
        Map<String, Object> params = new HashMap<>();
        params.put("cityNo", objects[0]);
        params.put("longitude", objects[1]);
        params.put("latitude", objects[2]);
        params.put("searchParams", objects[3]);
        params.put("current", objects[4]);
        params.put("storeId", objects[5]);
        return RetrofitManager.getInstance().createApiService().queryUniqueStorePage(params);
    }

    @Override
    public Observable<BaseBean> bindOrUnbindStore(Object... objects) {
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", objects[1]);
        params.put("storeName", objects[2]);
        params.put("appUserId", UserUtils.getUserId());
        return RetrofitManager.getInstance().createApiService()
                .updateUserInfo((String) objects[0], params);
    }

    @Override
    public Observable<BaseBean<PlaceBean>> getPlace(Object... objects) {
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", objects[0]);
        return RetrofitManager.getInstance().createApiService().findBindStore(params);
    }

    @Override
    public Observable<BaseBean<PlaceInfoBean>> getPlaceInfo(Object... objects) {
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", objects[0]);
        return RetrofitManager.getInstance().createApiService().queryUniqueStoreDetails(params);
    }

    @Override
    public Observable<BaseBean<PlacePhotoBean>> getPlacePhotos(Object... objects) {
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", objects[0]);
        return RetrofitManager.getInstance().createApiService().queryPlacePhotoAlbum(params);
    }

    /**
     * 收藏门店
     */
    public Observable<BaseBean<CollectBean>> collectStore(Object... objects) {
        // Not part of PlaceContract.Model, so only callers holding a PlaceModelImpl, such as
        // PlacePresenter, can reach it. It sends the store id and number together with the current
        // user's account and id.
        Map<String, Object> params = new HashMap<>();
        params.put("appUserAccount", UserUtils.getUserName());
        params.put("appUserId", UserUtils.getUserId());
        params.put("storeId", objects[0]);
        params.put("storeNo", objects[1]);
        return RetrofitManager.getInstance().createApiService().collectStore(params);
    }

    /**
     * 添加门店浏览记录
     */
    public Observable<BaseBean> addStoreBrowseRecord(Object... objects) {
        Map<String, Object> params = new HashMap<>();
        params.put("appUserAccount", UserUtils.getUserName());
        params.put("appUserId", UserUtils.getUserId());
        params.put("storeId", objects[0]);
        params.put("storeNo", objects[1]);
        return RetrofitManager.getInstance().createApiService().addStoreBrowseRecord(params);
    }

    @Override
    public Observable<BaseBean<List<HouseBean>>> getHouses(Object... objects) {
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", objects[0]);
        // The room preview is capped at three entries, while getHouseMore pages through the full
        // list.
        params.put("limitNum", 3);
        return RetrofitManager.getInstance().createApiService().queryBaseRoomListByStoreId(params);
    }

    @Override
    public Observable<BaseBean<HouseMoreBean>> getHouseMore(Object... objects) {
        // objects[0] to objects[4] give the store id, sort field, ascending flag, start date and
        // page number, in that order.
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", objects[0]);
        params.put("orderByField", objects[1]);
        params.put("isAsc", objects[2]);
        params.put("residesDateStart", objects[3]);
        params.put("current", objects[4]);
        // The page size is fixed at ten and sent as a string rather than a number.
        params.put("size", "10");
        return RetrofitManager.getInstance().createApiService().queryRoomListByStoreIdAndCondition(params);
    }

    @Override
    public Observable<BaseBean<List<HomeBean.ShopInfoBean>>> getRecommendShops(Object... objects) {
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", objects[0]);
        // Recommended goods are capped at ten, while getHotShops asks for six.
        params.put("limitNum", 10);
        return RetrofitManager.getInstance().createApiService().queryGoodsListByStoreRecommend(params);
    }

    @Override
    public Observable<BaseBean<List<HomeBean.ShopInfoBean>>> getHotShops(Object... objects) {
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", objects[0]);
        params.put("limitNum", 6);
        return RetrofitManager.getInstance().createApiService().queryServiceGoodsListByStoreIdForApp(params);
    }
}
