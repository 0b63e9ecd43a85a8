/*
 * Declares the app's HTTP API as a Retrofit interface: each abstract method ties one verb and path
 * to how its arguments are encoded and to the type the reply is converted into. Retrofit turns the
 * interface into a proxy whose methods return cold RxJava Observables, so nothing is sent until a
 * caller subscribes, and each subscription sends its own request. Most methods take a caller-built
 * Map and send it as a serialized body, a query string or a form, and read the reply into the
 * generic BaseBean envelope with a typed payload. A few return a bare JsonElement for the caller
 * to parse. Paths starting with a slash replace the path of the Retrofit base URL, while an
 * absolute URL or a Url argument bypasses that base URL.
 */
package com.galbevex.thd.wheel.retrofit;

import com.google.gson.JsonElement;
import com.galbevex.thd.entity.EvaluateEntity;
import com.galbevex.thd.entity.HouseType;
import com.galbevex.thd.mvp.bean.ActivityBean;
import com.galbevex.thd.mvp.bean.AddressBean;
import com.galbevex.thd.mvp.bean.AfterSaleBean;
import com.galbevex.thd.mvp.bean.AfterSaleDetailBean;
import com.galbevex.thd.mvp.bean.AfterSaleListBean;
import com.galbevex.thd.mvp.bean.ArticleCollectListBean;
import com.galbevex.thd.mvp.bean.ArticleCountBean;
import com.galbevex.thd.mvp.bean.BankAccountBean;
import com.galbevex.thd.mvp.bean.BankBean;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.BigGiftShopDetailBean;
import com.galbevex.thd.mvp.bean.BillEntity;
import com.galbevex.thd.mvp.bean.BuyVipBean;
import com.galbevex.thd.mvp.bean.CardBean;
import com.galbevex.thd.mvp.bean.CardRefundDetailBean;
import com.galbevex.thd.mvp.bean.CityBean;
import com.galbevex.thd.mvp.bean.CkCenterBean;
import com.galbevex.thd.mvp.bean.CollectBean;
import com.galbevex.thd.mvp.bean.CommentBean;
import com.galbevex.thd.mvp.bean.CommitOrderBean;
import com.galbevex.thd.mvp.bean.CouponListBean;
import com.galbevex.thd.mvp.bean.CouponShopBean;
import com.galbevex.thd.mvp.bean.CouponTypeBean;
import com.galbevex.thd.mvp.bean.EquityDataEntity;
import com.galbevex.thd.mvp.bean.EquityDetailBean;
import com.galbevex.thd.mvp.bean.EquityDetailEntityPgae;
import com.galbevex.thd.mvp.bean.EquityDetailTitleEntity;
import com.galbevex.thd.mvp.bean.EquityOrdereEntity;
import com.galbevex.thd.mvp.bean.EvaluateBean;
import com.galbevex.thd.mvp.bean.EvaluateUnListBean;
import com.galbevex.thd.mvp.bean.EvaluatesInfoBean;
import com.galbevex.thd.mvp.bean.FilterBean;
import com.galbevex.thd.mvp.bean.FindBean;
import com.galbevex.thd.mvp.bean.FindListBean;
import com.galbevex.thd.mvp.bean.FindTabBean;
import com.galbevex.thd.mvp.bean.GiftBagBean;
import com.galbevex.thd.mvp.bean.GiftEquityCouponBean;
import com.galbevex.thd.mvp.bean.GiftMallCrimOrderBean;
import com.galbevex.thd.mvp.bean.GoodsDiscountPriceInfoBean;
import com.galbevex.thd.mvp.bean.GoodsIsShip;
import com.galbevex.thd.mvp.bean.HelpBean;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.mvp.bean.HouseBean;
import com.galbevex.thd.mvp.bean.HouseMoreBean;
import com.galbevex.thd.mvp.bean.HouseTypeBean;
import com.galbevex.thd.mvp.bean.IdeaThemeBean;
import com.galbevex.thd.mvp.bean.InComeBean;
import com.galbevex.thd.mvp.bean.IntegralMallCrimOrderBean;
import com.galbevex.thd.mvp.bean.IntegralShopDetailBean;
import com.galbevex.thd.mvp.bean.InvitationBean;
import com.galbevex.thd.mvp.bean.LikeBean;
import com.galbevex.thd.mvp.bean.LogisticsBean;
import com.galbevex.thd.mvp.bean.LogisticsCompanyBean;
import com.galbevex.thd.mvp.bean.MallCrimOrderBean;
import com.galbevex.thd.mvp.bean.MsgBean;
import com.galbevex.thd.mvp.bean.MsgTypeBean;
import com.galbevex.thd.mvp.bean.MyProfitBean;
import com.galbevex.thd.mvp.bean.OrderBean;
import com.galbevex.thd.mvp.bean.OrderFreightPriceBean;
import com.galbevex.thd.mvp.bean.OrderListBean;
import com.galbevex.thd.mvp.bean.OrderNumMsg;
import com.galbevex.thd.mvp.bean.OrderReasonBean;
import com.galbevex.thd.mvp.bean.PackageRecordListBean;
import com.galbevex.thd.mvp.bean.PartnerBean;
import com.galbevex.thd.mvp.bean.PartnerCenterHomeEquityEntity;
import com.galbevex.thd.mvp.bean.PartnerEquityBean;
import com.galbevex.thd.mvp.bean.PartnerTeamEntity;
import com.galbevex.thd.mvp.bean.PersonBean;
import com.galbevex.thd.mvp.bean.PersonalEquityRankEntity;
import com.galbevex.thd.mvp.bean.PlaceBean;
import com.galbevex.thd.mvp.bean.PlaceBeans;
import com.galbevex.thd.mvp.bean.PlaceInfoBean;
import com.galbevex.thd.mvp.bean.PlacePhotoBean;
import com.galbevex.thd.mvp.bean.ProfitListBean;
import com.galbevex.thd.mvp.bean.ProfitOrderListBean;
import com.galbevex.thd.mvp.bean.ProfitOverEntity;
import com.galbevex.thd.mvp.bean.ProtocolBean;
import com.galbevex.thd.mvp.bean.RecommentBean;
import com.galbevex.thd.mvp.bean.RightCouponListBean;
import com.galbevex.thd.mvp.bean.SearchBean;
import com.galbevex.thd.mvp.bean.ServiceChatBean;
import com.galbevex.thd.mvp.bean.ServiceMallCrimOrderBean;
import com.galbevex.thd.mvp.bean.ServiceShopDetailBean;
import com.galbevex.thd.mvp.bean.ShopCarCategoryBean;
import com.galbevex.thd.mvp.bean.ShopCarCouponBean;
import com.galbevex.thd.mvp.bean.ShopCouponInfoBean;
import com.galbevex.thd.mvp.bean.ShopDetailBean;
import com.galbevex.thd.mvp.bean.ShopListBean;
import com.galbevex.thd.mvp.bean.SigninConfigBean;
import com.galbevex.thd.mvp.bean.SigninSuccessBean;
import com.galbevex.thd.mvp.bean.StoryListBean;
import com.galbevex.thd.mvp.bean.SureOrderCouponBean;
import com.galbevex.thd.mvp.bean.TaskCenterBean;
import com.galbevex.thd.mvp.bean.TeamCutBean;
import com.galbevex.thd.mvp.bean.TeamStatisticsEntity;
import com.galbevex.thd.mvp.bean.TradeRecordPageBean;
import com.galbevex.thd.mvp.bean.UpgradeMessageEntity;
import com.galbevex.thd.mvp.bean.UpgradeTaskEntity;
import com.galbevex.thd.mvp.bean.UsableDispatchBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.mvp.bean.VipClubBean;
import com.galbevex.thd.mvp.bean.VipEquityBean;
import com.galbevex.thd.mvp.bean.VipLevelUpInfoBean;
import com.galbevex.thd.mvp.bean.WalletBean;
import com.galbevex.thd.mvp.bean.WithdrawConfigBean;
import com.galbevex.thd.mvp.bean.WithdrawSuccessBean;
import com.galbevex.thd.mvp.bean.YoudoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit parses a method's annotations the first time that method is invoked and caches the
 * result, so an invalid combination (for example FormUrlEncoded without any Field) fails on that
 * first call, not when the proxy is created, unless eager validation is enabled on the builder.
 */
public interface WhppApiService {

    /**
     * Posts to the same endpoint as queryInvitationInfo further down; the two differ only in the
     * declared payload type, so one server reply is read as CkCenterBean here and as
     * InvitationBean.InvitationInfoBean there, and a change to that reply's shape affects both.
     */
    @POST("/appUser/appUserInfo/app/api/queryInvitationInfo")
    Observable<BaseBean<CkCenterBean>> queryInvitationDetail(@Body Map<String, Object> map);

    /**
     * The map is serialized whole as the request body, so paging and filter keys must match the
     * server's field names exactly; Retrofit does not check them.
     */
    @POST("/appUser/userIncomesExpensesRecord/app/api/incomesExpensesPage")
    Observable<BaseBean<TradeRecordPageBean>> incomesExpensesPage(@Body Map<String, Object> map);

    /**
     * An empty map still produces a serialized body rather than no body, so the server receives an
     * empty object instead of a missing payload.
     */
    @POST("/seller/sellerStore/app/api/findUserBindStore")
    Observable<BaseBean<PlaceBean>> findBindStore(@Body Map<String, Object> map);

    /**
     * Each QueryMap entry becomes one query parameter built from the value's toString, in the
     * map's iteration order, e.g. an entry page=1 adds page=1 to the URL; a null key or null value
     * makes Retrofit throw IllegalArgumentException when the request is built. No Cache-Control
     * header is set here, unlike queryUniqueStorePageCached, which uses the same endpoint.
     */
    @GET("/seller/sellerStore/uniqueStorePage")
    Observable<BaseBean<PlaceBeans>> queryUniqueStorePage(@QueryMap Map<String, Object> map);

