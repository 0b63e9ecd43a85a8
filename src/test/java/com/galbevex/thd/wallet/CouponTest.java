/*
 * Tests the coupon screens against the stub server's coupons and catalog. The first test gives
 * five coupons, one used and one expired. It checks the counts by kind, the list, the target of
 * the use button and the two history pages. Two tests claim a product's coupons from its detail
 * page: one claims up to each coupon's limit, the other claims while the store stops giving a
 * coupon out. The last test asks the server which coupons suit a two-store order, shows the
 * choosing dialog, and reads the choice the dialog posts on the RxBus.
 */
package com.galbevex.thd.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.SureOrderCouponBean;
import com.galbevex.thd.ui.coupon.CouponActivity;
import com.galbevex.thd.ui.coupon.CouponDialog;
import com.galbevex.thd.ui.coupon.CouponHistoryActivity;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.shop.ShopDetailActivity;
import com.galbevex.thd.ui.shop.ShopListActivity;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;
import com.google.gson.JsonObject;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.CouponApi;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My coupons and using one, receiving a product's coupons, choosing coupons for an order. */
public class CouponTest extends WalletScreens {
    @Test
    public void myCouponsAreCountedByKindListedAndUsedAndTheHistoryShowsUsedAndExpiredOnes() {
        User u = signIn("13800000031");
        CouponApi.give(server.state(), u, 1, 0);
        CouponApi.give(server.state(), u, 4, 0);
        CouponApi.give(server.state(), u, 5, 0);
        // Coupon 2 is used and coupon 3 is expired, so only coupons 1, 4 and 5 count as held:
        // 全部(3).
        CouponApi.give(server.state(), u, 2, 0).usedOrderNo = "D1";
        CouponApi.give(server.state(), u, 3, 0).endTime = System.currentTimeMillis() - 1000;

        CouponActivity coupons = fromMine(R.id.mine_relative_redPacket);
        see(() -> texts(coupons).containsAll(Arrays.asList("全部(3)", "店铺优惠券(1)", "礼包权益券(1)")));
        View all = page(coupons, 0);
        see(() -> texts(all).containsAll(Arrays.asList("鲜丰水果满减券", "会员专享权益券", "新人专享券")));
        // The used coupon is left out of the list; it shows on the first history page instead.
        assertFalse(texts(all).contains("鲜丰水果无门槛券"));
        tap(row(all, R.id.recyclerview, 0).findViewById(R.id.coupon_sure));
        // The use button in row 0 starts the shop list for store "1".
        Intent use = shadowOf(coupons).getNextStartedActivity();
        assertEquals(ShopListActivity.class.getName(), use.getComponent().getClassName());
        assertEquals("1", use.getStringExtra("storeId"));

        click(coupons, R.id.ll_toHistory);
        CouponHistoryActivity history = next(coupons);
        see(() -> texts(page(history, 0)).contains("鲜丰水果无门槛券"));
        ((ViewPager) history.findViewById(R.id.coupon_viewpager)).setCurrentItem(1);
        // The expired coupon is on the second history page, marked 已过期.
        see(() -> texts(page(history, 1)).containsAll(Arrays.asList("优品家居满减券", "已过期")));
    }

    @Test
    public void aProductsCouponsAreReceivedUpToTheirLimit() {
        User u = signIn("13800000032");
        ShopDetailActivity page = start(ShopDetailActivity.class, new Intent(app, ShopDetailActivity.class).putExtra("spuId", "1"));
        shows(page.getWindow().getDecorView(), "满50减5 立减3");
        tap(page.getWindow().getDecorView(), "满50减5 立减3");
        View list = dialog().getWindow().getDecorView();
        // Rows 1 and 2 both start out claimable.
        see(() -> Arrays.asList("立即领取", "立即领取").equals(Arrays.asList(button(list, 1), button(list, 2))));

        // The two claims are fired back to back. The second is refused with 正在领取中 while the first
        // is still in flight.
        row(list, R.id.recyclerview, 1).findViewById(R.id.coupon_sure).performClick();
        row(list, R.id.recyclerview, 2).findViewById(R.id.coupon_sure).performClick();
        assertEquals("正在领取中,请稍后...", toast());
        // The first claim succeeds, and row 1 now offers a second claim.
        see(() -> "继续领取".equals(button(list, 1)));
        assertEquals("领取成功", toast());
        // Row 1 reaches its limit on its second claim and row 2 on its first, so the server holds
        // 2 + 1 = 3 coupons.
        tap(row(list, R.id.recyclerview, 1).findViewById(R.id.coupon_sure));
        see(() -> "已领取".equals(button(list, 1)));
        tap(row(list, R.id.recyclerview, 2).findViewById(R.id.coupon_sure));
        see(() -> "已领取".equals(button(list, 2)));
        assertEquals(3, server.state().list(u.userId, "coupons").size());
    }

    /** The store stops giving a coupon out while its list is open: the claim is refused and can be tried again. */
    @Test
    public void aRefusedClaimLeavesTheButtonToTryAgain() {
        signIn("13800000039");
        ShopDetailActivity page = start(ShopDetailActivity.class, new Intent(app, ShopDetailActivity.class).putExtra("spuId", "1"));
        tap(page.getWindow().getDecorView(), "满50减5 立减3");
        View list = dialog().getWindow().getDecorView();
        see(() -> "立即领取".equals(button(list, 2)));
        // The catalog entry at index 1 is the coupon in row 2 here. Marking it not receivable
        // makes the server refuse the claim.
        JsonObject coupon = server.state().catalog("coupons").get(1).getAsJsonObject();
        coupon.addProperty("receivable", false);
        try {
            row(list, R.id.recyclerview, 2).findViewById(R.id.coupon_sure).performClick();
            assertTrue(toasted("优惠券不存在"));
        } finally {
            // Restored even if the assertion fails, so the catalog entry is receivable again
            // afterwards.
            coupon.addProperty("receivable", true);
        }
        // After the refusal, the row goes back to claimable and its button stays enabled.
        see(() -> "立即领取".equals(button(list, 2)));
        assertTrue(row(list, R.id.recyclerview, 2).findViewById(R.id.coupon_sure).isEnabled());
    }

