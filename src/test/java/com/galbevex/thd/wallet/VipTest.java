/*
 * Walks the VIP screens as a user would: the club reached from the Mine tab, its upgrade fragment
 * with the web page, buying a membership, and equity coupon packages with their purchase records.
 * Each test signs in a fresh phone number and seeds that user's card or package orders straight
 * into the stub server's state. It then taps through activities and waits on texts, toasts and
 * server state. A purchase that goes as far as payment is expected to stop at the missing WeChat
 * client, leaving its order unpaid.
 */
package com.galbevex.thd.wallet;

import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.CheckBox;

import com.galbevex.thd.R;
import com.galbevex.thd.ui.pay.PayActivity;
import com.galbevex.thd.ui.vipcenter.BuyVipActivity;
import com.galbevex.thd.ui.vipcenter.VipClubActivity;
import com.galbevex.thd.ui.vipcenter.VipClubUpgradeFragment;
import com.galbevex.thd.ui.vipcenter.giftequitycoupon.BuyRecordActivity;
import com.galbevex.thd.ui.vipcenter.giftequitycoupon.GiftEquityCouponActivity;
import com.galbevex.thd.view.MyWebView;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import stubserver.User;
import stubserver.VipApi;
import stubserver.WalletApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The VIP club, the upgrade guide, buying a membership, equity coupon packages and their records. */
public class VipTest extends WalletScreens {
    @Test
    public void theVipClubShowsTheLevelItsEquitiesAndTheEquityCoupons() {
        // A paid card 1 is put in the user's state before the club opens, so the club shows that
        // member level.
        User u = signIn("13800000041");
        paidCard(u, 1);
        VipClubActivity club = fromMine(R.id.ming_ck_center);
        see(() -> texts(club).contains("累计已用 0张/2张"));
        assertTrue(texts(club).containsAll(Arrays.asList("银卡会员", "当前等级", "积分兑换", "会员折扣", "专享活动",
                "完成以下任意一个任务即可成功升级至下一级金卡会员")));
        assertEquals("100", text(club, R.id.vipequity_growNum));
        // Only a card order was seeded, yet two coupons are in the user's state once the club has
        // loaded, matching the 0/2 shown above.
        assertEquals(2, server.state().list(u.userId, "coupons").size());
    }

    @Test
    public void theUpgradeGuideLetsAHigherMembershipBeBoughtAndRefusesALowerOne() {
        User u = signIn("13800000042");
        VipClubActivity club = start(VipClubActivity.class);
        ((BottomNavigationView) club.findViewById(R.id.main_navigation)).setSelectedItemId(R.id.vip_club_item_upgrade);
        // Lets the tab switch finish so that the upgrade fragment is attached and visible before
        // shown looks for it.
        settle();
        VipClubUpgradeFragment guide = shown(club, VipClubUpgradeFragment.class);
        MyWebView page = guide.getView().findViewById(R.id.web_mywebview);
        // The web view must load the upgrade page from the stub server's base URL, not from a
        // fixed host.
        see(() -> (server.baseUrl() + "h5/vip-upgrade").equals(shadowOf(page).getLastLoadedUrl()));
        // the page's buttons call the app's JavaScript interface
        guide.pushToBuyCard("1");
        // With no card held, asking for card 1 opens the buy screen carrying that card id.
        BuyVipActivity buy = opened(club);
        assertEquals("1", buy.getIntent().getStringExtra("cardId"));
        paidCard(u, 2);
        // Once card 2 is held, the same request for card 1 only gives the refusal toast.
        guide.pushToBuyCard("1");
        see(() -> "当前会员等级无法购买".equals(toast()));
    }