    /**
     * A request max-age of 0 means that an OkHttp cache, if one is installed, may not return a
     * stored reply without checking with the server, so store details are not served stale.
     */
    @GET("/seller/sellerStore/uniqueStoreDetails")
    @Headers("Cache-Control: public, max-age=0")
    Observable<BaseBean<PlaceInfoBean>> queryUniqueStoreDetails(@QueryMap Map<String, Object> map);

    /**
     * The payload type CollectBean is also what addOrCanalFavorite returns for articles, so one
     * parsing path covers both kinds of collection.
     */
    @POST("/seller/sellerStoreCollectRecord/app/api/collectStore")
    Observable<BaseBean<CollectBean>> collectStore(@Body Map<String, Object> map);

    /**
     * Returns PlaceBeans, the same type as queryUniqueStorePage and getStoreBrowseRecord, so
     * favorite stores, search results and browse history can all be read in the same way.
     */
    @GET("/seller/sellerStore/queryUserStoreFavoritePage")
    Observable<BaseBean<PlaceBeans>> queryFavoriteStorePage(@QueryMap Map<String, Object> map);

    /**
     * The raw BaseBean has no type argument, so the converter has no payload type to target;
     * callers can rely only on the envelope's own fields to tell success from failure.
     */
    @POST("/seller/sellerStoreCollectRecord/app/api/addBrowseRecord")
    Observable<BaseBean> addStoreBrowseRecord(@Body Map<String, Object> map);

    /**
     * Browse history is fetched by POST with a body, while the favorite page above uses GET with a
     * query map; the caller's map has to suit whichever encoding each method uses.
     */
    @POST("/seller/sellerStoreCollectRecord/app/api/getBrowseRecord")
    Observable<BaseBean<PlaceBeans>> getStoreBrowseRecord(@Body Map<String, Object> map);

    /**
     * QueryMap values are percent-encoded by Retrofit by default, so callers pass raw text and
     * must not encode it themselves, or it would be encoded twice.
     */
    @GET("/appUser/app/api/queryMyFollowerPage")
    Observable<BaseBean<PersonBean>> queryMyFollowerPage(@QueryMap Map<String, Object> map);

    /**
     * Album pages are selected only by what the caller puts in the query map; this method adds no
     * parameters of its own.
     */
    @GET("/seller/sellerAlbum/appAlbumPage")
    Observable<BaseBean<PlacePhotoBean>> queryPlacePhotoAlbum(@QueryMap Map<String, Object> map);

    /**
     * The payload is a boxed Boolean; if the reply has no payload it stays null, and unboxing it
     * straight into a boolean would throw NullPointerException.
     */
    @POST("/appUser/app/api/userFollower")
    Observable<BaseBean<Boolean>> followUser(@Body Map<String, Object> map);

    /**
     * Retrofit hands the converter the full parameterized type, so list elements come back as
     * FindTabBean objects rather than untyped maps.
     */
    @GET("/admin/appArticle/queryArticleCategoryList")
    Observable<BaseBean<List<FindTabBean>>> queryArticleCategory(@QueryMap Map<String, Object> map);

    /**
     * Article list paging and filtering are controlled only by the caller's query map.
     */
    @GET("/admin/appArticle/appArticleList")
    Observable<BaseBean<FindListBean>> queryArticleList(@QueryMap Map<String, Object> map);

    /**
     * Favorite articles are read into ArticleCollectListBean, a different type from the
     * FindListBean used for the general article list.
     */
    @GET("/admin/appArticle/app/api/queryUserFavoritePage")
    Observable<BaseBean<ArticleCollectListBean>> queryUserFavoritePage(@QueryMap Map<String, Object> map);

    /**
     * The max-age=0 request header stops a cache from returning an old browse list without
     * revalidation, so newly viewed articles show up at once.
     */
    @GET("/admin/appArticle/app/api/queryUserBrowsePage")
    @Headers("Cache-Control: public, max-age=0")
    Observable<BaseBean<List<FindBean>>> queryUserBrowsePage(@QueryMap Map<String, Object> map);

    /**
     * If articleId is null, Retrofit leaves the parameter out of the URL entirely instead of
     * sending an empty value, so the request goes out with no id.
     */
    @GET("/admin/appArticle/appGetArticleIdDetails")
    @Headers("Cache-Control: public, max-age=0")
    Observable<BaseBean<FindBean>> queryArticleDetail(@Query("articleId") String articleId);

    /**
     * The max-age=0 header keeps a freshly added comment from being hidden behind a stored copy of
     * the list.
     */
    @GET("/admin/appArticle/queryArticleComment")
    @Headers("Cache-Control: public, max-age=0")
    Observable<BaseBean<List<CommentBean>>> queryArticleComment(@QueryMap Map<String, Object> map);

    /**
     * FormUrlEncoded with FieldMap sends the entries as an application/x-www-form-urlencoded body,
     * each value written with toString and URL-encoded; a null key or value throws
     * IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("/admin/appArticle/app/api/addArticleComment")
    Observable<BaseBean> addArticleComment(@FieldMap Map<String, Object> map);

    /**
     * Recommendation data is posted with a body map and returned as a single RecommentBean.
     */
    @POST("/admin/appArticle/recommendDataInfo")
    Observable<BaseBean<RecommentBean>> recommendDataInfo(@Body Map<String, Object> map);

    /**
     * Store lists under the article service come back as StoryListBean, the same type as the
     * keyword search below.
     */
    @POST("/admin/appArticle/appSellerStoreList")
    Observable<BaseBean<StoryListBean>> appSellerStoreList(@Body Map<String, Object> map);

    /**
     * Shares its last path segment with the goods-service queryShoppingByKeyWord used by
     * queryShoppingByKeyword and checkListM, but the prefix differs, so it is a separate endpoint
     * with a separate StoryListBean reply.
     */
    @POST("/admin/appArticle/queryShoppingByKeyWord")
    Observable<BaseBean<StoryListBean>> queryShoppingByKeyWord(@Body Map<String, Object> map);

    //get请求、参数放到 URL上
    @GET("/appUser/app/api/queryUserFollowerInfo")
    Observable<BaseBean<ArticleCountBean>> queryUserFollowerInfo(@QueryMap Map<String, Object> map);

    //get请求、参数放到 URL上
    @GET("/admin/appArticle/queryMyArticle")
    Observable<BaseBean<FindListBean>> queryMyArticle(@QueryMap Map<String, Object> map);

    /**
     * Deletion posts a body map, while delUserArticle further down sends a form, so the two expect
     * differently encoded inputs.
     */
    @POST("/admin/appArticle/delMyArticle")
    Observable<BaseBean<Boolean>> delMyArticle(@Body Map<String, Object> map);

    /**
     * Returns HomeBean.HomeDataBean elements, the same element type as appIndexSetRelease, so the
     * results of both can be handled alike.
     */
    @GET("/admin/specialAreaInfo/app/selectReleaseSpecialAreaInfo")
    Observable<BaseBean<List<HomeBean.HomeDataBean>>> emptyPageSpecialAreaInfo(@QueryMap Map<String, Object> map);

    /**
     * Identical in path, body and reply type to checkListM; either method produces the same
     * request.
     */
    @POST("/goods/app/shopping/api/queryShoppingByKeyWord")
    Observable<BaseBean<ShopListBean>> queryShoppingByKeyword(@Body Map<String, Object> map);

    /**
     * Goods recommended for an article are read into ShopListBean, the list type shared by most
     * goods queries here.
     */
    @POST("/goods/app/shopping/api/queryArticleRecommendGoodsList")
    Observable<BaseBean<ShopListBean>> queryArticleRecommendGoodsList(@Body Map<String, Object> map);

    //appUser/get/website/phone
    @GET("/appUser/get/website/phone")
    @Headers("Cache-Control: public, max-age=1800")
    Observable<BaseBean<String>> queryAppGetWebSiteTel();

    //获取用户收益支出详情
    @GET("/appUser/userIncomesExpensesRecord/app/api/incomesExpensesDetails/{id}")
    Observable<BaseBean<WalletBean.DetailListBean>> incomesExpensesDetails(@Path("id") int id);

    /**
     * A typed body: the converter serializes the fields of EvaluateEntity, so renaming or retyping
     * a field there changes the request the server receives.
     */
    @POST("/goods/app/api/goods/evaluate/add")
    Observable<BaseBean> goodsEvevaluateAdd(@Body EvaluateEntity evaluateEntity);

    /**
     * Each after-sale action takes its own nested type of AfterSaleBean as the body, so the
     * request fields are fixed by that class, not by a free-form map.
     */
    @POST("/afterSale/sellerAfterSaleList/app/api/applyAfterSale")
    Observable<BaseBean> applyAfterSale(@Body AfterSaleBean.ApplyASBean applyASBean);

    /**
     * Editing sends AfterSaleBean.ChangeASBean; only the envelope comes back, so the new state has
     * to be fetched again, for example via afterSaleDetails.
     */
    @POST("/afterSale/sellerAfterSaleList/app/api/edit")
    Observable<BaseBean> changeAfterSale(@Body AfterSaleBean.ChangeASBean changeASBean);

    /**
     * Returned-goods shipping data goes in AfterSaleBean.ReturnGoodsBean; the reply carries only
     * the envelope.
     */
    @POST("/afterSale/sellerAfterSaleList/app/api/returnGoods")
    Observable<BaseBean> returnGoods(@Body AfterSaleBean.ReturnGoodsBean returnGoodsBean);

    /**
     * With Object as the payload type, the converter chooses a generic representation for the
     * data, so callers must inspect its run-time type before using it.
     */
    @POST("/order/appOrder/app/api/mallPurchaseOrder")
    Observable<BaseBean<Object>> mallPurchaseOrder(@Body CommitOrderBean commitOrderBean);

