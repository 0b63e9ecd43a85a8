/*
 * Turns a home-screen tap into a navigation by starting an Activity, posting an RxBus event or
 * doing nothing. jumpByModule decides from three string codes: areaType, areaRange and targetType.
 * targetType may also carry the payload, such as an id, a URL or a JSON object. Optional values
 * supply titles or a fallback. jumpByCode is a shorter int-coded variant. buildHomeModules parses
 * each server module's jsonContent by its moduleType into a list of HomeBean entries. It also
 * stores the entry it built last in the static field currentHome.
 */
package com.galbevex.thd.ui.home;

import android.content.Context;
import android.content.Intent;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.thd.mvp.bean.GiftBagBean;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.ui.home.bugzone.BuyZoneActivity;
import com.galbevex.thd.ui.home.giftbagzone.GiftBagZoneActivity;
import com.galbevex.thd.ui.home.integralzone.IntegralZoneActivity;
import com.galbevex.thd.ui.home.invitationzone.InvitationZoneActivity;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.ui.mine.other.WebViewActivity;
import com.galbevex.thd.ui.mine.signin.TaskCenterActivity;
import com.galbevex.thd.ui.partnercenter.PartnerCenterActivity;
import com.galbevex.thd.ui.partnercenter.PartnerEquityActivity;
import com.galbevex.thd.ui.place.detail.PlaceDetailActivity;
import com.galbevex.thd.ui.shop.BigGiftDetailActivity;
import com.galbevex.thd.ui.shop.IntegralDetailActivity;
import com.galbevex.thd.ui.shop.ServiceShopDetailActivity;
import com.galbevex.thd.ui.shop.ShopDetailActivity;
import com.galbevex.thd.ui.shop.ShopListActivity;
import com.galbevex.thd.ui.vipcenter.VipClubActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 首页各模块跳转
 */

public class HomeJumper {

    private static List<HomeBean.SpecialAreaListBean> specialAreas;
    private static List<HomeBean.AdvertAreaListBean> advertAreas;
    private static List<HomeBean.CustomAreaGoodsVoListBean> customAreaGoods;
    private static List<HomeBean.ShopRecommendAreaListBean> shopRecommendAreas;
    private static List<HomeBean.ShopInfoBean> shopInfos;
    /**
     * Holds the HomeBean that buildHomeModules built last; it is static, so it is shared by every
     * caller and overwritten on each build.
     */
    private static HomeBean currentHome;

