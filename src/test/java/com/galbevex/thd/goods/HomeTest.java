/*
 * Walks the home page and the screens it leads to: banner, module buttons, category tabs, a
 * discount activity, the scanner and the invitation-code dialog. It checks the intent each tap
 * starts and the server-fed content shown. Product lists are compared as lists of names, polled
 * with expect until loaded. The scanner test starts ZXingScanActivity again for each code and
 * hands the code straight to the scan view.
 */
package com.galbevex.thd.goods;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseFStatePagerAdapter;
import com.galbevex.thd.ui.home.ActivityListActivity;
import com.galbevex.thd.ui.home.bugzone.BuyZoneActivity;
import com.galbevex.thd.ui.home.integralzone.IntegralZoneActivity;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.ui.mine.other.WebViewActivity;
import com.galbevex.thd.ui.shop.ShopDetailActivity;
import com.galbevex.thd.ui.vipcenter.VipCodeDialog;
import com.galbevex.thd.ui.wallet.card.BuyCardActivity;
import com.galbevex.thd.wheel.zxing.core.QRCodeView;
import com.galbevex.thd.wheel.zxing.ui.ScanShopListActivity;
import com.galbevex.thd.wheel.zxing.ui.ZXingScanActivity;
import com.galbevex.thd.wheel.viewpager.Banner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page, where its banner and modules lead, an activity, scanning, my invitation code. */
public class HomeTest extends Shop {
    @Test
    public void homeShowsBannerModulesAndTheGoodsOfEachCategoryTab() {
        MainActivity main = launch();
        shows(main, "生鲜果蔬", "积分专区", "礼包专区", "限时活动", "今日推荐", "生鲜", "家居", "数码", "美妆");
        ViewPager tabs = main.findViewById(R.id.viewPager);
        // The first tab lists the fresh-produce goods.
        expect("[赣南脐橙, 烟台红富士苹果, 海南金煌芒]", () -> names(tab(tabs, 0)));
        // Index 3 is the fourth tab; selecting it makes the pager build that tab's fragment.
        tabs.setCurrentItem(3);
        expect("[玻尿酸补水面膜, 氨基酸洗面奶, 滋润护手霜]", () -> names(tab(tabs, 3)));
    }

    private static RecyclerView tab(ViewPager tabs, int i) {
        // getView() is null until the fragment's view exists, so only tabs the pager has already
        // built can be read.
        return ((BaseFStatePagerAdapter) tabs.getAdapter()).getItem(i).getView().findViewById(R.id.recyclerview);
    }