    /**
     * The disabled and usable coupon queries share SureOrderCouponBean as the reply but take
     * different request classes, so each request bean decides which fields are sent.
     */
    @POST("/goods/coupon/queryDisableCouponListByOrder")
    Observable<BaseBean<SureOrderCouponBean>> queryDisableCouponList(@Body SureOrderCouponBean.QueryDisableCouponBean bean);

    /**
     * Usable coupons are requested with SureOrderCouponBean.QueryUseableCouponBean, the partner of
     * the disabled-coupon request above.
     */
    @POST("/goods/coupon/queryUsableCouponListByOrder")
    Observable<BaseBean<SureOrderCouponBean>> queryUsableCouponList(@Body SureOrderCouponBean.QueryUseableCouponBean bean);

    /**
     * A Path value is written with toString, so an id of 5 yields .../get/5; a null Long makes
     * Retrofit throw IllegalArgumentException, because path parameters may not be null.
     */
    @GET("/appUser/appSignInConfig/app/api/get/{id}")
    Observable<BaseBean<SigninConfigBean>> queryAppSignInConfig(@Path("id") Long id);

    /**
     * Object-typed query values are written with toString and dropped when null; the max-age=120
     * header caps at two minutes the age of any cached reply that may be returned.
     */
    @GET("/mc/im/rong/app/api/queryCustomerInfoSkillType")
    @Headers("Cache-Control: public, max-age=120")
    Observable<BaseBean<ServiceChatBean>> queryCustomerInfoSkillType(@Query("storeId") Object storeId, @Query("skillType") Object skillType);

    //queryCustomerServiceImUserInfo
    @GET("/mc/im/rong/app/api/queryImUserInfo")
    Observable<JsonElement> queryCustomerServiceImUserInfo(@Query("imUserId") String customerUserId);

    /**
     * The metadata travels in the query string and the files in the PartMap: each map key becomes
     * the part name in its Content-Disposition header and each RequestBody supplies the content
     * and media type; a null map value throws IllegalArgumentException.
     */
    @Multipart
    @POST("/file/commonFile/batchUploadImages")
    Observable<BaseBean> batchUploadImages(@Query("source") String source, @Query("fileParentType") String fileParentType, @Query("fileNames") String fileNames, @Query("fileParentId") String fileParentId, @PartMap Map<String, RequestBody> map);

    /**
     * A MultipartBody.Part is added exactly as built, with its own name and filename headers, so
     * the caller has to create it completely, for example with MultipartBody.Part.createFormData;
     * any of the four query values that is null is left out of the URL.
     */
    @Multipart
    @POST("/file/commonFile/uploadImages")
    Observable<BaseBean> uploadImages(@Query("source") String source, @Query("fileParentType") String fileParentType, @Query("fileName") String fileName, @Query("fileParentId") String fileParentId, @Part MultipartBody.Part file);

    /**
     * encoded = true inserts sourceUrl without percent-encoding, so slashes stay as path
     * separators: "app/api/editUserinfo" gives /appUser/appUserInfo/app/api/editUserinfo, whereas
     * a non-encoded Path would turn each slash into %2F.
     */
    @POST("/appUser/appUserInfo/{sourceUrl}")
    Observable<BaseBean> updateUserInfo(@Path(encoded = true, value = "sourceUrl") String sourceUrl, @Body Map<String, Object> map);

    /**
     * The body is a list, so it is serialized as a sequence of objects, one per map; an empty list
     * still sends an empty sequence rather than no body.
     */
    @POST("/goods/coupon/app/api/queryCartCouponInfoListByStoreIdList")
    Observable<BaseBean> queryCartCouponInfoListByStoreIdList(@Body List<Map<String, Object>> list);

    /**
     * The form fields go through toString; the String payload is whatever the server puts in the
     * envelope's data.
     */
    @FormUrlEncoded
    @POST("/mc/smsSendRecord/sendSms")
    Observable<BaseBean<String>> sendMsg(@FieldMap Map<String, Object> fieldMap);

    /**
     * Because the path is an absolute URL on another host, Retrofit ignores the base URL for this
     * call; HeaderMap adds each entry as a request header and rejects null names or values, and
     * the reply is kept as a raw JsonElement, not a BaseBean.
     */
    @FormUrlEncoded
    @POST("https://api-cn.ronghub.com/user/getToken.json")
    Observable<JsonElement> getInfo(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fieldMap);

    /**
     * Adding to the cart returns only the envelope; the updated cart has to be fetched again with
     * queryCartList.
     */
    @POST("/goods/app/api/cart/addCart")
    Observable<BaseBean> addCart(@Body Map<String, Object> map);

    /**
     * Quantity changes post the whole map as the body; no cart contents come back.
     */
    @POST("/goods/app/api/cart/updateCartNum")
    Observable<BaseBean> updateCartNum(@Body Map<String, Object> map);

    /**
     * There are three dispatch checks, for plain, combo and integral goods; they share
     * UsableDispatchBean, and the endpoint, not any field in the map, selects the goods kind.
     */
    @POST("/goods/app/shopping/api/isUsableDispatch")
    Observable<BaseBean<UsableDispatchBean>> isUsableDispatch(@Body Map<String, Object> map);

    /**
     * The combo-goods variant of the dispatch check has the same map-in, UsableDispatchBean-out
     * shape.
     */
    @POST("/goods/app/shopping/api/isUsableDispatchForComboGoods")
    Observable<BaseBean<UsableDispatchBean>> isUsableDispatchForComboGoods(@Body Map<String, Object> map);

    /**
     * The integral-goods variant; the caller has to pick this one for integral goods, because the
     * map does not choose the endpoint.
     */
    @POST("/goods/app/shopping/api/isUsableDispatchForIntegralGoods")
    Observable<BaseBean<UsableDispatchBean>> isUsableDispatchForIntegralGoods(@Body Map<String, Object> map);

    /**
     * The three purchaseNow variants return raw envelopes, so any order data in the reply is not
     * typed and must be read from the envelope.
     */
    @POST("/goods/app/shopping/api/purchaseNow")
    Observable<BaseBean> purchaseNow(@Body Map<String, Object> map);

    /**
     * The combo-goods purchaseNow goes to its own endpoint but otherwise matches purchaseNow.
     */
    @POST("/goods/app/shopping/api/purchaseNowForComboGoods")
    Observable<BaseBean> purchaseNowForComboGoods(@Body Map<String, Object> map);

    /**
     * The integral-goods purchaseNow, matching the two before it.
     */
    @POST("/goods/app/shopping/api/purchaseNowForIntegralGoods")
    Observable<BaseBean> purchaseNowForIntegralGoods(@Body Map<String, Object> map);

    /**
     * Checkout from the cart returns a raw envelope with an untyped payload.
     */
    @POST("/goods/app/api/cart/goAccount")
    Observable<BaseBean> goAccount(@Body Map<String, Object> map);

    /**
     * Adding a goods favorite returns only the envelope.
     */
    @POST("/goods/app/api/goods/favorite/addGoodsSpuFavorite")
    Observable<BaseBean> addGoodsSpuFavorite(@Body Map<String, Object> map);

    /**
     * Favorite goods come back as ShopListBean, the same type as the browse-history page below.
     */
    @POST("/goods/app/api/queryAppUserFavoritePageList")
    Observable<BaseBean<ShopListBean>> queryAppUserFavoritePageList(@Body Map<String, Object> map);

    /**
     * Browse records are written with this call and read back with
     * queryGoodsSpuBrowseRecordPageByUser.
     */
    @POST("/goods/app/api/goods/favorite/addGoodsFavoriteBrowseRecord")
    Observable<BaseBean> addGoodsFavoriteBrowseRecord(@Body Map<String, Object> map);

    /**
     * The reply is a ShopListBean page, so favorites and history can be read the same way.
     */
    @POST("/goods/app/api/goods/favorite/queryGoodsSpuBrowseRecordPageByUser")
    Observable<BaseBean<ShopListBean>> queryGoodsSpuBrowseRecordPageByUser(@Body Map<String, Object> map);

    /**
     * The Boolean payload can be null when absent; check it before unboxing.
     */
    @POST("/goods/app/api/goods/favorite/cleanBrowseRecordData")
    Observable<BaseBean<Boolean>> cleanBrowseRecordData(@Body Map<String, Object> map);

    /**
     * Returns a plain list of HouseBean for a store, unlike the paged HouseMoreBean the
     * conditional query below returns.
     */
    @POST("/goods/app/roomResource/api/room/queryBaseRoomListByStoreId")
    Observable<BaseBean<List<HouseBean>>> queryBaseRoomListByStoreId(@Body Map<String, Object> map);

    /**
     * Conditional room search returns HouseMoreBean; the filter values it accepts come from
     * queryRoomFilterConditionList.
     */
    @POST("/goods/app/roomResource/api/room/queryRoomListByStoreIdAndCondition")
    Observable<BaseBean<HouseMoreBean>> queryRoomListByStoreIdAndCondition(@Body Map<String, Object> map);

    /**
     * Evaluations for a goods item come back as EvaluateBean; paging is controlled by the map.
     */
    @POST("/goods/app/goodsEvaluate/api/evaluate/queryGoodsEvaluateListBySpuId")
    Observable<BaseBean<EvaluateBean>> queryGoodsEvaluateListBySpuId(@Body Map<String, Object> map);

    /**
     * The claimable coupons are CouponShopBean, the type that queryCartGetCouponListByStoreId also
     * returns.
     */
    @POST("/goods/coupon/queryCanGetCouponListBySpuId")
    Observable<BaseBean<CouponShopBean>> queryCanGetCouponListBySpuId(@Body Map<String, Object> map);

    /**
     * Preferential information for a goods item is read into ShopCouponInfoBean.
     */
    @POST("/goods/coupon/queryPreferentialInfoBySpuId")
    Observable<BaseBean<ShopCouponInfoBean>> queryPreferentialInfoBySpuId(@Body Map<String, Object> map);

