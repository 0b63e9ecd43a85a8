/*
 * Drives the shop screens by turning each view request into a network call and handing the result
 * back to the view. Most public methods build an observable from one of the three model fields,
 * apply the shared scheduler transformer and subscribe a ResponseObserver bound to this presenter
 * and the given context. Success goes to showData with the payload and a tag, and failure goes to
 * showError with the same tag or is dropped. The detail loaders fan out follow-up requests for
 * addresses, browse records, house types and coupons, whose results come back under their own
 * tags. Several calls are gated on UserUtils.isLogin, and the two user-sync methods write into the
 * user stored by UserUtils rather than updating the view.
 */
package com.galbevex.thd.ui.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galbevex.thd.mvp.api.UserInfoModel;
import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.ActivityBean;
import com.galbevex.thd.mvp.bean.AddressBean;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.BigGiftShopDetailBean;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.mvp.bean.HouseTypeBean;
import com.galbevex.thd.mvp.bean.IntegralShopDetailBean;
import com.galbevex.thd.mvp.bean.ServiceChatBean;
import com.galbevex.thd.mvp.bean.ServiceShopDetailBean;
import com.galbevex.thd.mvp.bean.ShopCouponInfoBean;
import com.galbevex.thd.mvp.bean.ShopDetailBean;
import com.galbevex.thd.mvp.bean.ShopListBean;
import com.galbevex.thd.mvp.bean.StoryListBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.ui.place.PlaceModelImpl;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.dialog.HintDialog;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import io.rong.imkit.RongIM;

import java.util.List;

// The number passed along with each result tells the view which request it belongs to.
public class ShopPresenter extends BasePresenter<ShopContract.ShopView> {
    /**
     * Serves every request in this class except the two user-sync calls and the home
     * recommendation call, so it is shared by list, detail, cart, delivery, purchase, coupon and
     * chat requests.
     */
    private ShopModelImpl shopApi = new ShopModelImpl();
    /**
     * Used only by syncUserInfo and syncUserFlags, whose results are stored through UserUtils
     * rather than shown.
     */
    private UserInfoModel userApi = new UserInfoModel();
    /**
     * Used only by loadHomeShops to fetch recommended shops for a region.
     */
    private PlaceModelImpl placeApi = new PlaceModelImpl();

