/*
 * Builds the request parameters for the home-screen network calls and passes them to the API
 * service from RetrofitManager, returning each service Observable unchanged. Each call gets a
 * fresh HashMap. Paged requests fix the page size at 10, and the invitation requests add the
 * current user id. HomeModel keeps no fields, so nothing is shared between calls.
 */
package com.galbevex.thd.ui.home;

import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.GiftBagBean;
import com.galbevex.thd.mvp.bean.GoodsInfoProvideBean;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.mvp.bean.InvitationBean;
import com.galbevex.thd.mvp.bean.ShopListBean;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeModel implements HomeContract.HomeApi {

    @Override
    public Observable<BaseBean<List<HomeBean.HomeDataBean>>> getHomeData() {
        return RetrofitManager.getInstance().createApiService().appIndexSetRelease();
    }


    @Override
    public Observable<BaseBean<List<HomeBean.HomeDataBean>>> getHomeDataByType(String specialType) {
        Map<String, Object> map = new HashMap<>();
        // The type string is sent as given. A null would also go into the map, since HashMap
        // accepts null values.
        map.put("specialType", specialType);
        return RetrofitManager.getInstance().createApiService().emptyPageSpecialAreaInfo(map);
    }


    @Override
    public Observable<BaseBean<List<GiftBagBean.GroupShopBean>>> getGroupShops(List<GiftBagBean.GroupBean> groupIds) {
        // The list of group beans goes straight to the service as the request argument, not
        // wrapped in a map like the other calls.
        return RetrofitManager.getInstance().createApiService().queryAppHomeGoods(groupIds);
    }

    @Override
    public Observable<BaseBean<ShopListBean>> getShopList(int current, int goodsGroupId) {
        Map<String, Object> map = new HashMap<>();
        map.put("current", current);
        // Page size is fixed at 10, so the server is asked for ten goods per page and current
        // chooses which page.
        map.put("size", 10);
        map.put("goodsGroupId", goodsGroupId);
        return RetrofitManager.getInstance().createApiService().queryAppGoodsGroupList(map);
    }

    /**
     * Arguments are positional: 0 page, 1 storeId, 2 categoryId, 3 categoryLevel, 4 orderByField,
     * 5 isAsc, and an optional 6 equityId. Fewer than six arguments throws
     * ArrayIndexOutOfBoundsException before any request is built.
     */
    public Observable<BaseBean<ShopListBean>> getShopListByFilter(Object... objects) {
        Map<String, Object> map = new HashMap<>();
        map.put("size", 10);
        map.put("current", objects[0]);
        map.put("storeId", objects[1]);
        map.put("categoryId", objects[2]);
        map.put("categoryLevel", objects[3]);
        map.put("orderByField", objects[4]);
        map.put("isAsc", objects[5]);
        // equityId is sent only when a seventh argument exists and isEmpty does not reject it.
        // Otherwise the key is left out of the request entirely.
        if (objects.length >= 7) {
            if (!ValidationUtils.isEmpty(objects[6])) {
                map.put("equityId", objects[6]);
            }
        }

        return RetrofitManager.getInstance().createApiService().queryGoodsListByCategoryId(map);
    }

    @Override
    public Observable<BaseBean<InvitationBean.InvitationInfoBean>> getInvitationInfo() {
        Map<String, Object> map = new HashMap<>();
        // The user id is read from UserUtils on every call, so it reflects whoever is logged in at
        // that moment.
        map.put("appUserId", UserUtils.getUserId());
        return RetrofitManager.getInstance().createApiService().queryInvitationInfo(map);
    }


    @Override
    public Observable<BaseBean<List<GiftBagBean.ValuesBean>>> getGiftBagValues(GoodsInfoProvideBean bean) {
        Map<String, Object> map = new HashMap<>();
        // bean must not be null. Its goodsType and spuIdList are put into the map by reference.
        map.put("goodsType", bean.goodsType);
        map.put("spuIdList", bean.spuIdList);
        return RetrofitManager.getInstance().createApiService().queryGoodsInfoProvideUpms(map);
    }

    @Override
    public Observable<BaseBean<InvitationBean.InviteInfoBean>> getInviteInfo(int cardId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cardId", cardId);
        map.put("userId", UserUtils.getUserId());
        return RetrofitManager.getInstance().createApiService().queryInviteCourtesyInfo(map);
    }

    @Override
    public Observable<BaseBean<List<InvitationBean.InviteInfoBean.InviteUserInfosBean>>> getInviteUsers(int cardId) {
        Map<String, Object> map = new HashMap<>();
        // Takes the same cardId and userId pair as getInviteInfo; only the service method differs.
        map.put("cardId", cardId);
        map.put("userId", UserUtils.getUserId());
        return RetrofitManager.getInstance().createApiService().queryInviteRecordInfo(map);
    }
}