    /**
     * The coupon type is chosen by a value inside the map, not by the endpoint.
     */
    @POST("/goods/coupon/app/api/queryUserCouponListByType")
    Observable<BaseBean<CouponListBean>> queryUserCouponListByType(@Body Map<String, Object> map);

    /**
     * The coupon package is read into RightCouponListBean.
     */
    @POST("/goods/coupon/queryRightsIncrementCouponPackage")
    Observable<BaseBean<RightCouponListBean>> queryRightsIncrementCouponPackage(@Body Map<String, Object> map);

    //商品详情页赠送的优惠券 或 赠送的权益
    @POST("/goods/coupon/queryRightsCouponInfo")
    Observable<BaseBean<GiftEquityCouponBean.RightsCouponInfoBean>> queryRightsCouponInfo(@Query("userId") String userId);

    /**
     * The totals come back as the nested CouponTypeBean.CouponNumBean.
     */
    @POST("/goods/coupon/app/api/queryUserCouponTotal")
    Observable<BaseBean<CouponTypeBean.CouponNumBean>> queryUserCouponTotal(@Body Map<String, Object> map);

    /**
     * The Integer payload is boxed and can be null, so unboxing it without a check can throw
     * NullPointerException.
     */
    @POST("/goods/coupon/app/api/getCouponNow")
    Observable<BaseBean<Integer>> getCouponNow(@Body Map<String, Object> map);

    /**
     * Uses the same CouponShopBean reply as queryCanGetCouponListBySpuId, but is keyed by store
     * through the map.
     */
    @POST("/goods/coupon/app/api/queryCartGetCouponListByStoreId")
    Observable<BaseBean<CouponShopBean>> queryCartGetCouponListByStoreId(@Body Map<String, Object> map);

    /**
     * Cart coupon information for one store; queryCartCouponInfoListByStoreIdList covers several
     * stores at once with a list body.
     */
    @POST("/goods/coupon/app/api/queryCartCouponInfoByStoreId")
    Observable<BaseBean<ShopCarCouponBean>> queryCartCouponInfoByStoreId(@Body Map<String, Object> map);

    /**
     * A GET whose query map identifies the card; the details come back as CardBean, the element
     * type of queryUserCardList.
     */
    @GET("/order/app/api/appUserCardDetails")
    Observable<BaseBean<CardBean>> appUserCardDetails(@QueryMap Map<String, Object> map);

    /**
     * Integral goods use the same ShopListBean list type as the plain, combo and service goods
     * lists.
     */
    @POST("/goods/app/shopping/api/queryIntegralGoodsListForApp")
    Observable<BaseBean<ShopListBean>> queryIntegralGoodsListForApp(@Body Map<String, Object> map);

    // 礼包 大礼包页面
    @POST("/goods/app/shopping/api/queryComboGoodsListForApp")
    Observable<BaseBean<ShopListBean>> queryComboGoodsListForApp(@Body Map<String, Object> map);

    //服务产品页面
    @POST("/goods/app/shopping/api/queryServiceGoodsListForApp")
    Observable<BaseBean<ShopListBean>> queryServiceGoodsListForApp(@Body Map<String, Object> map);

    /**
     * Activity goods pages come back as ShopListBean, while the activity itself is read by
     * queryAppActivityVO.
     */
    @POST("/goods/app/shopping/api/queryActivityGoodsSpuByPage")
    Observable<BaseBean<ShopListBean>> queryActivityGoodsSpuByPage(@Body Map<String, Object> map);

    /**
     * The activity description is read into ActivityBean.
     */
    @POST("/goods/app/shopping/api/queryAppActivityVO")
    Observable<BaseBean<ActivityBean>> queryAppActivityVO(@Body Map<String, Object> map);

    //礼包首页接口
    @POST("/goods/goodsGroup/queryAppGoodsGroupList")
    Observable<BaseBean<ShopListBean>> queryAppGoodsGroupList(@Body Map<String, Object> map);

    /**
     * Discount prices come back as a list of GoodsDiscountPriceInfoBean, one per goods item the
     * map asks for.
     */
    @POST("/goods/app/shopping/api/queryGoodsDiscountPriceInfo")
    Observable<BaseBean<List<GoodsDiscountPriceInfoBean>>> queryGoodsDiscountPriceInfo(@Body Map<String, Object> map);

    /**
     * Both detail endpoints, BySpuId and BySpu, yield ShopDetailBean, so a caller can switch
     * between them without changing how the reply is parsed.
     */
    @POST("/goods/app/shopping/api/queryGoodsDetailBySpuId")
    Observable<BaseBean<ShopDetailBean>> queryGoodsDetailBySpuId(@Body Map<String, Object> map);

    /**
     * The alternative detail endpoint; it reads into the same type as queryGoodsDetailBySpuId.
     */
    @POST("/goods/app/shopping/api/queryGoodsDetailBySpu")
    Observable<BaseBean<ShopDetailBean>> queryGoodsDetailBySpu(@Body Map<String, Object> map);

    //queryComboGoodsDetailByIdForApp
    @POST("/goods/app/shopping/api/queryComboGoodsDetailByIdForApp")
    Observable<BaseBean<BigGiftShopDetailBean>> queryComboGoodsDetailByIdForApp(@Body Map<String, Object> map);

    //queryComboGoodsDetail
    @POST("/goods/app/shopping/api/queryComboGoodsDetail")
    Observable<BaseBean<BigGiftShopDetailBean>> queryComboGoodsDetail(@Body Map<String, Object> map);

    //queryIntegralGoodsDetailByIdForApp
    @POST("/goods/app/shopping/api/queryIntegralGoodsDetailByIdForApp")
    Observable<BaseBean<IntegralShopDetailBean>> queryIntegralGoodsDetailByIdForApp(@Body Map<String, Object> map);

    //queryIntegralGoodsDetail
    @POST("/goods/app/shopping/api/queryIntegralGoodsDetail")
    Observable<BaseBean<IntegralShopDetailBean>> queryIntegralGoodsDetail(@Body Map<String, Object> map);

    //queryServiceGoodsDetailByIdForApp
    @POST("/goods/app/shopping/api/queryServiceGoodsDetailByIdForApp")
    Observable<BaseBean<ServiceShopDetailBean>> queryServiceGoodsDetailByIdForApp(@Body Map<String, Object> map);

    //POST   /goods/app/api/cart/delGoodsFromCart
    @POST("/goods/app/api/cart/delGoodsFromCart")
    Observable<BaseBean> delGoodsFromCart(@Body Map<String, Object> map);

    /**
     * Standard lists are read as HouseTypeBean elements, and the picked values feed
     * queryGoodsSkuInfoByStandardInfo.
     */
    @POST("/goods/app/shopping/api/queryGoodsStandardListBySpuId")
    Observable<BaseBean<List<HouseTypeBean>>> queryGoodsStandardListBySpuId(@Body Map<String, Object> map);

    /**
     * The integral-goods counterpart, keyed differently through the map but with the same element
     * type.
     */
    @POST("/goods/app/shopping/api/queryGoodsStandardListByIntegerGoodsNo")
    Observable<BaseBean<List<HouseTypeBean>>> queryGoodsStandardListByIntegerGoodsNo(@Body Map<String, Object> map);

    //querySkuInfoByStandardInfoForIntegralGoods
    @POST("/goods/app/shopping/api/querySkuInfoByStandardInfoForIntegralGoods")
    Observable<BaseBean<HouseType>> querySkuInfoByStandardInfoForIntegralGoods(@Body Map<String, Object> map);

    /**
     * The chosen standard values in the map resolve to one HouseType, the entity-package type, not
     * the HouseTypeBean used by the list calls.
     */
    @POST("/goods/app/shopping/api/queryGoodsSkuInfoByStandardInfo")
    Observable<BaseBean<HouseType>> queryGoodsSkuInfoByStandardInfo(@Body Map<String, Object> map);

    //getSearchGoodsByKeyword
    @POST("/goods/app/shopping/api/getSearchGoodsByKeyword")
    Observable<BaseBean<List<SearchBean>>> getSearchGoodsByKeyword(@Body Map<String, Object> map);

    //getSearchGoodsByKeywordForComboGoods
    @POST("/goods/app/shopping/api/getSearchGoodsByKeywordForComboGoods")
    Observable<BaseBean<List<SearchBean>>> getSearchGoodsByKeywordForComboGoods(@Body Map<String, Object> map);

    //getSearchGoodsByKeywordForIntegralGoods
    @POST("/goods/app/shopping/api/getSearchGoodsByKeywordForIntegralGoods")
    Observable<BaseBean<List<SearchBean>>> getSearchGoodsByKeywordForIntegralGoods(@Body Map<String, Object> map);

    //getSearchGoodsByKeywordForServiceGoods
    @POST("/goods/app/shopping/api/getSearchGoodsByKeywordForServiceGoods")
    Observable<BaseBean<List<SearchBean>>> getSearchGoodsByKeywordForServiceGoods(@Body Map<String, Object> map);

    //        /goods/app/shopping/api/queryShoppingByKeyWord
    @POST("/goods/app/shopping/api/queryShoppingByKeyWord")
    Observable<BaseBean<ShopListBean>> checkListM(@Body Map<String, Object> map);

    /**
     * Store-recommended goods come back as HomeBean.ShopInfoBean elements, the same type the scan
     * and empty-cart recommendation calls return.
     */
    @POST("/goods/app/shopping/api/queryGoodsListByStoreRecommend")
    Observable<BaseBean<List<HomeBean.ShopInfoBean>>> queryGoodsListByStoreRecommend(@Body Map<String, Object> map);

    /**
     * Service goods for a store use the same ShopInfoBean element type.
     */
    @POST("/goods/app/shopping/api/queryServiceGoodsListByStoreIdForApp")
    Observable<BaseBean<List<HomeBean.ShopInfoBean>>> queryServiceGoodsListByStoreIdForApp(@Body Map<String, Object> map);

    /**
     * Takes no arguments; the reply is left as a raw JsonElement, so the caller reads whatever
     * fields the server sends.
     */
    @GET("/pay/auth/aliPayAuthSign")
    Observable<JsonElement> aliPayAuthSign();

