/*
 * Builds the request parameters for each collection and browse list and returns the matching API
 * Observable from the RetrofitManager singleton. Every method fills a new HashMap, takes page and
 * size positionally from the varargs, and some calls add the user id from UserUtils. Nothing is
 * cached or subscribed here, so each call yields an independent request.
 */
package com.galbevex.thd.ui.mine.seecollect;

import com.galbevex.thd.mvp.bean.ArticleCollectListBean;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.FindBean;
import com.galbevex.thd.mvp.bean.PersonBean;
import com.galbevex.thd.mvp.bean.PlaceBeans;
import com.galbevex.thd.mvp.bean.ShopListBean;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectModel implements CollectContract.Model {

    @Override
    public Observable<BaseBean<ArticleCollectListBean>> getCollectList(Object... param) {
        Map<String, Object> map = new HashMap<>();
        // Values go in as passed; CollectPresenter passes strings, so loadArticles(ctx, 2, 20)
        // sends current "2" and size "20". Missing indexes throw ArrayIndexOutOfBoundsException.
        map.put("current", param[0]);
        map.put("size", param[1]);

        return RetrofitManager.getInstance().createApiService().queryUserFavoritePage(map);
    }

    @Override
    public Observable<BaseBean<List<FindBean>>> getArticleBrowseList(Object... param) {
        Map<String, Object> map = new HashMap<>();
        map.put("current", param[0]);
        map.put("size", param[1]);

        return RetrofitManager.getInstance().createApiService().queryUserBrowsePage(map);
    }

    @Override
    public Observable<BaseBean<PlaceBeans>> getPlaceList(Object... param) {
        Map<String, Object> map = new HashMap<>();
        map.put("current", param[0]);
        map.put("size", param[1]);

        return RetrofitManager.getInstance().createApiService().queryFavoriteStorePage(map);
    }

    @Override
    public Observable<BaseBean<PlaceBeans>> getStoreBrowseList(Object... param) {
        Map<String, Object> map = new HashMap<>();
        // Unlike the three methods above, this list also sends the user id as appUserId.
        map.put("appUserId", UserUtils.getUserId());
        map.put("current", param[0]);
        map.put("size", param[1]);

        return RetrofitManager.getInstance().createApiService().getStoreBrowseRecord(map);
    }

    @Override
    public Observable<BaseBean<PersonBean>> getPersonList(Object... param) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserUtils.getUserId());
        map.put("current", param[0]);
        map.put("size", param[1]);
        // A third argument is required here; the presenter forwards its type string unchanged.
        map.put("type", param[2]);

        return RetrofitManager.getInstance().createApiService().queryMyFollowerPage(map);
    }

    @Override
    public Observable<BaseBean<ShopListBean>> getShopList(Object... param) {
        Map<String, Object> map = new HashMap<>();
        map.put("current", param[0]);
        // Size is fixed at the int 10 and any second argument is ignored; current keeps whatever
        // type the caller passed, an int from loadShops.
        map.put("size", 10);
        return RetrofitManager.getInstance().createApiService().queryAppUserFavoritePageList(map);
    }

    @Override
    public Observable<BaseBean<ShopListBean>> getGoodsBrowseList(Object... param) {
        Map<String, Object> map = new HashMap<>();
        map.put("current", param[0]);
        map.put("size", 10);
        // Adds a fixed platformType string on top of the fixed size of 10.
        map.put("platformType", "2");
        return RetrofitManager.getInstance().createApiService().queryGoodsSpuBrowseRecordPageByUser(map);
    }

    @Override
    public Observable<BaseBean<Boolean>> cleanBrowseRecords(List<Integer> ids, int cleanAll) {
        Map<String, Object> map = new HashMap<>();
        // The id list is sent whole under goodsFavoriteIds, alongside the cleanAll flag and the
        // user id.
        map.put("goodsFavoriteIds", ids);
        map.put("isCleanAll", cleanAll);
        map.put("userId", UserUtils.getUserId());

        return RetrofitManager.getInstance().createApiService().cleanBrowseRecordData(map);
    }
}