    /**
     * value holds optional extras: a title for area range 2, or a fallback code in value[0] for
     * area range 4; a non-String element where a String is cast throws ClassCastException.
     */
    public static void jumpByModule(Context context, String areaType, String areaRange, String targetType, Object... value) {
        // Any areaType other than "1" treats targetType as a web address for WebViewActivity; a
        // null or empty targetType navigates nowhere.
        if (!"1".equals(areaType)) {
            if (!ValidationUtils.isEmpty((Object) targetType)) {
                Intent intent = new Intent(context, WebViewActivity.class);
                //直接是网页地址
                intent.putExtra("url", targetType);
                context.startActivity(intent);
            }
            return;
        }
        // areaRange picks the kind of destination; targetType then picks the page within it or
        // carries that page's id, JSON or URL.
        if ("1".equals(areaRange)){
            if ("1".equals(targetType)) {
                context.startActivity(new Intent(context, MainActivity.class));
            }else if ("2".equals(targetType)) {
                context.startActivity(new Intent(context, ShopListActivity.class));
            }else if ("3".equals(targetType)) {
                //商品分类
                Intent intent = new Intent(context, ShopListActivity.class);
                intent.putExtra("title", "商品分类");
                context.startActivity(intent);
            }else if ("4".equals(targetType)) {
                //VIP俱乐部
                AppHelper.startActivityIfLogin(context,VipClubActivity.class);
            }else if ("5".equals(targetType)) {
                //合伙人中心
                if (UserUtils.isLogin()) {
                    // A logged-in user with an empty userIdentify goes to partner equity, and any
                    // other logged-in user to partner center; users who are not logged in go to
                    // LoginActivity.
                    if (ValidationUtils.isEmpty((Object) UserUtils.getUser().userIdentify)){
                        //无会员身份，进入合伙人权益专区
                        AppHelper.startActivityIfLogin(context,PartnerEquityActivity.class);
                    }else {
                        //有会员身份，进入合伙人中心
                        AppHelper.startActivityIfLogin(context,PartnerCenterActivity.class);
                    }
                } else {
                    //未登录，请登录
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }else if ("6".equals(targetType)) {
                // No Activity is started here: the string "1" is posted on RxBus under tag "1" for
                // a subscriber to handle.
                RxBus.get().post("1", "1");
            }else if ("7".equals(targetType)) {
                // Posts "2" under the same tag "1", then opens MainActivity through
                // AppHelper.startActivityIfLogin.
                RxBus.get().post("1", "2");
                AppHelper.startActivityIfLogin(context,MainActivity.class);
            }else if ("8".equals(targetType)) {
                //任务中心
                AppHelper.startActivityIfLogin(context,TaskCenterActivity.class);
            }else if ("9".equals(targetType)) {
                //邀请专区
                AppHelper.startActivityIfLogin(context,InvitationZoneActivity.class);
            }
        }else if ("2".equals(areaRange)){
            if ("1".equals(targetType)) {
                Intent intent = new Intent(context, BuyZoneActivity.class);
                // The title extra is set only when at least one value was passed; value[0] must
                // then be a String.
                if (!ValidationUtils.isEmpty(value)){
                    if (value.length>0){
                        intent.putExtra("title", (String) value[0]);
                    }
                }
                context.startActivity(intent);
            } else if ("2".equals(targetType)) {
                Intent intent = new Intent(context, IntegralZoneActivity.class);
                if (!ValidationUtils.isEmpty(value)){
                    if (value.length>0){
                        intent.putExtra("title", (String) value[0]);
                    }
                }
                context.startActivity(intent);
            } else if ("3".equals(targetType)) {
                Intent intent = new Intent(context, GiftBagZoneActivity.class);
                if (!ValidationUtils.isEmpty(value)){
                    if (value.length>0){
                        intent.putExtra("title", (String) value[0]);
                    }
                }
                context.startActivity(intent);
            } else if ("4".equals(targetType)) {
            }
        }else if ("3".equals(areaRange)){
            //商品分组 targetType 分组id
            Intent intent = new Intent(context, ShopListActivity.class);
            intent.putExtra("title", "商品分组");
            intent.putExtra("type", 2);
            intent.putExtra("id", targetType);
            context.startActivity(intent);
        }else if ("4".equals(areaRange)){
            //targetType 为商品json，解析失败时按 value[0] 跳转
            if (!ValidationUtils.isEmpty((Object)targetType)){
                GiftBagBean.ValuesBean item;
                try {
                    item = GsonUtils.fromJson(targetType, GiftBagBean.ValuesBean.class);
                    if (!ValidationUtils.isEmpty(item)){
                        Intent intent = new Intent();
                        if (item.goodsType == 1) {
                            intent.setClass(context, ShopDetailActivity.class);
                            intent.putExtra("spuId", item.spuId + "");
                            context.startActivity(intent);
                        } else if (item.goodsType == 2) {
                            intent.setClass(context, BigGiftDetailActivity.class);
                            intent.putExtra("comboGoodsNo", item.spu);
                            context.startActivity(intent);
                        } else if (item.goodsType == 3) {
                            intent.setClass(context, IntegralDetailActivity.class);
                            intent.putExtra("integralGoodsNo", item.spu);
                            context.startActivity(intent);
                        } else if (item.goodsType == 5) {
                            intent.setClass(context, ServiceShopDetailActivity.class);
                            intent.putExtra("goodsNo", item.spu);
                            context.startActivity(intent);
                        }
                        // Once parsing yields a non-empty item, the method returns even when
                        // goodsType matches none of the cases (for example 4), so no navigation
                        // happens.
                        return ;
                    }
                }catch (Exception e){
                }

            }

            // Reached only when targetType is empty, parsing throws, or the item is empty;
            // value[0] is compared as a string, so an Integer 1 would match nothing.
            if (!ValidationUtils.isEmpty(value)){
                Intent intent = new Intent();
                if (value.length>0){
                    if ("1".equals(value[0])) {
                        intent.setClass(context, ShopDetailActivity.class);
                        context.startActivity(intent);
                    } else if ("2".equals(value[0])) {
                        intent.setClass(context, IntegralZoneActivity.class);
                        context.startActivity(intent);
                    } else if ("3".equals(value[0])) {
                        intent.setClass(context, GiftBagZoneActivity.class);
                        context.startActivity(intent);
                    }
                }
            }
        }else if ("5".equals(areaRange)){
            //指定分类
            try {
                //跳转商品分类
                Intent intent = new Intent(context, ShopListActivity.class);
                // targetType must be a JSON object with both keys, e.g.
                // {"categoryId":"12","categoryLevel":"2"} gives id "12" and level "2"; a missing
                // key throws JSONException, which is printed, and nothing starts.
                JSONObject obj = new JSONObject(targetType);
                String id = obj.getString("categoryId");
                String level = obj.getString("categoryLevel");
                intent.putExtra("title", "商品分类");
                intent.putExtra("id", id);
                intent.putExtra("level", level);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if ("6".equals(areaRange)){
            //指定活动区 targetType 活动id
            //进入活动列表页面
            Intent intent = new Intent(context, ActivityListActivity.class);
            intent.putExtra("discountActivityId", targetType);
            context.startActivity(intent);
        }else if ("7".equals(areaRange)){
            //指定专题区 targetType 网页地址
            if (!ValidationUtils.isEmpty((Object) targetType)){
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", targetType);
                context.startActivity(intent);
            }
        }else if ("8".equals(areaRange)){
            //指定探店区 targetType 探店id
            Intent intent = new Intent(context, PlaceDetailActivity.class);
            intent.putExtra("storeId",  targetType);
            context.startActivity(intent);
        }
    }

    /**
     * The element count of value must match the code: value[0] is read for codes 1 to 5 and
     * value[1] as well for 4 and 5; too few elements throw ArrayIndexOutOfBoundsException.
     */
    public static void jumpByCode(Context context, int jumpCode, Object... value) {
        if (jumpCode == 1) {
            //指定商品区
            Intent intent = new Intent(context, ShopDetailActivity.class);
            intent.putExtra("spuId", (String) value[0]);
            context.startActivity(intent);
        } else if (jumpCode == 2) {
            //探店
            Intent intent = new Intent(context, PlaceDetailActivity.class);
            intent.putExtra("storeId", (String) value[0]);
            context.startActivity(intent);
        } else if (jumpCode == 3) {
            //指定专题区
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", (String) value[0]);
            context.startActivity(intent);
        } else if (jumpCode == 4) {
            // Codes 4 and 5 build the same intent: a shop list with the id and title taken from
            // value.
            Intent intent = new Intent(context, ShopListActivity.class);
            intent.putExtra("id", (String) value[0]);
            intent.putExtra("title", (String) value[1]);
            context.startActivity(intent);
        } else if (jumpCode == 5) {
            Intent intent = new Intent(context, ShopListActivity.class);
            intent.putExtra("id", (String) value[0]);
            intent.putExtra("title", (String) value[1]);
            context.startActivity(intent);
        } else if (jumpCode == 6) {
            // Posts the same RxBus event as module target "6" in area range "1".
            RxBus.get().post("1", "1");
        }
    }

    /**
     * Returns a new list each time: a null or empty input gives an empty list, and modules whose
     * moduleType is not "2" to "5" are skipped.
     */
    public static List<HomeBean> buildHomeModules(List<HomeBean.HomeDataBean> homeModules) {
        List<HomeBean> data = new ArrayList<>();
        data.clear();

        String jsonContent;
        String moduleType;
        if (!ValidationUtils.isEmpty((Object) homeModules)) {
            for (HomeBean.HomeDataBean homeModule : homeModules) {
                jsonContent = homeModule.jsonContent;
                moduleType = homeModule.moduleType;
                // A type "2" module holds a single object rather than an array, and it is added
                // without the non-empty check used by types "3" and "4".
                if ("2".equals(moduleType)) {
                    //指定商品区
                    HomeBean.SpecialAreaListBean specialAreas = GsonUtils.fromJson(jsonContent, HomeBean.SpecialAreaListBean.class);
                    // Each module type builds its HomeBean with its own first constructor argument
                    // (6602 to 6605); the second argument is 5 for every type.
                    currentHome = new HomeBean(6602, 5);
                    currentHome.specialArea = specialAreas;
                    data.add(currentHome);
                } else if ("3".equals(moduleType)) {
                    //广告区
                    List<HomeBean.AdvertAreaListBean> advertAreas = GsonUtils.parseJsonArray(jsonContent, HomeBean.AdvertAreaListBean.class);
                    // size() is called directly on the parsed result, so an advert module is added
                    // only when its array has at least one element.
                    if (advertAreas.size() > 0) {
                        currentHome = new HomeBean(6603, 5);
                        currentHome.advertAreaList = advertAreas;
                        data.add(currentHome);
                    }
                } else if ("4".equals(moduleType)) {
                    //商品合伙人推荐区
                    List<HomeBean.HRHListBean> shopRecommendAreas = GsonUtils.parseJsonArray(jsonContent, HomeBean.HRHListBean.class);
                    // Partner-recommend modules follow the same rule as adverts: an empty array
                    // adds nothing.
                    if (shopRecommendAreas.size() > 0) {
                        currentHome = new HomeBean(6604, 5);
                        currentHome.profitRecommendAreaList = shopRecommendAreas;
                        data.add(currentHome);
                    }
                } else if ("5".equals(moduleType)) {
                    //自定义商品区
                    List<HomeBean.CustomAreaGoodsVoListBean> customAreaGoods = GsonUtils.parseJsonArray(jsonContent, HomeBean.CustomAreaGoodsVoListBean.class);
                    for (HomeBean.CustomAreaGoodsVoListBean item : customAreaGoods) {
                        currentHome = new HomeBean(6605, 5);
                        currentHome.customAreaGoodsVoList = customAreaGoods;
                        data.add(currentHome);
                    }
                }
            }
        }
        return data;
    }
}