    //getCashIntegralInfo
    @GET("/appUser/appUserAssets/app/api/getCashIntegralInfo/{userId}")
    Observable<BaseBean<YoudoBean>> getCashIntegralInfo(@Path("userId") int userId);

    /**
     * A POST with no Body parameter: Retrofit sends an empty request body, and the id goes only
     * into the path.
     */
    @POST("/appUser/appSignIn/app/api/signIn/{id}")
    Observable<BaseBean<SigninSuccessBean>> signIn(@Path("id") Long id);

    /**
     * The max-age=300 header caps a cached reply at five minutes; the reply is the same
     * ServiceChatBean as queryCustomerInfoSkillType.
     */
    @GET("/mc/im/rong/app/api/queryImCustomerInfoMap")
    @Headers("Cache-Control: public, max-age=300")
    Observable<BaseBean<ServiceChatBean>> queryImCustomerInfoMap(@Query("imUserId") String customerUserId);

    /**
     * Built like uploadImages: metadata in the query, one prebuilt Part as the file.
     */
    @Multipart
    @POST("/file/commonFile/uploadVideo")
    Observable<BaseBean> uploadVideo(@Query("source") String source, @Query("fileParentType") String fileParentType, @Query("fileName") String fileName, @Query("fileParentId") String fileParentId, @Part MultipartBody.Part file);

    /**
     * A typed list body of OrderFreightPriceBean; the reply is a list of its nested
     * FreightPriceBean.
     */
    @POST("/goods/app/shopping/api/calFreightPriceByOrderNew")
    Observable<BaseBean<List<OrderFreightPriceBean.FreightPriceBean>>> calFreightPriceByOrderNew(@Body List<OrderFreightPriceBean> list);

    /**
     * Binding returns a Boolean payload, which may be null and must be checked before unboxing.
     */
    @POST("/pay/auth/aliPayBanding")
    Observable<BaseBean<Boolean>> aliPayBanding(@Body Map<String, Object> map);

    /**
     * appIdentityList and identityList both return List<CkCenterBean> from different endpoints.
     */
    @POST("/partner/partnerIdentity/app/api/appIdentityList")
    Observable<BaseBean<List<CkCenterBean>>> appIdentityList(@Body Map<String, Object> map);

    /**
     * A raw envelope; any upgrade data in it is untyped.
     */
    @POST("/partner/partnerIdentity/app/api/identityUpgradeInfo")
    Observable<BaseBean> identityUpgradeInfo(@Body Map<String, Object> map);

    /**
     * The four pay-password calls each post a map and return only an envelope, so success has to
     * be judged from the envelope's status.
     */
    @POST("/appUser/appUserInfo/app/api/setPayPwd")
    Observable<BaseBean> setPayPwd(@Body Map<String, Object> map);

    /**
     * checkPayPwd sits outside the app/api path segment used by its three siblings; the path is
     * sent as written.
     */
    @POST("/appUser/appUserInfo/checkPayPwd")
    Observable<BaseBean> checkPayPwd(@Body Map<String, Object> map);

    /**
     * Editing the pay password returns only the envelope.
     */
    @POST("/appUser/appUserInfo/app/api/editPayPwd")
    Observable<BaseBean> editPayPwd(@Body Map<String, Object> map);

    /**
     * Resetting the pay password returns only the envelope.
     */
    @POST("/appUser/appUserInfo/app/api/restPaypwd")
    Observable<BaseBean> resetPayPwd(@Body Map<String, Object> map);

    /**
     * After-sale records are paged through the map and read into AfterSaleListBean.
     */
    @POST("/afterSale/sellerAfterSaleList/app/api/afterSalePage")
    Observable<BaseBean<AfterSaleListBean>> afterSalePage(@Body Map<String, Object> map);

    /**
     * The path is sent as written, with the empty segment included; the payload is a Boolean.
     */
    @POST("/admin/appArticle//queryGoodsSpuListBySpuIdList")
    Observable<BaseBean<Boolean>> queryGoodsSpuListBySpuIdList(@Body Map<String, Object> map);

    /**
     * The task centre data is read into TaskCenterBean.
     */
    @POST("/appUser/dutiesDetailConfig/queryDutiesDetailList")
    Observable<BaseBean<TaskCenterBean>> queryDutiesDetailList(@Body Map<String, Object> map);

    /**
     * The check returns a Boolean payload, while addBankCard below returns only an envelope.
     */
    @POST("/appUser/appBankCard/app/api/checkBankCard")
    Observable<BaseBean<Boolean>> checkBankCard(@Body Map<String, Object> map);

    /**
     * Adding a card reports no card data back; getBankCards lists the cards.
     */
    @POST("/appUser/appBankCard/app/api/addBankCard")
    Observable<BaseBean> addBankCard(@Body Map<String, Object> map);

    /**
     * The trailing slash is part of the path that is requested.
     */
    @POST("/appUser/appWithdrawConfig/app/api/getWithdrawConfig/")
    Observable<BaseBean<WithdrawConfigBean>> getWithdrawConfig(@Body Map<String, Object> map);

    /**
     * Validation returns a String payload taken from the envelope.
     */
    @POST("/appUser/appWithdrawApply/app/api/validateWithdraw")
    Observable<BaseBean<String>> validateWithdraw(@Body Map<String, Object> map);

    /**
     * A successful application is read into WithdrawSuccessBean.
     */
    @POST("/appUser/appWithdrawApply/app/api/applyWithdraw")
    Observable<BaseBean<WithdrawSuccessBean>> applyWithdraw(@Body Map<String, Object> map);

    /**
     * A raw envelope for the integral transfer.
     */
    @POST("/largess/largess/app/api/largessIntegral")
    Observable<BaseBean> largessIntegral(@Body Map<String, Object> map);

    //扫描自然码查询关联spu  /goods/app/shopping/api/queryGoodsInfoByScanSkuBarCode
    @POST("/goods/app/shopping/api/queryGoodsInfoByScanSkuBarCode")
    Observable<BaseBean<List<HomeBean.ShopInfoBean>>> queryGoodsInfoByScanSkuBarCode(@Body Map<String, Object> map);

    /**
     * The created article comes back as FindBean, the same type queryArticleDetail returns.
     */
    @POST("/admin/appArticle/app/api/addAppArticle")
    Observable<BaseBean<FindBean>> addAppArticle(@Body Map<String, Object> map);

    /**
     * Same endpoint and query map as queryUniqueStorePage; the only difference is this request
     * header, which lets a cached reply up to 600 seconds (ten minutes) old be used where slightly
     * stale results are acceptable.
     */
    @GET("/seller/sellerStore/uniqueStorePage")
    @Headers("Cache-Control: public, max-age=600")
    Observable<BaseBean<PlaceBeans>> queryUniqueStorePageCached(@QueryMap Map<String, Object> map);

    /**
     * The user's articles are posted for with a body and returned as FindListBean, like
     * queryMyArticle, which uses GET.
     */
    @POST("/admin/appArticle/app/api/queryUserArticleList")
    Observable<BaseBean<FindListBean>> queryUserArticleList(@Body Map<String, Object> map);

    /**
     * A form-encoded delete; null field values throw IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("/admin/appArticle/app/api/delUserArticle")
    Observable<BaseBean> delUserArticle(@FieldMap Map<String, Object> map);

    /**
     * Returns a list of PartnerEquityBean, while getIdentityEquityList returns its nested
     * EquityBean.
     */
    @POST("/partner/partnerIdentityType/app/api/getList")
    Observable<BaseBean<List<PartnerEquityBean>>> queryEquityList(@Body Map<String, Object> map);

    /**
     * The guidance result is the nested UserBean.JudgeMemberBean.
     */
    @POST("/admin/appMembershipConfig/app/api/judgeMemberGuidance")
    Observable<BaseBean<UserBean.JudgeMemberBean>> judgeMemberGuidance(@Body Map<String, Object> map);

    /**
     * The endpoint is queryUserStatus, but the reply is a full UserBean.
     */
    @POST("/appUser/appUserInfo/app/api/queryUserStatus")
    Observable<BaseBean<UserBean>> queryUserInfo(@Body Map<String, Object> map);

    /**
     * The browse record counts are also delivered inside a UserBean.
     */
    @POST("/appUser/appUserInfo/app/api/queryUserBrowseRecordNum")
    Observable<BaseBean<UserBean>> queryUserBrowseRecordNum(@Body Map<String, Object> map);

    /**
     * The user centre information uses VipClubBean.VipClubCenterUserBean.
     */
    @POST("/appUser/appUserInfo/app/api/queryUserCenterBaseInfo")
    Observable<BaseBean<VipClubBean.VipClubCenterUserBean>> queryUserCenterBaseInfo(@Body Map<String, Object> map);

    //    /admin/appMembershipConfig/app/api/queryInstallMembershipConfigList
    @GET("/admin/appMembershipConfig/app/api/queryInstallMembershipConfigList")
    Observable<BaseBean<List<VipClubBean.MemberListBean>>> queryInstallMembershipConfigList(@QueryMap Map<String, Object> map);

    /**
     * The refund request returns a Boolean payload; the details come from queryCardRefundDetails.
     */
    @POST("/order/app/api/appUserCardRefund")
    Observable<BaseBean<Boolean>> cardRefund(@Body Map<String, Object> map);

    /**
     * Refund details are selected by the query map.
     */
    @GET("/order/sellerCard/app/api/queryCardRefundDetails")
    Observable<BaseBean<CardRefundDetailBean>> queryCardRefundDetails(@QueryMap Map<String, Object> map);

    // 普通商品确认订单  获取积分
    @POST("/order/appOrder/app/api/mallCrimOrder")
    Observable<BaseBean<MallCrimOrderBean>> mallCrimOrder(@Body Map<String, Object> map);

