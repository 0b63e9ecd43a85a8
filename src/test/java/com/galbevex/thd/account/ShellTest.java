package com.galbevex.thd.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.galbevex.thd.R;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.mian.SplashActivity;
import com.galbevex.thd.ui.shop.ShopDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A product link opens the product; Back twice leaves the app. */
public class ShellTest extends Screens {
    /** The splash hands the link's spuId to the product page; a link without one starts as usual. */
    @Test
    public void aProductLinkOpensTheProduct() {
        Activity splash = start(SplashActivity.class, link("com.galbevex.thd://goods?spuId=7"));
        assertTrue(splash.isFinishing());
        Intent product = shadowOf(splash).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("7", product.getStringExtra("spuId"));

        Activity plain = start(SplashActivity.class, link("com.galbevex.thd://goods?spuId="));
        waitUntil(plain::isFinishing);
        assertFalse(ShopDetailActivity.class.getName().equals(shadowOf(plain).getNextStartedActivity().getComponent().getClassName()));
    }

    /** The first Back only warns, a second one within 2 s closes the app. */
    @Test
    public void backTwiceLeavesTheApp() {
        MainActivity main = launch();
        tab(main, R.id.item_car);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出THD", toast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    private Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri), app, SplashActivity.class);
    }
}