    /**
     * Collects the JSON lists the dialog posts under tag "39", in the order they arrive. The list
     * fills only while this test object is registered on the RxBus.
     */
    private final List<String> chosen = new ArrayList<>();

    @Subscribe(tags = {@Tag("39")}, thread = EventThread.MAIN_THREAD)
    public void chosen(String coupons) {
        chosen.add(coupons);
    }

    @Test
    public void anOrdersCouponsArePreselectedOneAStoreAndChangedAndTheOthersShownUnusable() {
        User u = signIn("13800000033");
        // Coupons 1 to 4 are all held, and none is used.
        for (int id = 1; id <= 4; id++) CouponApi.give(server.state(), u, id, 0);
        MainActivity main = launch();
        // what the order confirmation sends for 60 yuan of store 1 and 100 of store 2, and hands on
        SureOrderCouponBean.QueryUseableCouponBean query = new SureOrderCouponBean.QueryUseableCouponBean();
        query.userId = u.userId;
        query.goodsDtos = Arrays.asList(goods(1, "60"), goods(2, "100"));
        // The app's own API service sends the query to the stub server and blocks until the first
        // answer arrives.
        SureOrderCouponBean usable = RetrofitManager.getInstance().createApiService().queryUsableCouponList(query).blockingFirst().data;
        // At most two coupons can be chosen, one per store.
        usable.maxSelectNum = 2;
        // Registered just before the dialog is shown, so that the post made on closing reaches
        // chosen.
        RxBus.get().register(this);
        CouponDialog.newInstance(2, GsonUtils.toJson(query), GsonUtils.toJson(usable)).showDialog(main.getSupportFragmentManager());
        settle();
        Dialog dialog = dialog();
        View list = dialog.getWindow().getDecorView();
        // Of the four coupons, three fit this order and one does not.
        assertTrue(texts(list).containsAll(Arrays.asList("可用优惠券(3)", "不可用优惠券(1)")));
        // sorted by value: the equity coupon, then store 1's 5 yuan (chosen) and 3 yuan ones
        tap(row(list, R.id.recyclerview, 2).findViewById(R.id.my_card_View));
        // Row 2 belongs to the same store as the already chosen row 1, so it is refused until row
        // 1 is unchosen.
        assertEquals("请先取消已勾选优惠券再进行选择", toast());
        tap(row(list, R.id.recyclerview, 1).findViewById(R.id.my_card_View));
        // Unchoosing row 1 and then choosing row 2 switches store 1's coupon. Closing the dialog
        // posts the list.
        tap(row(list, R.id.recyclerview, 2).findViewById(R.id.my_card_View));
        tap(dialog.findViewById(R.id.dialog_dis));
        RxBus.get().unregister(this);
        // The posted string is a JSON array, so it is wrapped as userUsableCouponVos to parse with
        // the bean.
        SureOrderCouponBean picked = GsonUtils.fromJson("{\"userUsableCouponVos\":" + chosen.get(0) + "}", SureOrderCouponBean.class);
        // isChoose reads 1, 0, 1: the equity coupon stays chosen, the row 1 coupon is dropped, and
        // the row 2 coupon is taken.
        assertEquals(Arrays.asList(1, 0, 1), Arrays.asList(picked.userUsableCouponVos.get(0).isChoose,
                picked.userUsableCouponVos.get(1).isChoose, picked.userUsableCouponVos.get(2).isChoose));
        assertEquals("鲜丰水果无门槛券", picked.userUsableCouponVos.get(2).couponName);

        // A fresh dialog from the same query and usable list, opened to read its second page.
        CouponDialog.newInstance(2, GsonUtils.toJson(query), GsonUtils.toJson(usable)).showDialog(main.getSupportFragmentManager());
        settle();
        ((ViewPager) dialog().findViewById(R.id.dialog_viewpager)).setCurrentItem(1);
        settle();
        // The unusable coupon is listed on the page of coupons a larger order would unlock, with
        // the shortfall shown.
        see(() -> texts(dialog().getWindow().getDecorView()).containsAll(Arrays.asList("凑单后可使用(1)", "优品家居满减券", "差200元可用该券")));
    }

    /**
     * Builds one goods entry of the query: a store id and that store's order total as text.
     */
    private static SureOrderCouponBean.GoodsDtosBean goods(int storeId, String amount) {
        SureOrderCouponBean.GoodsDtosBean g = new SureOrderCouponBean.GoodsDtosBean();
        g.storeId = storeId;
        g.orderTotalAmout = amount;
        return g;
    }

    /** The receive button's text in the row: it is bound anew when the coupon changes. */
    private static String button(View list, int position) {
        return ((android.widget.TextView) row(list, R.id.recyclerview, position).findViewById(R.id.coupon_sure)).getText().toString();
    }

    /**
     * Takes the fragment at the given index in the activity's fragment manager; in both callers
     * that is the pager's page with the same number.
     */
    private static View page(Activity a, int index) {
        return ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments().get(index).getView();
    }
}