    // 大礼包确认订单
    @POST("/order/appOrder/app/api/mallCrimOrder")
    Observable<BaseBean<GiftMallCrimOrderBean>> giftMallCrimOrder(@Body Map<String, Object> map);

    // 服务商品确认订单
    @POST("/order/appOrder/app/api/mallCrimOrder")
    Observable<BaseBean<ServiceMallCrimOrderBean>> serviceMallCrimOrder(@Body Map<String, Object> map);

    // 积分商品确认订单
    @POST("/order/appOrder/app/api/mallCrimOrder")
    Observable<BaseBean<IntegralMallCrimOrderBean>> integralMallCrimOrder(@Body Map<String, Object> map);

    /**
     * The four order-confirmation calls above all post to mallCrimOrder and differ only in the
     * payload type the reply is parsed into, so the caller must choose the one that matches the
     * goods kind. This form-encoded call comes after them and returns only an envelope.
     */
    @FormUrlEncoded
    @POST("/order/appOrder/app/api/choosePaymentMethod")
    Observable<BaseBean> choosePaymentMethod(@FieldMap Map<String, Object> map);

    /**
     * Buying a coupon package returns a raw envelope.
     */
    @POST("/order/appOrder/app/api/mallPurchaseCouponPackage")
    Observable<BaseBean> mallPurchaseCouponPackage(@Body Map<String, Object> map);

    /**
     * Card payment returns a raw envelope.
     */
    @POST("/order/appCard/app/api/cardPay")
    Observable<BaseBean> cardPay(@Body Map<String, Object> map);

    /**
     * The upgrade information for a card is read into VipLevelUpInfoBean.
     */
    @POST("/admin/appMembershipConfig/app/api/queryMembershipConfigByCardId")
    Observable<BaseBean<VipLevelUpInfoBean>> queryMembershipConfigByCardId(@Body Map<String, Object> map);

    /**
     * The max-age=0 header keeps the order list from coming out of a cache without revalidation,
     * so status changes show up.
     */
    @GET("/order/appOrder/app/api/listPageOrders")
    @Headers("Cache-Control: public, max-age=0")
    Observable<BaseBean<OrderListBean>> listPageOrders(@QueryMap Map<String, Object> map);

    /**
     * Order details are requested with a form POST, not with the query map used by listPageOrders.
     */
    @FormUrlEncoded
    @POST("/order/appOrder/app/api/queryOrderDetails")
    Observable<BaseBean<OrderBean>> queryOrderDetail(@FieldMap Map<String, Object> map);

    /**
     * The max-age=60 header caps a cached logistics reply at one minute.
     */
    @GET("/order/appOrder/app/api/queryLogisticsByOrderNo")
    @Headers("Cache-Control: public, max-age=60")
    Observable<BaseBean<LogisticsBean>> queryLogisticsByOrderNo(@QueryMap Map<String, Object> map);

    // 延长收货
    @FormUrlEncoded
    @POST("/order/appOrder/app/api/delayedReceiptTime")
    Observable<BaseBean> delayedReceiptTime(@FieldMap Map<String, Object> map);

    // 取消订单
    @FormUrlEncoded
    @POST("/order/appOrder/app/api/cancelOrderNo")
    Observable<BaseBean> cancelOrderNo(@FieldMap Map<String, Object> map);

    // 删除订单
    @FormUrlEncoded
    @POST("/order/appOrder/app/api/removeOrder")
    Observable<BaseBean> removeOrder(@FieldMap Map<String, Object> map);

    // 确认收货
    @FormUrlEncoded
    @POST("/order/appOrder/app/api/confirmReceipt")
    Observable<BaseBean> confirmReceipt(@FieldMap Map<String, Object> map);

    // 查询商品信息去评价  queryOrderGoodsEvaluateInfo
    @FormUrlEncoded
    @POST("/order/appOrder/app/api/queryOrderGoodsEvaluateInfo")
    Observable<BaseBean<EvaluatesInfoBean>> queryOrderGoodsEvaluateInfo(@FieldMap Map<String, Object> map);

    // 查询商品信息去评价  queryOrderGoodsEvalRecommendList
    @GET("/order/appOrder/app/api/queryOrderGoodsEvalRecommendList")
    Observable<BaseBean<EvaluateUnListBean>> queryOrderGoodsEvalRecommendList(@QueryMap Map<String, Object> map);

    /**
     * Message types come back as a list of MsgTypeBean.
     */
    @GET("/message/messageRecord/app/api/queryTypeMessage")
    Observable<BaseBean<List<MsgTypeBean>>> queryTypeMessage(@QueryMap Map<String, Object> map);

    /**
     * appListMessageRecordPage and queryMessageRecordPage are identical in path, encoding and
     * reply type.
     */
    @GET("/message/messageRecord/app/api/appListMessageRecordPage")
    Observable<BaseBean<MsgBean>> appListMessageRecordPage(@QueryMap Map<String, Object> map);

    /**
     * Duplicates appListMessageRecordPage; either one builds the same request.
     */
    @GET("/message/messageRecord/app/api/appListMessageRecordPage")
    Observable<BaseBean<MsgBean>> queryMessageRecordPage(@QueryMap Map<String, Object> map);

    /**
     * The fans page is read into PartnerBean.
     */
    @POST("/partner/partnerIdentity/app/api/myFansPage")
    Observable<BaseBean<PartnerBean>> myFansPage(@Body Map<String, Object> map);

    /**
     * Same reply type as appIdentityList, from a different endpoint.
     */
    @POST("/partner/partnerIdentity/app/api/identityList")
    Observable<BaseBean<List<CkCenterBean>>> identityList(@Body Map<String, Object> map);

    /**
     * The equity introduction is a list of VipEquityBean.
     */
    @POST("/partner/partnerIdentity/app/api/equityIntroduce")
    Observable<BaseBean<List<VipEquityBean>>> equityIntroduce(@Body Map<String, Object> map);

    // 查询平台收款账号信息
    @GET("/order/appOrder/app/api/queryPlatformCollection")
    @Headers("Cache-Control: public, max-age=1800")
    Observable<BaseBean<BankAccountBean>> queryPlatformCollection();

    /**
     * No parameters; the same CityBean element type is returned by queryAreaListByPNo, which
     * narrows the list by a parent area number.
     */
    @GET("/admin/sysGlobalArea/getCityList")
    Observable<BaseBean<List<CityBean>>> getCityList();

    /**
     * The int id fills the path, so 12 gives .../getDeductionIntegralInfo/12; the reply is
     * YoudoBean, as for getCashIntegralInfo.
     */
    @GET("/appUser/appUserAssets/app/api/getDeductionIntegralInfo/{userId}")
    Observable<BaseBean<YoudoBean>> getDeductionIntegralInfo(@Path("userId") int userId);

    /**
     * A null id throws IllegalArgumentException, because Retrofit rejects null path values.
     */
    @GET("/appUser/appBankCard/app/api/getBankCards/{id}")
    Observable<BaseBean<List<BankBean>>> getBankCards(@Path("id") Long id);

    /**
     * A bare GET with a Url argument: a full URL replaces the base URL entirely, and a relative
     * one is resolved against it; the reply is a raw JsonElement, and yybCommon is declared the
     * same way.
     */
    @GET
    Observable<JsonElement> getByUrl(@Url String url);

    // 获取礼包商品列表
    @POST("/goods/goodsGroup/queryAppHomeGoods")
    Observable<BaseBean<List<GiftBagBean.GroupShopBean>>> queryAppHomeGoods(@Body List<GiftBagBean.GroupBean> list);

    // 解绑支付宝
    @POST("/appUser/appUserInfo/app/api/disassociateAliPay")
    Observable<BaseBean<Boolean>> disassociateAliPay(@Body Map<String, Object> map);

    // 获取会员中心页面信息
    @POST("/admin/appMembershipConfig/app/api/queryMembershipCenterInfoByMembershipId")
    Observable<BaseBean<VipClubBean.MembershipBean>> queryMembershipCenterInfoByMembershipId(@Body Map<String, Object> map);

    // 会员开卡页面信息
    @POST("/admin/appMembershipConfig/app/api/queryOpenMembershipInfo")
    Observable<BaseBean<BuyVipBean>> queryOpenMembershipInfo(@Body Map<String, Object> map);

    // 会员获得优惠券记录
    @GET("/order/appOrder/app/api/orderCouponPackagePage")
    Observable<BaseBean<PackageRecordListBean>> orderCouponPackagePage(@QueryMap Map<String, Object> map);

    // 判断是否强制升级
    @POST("/admin/appMembershipConfig/checkBuyCard")
    Observable<BaseBean<Boolean>> checkBuyCard(@Body Map<String, Object> map);

    //根据条件查询商品-新    query_goods/queryAppGoodsByGroupId
    @POST("/goods/goodsGroup/queryAppGoodsByGroupId")
    Observable<BaseBean<ShopListBean>> queryAppGoodsByGroupId(@Body Map<String, Object> map);

    // 推荐商品list
    @POST("/goods/app/shopping/api/queryGoodsListByCategoryId")
    Observable<BaseBean<ShopListBean>> queryGoodsListByCategoryId(@Body Map<String, Object> map);

    //queryInvitationInfo
    @POST("/appUser/appUserInfo/app/api/queryInvitationInfo")
    Observable<BaseBean<InvitationBean.InvitationInfoBean>> queryInvitationInfo(@Body Map<String, Object> map);

    //queryGoodsInfoProvideUpms
    @POST("/goods/app/shopping/api/queryGoodsInfoProvideUpms")
    Observable<BaseBean<List<GiftBagBean.ValuesBean>>> queryGoodsInfoProvideUpms(@Body Map<String, Object> map);

    //权益首页获取信息  queryUserProfitStatistics
    @POST("/appUser/profit/app/api/userProfitStatistics")
    Observable<BaseBean<PartnerCenterHomeEquityEntity>> queryUserProfitStatistics(@Body Map<String, Object> map);

