/*
 * Covers the other goods kinds: evaluation paging, a gift bag, a points product, a service
 * product, and similar-goods lists reached from the browse history. Data is either seeded into the
 * stub server state or taken from its catalogue. Each buy path is checked through the order screen
 * it starts and that screen's infos JSON extra. said reads the evaluation texts back out of the
 * list adapter's data, in display order.
 */
package com.galbevex.thd.goods;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.EvaluateBean;
import com.galbevex.thd.ui.evaluate.EvaluateListActivity;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.mine.seecollect.history.HistoryActivity;
import com.galbevex.thd.ui.mine.seecollect.history.HistoryDetailActivity;
import com.galbevex.thd.ui.order.downorder.GiftGoodOrderSureActivity;
import com.galbevex.thd.ui.order.downorder.IntegralGoodOrderSureActivity;
import com.galbevex.thd.ui.order.downorder.ServiceOrderSureActivity;
import com.galbevex.thd.ui.shop.BigGiftDetailActivity;
import com.galbevex.thd.ui.shop.IntegralDetailActivity;
import com.galbevex.thd.ui.shop.ServiceShopDetailActivity;
import com.galbevex.thd.ui.shop.ShopDetailActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.view.MoneyTextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Evaluations, gift bags, points goods, service goods, similar goods. */
public class KindsTest extends Shop {
    /** Twelve evaluations, a page of ten and then the rest. */
    @Test
    public void allEvaluationsOfAProductPageByPage() {
        // Each evaluation is inserted at index 0, so the store ends newest first, with the 12th
        // first and the 1st last.
        for (int i = 1; i <= 12; i++) {
            JsonObject e = new JsonObject();
            e.addProperty("spuId", 8);
            e.addProperty("userName", "用户" + i);
            // Even numbers score 5 and odd ones 4, six of each, which averages 4.5 for the list
            // header.
            e.addProperty("evaluateScore", i % 2 == 0 ? 5 : 4);
            e.addProperty("evaluateContent", "第" + i + "条评价");
            e.addProperty("evaluateDate", "2024-05-" + (10 + i));
            e.add("evalImgList", new JsonArray());
            server.state().evaluations.add(0, e);
        }
        ShopDetailActivity page = start(ShopDetailActivity.class, new Intent(app, ShopDetailActivity.class).putExtra("spuId", "8"));
        shows(page, "商品评价 (12)", "用户12", "第12条评价");
        tap(page, R.id.shopeva_seemore);
        EvaluateListActivity all = next(page);
        RecyclerView list = all.findViewById(R.id.recyclerview);
        // The first page holds ten of the twelve.
        assertEquals(10, said(list).size());
        String shown = texts(all).toString().replaceAll("[\\s\u2002]+", " ");
        assertTrue(shown, shown.contains("评价总数 12") && shown.contains("商品评分 4.5"));
        // Scrolling far past the end loads the second page, the remaining two in oldest-last
        // order.
        list.scrollBy(0, 100000);
        expect("[第2条评价, 第1条评价]", () -> said(list).subList(10, said(list).size()));
    }

    @Test
    public void giftBagShowsItsGoodsAndGiftsAndGoesToItsOrder() {
        Intent intent = new Intent(app, BigGiftDetailActivity.class).putExtra("comboGoodsNo", "CG0001");
        BigGiftDetailActivity bag = start(BigGiftDetailActivity.class, intent);
        // The bag sells at 99.00 against an original total of 114.80.
        shows(bag, "鲜果尝鲜礼包", "99.00", "原价114.80", "赣南脐橙", "烟台红富士苹果", "海南金煌芒");
        tap(bag, R.id.shopdetail_buy);
        tap(bag, R.id.housetype_tv_buy);
        assertEquals("com.galbevex.thd.ui.mian.login.LoginActivity", started(bag).getComponent().getClassName());

        signIn("13800001321");
        bag = start(BigGiftDetailActivity.class, intent);
        tap(bag, R.id.shopdetail_buy);
        tap(bag, R.id.housetype_tv_buy);
        Intent order = started(bag);
        assertEquals(GiftGoodOrderSureActivity.class.getName(), order.getComponent().getClassName());
        // The gift bag's order gets goodsId 101 and quantity 1.
        assertEquals("{\"goodsId\":101,\"buyNum\":1}", order.getStringExtra("infos"));
    }

