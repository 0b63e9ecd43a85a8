/*
 * Static helpers for the buy-zone home section. jumpTo turns a numeric target type and its
 * arguments into a screen launch or a bus event. parseBuyZones converts the home page's module
 * list into BuyZoneBean rows for the list adapter. The two methods share no state, and
 * parseBuyZones leaves only its last built row in the static buyZone field.
 */
package com.galbevex.thd.ui.home.bugzone;

import android.content.Context;
import android.content.Intent;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.thd.mvp.bean.BuyZoneBean;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.ui.mine.other.WebViewActivity;
import com.galbevex.thd.ui.place.detail.PlaceDetailActivity;
import com.galbevex.thd.ui.shop.ShopDetailActivity;
import com.galbevex.thd.ui.shop.ShopListActivity;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

public class BuyZoneRouter {

    private static List<HomeBean.CustomAreaGoodsVoListBean> customAreas;
    private static List<HomeBean.AdvertAreaListBean> advertAreas;
    private static List<HomeBean.SpecialAreaListBean> specialAreas;
    private static List<HomeBean.ShopRecommendAreaListBean> shopRecommendAreas;
    private static List<HomeBean.ShopInfoBean> shopInfos;
    private static BuyZoneBean buyZone;

    /**
     * Types 1 to 5 cast objects[0] to String, and types 4 and 5 also cast objects[1], so callers
     * must pass that many strings or the index or cast fails. Types 4 and 5 open the same list
     * screen with the same extras. Any other type does nothing.
     */
    public static void jumpTo(Context context, int type, Object... objects) {
        if (type == 1) {
            Intent intent = new Intent(context, ShopDetailActivity.class);
            intent.putExtra("spuId", (String) objects[0]);
            context.startActivity(intent);
        } else if (type == 2) {
            Intent intent = new Intent(context, PlaceDetailActivity.class);
            intent.putExtra("storeId", (String) objects[0]);
            context.startActivity(intent);
        } else if (type == 3) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", (String) objects[0]);
            context.startActivity(intent);
        } else if (type == 4) {
            Intent intent = new Intent(context, ShopListActivity.class);
            intent.putExtra("id", (String) objects[0]);
            intent.putExtra("title", (String) objects[1]);
            context.startActivity(intent);
        } else if (type == 5) {
            Intent intent = new Intent(context, ShopListActivity.class);
            intent.putExtra("id", (String) objects[0]);
            intent.putExtra("title", (String) objects[1]);
            context.startActivity(intent);
        } else if (type == 6) {
            // Type 6 starts no screen; it posts the event "1" under the tag "1" for any
            // subscribers listening for it.
            RxBus.get().post("1", "1");
        }
    }

    /**
     * 解析商品数据
     */
    public static List<BuyZoneBean> parseBuyZones(List<HomeBean.HomeDataBean> list) {
        List<BuyZoneBean> buyZones = new ArrayList<>();
        buyZones.clear();
        // When isEmpty reports the input empty, an empty list is returned, never null.
        if (ValidationUtils.isEmpty(list))
            return buyZones;
        for (HomeBean.HomeDataBean homeDataBean : list) {
            // Only modules of type "2" become rows, and they keep their input order while the
            // others are dropped. For example, types "1","2","2" yield two rows. The 6602 given to
            // each row is the same number BuyZoneButtonProvider returns as its viewType.
            if ("2".equals(homeDataBean.moduleType)) {
                BuyZoneBean.SpecialAreaListBean specialAreaListBean = GsonUtils.fromJson(homeDataBean.jsonContent, BuyZoneBean.SpecialAreaListBean.class);
                buyZone = new BuyZoneBean(6602, 5);
                buyZone.specialArea = specialAreaListBean;
                buyZones.add(buyZone);
            }
        }
        return buyZones;
    }
}