    /** The page opens with the URL the server gave. */
    @Test
    public void bannerAndModulesOpenTheZonesThePageAndTheProductTheyName() {
        MainActivity main = launch();
        Banner banner = main.findViewById(R.id.banner);
        // Banner 0 leads to the buy zone and banner 1 to a web page.
        tapBanner(banner, 0);
        assertEquals(BuyZoneActivity.class.getName(), started(main).getComponent().getClassName());
        tapBanner(banner, 1);
        Intent web = started(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        WebViewActivity page = start(WebViewActivity.class, web);
        // The web page loads the server's base URL joined with h5/spring.
        assertEquals(server.baseUrl() + "h5/spring", shadowOf((WebView) page.findViewById(R.id.web_mywebview)).getLastLoadedUrl());
        String card = "{\"cardBuyPrice\":\"199\",\"cardName\":\"畅游旅行卡\",\"cardId\":\"3\"}";
        // buyCard takes the card as a JSON string; signed out it starts login, signed in it starts
        // BuyCardActivity with the card id.
        page.buyCard(card);
        assertEquals(LoginActivity.class.getName(), started(page).getComponent().getClassName());
        signIn("13800001304");
        page.buyCard(card);
        Intent buy = started(page);
        assertEquals(BuyCardActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("3", buy.getStringExtra("cardId"));

        // Taps the module button in the row labelled 积分专区, and the zone receives that label as its
        // title.
        tap(main, "积分专区", R.id.home_btn_linear);
        Intent zone = started(main);
        assertEquals(IntegralZoneActivity.class.getName(), zone.getComponent().getClassName());
        assertEquals("积分专区", zone.getStringExtra("title"));
        // The advert image opens product 7.
        tap(main.findViewById(R.id.home_admentimg));
        Intent product = started(main);
        assertEquals(ShopDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("7", product.getStringExtra("spuId"));
    }

    @Test
    public void discountActivityShowsItsTitleAndGoodsAndAnEndedOneSaysSo() {
        Intent intent = new Intent(app, ActivityListActivity.class).putExtra("discountActivityId", "1");
        ActivityListActivity list = start(ActivityListActivity.class, intent);
        shows(list, "鲜果满减");
        expect("[赣南脐橙, 烟台红富士苹果, 海南金煌芒]", () -> names(list.findViewById(R.id.recyclerview)));
        tap(list, "赣南脐橙", R.id.tv_buy);
        assertEquals("1", started(list).getStringExtra("spuId"));

        // Activity 9 doesn't exist, so the screen only shows the ended toast.
        start(ActivityListActivity.class, new Intent(app, ActivityListActivity.class).putExtra("discountActivityId", "9"));
        assertTrue(toasted("活动不存在或已结束"));
    }

    /** The camera is a stand-in, so the scanned codes are handed to the scan view. */
    @Test
    public void scannedCodesOpenTheProductTheListOfSeveralOrTheWebAddress() {
        MainActivity main = launch();
        tap(main, R.id.ll_scan);
        Intent scan = started(main);
        assertEquals(ZXingScanActivity.class.getName(), scan.getComponent().getClassName());

        // A code that matches one product opens that product and finishes the scanner.
        ZXingScanActivity scanner = scan(scan, "6901234500011");
        assertEquals("1", started(scanner).getStringExtra("spuId"));
        assertTrue(scanner.isFinishing());
        // A code that matches two products opens a list showing both.
        scanner = scan(scan, "6901234500101");
        Activity several = next(scanner);
        assertTrue(several instanceof ScanShopListActivity);
        expect("[不锈钢保温杯, 不锈钢保温杯]", () -> names(several.findViewById(R.id.recyclerview)));
        scanner = scan(scan, "www.example.com/goods");
        assertEquals("http://www.example.com/goods", started(scanner).getDataString());
    }

    private static ZXingScanActivity scan(Intent intent, String code) {
        ZXingScanActivity scanner = start(ZXingScanActivity.class, intent);
        ((QRCodeView) scanner.findViewById(R.id.zxingcode_view)).onScanResult(code);
        // Settling lets the scan result be handled before the caller reads the started intent.
        settle();
        return scanner;
    }

    @Test
    public void invitationCodeAsksToSignInThenShowsTheCodeToCopyAndShare() {
        MainActivity main = launch();
        tap(main, R.id.ll_vipcode);
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        User u = signIn("13800001305");
        tap(main, R.id.ll_vipcode);
        VipCodeDialog dialog = shown(VipCodeDialog.class);
        assertTrue(dialog.isShowing());
        // The label joins the prefix and the user's inviteCode.
        assertEquals("邀请码 " + u.inviteCode, ((TextView) dialog.findViewById(R.id.dvip_codenum)).getText().toString());
        tap(dialog.findViewById(R.id.order_other_copy));
        assertTrue(toasted("复制成功"));
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts only the bare code on the clipboard.
        assertEquals(u.inviteCode, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(ShadowToast.showedToast("邀请码显示失败"));
        // the QR code, drawn from the invite page's URL that the server gives, takes the placeholder's place
        ImageView qr = dialog.findViewById(R.id.dvip_codeimg);
        // The placeholder's width is the baseline: a wider drawable shows the generated QR image
        // has replaced it.
        int placeholder = app.getResources().getDrawable(R.drawable.img_default).getIntrinsicWidth();
        assertTrue(waitUntil(() -> qr.getDrawable() != null && qr.getDrawable().getIntrinsicWidth() > placeholder));
        tap(dialog.findViewById(R.id.dvip_share));
        // Picks the share target at index 0, after which the success toast is expected.
        share(0);
        assertTrue(toasted("分享成功"));
    }
}