    //权益首页概览  queryUserProfitOverview
    @POST("/appUser/profit/app/api/userProfitOverview")
    Observable<BaseBean<List<ProfitOverEntity>>> queryUserProfitOverview(@Body Map<String, Object> map);

    // 查询升级任务进度
    @POST("/partner/partnerIdentityType/app/api/getUpgradeTask")
    Observable<BaseBean<UpgradeTaskEntity>> queryUpgradeTask(@Body Map<String, Object> map);

    // 推广订单
    @POST("/appUser/profit/app/api/popularizeOrderPage")
    Observable<BaseBean<EquityOrdereEntity>> queryPopularizeOrderPage(@Body Map<String, Object> map);

    //查询我的个人团队
    @POST("/appUser/profit/app/api/myTeamPage")
    Observable<BaseBean<PartnerTeamEntity>> queryMyTeamPage(@Body Map<String, String> map);

    //获取我的权益
    @POST("/appUser/profit/app/api/myProfit")
    Observable<BaseBean<EquityDataEntity>> queryMyProfit(@Body Map<String, String> map);

    // 权益明细
    @POST("/appUser/profit/app/api/profitPage")
    Observable<BaseBean<EquityDetailEntityPgae>> queryProfitPage(@Body Map<String, String> map);

    // 邀请码编辑
    @POST("/appUser/dutiesRecord/inviteCourtesyInfo")
    Observable<BaseBean<InvitationBean.InviteInfoBean>> queryInviteCourtesyInfo(@Body Map<String, Object> map);

    /**
     * The record list reuses the nested InviteUserInfosBean type from
     * InvitationBean.InviteInfoBean.
     */
    @POST("/appUser/dutiesRecord/inviteRecordinfo")
    Observable<BaseBean<List<InvitationBean.InviteInfoBean.InviteUserInfosBean>>> queryInviteRecordInfo(@Body Map<String, Object> map);

    /**
     * Different from queryMyProfit: another endpoint, an Object-valued map and a MyProfitBean
     * reply.
     */
    @POST("/appUser/profit/app/api/thdMyProfit")
    Observable<BaseBean<MyProfitBean>> queryMyProFit(@Body Map<String, Object> map);

    /**
     * Area profits are paged through the map and read into ProfitListBean.
     */
    @POST("/admin/settleBill/app/api/areaProfitPage")
    Observable<BaseBean<ProfitListBean>> queryProfitsList(@Body Map<String, Object> map);

    /**
     * The orders behind an area profit are read into ProfitOrderListBean.
     */
    @POST("/admin/areaProfitRecord/app/api/areaProfitOrderPage")
    Observable<BaseBean<ProfitOrderListBean>> queryAreaProfitOrderPage(@Body Map<String, Object> map);

    /**
     * Returns the same PartnerTeamEntity as queryMyTeamPage, but takes an Object-valued map where
     * that method takes a String-valued one.
     */
    @POST("/appUser/profit/app/api/myTeamUserPage")
    Observable<BaseBean<PartnerTeamEntity>> queryMyTeamUserPage(@Body Map<String, Object> map);

    // 积分类型 /appUser/appUserInfo/queryIntegralType
    @GET("/appUser/appUserInfo/queryIntegralType")
    Observable<BaseBean<JsonElement>> queryIntegralType();

    // 获取H5地址
    @GET("/appUser/getH5UrlByType/{type}")
    Observable<BaseBean<String>> getH5UrlByType(@Path("type") int type);

    // 删除银行卡
    @DELETE("/appUser/appBankCard/app/api/delBankCard/{id}")
    Observable<BaseBean<Boolean>> delBankCard(@Path("id") Long id);

    // 应用市场通用
    @GET
    Observable<JsonElement> yybCommon(@Url String url);

    // 微信登录
    @POST("/appUser/appLogin/weiXinLogin")
    Observable<JsonElement> getGql(@Body Map<String, Object> map);

    //帮助中心列表 helpCenterList
    @GET("/admin/appArticle/app/api/helpCenterList")
    @Headers("Cache-Control: public, max-age=120")
    Observable<BaseBean<List<HelpBean>>> helpCenterList();

    //帮助中心全部列表 helpCenterAllList
    @GET("/admin/appArticle/app/api/helpCenterAllList")
    @Headers("Cache-Control: public, max-age=120")
    Observable<BaseBean<List<HelpBean>>> helpCenterAllList(@Query("categoryId") int categoryId);

    //搜索唯一码查询  /seller/sellerStore/beforeUniqueStorePage
    @GET("/seller/sellerStore/beforeUniqueStorePage")
    Observable<BaseBean<List<SearchBean>>> beforeUniqueStorePage(@Query("searchParameter") String searchParameter);


    // 绑定微信
    @POST("/appUser/appUserInfo/app/api/bandingWechat")
    Observable<BaseBean<Boolean>> bandingWechat(@Body Map<String, Object> map);

    /**
     * No parameters; the counts use ArticleCountBean, the same type as queryUserFollowerInfo.
     */
    @GET("/admin/appArticle/queryMyArticleCount")
    Observable<BaseBean<ArticleCountBean>> queryMyArticleCount();

    // queryHelpCenterDetails
    @GET("/admin/appArticle/app/api/helpCenterDetails")
    @Headers("Cache-Control: public, max-age=120")
    Observable<BaseBean<HelpBean.HelpCenterBean>> queryHelpCenterDetailsById(@Query("helpCenterId") int id);

    // queryAreaListByPNo
    @GET("/admin/sysGlobalArea/getAreaListByPNo")
    Observable<BaseBean<List<CityBean>>> queryAreaListByPNo(@Query("pAreaNo") String pAreaNo);

    // disassociateWechat
    @POST("/appUser/appUserInfo/app/api/disassociateWechat")
    Observable<BaseBean<Boolean>> disassociateWechat(@Body Map<String, Object> map);

    /**
     * No parameters; the home page sections come back as HomeBean.HomeDataBean elements.
     */
    @GET("/admin/appIndexSet/app/appIndexSetRelease")
    Observable<BaseBean<List<HomeBean.HomeDataBean>>> appIndexSetRelease();

    /**
     * A single Field sends one form pair, so a userId of 7 becomes userId=7; since int cannot be
     * null, the field is present on every call.
     */
    @FormUrlEncoded
    @POST("/afterSale/sellerAfterSaleList/app/api/queryUserRefundCount")
    Observable<BaseBean<Integer>> queryUserRefundCount(@Field("userId") int userId);

    // 验证是否注册过
    @GET("/appUser/appLogin/checkPhoneRegister")
    Observable<BaseBean<Boolean>> checkPhoneRegister(@QueryMap Map<String, Object> map);

    // 购物车为空时的推荐商品获取  queryIndexRecommendByCart
    @POST("/goods/app/shopping/api/queryIndexRecommendByCart")
    Observable<BaseBean<List<HomeBean.ShopInfoBean>>> queryIndexRecommendByCart();

    // deleteMessageRecord
    @FormUrlEncoded
    @POST("/message/messageRecord/app/api/deleteMessageRecord")
    Observable<BaseBean> deleteMessageRecord(@Field("messageRecordId") int messageRecordId);

    /**
     * The max-age=0 header stops a stored reply being reused without checking with the server, so
     * each call reaches the server and returns the current LikeBean.
     */
    @GET("/admin/appArticle/app/api/addOrCanalGreat")
    @Headers("Cache-Control: public, max-age=0")
    Observable<BaseBean<LikeBean>> addOrCanalGreat(@Query("id") String articleId);

    /**
     * A null value in the query map throws IllegalArgumentException before anything is sent.
     */
    @GET("/appUser/appUserInfo/app/api/checkInviteUserCode")
    Observable<BaseBean<Boolean>> checkInviteUserCode(@QueryMap Map<String, Object> map);

    //queryCartList
    @POST("/goods/app/api/cart/queryCartList")
    Observable<BaseBean<ShopCarCategoryBean>> queryCartList();

    /**
     * The int id is written straight into the path.
     */
    @GET("/afterSale/sellerAfterSaleList/app/api/afterSaleDetails/{id}")
    Observable<BaseBean<AfterSaleDetailBean>> afterSaleDetails(@Path("id") int id);

    /**
     * Like addOrCanalGreat, the max-age=0 header forces a check with the server; the reply type
     * CollectBean is shared with collectStore.
     */
    @GET("/admin/appArticle/app/api/addOrCanalFavorite")
    @Headers("Cache-Control: public, max-age=0")
    Observable<BaseBean<CollectBean>> addOrCanalFavorite(@Query("articleId") String articleId);

    /**
     * The protocol text is selected by the query map and read into ProtocolBean.
     */
    @GET("/admin/appArticle/queryArticleProtocol")
    Observable<BaseBean<ProtocolBean>> queryArticleProtocol(@QueryMap Map<String, Object> map);

    // 查询房型过滤的筛选条件
    @POST("/goods/app/roomResource/api/room/queryRoomFilterConditionList")
    Observable<BaseBean<List<FilterBean>>> queryRoomFilterConditionList();

    // 查询当前用户账号有效的卡数量
    @GET("/order/app/api/queryAppCardSum")
    Observable<BaseBean<Integer>> queryAppCardSum(@Query("appUserId") int appUserId);

    // 是否去支付页面
    @GET("/order/appOrder/app/api/queryOrderTimeOut")
    Observable<BaseBean<JsonElement>> queryOrderTimeOut(@Query("orderNo") String orderNo);

    /**
     * A successful code check returns a UserBean, the same type that appLogin and register return.
     */
    @POST("/appUser/appLogin/checkCode")
    Observable<BaseBean<UserBean>> checkCode(@Body Map<String, Object> map);

    // 新人大礼包  /coupon/app/api/queryNewUserBigGift
    @POST("/goods/coupon/app/api/queryNewUserBigGift")
    Observable<BaseBean<List<CouponShopBean.CouponBean>>> queryNewUserBigGift();