    /**
     * Tag 11 is used by this method alone, so a view receiving 11 knows the payload is a
     * StoryListBean. The flag goes to the three-argument ResponseObserver constructor unchanged.
     */
    public void loadStoryList(boolean flag, Context context, int brandId, String regionCode, List<String> categoryIds) {
        shopApi.getStoryList(brandId, regionCode, categoryIds)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<StoryListBean>>(this, context, flag) {
                    @Override
                    protected void onSuccess(BaseBean<StoryListBean> bean) {
                        // bean.data is passed on as received, so the view must cope with a null
                        // payload under tag 11.
                        getView().showData(bean.data, 11);
                    }

                    @Override
                    protected void handleFailure(ThdException he) {
                        getView().showError(he, 11);
                    }
                });
    }

    /**
     * The seven filter values are forwarded to the model in the order received. Tag 0 is shared
     * with five other list loaders and with loadActivity, so the view can tell these results apart
     * only by knowing which request it made last.
     */
    public void loadShopList(boolean flag, Context context, int brandId, String regionCode,
                             String categoryIds, String brand, String keyword, String tag, String sort) {
        shopApi.getStoreCategoryShopList(brandId, regionCode, categoryIds, brand, keyword, tag, sort)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<ShopListBean>>(this, context, flag) {
                    @Override
                    protected void onSuccess(BaseBean<ShopListBean> bean) {
                        // The payload under tag 0 here is a ShopListBean, the same type the other
                        // list loaders deliver.
                        getView().showData(bean.data, 0);
                    }

                    @Override
                    protected void handleFailure(ThdException he) {
                        getView().showError(he, 0);
                    }
                });
    }

    /**
     * Searches by a single category id and keyword, and reports on tag 0 like the other list
     * loaders, both on success and on failure.
     */
    public void loadShopListByCategory(boolean flag, Context context, int brandId, String regionCode,
                                       String categoryId, String keyword) {
        shopApi.searchShopGoods(brandId, regionCode, categoryId, keyword)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<ShopListBean>>(this, context, flag) {
                    @Override
                    protected void onSuccess(BaseBean<ShopListBean> bean) {
                        getView().showData(bean.data, 0);
                    }

                    @Override
                    protected void handleFailure(ThdException he) {
                        getView().showError(he, 0);
                    }
                });
    }

    /**
     * Takes tags as a list, unlike loadShopList, which takes a single tag string. Results share
     * tag 0 with the other list loaders.
     */
    public void loadShopListFiltered(boolean flag, Context context, int brandId, String regionCode,
                                     String categoryId, String brand, List<String> tags) {
        shopApi.getShopListByCategory(brandId, regionCode, categoryId, brand, tags)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<ShopListBean>>(this, context, flag) {
                    @Override
                    protected void onSuccess(BaseBean<ShopListBean> bean) {
                        getView().showData(bean.data, 0);
                    }

                    @Override
                    protected void handleFailure(ThdException he) {
                        getView().showError(he, 0);
                    }
                });
    }

    /**
     * The metric string is forwarded as the fourth argument of getCategoryShopList. Both outcomes
     * report under tag 0.
     */
    public void loadShopListSorted(boolean flag, Context context, int brandId, String regionCode,
                                   String categoryId, String metric) {
        shopApi.getCategoryShopList(brandId, regionCode, categoryId, metric)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<ShopListBean>>(this, context, flag) {
                    @Override
                    protected void onSuccess(BaseBean<ShopListBean> bean) {
                        getView().showData(bean.data, 0);
                    }

                    @Override
                    protected void handleFailure(ThdException he) {
                        getView().showError(he, 0);
                    }
                });
    }

    /**
     * Adds a store id to the category and tag filters. Both outcomes use tag 0, so a failure here
     * looks the same to the view as a failure from any other list loader.
     */
    public void loadShopListPaged(boolean flag, Context context, int brandId, String regionCode,
                                  String categoryId, String tag, String storeId) {
        shopApi.getCategoryGoods(brandId, regionCode, categoryId, tag, storeId)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<ShopListBean>>(this, context, flag) {
                    @Override
                    protected void onSuccess(BaseBean<ShopListBean> bean) {
                        getView().showData(bean.data, 0);
                    }

                    @Override
                    protected void handleFailure(ThdException he) {
                        getView().showError(he, 0);
                    }
                });
    }

    /**
     * Uses the ResponseObserver constructor without a flag, and reports under tag 8 like the
     * delivery checks.
     */
    public void loadHomeShops(Context context, String regionCode) {
        placeApi.getRecommendShops(regionCode)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<List<HomeBean.ShopInfoBean>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<HomeBean.ShopInfoBean>> bean) {
                        // A view handling tag 8 gets either this list of shop info beans or the
                        // untyped payload of a delivery check, so it has to tell them apart by the
                        // payload itself.
                        getView().showData(bean.data, 8);
                    }

                    @Override
                    protected void handleFailure(ThdException he) {
                        getView().showError(he, 8);
                    }
                });
    }

    /**
     * Same filters as loadShopListFiltered plus an int limit, forwarded as the last argument to
     * getDiscountShopList. Results use tag 0.
     */
    public void loadShopListWithCount(boolean flag, Context context, int brandId, String regionCode,
                                      String categoryId, String brand, List<String> tags, int limit) {
        shopApi.getDiscountShopList(brandId, regionCode, categoryId, brand, tags, limit)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<ShopListBean>>(this, context, flag) {
                    @Override
                    protected void onSuccess(BaseBean<ShopListBean> bean) {
                        getView().showData(bean.data, 0);
                    }

                    @Override
                    protected void handleFailure(ThdException he) {
                        getView().showError(he, 0);
                    }
                });
    }

    /**
     * Reports under tag 0, but its payload is an ActivityBean, not a ShopListBean. A view
     * receiving tag 0 must check the payload type before casting it.
     */
    public void loadActivity(boolean flag, Context context, int brandId, String regionCode, int count) {
        shopApi.getDiscountActivity(brandId, regionCode, count)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<ActivityBean>>(this, context, flag) {
                    @Override
                    protected void onSuccess(BaseBean<ActivityBean> bean) {
                        getView().showData(bean.data, 0);
                    }

                    @Override
                    protected void handleFailure(ThdException he) {
                        getView().showError(he, 0);
                    }
                });
    }

    /**
     * Loads one product detail, and when data is present also starts four follow-up requests, each
     * with its own tag: addresses (6), browse record (3), house types (4) and coupon info (10).
     */
    public void loadShopDetail(Context context, String regionCode, String shopKey) {
        shopApi.getShopDetail(regionCode, shopKey)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<ShopDetailBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<ShopDetailBean> bean) {
                        // Follow-ups run only when there is a payload, but the detail itself is
                        // still sent to the view on tag 1 even when it is null.
                        if (bean.data != null) {
                            String itemId = String.valueOf(bean.data.spuId);
                            String goodsType = "1";
                            // Each follow-up subscribes on its own. This code does not fix the
                            // order in which their results reach the view, so the view must handle
                            // tags 6, 3, 4 and 10 arriving in any order.
                            loadAddresses(context);
                            // The item id goes in as the second argument of addBrowseRecord,
                            // whose parameter is named spuId. The goods type here is "1";
                            // the other detail loaders pass "2", "3" or "5".
                            addBrowseRecord(context, itemId, goodsType);
                            // The item id is passed as the spuId parameter of loadHouseTypes.
                            loadHouseTypes(context, itemId);
                            // Coupon info is requested with the item id as spuId and null as the
                            // second argument. The service detail loader passes its goods type
                            // there instead.
                            loadCouponInfo(context, itemId, null);
                        }
                        // The view receives tag 1 whether or not data is null, so it must handle a
                        // null detail itself.
                        getView().showData(bean.data, 1);
                    }

                    @Override
                    protected void handleFailure(ThdException he) {
                        // These codes show a dialog that closes the page on confirm
                        if (he.code == 95 || he.code == 94) {
                            // Codes 95 and 94 never reach the view. A dialog carrying the server
                            // message shows instead, and the context is cast to Activity on
                            // confirm, so callers must pass an Activity context here.
                            new HintDialog(context, he.message, (dialog, confirm) -> {
                                // When confirm is false the lambda does nothing, so the page stays
                                // open.
                                if (confirm) {
                                    dialog.dismiss();
                                    ((Activity) context).finish();
                                }
                            }).hideActionsAlt().show();
                        } else {
                            // Every code other than 95 and 94 is reported to the view under tag 1.
                            getView().showError(he, 1);
                        }
                    }
                });
    }

    /**
     * Fetches a big-gift detail by id, then on a non-null payload loads addresses and records a
     * browse with goods type "2". Codes 95 and 94 get the same close-page dialog as the product
     * detail.
     */
    public void loadBigGiftDetail(Context context, String id) {
        shopApi.getBigGiftDetail(id)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<BigGiftShopDetailBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<BigGiftShopDetailBean> bean) {
                        if (bean.data != null) {
                            // Unlike the product detail, this loader requests no house types or
                            // coupon info. The goods type passed on is "2".
                            String itemId = String.valueOf(bean.data.goodsId);
                            String goodsType = "2";
                            loadAddresses(context);
                            addBrowseRecord(context, itemId, goodsType);
                        }
                        // Tag 1 is shared with every other detail loader and with loadShopSearch,
                        // so the view must know which request it started.
                        getView().showData(bean.data, 1);
                    }

                    @Override
                    protected void handleFailure(ThdException he) {
                        // Same handling as loadShopDetail: these two codes show a dialog and
                        // finish the Activity on confirm, and all other codes go to the view on
                        // tag 1.
                        if (he.code == 95 || he.code == 94) {
                            new HintDialog(context, he.message, (dialog, confirm) -> {
                                if (confirm) {
                                    dialog.dismiss();
                                    ((Activity) context).finish();
                                }
                            }).hideActionsAlt().show();
                        } else {
                            getView().showError(he, 1);
                        }
                    }
                });
    }

    /**
     * Differs from loadBigGiftDetail only in the model call, getBigGiftGoodsDetail. The payload
     * type, follow-ups, tag and error handling are the same.
     */
    public void loadBigGiftDetailById(Context context, String id) {
        shopApi.getBigGiftGoodsDetail(id)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<BigGiftShopDetailBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<BigGiftShopDetailBean> bean) {
                        if (bean.data != null) {
                            // Same follow-ups as loadBigGiftDetail: addresses and recommendations
                            // with goods type "2".
                            String itemId = String.valueOf(bean.data.goodsId);
                            String goodsType = "2";
                            loadAddresses(context);
                            addBrowseRecord(context, itemId, goodsType);
                        }
                        getView().showData(bean.data, 1);
                    }

                    @Override
                    protected void handleFailure(ThdException he) {
                        // The context is cast to Activity on confirm, as in the other detail
                        // loaders.
                        if (he.code == 95 || he.code == 94) {
                            new HintDialog(context, he.message, (dialog, confirm) -> {
                                if (confirm) {
                                    dialog.dismiss();
                                    ((Activity) context).finish();
                                }
                            }).hideActionsAlt().show();
                        } else {
                            getView().showError(he, 1);
                        }
                    }
                });
    }

    /**
     * Loads a points-goods detail. On a non-null payload it loads addresses, records a browse with
     * goods type "3" and requests house types by the code argument, not by the item id.
     */
    public void loadIntegralDetail(Context context, String code) {
        shopApi.getIntegralGoodsDetail(code)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<IntegralShopDetailBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<IntegralShopDetailBean> bean) {
                        if (bean.data != null) {
                            String itemId = String.valueOf(bean.data.spuId);
                            String goodsType = "3";
                            loadAddresses(context);
                            addBrowseRecord(context, itemId, goodsType);
                            // The code passed to this method, not the spuId read from the payload,
                            // is what looks up house types through the integral endpoint.
                            loadHouseTypesByCode(context, code);
                        }
                        getView().showData(bean.data, 1);
                    }

                    @Override
                    protected void handleFailure(ThdException he) {
                        // Codes 95 and 94 get the same close-page dialog. Any other failure
                        // reaches the view on tag 1.
                        if (he.code == 95 || he.code == 94) {
                            new HintDialog(context, he.message, (dialog, confirm) -> {
                                if (confirm) {
                                    dialog.dismiss();
                                    ((Activity) context).finish();
                                }
                            }).hideActionsAlt().show();
                        } else {
                            getView().showError(he, 1);
                        }
                    }
                });
    }

    /**
     * Same as loadIntegralDetail, except that it calls getIntegralShopGoodsDetail and passes its
     * id argument on to loadHouseTypesByCode.
     */
    public void loadIntegralDetailById(Context context, String id) {
        shopApi.getIntegralShopGoodsDetail(id)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<IntegralShopDetailBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<IntegralShopDetailBean> bean) {
                        if (bean.data != null) {
                            String itemId = String.valueOf(bean.data.spuId);
                            String goodsType = "3";
                            loadAddresses(context);
                            addBrowseRecord(context, itemId, goodsType);
                            // The id argument, not the payload's spuId, is used for the house-type
                            // lookup.
                            loadHouseTypesByCode(context, id);
                        }
                        getView().showData(bean.data, 1);
                    }

                    @Override
                    protected void handleFailure(ThdException he) {
                        if (he.code == 95 || he.code == 94) {
                            new HintDialog(context, he.message, (dialog, confirm) -> {
                                if (confirm) {
                                    dialog.dismiss();
                                    ((Activity) context).finish();
                                }
                            }).hideActionsAlt().show();
                        } else {
                            getView().showError(he, 1);
                        }
                    }
                });
    }

    /**
     * Service goods get only a browse record and coupon info as follow-ups. Both use goods type
     * "5" and the item id read from goodsId.
     */
    public void loadServiceDetail(Context context, String id) {
        shopApi.getServiceGoodsDetail(id)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<ServiceShopDetailBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<ServiceShopDetailBean> bean) {
                        if (bean.data != null) {
                            String itemId = String.valueOf(bean.data.goodsId);
                            // No addresses or house types are loaded for this kind. The goods
                            // type is also passed to loadCouponInfo as its second argument.
                            String goodsType = "5";
                            addBrowseRecord(context, itemId, goodsType);
                            loadCouponInfo(context, itemId, goodsType);
                        }
                        getView().showData(bean.data, 1);
                    }

                    @Override
                    protected void handleFailure(ThdException he) {
                        // Error handling matches the other detail loaders: codes 95 and 94 show
                        // the dialog, and others go to tag 1.
                        if (he.code == 95 || he.code == 94) {
                            new HintDialog(context, he.message, (dialog, confirm) -> {
                                if (confirm) {
                                    dialog.dismiss();
                                    ((Activity) context).finish();
                                }
                            }).hideActionsAlt().show();
                        } else {
                            getView().showError(he, 1);
                        }
                    }
                });
    }

    /**
     * The list of spu ids and the goods type are forwarded along with a constant 2 as the third
     * argument of addGoodsFavorite. Failures are dropped, so the view hears only about success, on
     * tag 2.
     */
    public void collectGoods(Context context, List<Integer> spuIds, int goodsType) {
        shopApi.addGoodsFavorite(spuIds, goodsType, 2)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                        // The raw BaseBean gives an untyped data value, which the view receives
                        // under tag 2.
                        getView().showData(bean.data, 2);
                    }

                    @Override
                    protected void handleFailure(ThdException he) {
                    }
                });
    }

    /**
     * Called by the detail loaders and also public. For a logged-out user it returns before any
     * request, so no tag-3 callback happens at all.
     */
    public void addBrowseRecord(Context context, String spuId, String goodsType) {
        if (!UserUtils.isLogin()) return;
        shopApi.addGoodsBrowseRecord(spuId, goodsType)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                        // Success is reported on tag 3 and failures are dropped, so the view
                        // cannot learn that recording failed.
                        getView().showData(bean.data, 3);
                    }

                    @Override
                    protected void handleFailure(ThdException he) {
                    }
                });
    }

    /**
     * Used by loadShopDetail with the product's spuId. Results share tag 4 with
     * loadHouseTypesByCode, and both deliver a list of HouseTypeBean.
     */
    public void loadHouseTypes(Context context, String spuId) {
        shopApi.getHouseTypes(spuId)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<List<HouseTypeBean>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<HouseTypeBean>> bean) {
                        getView().showData(bean.data, 4);
                    }

                    @Override
                    protected void handleFailure(ThdException he) {
                        getView().showError(he, 4);
                    }
                });
    }

    /**
     * Points-goods counterpart of loadHouseTypes. It queries getIntegralHouseTypes by code and
     * reports success and failure under tag 4.
     */
    public void loadHouseTypesByCode(Context context, String code) {
        shopApi.getIntegralHouseTypes(code)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<List<HouseTypeBean>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<HouseTypeBean>> bean) {
                        getView().showData(bean.data, 4);
                    }

                    @Override
                    protected void handleFailure(ThdException he) {
                        getView().showError(he, 4);
                    }
                });
    }

    /**
     * Shares tag 5 with loadSku for both success and failure.
     */
    public void loadIntegralSku(Context context, int buyNum, String integralGoodsNo,
                               String spuId, List<Integer> standardValueIds) {
        // Forwards the buy quantity, goods number, spuId and selected standard value ids in that
        // order. The payload is untyped.
        shopApi.getIntegralHouseType(buyNum, integralGoodsNo, spuId, standardValueIds)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                        getView().showData(bean.data, 5);
                    }

                    @Override
                    protected void handleFailure(ThdException he) {
                        getView().showError(he, 5);
                    }
                });
    }

    /**
     * Shares tag 5 with loadIntegralSku, so both results reach the view under the same tag.
     */
    public void loadSku(Context context, String spuId, List<Integer> standardValueIds) {
        // The selected standard value ids together with the spuId pick a SKU. The untyped result
        // and any failure arrive on tag 5.
        shopApi.getStandardHouseType(spuId, standardValueIds)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                        getView().showData(bean.data, 5);
                    }

                    @Override
                    protected void handleFailure(ThdException he) {
                        getView().showError(he, 5);
                    }
                });
    }

    /**
     * Logged-in users trigger an address request. Logged-out users get an immediate null on tag 6,
     * so the view treats null as having no addresses.
     */
    public void loadAddresses(Context context) {
        if (UserUtils.isLogin()) {
            shopApi.getAddressList()
                    .compose(RxSchedulers.schedulersTransformer())
                    .subscribe(new ResponseObserver<BaseBean<List<AddressBean>>>(this, context) {
                        @Override
                        protected void onSuccess(BaseBean<List<AddressBean>> bean) {
                            // Failures are dropped, so on a failed request the view gets no tag-6
                            // callback at all, unlike the logged-out case.
                            getView().showData(bean.data, 6);
                        }

                        @Override
                        protected void handleFailure(ThdException he) {
                        }
                    });
        } else {
            // Runs at once when called, with no network call, so the view may receive this before
            // the detail it belongs to.
            getView().showData(null, 6);
        }
    }

    /**
     * Add-to-cart reports under tag 7 and always passes true as the ResponseObserver flag, whatever the
     * caller wants.
     */
    public void addToCart(Context context, int skuId, String spuId, int buyNum) {
        // Skus are identified by an int id and spus by a string id. Both success and failure
        // report on tag 7.
        shopApi.addToCart(skuId, spuId, buyNum)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                        getView().showData(bean.data, 7);
                    }

                    @Override
                    protected void handleFailure(ThdException he) {
                        getView().showError(he, 7);
                    }
                });
    }

    public void checkDelivery(Context context, String spuId, String regionCode,
                                 String skuId, String skuPrice) {
        // A null or empty code, or one shorter than four characters, returns silently, so the view
        // gets no tag-8 callback. For example, "44" is rejected.
        if (ValidationUtils.isEmpty(regionCode) || regionCode.length() < 4) return;

        // Keep the first four digits of the region code and pad with "00"
        String cityPrefix = regionCode.subSequence(0, 4).toString();
        // Worked example: "440106" becomes "4401" and then "440100". A four-character code such as
        // "4401" also becomes "440100".
        regionCode = cityPrefix + "00";
        shopApi.getUsableDispatch(spuId, regionCode, skuId, skuPrice)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                        // Tag 8 is shared with loadHomeShops and the other two delivery checks, so
                        // the view can't tell which of them a result came from. Failures are
                        // dropped without any callback.
                        getView().showData(bean.data, 8);
                    }

                    @Override
                    protected void handleFailure(ThdException he) {
                    }
                });
    }

    /**
     * Checks delivery for a combo by its goods number and retail price. The success payload goes
     * to tag 8 and failures are dropped.
     */
    public void checkComboDelivery(Context context, String comboGoodsNo, String retailPrice, String regionCode) {
        // Same guard and trimming as checkDelivery: no request for an empty code or one under
        // four characters.
        if (ValidationUtils.isEmpty(regionCode) || regionCode.length() < 4) return;

        String cityPrefix = regionCode.subSequence(0, 4).toString();
        // As in checkDelivery, "440106" is trimmed to "440100" before the request.
        regionCode = cityPrefix + "00";
        shopApi.getComboUsableDispatch(comboGoodsNo, retailPrice, regionCode)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                        getView().showData(bean.data, 8);
                    }

                    @Override
                    protected void handleFailure(ThdException he) {
                    }
                });
    }

    /**
     * Points-goods delivery check. The trimmed region code goes as the third argument of
     * getIntegralUsableDispatch.
     */
    public void checkIntegralDelivery(Context context, String integralGoodsNo, String skuPrice, String regionCode,
                                        String skuId, String spuId) {
        // Same guard and trimming as checkDelivery. skuId and spuId are passed through
        // unchanged.
        if (ValidationUtils.isEmpty(regionCode) || regionCode.length() < 4) return;

        String cityPrefix = regionCode.subSequence(0, 4).toString();
        regionCode = cityPrefix + "00";
        shopApi.getIntegralUsableDispatch(integralGoodsNo, skuPrice, regionCode, skuId, spuId)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                        // Success reaches the view on tag 8, and failures are ignored by the empty
                        // handler below.
                        getView().showData(bean.data, 8);
                    }

                    @Override
                    protected void handleFailure(ThdException he) {
                    }
                });
    }

    /**
     * Shares tag 9 with buyComboNow and buyIntegralNow. Like addToCart, it always passes true as the
     * ResponseObserver flag.
     */
    public void buyNow(Context context, int skuId, String spuId, int buyNum) {
        // The sku id, spu id and quantity are forwarded in that order to purchaseNow. Failures
        // reach the view under tag 9.
        shopApi.purchaseNow(skuId, spuId, buyNum)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                        getView().showData(bean.data, 9);
                    }

                    @Override
                    protected void handleFailure(ThdException he) {
                        getView().showError(he, 9);
                    }
                });
    }

    /**
     * Shares tag 9 with buyNow and buyIntegralNow.
     */
    public void buyComboNow(Context context, String comboGoodsNo, int buyNum) {
        // Buys a combo by its goods number and quantity, passing true as the ResponseObserver
        // flag, and reports both outcomes on tag 9.
        shopApi.purchaseComboNow(comboGoodsNo, buyNum)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                        getView().showData(bean.data, 9);
                    }

                    @Override
                    protected void handleFailure(ThdException he) {
                        getView().showError(he, 9);
                    }
                });
    }

    /**
     * Arguments are forwarded in the order integralGoodsNo, buyNum, skuId. The flag is fixed to
     * true, and both outcomes use tag 9, which buyNow and buyComboNow also use.
     */
    public void buyIntegralNow(Context context, String integralGoodsNo, int buyNum, int skuId) {
        shopApi.purchaseIntegralNow(integralGoodsNo, buyNum, skuId)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                        getView().showData(bean.data, 9);
                    }

                    @Override
                    protected void handleFailure(ThdException he) {
                        getView().showError(he, 9);
                    }
                });
    }

    /**
     * The region code is an int here, unlike the string codes elsewhere. Logged-out users are sent
     * to LoginActivity and no request is made.
     */
    public void openServiceChat(Context context, int regionCode, int brandId) {
        if (!UserUtils.isLogin()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }

        shopApi.getServiceChat(regionCode, brandId)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<ServiceChatBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<ServiceChatBean> bean) {
                        if (bean.data != null) {
                            // Opens a private chat with the IM user id and display name returned
                            // by the server. The view itself is never called from this method.
                            RongIM.getInstance().startPrivateChat(context, bean.data.imUserId, bean.data.imName);
                        } else {
                            // A null payload shows the same short toast as the failure path below,
                            // so the user sees the same message either way.
                            ToastUtils.showShort("没有客服");
                        }
                    }

                    @Override
                    protected void handleFailure(ThdException he) {
                        ToastUtils.showShort("没有客服");
                    }
                });
    }

    /**
     * goodsType may be null, which loadShopDetail passes, or "5", which loadServiceDetail passes.
     * Both outcomes reach the view on tag 10.
     */
    public void loadCouponInfo(Context context, String spuId, String goodsType) {
        shopApi.getShopCouponInfo(spuId, goodsType)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<ShopCouponInfoBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<ShopCouponInfoBean> bean) {
                        getView().showData(bean.data, 10);
                    }

                    @Override
                    protected void handleFailure(ThdException he) {
                        getView().showError(he, 10);
                    }
                });
    }

    /**
     * Results go to tag 1, the same tag as the detail loaders, even though the payload here is a
     * ShopListBean. A view using both must track which request is pending.
     */
    public void loadShopSearch(boolean flag, Context context, int brandId, String regionCode, String band, String entityTag, String keyword) {
        shopApi.getGoodsGroupShopList(brandId, regionCode, band, entityTag, keyword)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<ShopListBean>>(this, context, flag) {
                    @Override
                    protected void onSuccess(BaseBean<ShopListBean> bean) {
                        getView().showData(bean.data, 1);
                    }

                    @Override
                    protected void handleFailure(ThdException he) {
                        getView().showError(he, 1);
                    }
                });
    }

    /**
     * Does nothing when logged out. Otherwise a non-null server user replaces the stored one, and
     * a failure goes to onError2 rather than showError, so no tag is used.
     */
    public void syncUserInfo(Context context) {
        if (UserUtils.isLogin()) {
            userApi.getUserInfo()
                    .compose(RxSchedulers.schedulersTransformer())
                    .subscribe(new ResponseObserver<BaseBean<UserBean>>(this, context) {
                        @Override
                        protected void onSuccess(BaseBean<UserBean> bean) {
                            if (bean.data != null) {
                                // The whole stored user is overwritten with the server copy, so
                                // any local-only fields on the stored user are replaced too.
                                UserUtils.saveUser(bean.data);
                            }
                        }

                        @Override
                        protected void handleFailure(ThdException he) {
                            getView().onError2(he);
                        }
                    });
        }
    }

    /**
     * Unlike syncUserInfo, this copies only four fields from the server response into the stored
     * user and keeps all its other fields.
     */
    public void syncUserFlags(Context context) {
        if (UserUtils.isLogin()) {
            userApi.getUserDetail()
                    .compose(RxSchedulers.schedulersTransformer())
                    .subscribe(new ResponseObserver<BaseBean<UserBean>>(this, context) {
                        @Override
                        protected void onSuccess(BaseBean<UserBean> bean) {
                            if (bean.data != null) {
                                // Relies on a stored user being present whenever isLogin returns
                                // true. A null here would throw when the fields are assigned.
                                UserBean user = UserUtils.getUser();
                                user.flagBuy = bean.data.flagBuy;
                                user.flagDel = bean.data.flagDel;
                                user.flagSpeak = bean.data.flagSpeak;
                                user.payPasswordStatus = bean.data.payPasswordStatus;
                                // The merged object is written back, so the four flags change
                                // while the rest keep their stored values.
                                UserUtils.saveUser(user);
                            }
                        }

                        @Override
                        protected void handleFailure(ThdException he) {
                            // Failures go to onError2 with no tag, as in syncUserInfo.
                            getView().onError2(he);
                        }
                    });
        }
    }
}
