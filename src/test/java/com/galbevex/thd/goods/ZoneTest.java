/*
 * Opens the buy, points and gift-bag zones with the title extra the home modules pass. It checks
 * the areas, goods and prices they load from the stub server, and the intent each tap starts. The
 * points zone is checked before and after sign-in. The gift zone reads the user's inviter from a
 * second user made on the server first.
 */
package com.galbevex.thd.goods;

import android.content.Intent;

import com.galbevex.thd.R;
import com.galbevex.thd.ui.home.bugzone.BuyZoneActivity;
import com.galbevex.thd.ui.home.giftbagzone.GiftBagZoneActivity;
import com.galbevex.thd.ui.home.integralzone.IntegralZoneActivity;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.ui.shop.BigGiftDetailActivity;
import com.galbevex.thd.ui.shop.ShopDetailActivity;
import com.galbevex.thd.ui.shop.ShopListActivity;
import com.galbevex.thd.utils.AppHelper;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;

import java.util.List;

import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The buy, points and gift-bag zones, opened as the home page's modules open them. */
public class ZoneTest extends Shop {
    @Test
    public void buyZoneShowsItsAreasGroupGoodsAndTabs() {
        BuyZoneActivity zone = start(BuyZoneActivity.class, new Intent(app, BuyZoneActivity.class).putExtra("title", "品质好物"));
        // shows waits for all of these at once: areas, goods, the price 499.00 and both tabs.
        shows(zone, "品质好物", "数码家电", "美妆个护", "赣南脐橙", "无线蓝牙耳机", "499.00", "今日推荐", "热销爆款");
        // tap climbs from the view showing the text to the nearest ancestor holding R.id.linear,
        // so the product card is tapped, not the bare label.
        tap(zone, "无线蓝牙耳机", R.id.linear);
        Intent product = started(zone);
        assertEquals(ShopDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("7", product.getStringExtra("spuId"));
        // The area button for 数码家电 opens the goods list with id "3".
        tap(zone, "数码家电", R.id.home_btn_linear);
        Intent list = started(zone);
        assertEquals(ShopListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("3", list.getStringExtra("id"));
    }

    @Test
    public void pointsZoneAsksToSignInThenShowsThePointsAndThePointsGoods() {
        IntegralZoneActivity zone = start(IntegralZoneActivity.class, new Intent(app, IntegralZoneActivity.class).putExtra("title", "积分专区"));
        // Signed out, the zone shows the 登录 prompt beside the points goods and their prices.
        shows(zone, "积分专区", "登录", "积分好物", "定制帆布袋", "200乐券", "精选水果兑换装", "500乐券+¥9.90");
        tap(zone.findViewById(R.id.tv_toLogin));
        assertEquals(LoginActivity.class.getName(), started(zone).getComponent().getClassName());

        User u = signIn("13800001301");
        // The points are set on the stub user after sign-in. The pause and resume that follow make
        // the zone load them again.
        u.exchangeIntegral = "800";
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(zone);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(zone);
        settle();
        // The label is built from AppHelper.exchangeIntegralName, so it follows whatever that name
        // holds.
        shows(zone, "可用" + AppHelper.exchangeIntegralName + " 800");
        List<String> shown = texts(zone);
        // The points line must appear and the 登录 prompt must be gone, both in one snapshot.
        assertTrue(shown.toString(), shown.contains("可用" + AppHelper.exchangeIntegralName + " 800") && !shown.contains("登录"));
        tap(zone, "精选水果兑换装", R.id.home_recom_linear);
        assertEquals("IG0002", started(zone).getStringExtra("integralGoodsNo"));
    }

    @Test
    public void giftZoneShowsTheBagsAndWhoInvitedTheUser() {
        // The inviter is made on the server first, and the signed-in user gets its invite code, so
        // the zone can show the inviter's nickname.
        User inviter = server.state().newUser("13800001302");
        signIn("13800001303").inviteUserCode = inviter.inviteCode;
        GiftBagZoneActivity zone = start(GiftBagZoneActivity.class, new Intent(app, GiftBagZoneActivity.class).putExtra("title", "礼包专区"));
        shows(zone, "礼包专区", "鲜果尝鲜礼包", "99.00", "居家好物礼包", "399.00", inviter.nickname + "邀请您成为无忧合伙人");
        List<String> shown = texts(zone);
        // No price may read "¥0".
        assertFalse(shown.toString(), shown.contains("¥0"));
        // tapRow climbs to the RecyclerView's direct child, so the whole row is tapped.
        tapRow(zone, "居家好物礼包");
        Intent bag = started(zone);
        assertEquals(BigGiftDetailActivity.class.getName(), bag.getComponent().getClassName());
        assertEquals("CG0002", bag.getStringExtra("comboGoodsNo"));
    }
}