    // 获取商品是否可以快递发货
    @GET("/order/appOrder/app/api/queryGoodsIsShip")
    Observable<BaseBean<GoodsIsShip>> queryGoodsIsShip(@Query("ordersDetaild") String ordersDetaild);

    // 校验短信验证码
    @FormUrlEncoded
    @POST("/mc/smsSendRecord/checkSmsCode")
    Observable<BaseBean> checkSmsCode(@FieldMap Map<String, Object> map);

    // 查询当前用户账号有效的卡列表应用在我的卡包上面
    @GET("/order/app/api/appUserCardList")
    Observable<BaseBean<List<CardBean>>> queryUserCardList();

    /* 售后 */
    // 查询取消/退款原因
    @GET("/admin/sysAfterSale/queryCancelReasonList")
    @Headers("Cache-Control: public, max-age=120")
    Observable<BaseBean<List<OrderReasonBean>>> queryCancelReasonList(@Query("type") String type);

    /* 登陆 */
    @POST("appUser/appLogin/login")
    Observable<BaseBean<UserBean>> appLogin(@Body Map<String, Object> map);

    // 售后/退款/详情
    @GET("/afterSale/sellerAfterSaleList/app/api/querySellerAfterSaleListInfo/{orderDetailsId}")
    Observable<BaseBean<AfterSaleDetailBean>> querySellerAfterSaleListInfo(@Path("orderDetailsId") String orderDetailsId);

    /**
     * Returns UserBean, like appLogin above; appLogin's path has no leading slash, so Retrofit
     * resolves it against the base URL's own path, while paths starting with a slash replace that
     * path.
     */
    @POST("/appUser/appLogin/register")
    Observable<BaseBean<UserBean>> register(@Body Map<String, Object> map);

    /**
     * The order cancel reasons take no parameters and a cached reply may be at most two minutes
     * old; queryCancelReasonList in the admin service takes a type instead.
     */
    @GET("/order/appOrder/app/api/queryCancelReasonList")
    @Headers("Cache-Control: public, max-age=120")
    Observable<BaseBean<List<OrderReasonBean>>> queryOrderCancelReasonList();

    //queryOrderRefundInfoByOrderNo
    @GET("/afterSale/sellerAfterSaleList/app/api/findByRefundNo/{refundNo}")
    Observable<BaseBean<AfterSaleDetailBean>> queryOrderRefundInfoByOrderNo(@Path("refundNo") String refundNo);

    /**
     * The result is a Boolean payload that can be null.
     */
    @POST("/appUser/appLogin/H5SetPassword")
    Observable<BaseBean<Boolean>> h5SetPassword(@Body Map<String, Object> map);

    /**
     * The order counts come back as OrderNumMsg.
     */
    @GET("/order/appOrder/app/api/orderListAPPCount")
    Observable<BaseBean<OrderNumMsg>> orderListAPPCount();

    /**
     * A String path value is percent-encoded, so an id containing "/" would be sent as %2F inside
     * a single segment.
     */
    @GET("/afterSale/sellerAfterSaleList/app/api/cancel/{id}")
    Observable<BaseBean> cancelOrerAfterApply(@Path("id") String id);

    /**
     * Password reset returns only the envelope.
     */
    @POST("/appUser/appLogin/resetPassword")
    Observable<BaseBean> resetPassword(@Body Map<String, Object> map);

    /**
     * The express company list may come from a cache for up to two minutes.
     */
    @GET("/order/appOrder/app/api/queryExpressInfoList")
    @Headers("Cache-Control: public, max-age=120")
    Observable<BaseBean<List<LogisticsCompanyBean>>> queryExpressInfoList();

    /**
     * The field is sent under the key orderNo whatever the Java parameter is called; a null value
     * leaves the field out.
     */
    @FormUrlEncoded
    @POST("/afterSale/sellerAfterSaleList/app/api/orderDetailsRefundState")
    Observable<BaseBean<Integer>> orderDetailsRefundState(@Field("orderNo") String orderFreightNo);

    /**
     * User information is posted for with a map and returned as UserBean.
     */
    @POST("/appUser/appUserInfo/app/api/getUserInfo")
    Observable<BaseBean<UserBean>> getUserInfo(@Body Map<String, Object> map);

    /**
     * The max-age=3600 header lets a cached bank list up to one hour old be used.
     */
    @GET("/appUser/appBankInfo/getAll")
    @Headers("Cache-Control: public, max-age=3600")
    Observable<BaseBean<List<BankBean>>> appBankInfoGetAll();

    /**
     * Non-encoded path: the id is percent-encoded before it is inserted.
     */
    @GET("/partner/partnerIdentityType/app/api/getIdentityEquityList/{identityTypeId}")
    Observable<BaseBean<List<PartnerEquityBean.EquityBean>>> getIdentityEquityList(@Path("identityTypeId") String identityTypeId);

    //编辑收货地址/app/api/address/edit
    @POST("/appUser/app/api/address/edit")
    Observable<BaseBean> addressEdit(@Body Map<String, Object> map);

    //查询升级礼品券型
    @GET("/admin/equityConfig/app/api/getCashEquityList")
    Observable<BaseBean<List<EquityDetailTitleEntity>>> queryCashEquityList();

    // 获取普通/礼包/消费权益列表
    @GET("/admin/equityConfig/app/api/getEquityList/{equityClassification}")
    Observable<BaseBean<List<EquityDetailBean>>> getEquityList(@Path("equityClassification") String equityClassification);

    /**
     * Adding, editing, deleting and listing addresses all use /appUser/app/api/address paths and
     * post body maps.
     */
    @POST("/appUser/app/api/address/del")
    Observable<BaseBean> addressDel(@Body Map<String, Object> map);

    //查询升级产品
    @GET("/admin/equityConfig/app/api/getIntegralEquityList")
    Observable<BaseBean<List<EquityDetailTitleEntity>>> queryIntegralEquityList();

    /**
     * Level equities are read into VipClubBean.GradeEquityBean.
     */
    @GET("/admin/equityConfig/app/api/getLevelEquityList/{levelId}")
    Observable<BaseBean<List<VipClubBean.GradeEquityBean>>> getLevelEquityList(@Path("levelId") String levelId);

    /**
     * Adding an address returns only the envelope; address lists the saved addresses.
     */
    @POST("/appUser/app/api/address/add")
    Observable<BaseBean> addressAdd(@Body Map<String, Object> map);

    //    /order/appOrder/app/api/queryOrderProfitComputeReturn
    @GET("/order/appOrder/app/api/queryOrderProfitComputeReturn")
    Observable<BaseBean<UpgradeMessageEntity>> queryOrderProfitComputeReturn();

    /**
     * Posts to a fixed path, while updateUserInfo takes its last segments as an encoded path.
     */
    @POST("/appUser/appUserInfo/app/api/editUserinfo")
    Observable<BaseBean> editUserInfo(@Body Map<String, Object> map);

    /**
     * No parameters; the reply is TeamCutBean.
     */
    @GET("/appUser/profit/app/api/myTeamCut")
    Observable<BaseBean<TeamCutBean>> myTeamCut();

    /**
     * A String path value is percent-encoded, so "a/b" becomes a%2Fb inside a single segment.
     */
    @GET("/appUser/profit/app/api/teamStatistics/{userId}")
    Observable<BaseBean<TeamStatisticsEntity>> teamStatistics(@Path("userId") String userId);

    /**
     * The address list is posted for, not fetched with GET, and comes back as a list of
     * AddressBean.
     */
    @POST("/appUser/app/api/address")
    Observable<BaseBean<List<AddressBean>>> address(@Body Map<String, Object> map);

    /**
     * The ranking comes back as a list of PersonalEquityRankEntity.
     */
    @GET("/appUser/profit/app/api/teamAchievementRanking/{userId}")
    Observable<BaseBean<List<PersonalEquityRankEntity>>> getTeamAchievementRankingList(@Path("userId") String userId);

    /**
     * Form-encoded; null keys or values in the map throw IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("/appUser/app/api/advice/theme/get")
    Observable<BaseBean<List<IdeaThemeBean>>> getThemeList(@FieldMap Map<String, Object> map);

    /**
     * The record id fills the path; the details are read into BillEntity.
     */
    @GET("/appUser/profit/app/api/profitDetails/{incomesExpensesRecordId}")
    Observable<BaseBean<BillEntity>> getProfitDetailsList(@Path("incomesExpensesRecordId") String incomesExpensesRecordId);

    /**
     * Form-encoded feedback submission; only the envelope is returned.
     */
    @FormUrlEncoded
    @POST("/appUser/app/api/advice/add")
    Observable<BaseBean> addAdvice(@FieldMap Map<String, Object> map);

    /**
     * The check returns a String payload taken from the envelope.
     */
    @GET("/appUser/appUserInfo/app/api/checkIdentityUpgrade/{userId}")
    Observable<BaseBean<String>> checkIdentityUpgrade(@Path("userId") String userId);

    /**
     * Form-encoded, with a list of UserBean as the reply.
     */
    @FormUrlEncoded
    @POST("/appUser/app/api/invite/register/get")
    Observable<BaseBean<List<UserBean>>> queryInviteRegisterListPage(@FieldMap Map<String, Object> map);

    /**
     * The upgrade result is a Boolean payload, which may be null.
     */
    @GET("/appUser/appUserInfo/app/api/identityUpgrade/{userId}")
    Observable<BaseBean<Boolean>> goOnEquity(@Path("userId") String userId);

    /**
     * The income overview is read into InComeBean.
     */
    @POST("/appUser/app/api/someIncomeOverview")
    Observable<BaseBean<InComeBean>> getIncomeOverview(@Body Map<String, Object> map);

    /**
     * Payment details are returned as a list of WalletBean; incomesExpensesDetails reads a single
     * entry as WalletBean.DetailListBean.
     */
    @POST("/appUser/app/api/payDetail")
    Observable<BaseBean<List<WalletBean>>> payDetail(@Body Map<String, Object> map);
}