    /** 500 points and ¥9.90 a piece, with 800 points: two pieces are refused, one goes to its order. */
    @Test
    public void pointsGoodsNeedEnoughPoints() {
        // 800 points cover one piece at 500 but not two at 1000.
        signIn("13800001322").exchangeIntegral = "800";
        IntegralDetailActivity goods = start(IntegralDetailActivity.class, new Intent(app, IntegralDetailActivity.class).putExtra("integralGoodsNo", "IG0002"));
        shows(goods, "精选水果兑换装", "500乐券+¥9.90", "积分加钱购，兑换后不退不换。");
        tap(goods, R.id.shopdetail_buy);
        // The dialog's price uses AppHelper.exchangeIntegralName as the points label.
        expect("500" + AppHelper.exchangeIntegralName + "+9.90", () -> ((MoneyTextView) goods.findViewById(R.id.housetype_tv_money)).getText());
        // "+" raises the quantity to 2, needing 1000 points, which is refused; "-" then brings it
        // back to 1.
        tap(find(goods.getWindow().getDecorView(), "+"));
        tap(goods, R.id.housetype_tv_buy);
        assertTrue(toasted("当前账户积分不足"));
        tap(find(goods.getWindow().getDecorView(), "-"));
        tap(goods, R.id.housetype_tv_buy);
        Intent order = started(goods);
        assertEquals(IntegralGoodOrderSureActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("{\"skuId\":203,\"buyNum\":1,\"goodsId\":202}", order.getStringExtra("infos"));
    }

    @Test
    public void serviceGoodsShowsItsPriceAndGoesToItsBookingAndItsEvaluations() {
        signIn("13800001323");
        ServiceShopDetailActivity service = start(ServiceShopDetailActivity.class, new Intent(app, ServiceShopDetailActivity.class).putExtra("goodsNo", "SG0001"));
        shows(service, "家电深度清洁", "上门服务 专业清洗");
        tap(service, R.id.shopdetail_buy);
        tap(service, R.id.housetype_tv_buy);
        Intent order = started(service);
        assertEquals(ServiceOrderSureActivity.class.getName(), order.getComponent().getClassName());
        // The service's order gets goodsId 301 and quantity 1.
        assertEquals("{\"goodsId\":301,\"buyNum\":1}", order.getStringExtra("infos"));
        tap(service, R.id.shopeva_seemore);
        // Its evaluations open with the goods id 301 passed as spuId.
        assertEquals("301", started(service).getStringExtra("spuId"));
    }

    /** The goods like a browsed product and like browsed points goods, from the browse history's rows. */
    @Test
    public void similarGoodsOfABrowsedProductAndOfBrowsedPointsGoods() {
        signIn("13800001324");
        // Opening the two detail pages records both in the browse history before the main screen
        // starts.
        start(ShopDetailActivity.class, new Intent(app, ShopDetailActivity.class).putExtra("spuId", "7"));
        start(IntegralDetailActivity.class, new Intent(app, IntegralDetailActivity.class).putExtra("integralGoodsNo", "IG0002"));
        MainActivity main = launch();
        ((BottomNavigationView) main.findViewById(R.id.main_navigation)).setSelectedItemId(R.id.item_mine);
        settle();
        tap(main, R.id.mine_relative_seeHistory);
        HistoryActivity history = opened(main);
        RecyclerView browsed = history.findViewById(R.id.recyclerview);
        // Row 2 leads to goods like the browsed product, and row 1 to goods like the browsed
        // points goods.
        tap(row(browsed, 2).findViewById(R.id.find_like));
        HistoryDetailActivity goods = opened(history);
        expect("[无线蓝牙耳机, 智能电饭煲, 便携充电宝]", () -> names(goods.findViewById(R.id.recyclerview)));
        tap(row(browsed, 1).findViewById(R.id.find_like));
        HistoryDetailActivity points = opened(history);
        expect("[精选水果兑换装]", () -> names(points.findViewById(R.id.recyclerview)));
        tap(row(points.findViewById(R.id.recyclerview), 1).findViewById(R.id.home_recom_linear));
        // The points goods open with their integralGoodsNo.
        assertEquals("IG0002", started(points).getStringExtra("integralGoodsNo"));
    }

    private static List<String> said(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Every adapter item is cast to EvaluateConBean, so an item of any other type would throw
        // ClassCastException.
        for (Object o : ((BaseAdapter<?>) list.getAdapter()).getData()) out.add(((EvaluateBean.GoodsEvaluateBean.EvaluateConBean) o).evaluateContent);
        return out;
    }
}
