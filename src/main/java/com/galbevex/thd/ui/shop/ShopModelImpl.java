/*
 * Turns shop-screen calls into network requests and hands back the resulting Observables; nothing
 * in this class subscribes. Each method except getServiceChat builds a new HashMap of named
 * parameters, copies its arguments into it and passes it to one API service method. The Object...
 * methods read arguments by position, so callers must pass them in the order each method indexes.
 * Most throw ArrayIndexOutOfBoundsException on too few arguments, but the three dispatch methods
 * catch it instead. List requests fix the page size, 100 for story and SPU lists and 10 elsewhere,
 * with the page number sent as current.
 */
package com.galbevex.thd.ui.shop;

import android.text.TextUtils;

import com.galbevex.thd.entity.HouseType;
import com.galbevex.thd.mvp.bean.ActivityBean;
import com.galbevex.thd.mvp.bean.AddressBean;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.BigGiftShopDetailBean;
import com.galbevex.thd.mvp.bean.HouseTypeBean;
import com.galbevex.thd.mvp.bean.IntegralShopDetailBean;
import com.galbevex.thd.mvp.bean.SearchBean;
import com.galbevex.thd.mvp.bean.ServiceChatBean;
import com.galbevex.thd.mvp.bean.ServiceShopDetailBean;
import com.galbevex.thd.mvp.bean.ShopCouponInfoBean;
import com.galbevex.thd.mvp.bean.ShopDetailBean;
import com.galbevex.thd.mvp.bean.ShopListBean;
import com.galbevex.thd.mvp.bean.StoryListBean;
import com.galbevex.thd.mvp.bean.UsableDispatchBean;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopModelImpl implements ShopContract.ShopModel {

    /**
     * Positions are 0 page, 1 keyword and 2 store ids, and all three are required.
     */
    @Override
    public Observable<BaseBean<StoryListBean>> getStoryList(Object... params) {
        Map<String, Object> map = new HashMap<>();
        map.put("size", 100);
        map.put("current", params[0]);
        map.put("keyWord", params[1]);
        map.put("storeIds", params[2]);
        return RetrofitManager.getInstance().createApiService().appSellerStoreList(map);
    }

    /**
     * Positions are 0 page, 1 category id, 2 sort field and 3 ascending flag, with an optional SPU
     * id list at 4. It shares the keyword query endpoint with getStoreShopList and
     * searchShopGoods; only the keys put into the map differ.
     */
    @Override
    public Observable<BaseBean<ShopListBean>> getSpuShopList(Object... params) {
        Map<String, Object> map = new HashMap<>();
        map.put("size", 100);
        map.put("current", params[0]);
        map.put("categoryId", params[1]);
        map.put("orderByField", params[2]);
        map.put("isAsc", params[3]);
        // The fifth argument is optional. It is sent as spuIdList only when present and not empty
        // per isEmpty, so callers may pass just four arguments.
        if (params.length >= 5 && !ValidationUtils.isEmpty(params[4])) {
            //传递了多个SPUID
            map.put("spuIdList", params[4]);
        }
        return RetrofitManager.getInstance().createApiService().queryShoppingByKeyword(map);
    }

    /**
     * Positions 0 to 5 are required: page, store id, category id, category level, sort field and
     * ascending flag. A seventh argument that isEmpty accepts adds equityId; with exactly six
     * arguments the key is left out of the map.
     */
    @Override
    public Observable<BaseBean<ShopListBean>> getStoreShopList(Object... params) {
        Map<String, Object> map = new HashMap<>();
        map.put("size", 10);
        map.put("current", params[0]);
        map.put("storeId", params[1]);
        map.put("categoryId", params[2]);
        map.put("categoryLevel", params[3]);
        map.put("orderByField", params[4]);
        map.put("isAsc", params[5]);
        //传递了权益ID
        if (params.length >= 7 && !ValidationUtils.isEmpty(params[6]))
            map.put("equityId", params[6]);
        return RetrofitManager.getInstance().createApiService().queryShoppingByKeyword(map);
    }

    /**
     * Takes the same arguments and optional equityId as getStoreShopList but sends them to the
     * category-id goods query. This method is not declared in ShopContract.ShopModel, so it can
     * only be reached through a ShopModelImpl reference.
     */
    public Observable<BaseBean<ShopListBean>> getStoreCategoryShopList(Object... params) {
        Map<String, Object> map = new HashMap<>();
        map.put("size", 10);
        map.put("current", params[0]);
        map.put("storeId", params[1]);
        map.put("categoryId", params[2]);
        map.put("categoryLevel", params[3]);
        map.put("orderByField", params[4]);
        map.put("isAsc", params[5]);
        //传递了权益ID
        if (params.length >= 7 && !ValidationUtils.isEmpty(params[6]))
            map.put("equityId", params[6]);
        return RetrofitManager.getInstance().createApiService().queryGoodsListByCategoryId(map);
    }

    /**
     * Positions are 0 page, 1 keyword, 2 SPU id and 3 goods type. All four are put even when null;
     * none of them is optional.
     */
    @Override
    public Observable<BaseBean<ShopListBean>> searchShopGoods(Object... params) {
        Map<String, Object> map = new HashMap<>();
        map.put("size", 10);
        map.put("current", params[0]);
        map.put("keyword", params[1]);
        map.put("spuId", params[2]);
        map.put("goodsType", params[3]);
        return RetrofitManager.getInstance().createApiService().queryShoppingByKeyword(map);
    }

    /**
     * Search suggestions for the keyword. searchType as in SearchActivity: 1 service goods, 3 combo
     * goods, 4 points goods, anything else plain goods.
     */
    public Observable<BaseBean<List<SearchBean>>> getSearchKeywords(String keyword, int searchType) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        if (searchType == 1)
            return RetrofitManager.getInstance().createApiService().getSearchGoodsByKeywordForServiceGoods(map);
        if (searchType == 3)
            return RetrofitManager.getInstance().createApiService().getSearchGoodsByKeywordForComboGoods(map);
        if (searchType == 4)
            return RetrofitManager.getInstance().createApiService().getSearchGoodsByKeywordForIntegralGoods(map);
        return RetrofitManager.getInstance().createApiService().getSearchGoodsByKeyword(map);
    }

    /**
     * Same positions and optional SPU id list as getSpuShopList, but it queries the points-goods
     * list endpoint with a page size of 10.
     */
    @Override
    public Observable<BaseBean<ShopListBean>> getShopListByCategory(Object... params) {
        Map<String, Object> map = new HashMap<>();
        map.put("size", 10);
        map.put("current", params[0]);
        map.put("categoryId", params[1]);
        map.put("orderByField", params[2]);
        map.put("isAsc", params[3]);
        if (params.length >= 5 && !ValidationUtils.isEmpty(params[4])) {
            //传递了多个SPUID
            map.put("spuIdList", params[4]);
        }
        return RetrofitManager.getInstance().createApiService().queryIntegralGoodsListForApp(map);
    }

    /**
     * Reads only positions 0 to 3 (page, category id, sort field, ascending flag); any further
     * arguments are ignored.
     */
    @Override
    public Observable<BaseBean<ShopListBean>> getCategoryShopList(Object... params) {
        Map<String, Object> map = new HashMap<>();
        map.put("size", 10);
        map.put("current", params[0]);
        map.put("categoryId", params[1]);
        map.put("orderByField", params[2]);
        map.put("isAsc", params[3]);
        return RetrofitManager.getInstance().createApiService().queryComboGoodsListForApp(map);
    }

    /**
     * Unlike the other optional arguments in this class, storeId is put whenever a fifth argument
     * exists, with no isEmpty check. Passing null there still adds the key.
     */
    @Override
    public Observable<BaseBean<ShopListBean>> getCategoryGoods(Object... params) {
        Map<String, Object> map = new HashMap<>();
        map.put("size", 10);
        map.put("current", params[0]);
        map.put("categoryId", params[1]);
        map.put("orderByField", params[2]);
        map.put("isAsc", params[3]);
        if (params.length >= 5) map.put("storeId", params[4]);
        return RetrofitManager.getInstance().createApiService().queryServiceGoodsListForApp(map);
    }

    /**
     * Both optional arguments are checked by position, independently of each other. To send
     * discountActivityId at position 5, the caller must still fill position 4. A value there that
     * isEmpty treats as empty is skipped, while position 5 is still checked.
     */
    @Override
    public Observable<BaseBean<ShopListBean>> getDiscountShopList(Object... params) {
        Map<String, Object> map = new HashMap<>();
        map.put("size", 10);
        map.put("current", params[0]);
        map.put("categoryId", params[1]);
        map.put("orderByField", params[2]);
        map.put("isAsc", params[3]);
        if (params.length >= 5 && !ValidationUtils.isEmpty(params[4])) {
            //传递了多个SPUID
            map.put("spuIdList", params[4]);
        }
        if (params.length >= 6 && !ValidationUtils.isEmpty(params[5])) {
            //传递了活动ID
            map.put("discountActivityId", params[5]);
        }
        return RetrofitManager.getInstance().createApiService().queryActivityGoodsSpuByPage(map);
    }


    /**
     * Positions are 0 page, 1 category id and 2 discount activity id. The result is an
     * ActivityBean rather than a ShopListBean page.
     */
    @Override
    public Observable<BaseBean<ActivityBean>> getDiscountActivity(Object... params) {
        Map<String, Object> map = new HashMap<>();
        map.put("size", 10);
        map.put("current", params[0]);
        map.put("categoryId", params[1]);
        map.put("discountActivityId", params[2]);
        return RetrofitManager.getInstance().createApiService().queryAppActivityVO(map);
    }

    /**
     * Positions are 0 page, 1 goods group id, 2 goods type, 3 sort field and 4 ascending flag; all
     * five are required.
     */
    @Override
    public Observable<BaseBean<ShopListBean>> getGoodsGroupShopList(Object... params) {
        Map<String, Object> map = new HashMap<>();
        map.put("size", 10);
        map.put("current", params[0]);
        map.put("goodsGroupId", params[1]);
        map.put("goodsType", params[2]);
        map.put("orderByField", params[3]);
        map.put("isAsc", params[4]);
        return RetrofitManager.getInstance().createApiService().queryAppGoodsByGroupId(map);
    }

    /**
     * A non-empty spuId always wins, and TextUtils.isEmpty counts both null and "" as empty. So
     * spuId "" with spu "A1" queries by spu, while spuId "12" ignores spu entirely. In the spu
     * branch, spu is put even when it is null.
     */
    @Override
    public Observable<BaseBean<ShopDetailBean>> getShopDetail(String spuId, String spu) {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(spuId)) {
            map.put("spuId", spuId);
            return RetrofitManager.getInstance().createApiService().queryGoodsDetailBySpuId(map);
        } else {
            map.put("spu", spu);
            return RetrofitManager.getInstance().createApiService().queryGoodsDetailBySpu(map);
        }
    }

    @Override
    public Observable<BaseBean<BigGiftShopDetailBean>> getBigGiftDetail(String comboGoodsNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("comboGoodsNo", comboGoodsNo);
        return RetrofitManager.getInstance().createApiService().queryComboGoodsDetail(map);
    }

    /**
     * Looks a combo up by goods id, where getBigGiftDetail uses the combo number; both produce a
     * BigGiftShopDetailBean.
     */
    @Override
    public Observable<BaseBean<BigGiftShopDetailBean>> getBigGiftGoodsDetail(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", id);
        return RetrofitManager.getInstance().createApiService().queryComboGoodsDetailByIdForApp(map);
    }

    @Override
    public Observable<BaseBean<IntegralShopDetailBean>> getIntegralGoodsDetail(String integralGoodsNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("integralGoodsNo", integralGoodsNo);
        return RetrofitManager.getInstance().createApiService().queryIntegralGoodsDetail(map);
    }

    /**
     * The id-based counterpart of getIntegralGoodsDetail; both produce an IntegralShopDetailBean.
     */
    @Override
    public Observable<BaseBean<IntegralShopDetailBean>> getIntegralShopGoodsDetail(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", id);
        return RetrofitManager.getInstance().createApiService().queryIntegralGoodsDetailByIdForApp(map);
    }

    @Override
    public Observable<BaseBean<ServiceShopDetailBean>> getServiceGoodsDetail(String goodsNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("goodsNo", goodsNo);
        return RetrofitManager.getInstance().createApiService().queryServiceGoodsDetailByIdForApp(map);
    }

    /**
     * spuId is a list, so a single call can cover several SPUs. goodsType and isInsert are sent
     * unchanged.
     */
    @Override
    public Observable<BaseBean> addGoodsFavorite(List<Integer> spuId, int goodsType, int isInsert) {
        Map<String, Object> map = new HashMap<>();
        map.put("spuId", spuId);
        map.put("goodsType", goodsType);
        map.put("isInsert", isInsert);
        return RetrofitManager.getInstance().createApiService().addGoodsSpuFavorite(map);
    }

    @Override
    public Observable<BaseBean> addGoodsBrowseRecord(String spuId, String goodsType) {
        Map<String, Object> map = new HashMap<>();
        map.put("spuId", spuId);
        map.put("goodsType", goodsType);
        return RetrofitManager.getInstance().createApiService().addGoodsFavoriteBrowseRecord(map);
    }

    @Override
    public Observable<BaseBean<List<HouseTypeBean>>> getHouseTypes(String spuId) {
        Map<String, Object> map = new HashMap<>();
        map.put("spuId", spuId);
        return RetrofitManager.getInstance().createApiService().queryGoodsStandardListBySpuId(map);
    }

    @Override
    public Observable<BaseBean<List<HouseTypeBean>>> getIntegralHouseTypes(String integralGoodsNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("integralGoodsNo", integralGoodsNo);
        return RetrofitManager.getInstance().createApiService().queryGoodsStandardListByIntegerGoodsNo(map);
    }

    /**
     * Positions are 0 buy count, 1 points goods number, 2 SPU id and 3 list of chosen standard
     * value ids. They are sent to the points-goods SKU lookup.
     */
    @Override
    public Observable<BaseBean<HouseType>> getIntegralHouseType(Object... params) {
        Map<String, Object> map = new HashMap<>();
        map.put("buyNum", params[0]);
        map.put("integralGoodsNo", params[1]);
        map.put("spuId", params[2]);
        map.put("standardValueIdList", params[3]);
        return RetrofitManager.getInstance().createApiService().querySkuInfoByStandardInfoForIntegralGoods(map);
    }

    @Override
    public Observable<BaseBean<HouseType>> getStandardHouseType(Object... params) {
        Map<String, Object> map = new HashMap<>();
        map.put("spuId", params[0]);
        map.put("standardValueIdList", params[1]);
        return RetrofitManager.getInstance().createApiService().queryGoodsSkuInfoByStandardInfo(map);
    }

    /**
     * The user id is read from UserUtils when the method is called, not supplied by the caller.
     */
    @Override
    public Observable<BaseBean<List<AddressBean>>> getAddressList() {
        Map<String, Object> map = new HashMap<>();
        map.put("appUserId", UserUtils.getUserId());
        return RetrofitManager.getInstance().createApiService().address(map);
    }

    /**
     * Positions are 0 SKU id, 1 SPU id and 2 buy count. appUserId is added from UserUtils here,
     * whereas purchaseNow sends no user id.
     */
    @Override
    public Observable<BaseBean> addToCart(Object... params) {
        Map<String, Object> map = new HashMap<>();
        map.put("skuId", params[0]);
        map.put("spuId", params[1]);
        map.put("buyNum", params[2]);
        map.put("appUserId", UserUtils.getUserId());
        return RetrofitManager.getInstance().createApiService().addCart(map);
    }

    /**
     * Positions are 0 SPU id, 1 area code String, 2 SKU id and 3 SKU price. An exception stops
     * filling the map, but the request is still returned with only the keys put so far. For
     * example, an area code "12" fails in substring, so only spuId is sent. The same happens with
     * too few arguments, a non-String code or a null code.
     */
    @Override
    public Observable<BaseBean<UsableDispatchBean>> getUsableDispatch(Object... params) {
        Map<String, Object> map = new HashMap<>();
        try {
            map.put("spuId", params[0]);
            //只传递前四位，后补00
            String cityAreaNo = ((String) params[1]).substring(0, 4) + "00";
            map.put("cityAreaNo", cityAreaNo);
            map.put("skuId", params[2]);
            map.put("skuPrice", params[3]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return RetrofitManager.getInstance().createApiService().isUsableDispatch(map);
    }

    /**
     * Positions are 0 combo number, 1 retail price and 2 area code. Here the area code is sent as
     * given, without the truncation that getUsableDispatch applies. Too few arguments are caught,
     * and the keys already put are still sent.
     */
    @Override
    public Observable<BaseBean<UsableDispatchBean>> getComboUsableDispatch(Object... params) {
        Map<String, Object> map = new HashMap<>();
        try {
            map.put("comboGoodsNo", params[0]);
            map.put("retailPrice", params[1]);
            map.put("cityAreaNo", params[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return RetrofitManager.getInstance().createApiService().isUsableDispatchForComboGoods(map);
    }


    /**
     * Positions are 0 points goods number, 1 SKU price, 2 area code, 3 SKU id and 4 SPU id. The
     * area code is not truncated. With too few arguments, the map keeps the keys up to the last
     * index present.
     */
    @Override
    public Observable<BaseBean<UsableDispatchBean>> getIntegralUsableDispatch(Object... params) {
        Map<String, Object> map = new HashMap<>();
        try {
            map.put("integralGoodsNo", params[0]);
            map.put("skuPrice", params[1]);
            map.put("cityAreaNo", params[2]);
            map.put("skuId", params[3]);
            map.put("spuId", params[4]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return RetrofitManager.getInstance().createApiService().isUsableDispatchForIntegralGoods(map);
    }

    /**
     * Positions are 0 SKU id, 1 SPU id and 2 buy count.
     */
    @Override
    public Observable<BaseBean> purchaseNow(Object... params) {
        Map<String, Object> map = new HashMap<>();
        map.put("skuId", params[0]);
        map.put("spuId", params[1]);
        map.put("buyNum", params[2]);
        return RetrofitManager.getInstance().createApiService().purchaseNow(map);
    }

    /**
     * Positions are 0 combo number and 1 buy count.
     */
    @Override
    public Observable<BaseBean> purchaseComboNow(Object... params) {
        Map<String, Object> map = new HashMap<>();
        map.put("comboGoodsNo", params[0]);
        map.put("buyNum", params[1]);
        return RetrofitManager.getInstance().createApiService().purchaseNowForComboGoods(map);
    }

    /**
     * Positions are 0 points goods number, 1 buy count and 2 SKU id. No SPU id is sent, unlike
     * purchaseNow.
     */
    @Override
    public Observable<BaseBean> purchaseIntegralNow(Object... params) {
        Map<String, Object> map = new HashMap<>();
        map.put("integralGoodsNo", params[0]);
        map.put("buyNum", params[1]);
        map.put("skuId", params[2]);
        return RetrofitManager.getInstance().createApiService().purchaseNowForIntegralGoods(map);
    }

    /**
     * Builds no map: positions 0 and 1 are passed straight to the API method as two separate
     * arguments, so at least two are required.
     */
    @Override
    public Observable<BaseBean<ServiceChatBean>> getServiceChat(Object... params) {
        return RetrofitManager.getInstance().createApiService().queryCustomerInfoSkillType(params[0] , params[1]);
    }

    /**
     * The type argument is sent under the key goodsType.
     */
    @Override
    public Observable<BaseBean<ShopCouponInfoBean>> getShopCouponInfo(String spuId, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("spuId", spuId);
        map.put("goodsType", type);
        return RetrofitManager.getInstance().createApiService().queryPreferentialInfoBySpuId(map);
    }
}
