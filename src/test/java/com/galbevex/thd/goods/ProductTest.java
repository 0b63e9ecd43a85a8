/*
 * Drives the goods list, product page, collecting and sharing screens through Robolectric, reading
 * their views and the started intents. Every screen is started directly with the extras the app
 * would pass. Waits go through expect and shows, which poll until the screen matches. The stub
 * server keeps the collected goods, so a second page for the same product sees the first page's
 * change.
 */
package com.galbevex.thd.goods;

import android.app.Instrumentation;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.galbevex.thd.R;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.ui.photo.see.PhotoActivity;
import com.galbevex.thd.ui.shop.ShopDetailActivity;
import com.galbevex.thd.ui.shop.ServiceShopListActivity;
import com.galbevex.thd.ui.shop.ShopListActivity;
import com.galbevex.thd.wheel.dialog.HintDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Goods lists, a product's page, collecting it, sharing it, its pictures. */
public class ProductTest extends Shop {
    /** A goods list, from the home page's category module (HomeJumper area range 5). */
    @Test
    public void categoryListSortsByPriceBothWaysAndOpensTheProduct() {
        // Category id "1" gives three goods. expect compares the list's String form, so the order
        // is checked as well as the names.
        Intent intent = new Intent(app, ShopListActivity.class).putExtra("title", "商品分类").putExtra("id", "1").putExtra("level", "1");
        ShopListActivity list = start(ShopListActivity.class, intent);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        expect("[赣南脐橙, 烟台红富士苹果, 海南金煌芒]", () -> names(rows));
        // The first price tap gives [苹果, 橙, 芒]. The second gives its exact reverse. Neither
        // matches the starting order, which is what "both ways" checks.
        tap(list, R.id.filter_money);
        expect("[烟台红富士苹果, 赣南脐橙, 海南金煌芒]", () -> names(rows));
        tap(list, R.id.filter_money);
        expect("[海南金煌芒, 赣南脐橙, 烟台红富士苹果]", () -> names(rows));
        // The row is tapped after the arrange toggle. In the last order, row 1 is 赣南脐橙, whose
        // spuId "1" is the one detail("1") later shows.
        tap(list, R.id.iv_arrange);
        tap(row(rows, 1));
        assertEquals("1", started(list).getStringExtra("spuId"));

        // type 2 with no title lists six goods from several categories, not the three of category
        // 1.
        ShopListActivity group = start(ShopListActivity.class, new Intent(app, ShopListActivity.class).putExtra("type", 2).putExtra("id", "1"));
        expect("[赣南脐橙, 纯棉四件套, 无线蓝牙耳机, 玻尿酸补水面膜, 烟台红富士苹果, 智能电饭煲]", () -> names(group.findViewById(R.id.recyclerview)));
        // a store's services, as a place's more row opens them: that store's alone
        ShopListActivity services = start(ServiceShopListActivity.class, new Intent(app, ServiceShopListActivity.class).putExtra("title", "数码港西湖店").putExtra("storeId", "3"));
        expect("[家电深度清洁]", () -> names(services.findViewById(R.id.recyclerview)));
    }

    /** The page as a list opens it, its pictures full-screen; an off-shelf product. */
    @Test
    public void productPageShowsTheProductAndItsPicturesAndAnOffShelfOneCloses() {
        // Shows 赣南脐橙 again, the product row 1 led to in the list. "1/3" is the banner's counter
        // over its three pictures.
        ShopDetailActivity page = detail("1");
        shows(page, "赣南脐橙", "39.90 - 69.90", "原价 ¥49.90", "1/3", "产地储存方式", "关注");
        // tapBanner taps the page whose left edge equals the pager's scroll, so the viewer opens
        // on the second picture and reads "2/3".
        tapBanner(page.findViewById(R.id.banner), 1);
        PhotoActivity photos = next(page);
        assertTrue(texts(photos).contains("2/3"));
        ((ViewPager) photos.findViewById(R.id.viewpager)).setCurrentItem(2);
        // settle lets the counter follow the page change before it is read.
        settle();
        assertTrue(texts(photos).contains("3/3"));

        // spuId "14" is off the shelf: the page opens a HintDialog, and its confirm button
        // finishes the page.
        ShopDetailActivity gone = detail("14");
        HintDialog notice = shown(HintDialog.class);
        assertTrue(texts(notice).contains("该商品已下架"));
        tap(notice.findViewById(R.id.hint_sure));
        assertTrue(gone.isFinishing());
    }

    @Test
    public void collectingAsksToSignInThenTurnsOnAndOff() {
        ShopDetailActivity page = detail("4");
        // When nobody is signed in, the collect tap starts LoginActivity and the label stays "关注".
        tap(page, R.id.shopdetail_collect);
        assertEquals(LoginActivity.class.getName(), started(page).getComponent().getClassName());

        User u = signIn("13800001306");
        // The page is started again after sign-in, so it loads with the signed-in user.
        page = detail("4");
        tap(page, R.id.shopdetail_collect);
        assertEquals("已关注", text(page, R.id.shopdetail_tv_collect));
        // This is the server's list for the user. expect reads its size on each poll, so the same
        // reference is checked after both taps.
        List<Object> collected = server.state().list(u.userId, "goodsNum");
        expect("1", collected::size);
        // A fresh page for the same spuId shows "已关注", so the state comes from the server, not
        // from the first page.
        ShopDetailActivity again = detail("4");
        expect("已关注", () -> text(again, R.id.shopdetail_tv_collect));
        // A second tap on the first page removes the product: the list drops to 0 and the label
        // goes back.
        tap(page, R.id.shopdetail_collect);
        expect("0", collected::size);
        assertEquals("关注", text(page, R.id.shopdetail_tv_collect));
    }

    @Test
    public void shareTheProductToWeChat() {
        ShopDetailActivity page = detail("7");
        tap(page, R.id.shopdetail_share);
        // share(0) taps row 0 of the share list in the last BottomListDialog shown.
        share(0);
        assertTrue(toasted("分享成功"));
        // back on the page from WeChat, which may report nothing: the return itself tells the share
        ShadowToast.reset();
        // Pause, stop, restart, start and resume, in that order, replay leaving the page for
        // another app and coming back.
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(page);
        system.callActivityOnStop(page);
        system.callActivityOnRestart(page);
        system.callActivityOnStart(page);
        system.callActivityOnResume(page);
        assertTrue(toasted("分享成功"));
    }

    private ShopDetailActivity detail(String spuId) {
        return start(ShopDetailActivity.class, new Intent(app, ShopDetailActivity.class).putExtra("spuId", spuId));
    }
}