    @Test
    public void aMembershipIsBoughtOnceTheAgreementIsTickedAndStaysUnpaidByWeChat() {
        User u = signIn("13800000043");
        BuyVipActivity buy = start(BuyVipActivity.class, new android.content.Intent(app, BuyVipActivity.class).putExtra("cardId", "1"));
        see(() -> texts(buy).containsAll(Arrays.asList("无忧VIP银卡", "立即支付¥99", "积分兑换", "会员折扣")));
        // Tapping before the agreement box is ticked only toasts and leaves the screen in place.
        tap(buy, R.id.buy_vip_sure);
        assertEquals("请先阅读并勾选用户协议", toast());
        ((CheckBox) buy.findViewById(R.id.buyvip_allbox)).setChecked(true);
        tap(buy, R.id.buy_vip_sure);
        PayActivity pay = next(buy);
        // Picks the first payment row; the pay attempt then ends in the missing-WeChat toast.
        tap(row(pay.findViewById(android.R.id.content), R.id.pay_recyclerview, 0));
        tap(pay, R.id.pay_sure);
        see(() -> "未检测到微信客户端，请下载安装后重试！".equals(toast()));
        List<Object> orders = server.state().list(u.userId, "cardOrders");
        assertEquals(1, orders.size());
        // The order is created before payment, so one card order exists but stays unpaid.
        assertFalse(((WalletApi.CardOrder) orders.get(0)).paid);
    }

    @Test
    public void equityCouponPackagesAreShownAndOneIsOrdered() {
        User u = signIn("13800000044");
        paidCard(u, 1);
        VipClubActivity club = start(VipClubActivity.class);
        // The package row appears only after the club's request is answered, so the test waits for
        // it before tapping.
        see(() -> club.findViewById(R.id.ll_item) != null);
        tap(club.findViewById(R.id.ll_item));
        GiftEquityCouponActivity packages = next(club);
        see(() -> texts(packages).containsAll(Arrays.asList("会员专享权益券", "权益券加量包", "超值权益大礼包")));
        View list = packages.findViewById(android.R.id.content);
        // The third row of the outer list holds a nested list whose second row is the big package;
        // tapping it opens the confirm dialog.
        tap(row(row(list, R.id.recyclerview, 2), R.id.recyclerview, 1).findViewById(R.id.root_layout));
        assertTrue(dialogTexts().contains("超值权益大礼包"));
        tap(dialog().findViewById(R.id.topay));
        PayActivity pay = next(packages);
        assertTrue(texts(pay.findViewById(R.id.pay_money)).toString().contains("49"));
        tap(row(pay.findViewById(android.R.id.content), R.id.pay_recyclerview, 0));
        tap(pay, R.id.pay_sure);
        List<Object> orders = server.state().list(u.userId, "packageOrders");
        see(() -> orders.size() == 1);
        // The server records the package's eight coupons on the order even though it is not paid.
        assertEquals(8, ((VipApi.PackageOrder) orders.get(0)).couponNum);
        assertFalse(((VipApi.PackageOrder) orders.get(0)).paid);
    }

    @Test
    public void packagePurchaseRecordsListThePaidPackages() {
        User u = signIn("13800000045");
        paid(u, 1, "权益券加量包", 3, 19.9);
        paid(u, 2, "超值权益大礼包", 8, 49);
        GiftEquityCouponActivity packages = start(GiftEquityCouponActivity.class);
        click(packages, R.id.customheadlayout_title_right);
        BuyRecordActivity records = next(packages);
        // Amounts are shown with two decimals: 19.9 as 19.90 and 49 as 49.00.
        see(() -> texts(records).containsAll(Arrays.asList("权益券加量包(3", "19.90", "超值权益大礼包(8", "49.00")));
        // Reading the records leaves 3 + 8 = 11 coupons in the state, one for each coupon of the
        // two paid packages.
        assertEquals(11, server.state().list(u.userId, "coupons").size());
    }

    /**
     * Seeds a package order marked paid straight into the state; its order number is "Q" + userId
     * + packageId.
     */
    private static void paid(User u, int packageId, String name, int num, double amount) {
        VipApi.PackageOrder o = new VipApi.PackageOrder();
        o.couponOrderNo = "Q" + u.userId + packageId;
        o.couponPackageId = packageId;
        o.couponOrderName = name;
        o.couponNum = num;
        o.orderAmount = amount;
        o.createTime = "2024-05-01 10:00:00";
        o.paid = true;
        server.state().list(u.userId, "packageOrders").add(o);
    }

    /**
     * Returns the first fragment of the type that is currently visible, or null if none is, and
     * the caller then fails on getView.
     */
    static <T extends android.support.v4.app.Fragment> T shown(android.support.v4.app.FragmentActivity a, Class<T> type) {
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.isVisible()) return type.cast(f);
        return null;
    }
}
