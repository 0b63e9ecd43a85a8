/*
 * Exercises the product page's spec picker, buy-now, delivery address and customer-service actions
 * against carts, users and addresses in the stub server. Each test opens a ShopDetailActivity for
 * a spuId through detail, and picked waits until the spec dialog shows the expected price before
 * the confirm button is tapped. Signed-out actions are expected to start LoginActivity; in most
 * tests a new page is opened after signIn, while the customer-service test keeps using the same
 * page.
 */
package com.galbevex.thd.goods;

import android.content.Intent;
import android.view.View;

import com.galbevex.thd.R;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.ui.mine.address.AddressActivity;
import com.galbevex.thd.ui.order.downorder.OrderSureActivity;
import com.galbevex.thd.ui.shop.ShopDetailActivity;
import com.galbevex.thd.view.MoneyTextView;
import com.galbevex.thd.wheel.dialog.HintDialog;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import stubserver.Address;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing a spec for the cart, buying now, the delivery address, calling customer service. */
public class BuyTest extends Shop {
    @Test
    public void chooseASpecAndAddItToTheCartTwice() {
        ShopDetailActivity page = detail("1");
        tap(page, R.id.shopdetail_addcar);
        // With no spec chosen, the dialog shows the default sku's price.
        picked(page, "39.9");
        tap(page, R.id.housetype_tv_buy);
        // Signed out, confirming starts the login screen instead of adding to the cart.
        assertEquals(LoginActivity.class.getName(), started(page).getComponent().getClassName());

        User u = signIn("13800001307");
        ShopDetailActivity signedIn = detail("1");
        for (int i = 0; i < 2; i++) {
            tap(signedIn, R.id.shopdetail_addcar);
            // Choosing the 5kg spec by its label switches the price to 69.9 before confirming.
            tap(find(signedIn.getWindow().getDecorView(), "5kg装"));
            picked(signedIn, "69.9");
            tap(signedIn, R.id.housetype_tv_buy);
        }
        assertTrue(toasted("加入购物车成功"));
        List<JsonObject> cart = server.state().cart(u.userId);
        // Two adds of the same sku merge into one checked cart row with buyNum 2.
        expect("[{\"skuId\":2,\"spuId\":1,\"checked\":true,\"buyNum\":2}]", cart::toString);
        assertEquals("已选: 5kg装", text(signedIn, R.id.shopdetail_specifica));

        // Raising the stored quantity to 100 makes the next add exceed stock; the refusal leaves
        // the row at 100.
        cart.get(0).addProperty("buyNum", 100);
        tap(signedIn, R.id.shopdetail_addcar);
        tap(signedIn, R.id.housetype_tv_buy);
        assertTrue(toasted("库存不足"));
        assertEquals(100, cart.get(0).get("buyNum").getAsInt());
    }

    @Test
    public void buyNowGoesToTheOrderConfirmationUnlessTheAccountMayNotBuy() {
        signIn("13800001308");
        ShopDetailActivity page = detail("2");
        tap(page, R.id.shopdetail_buy);
        picked(page, "45");
        tap(page, R.id.housetype_tv_buy);
        Intent order = started(page);
        assertEquals(OrderSureActivity.class.getName(), order.getComponent().getClassName());
        // Buy-now passes the chosen sku with quantity 1 as the infos JSON string extra.
        assertEquals("[{\"skuId\":\"3\",\"skuIdBuyNum\":{\"3\":\"1\"}}]", order.getStringExtra("infos"));

        // With flagBuy set to "1" on the new account, the same steps show the nobuy hint and start
        // nothing.
        signIn("13800001309").flagBuy = "1";
        page = detail("2");
        tap(page, R.id.shopdetail_buy);
        picked(page, "45");
        tap(page, R.id.housetype_tv_buy);
        assertTrue(texts(shown(HintDialog.class)).contains(app.getString(R.string.nobuy)));
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    /** The first address is out of the store's delivery area, the one picked is in it. */
    @Test
    public void pickAnAddressTheStoreDeliversTo() {
        User u = signIn("13800001310");
        // Only 9101 is flagged default, so the page opens with this out-of-area address.
        address(u, 9101, "110105", "北京市朝阳区", "建国路1号");
        address(u, 9102, "440305", "广东省深圳市南山区", "科技园南路2号");
        ShopDetailActivity page = detail("4");
        assertEquals("北京市朝阳区建国路1号", text(page, R.id.shopdetail_rec_address));
        assertEquals(View.VISIBLE, page.findViewById(R.id.shopdetail_tv_nosend).getVisibility());
        // Out of the delivery area, the notice shows and buy-now is disabled.
        assertFalse(page.findViewById(R.id.shopdetail_buy).isEnabled());

        tap(page, R.id.shopdetail_relative_address);
        AddressActivity pick = next(page);
        // Row 1 is the second address, the one inside the store's area.
        tap(row(pick.findViewById(R.id.address_recycler), 1));
        assertTrue(pick.isFinishing());
        assertEquals("广东省深圳市南山区科技园南路2号", text(page, R.id.shopdetail_rec_address));
        // Visibility is polled because it changes only after the new address is applied.
        expect(String.valueOf(View.GONE), () -> page.findViewById(R.id.shopdetail_tv_nosend).getVisibility());
        assertTrue(page.findViewById(R.id.shopdetail_buy).isEnabled());
        assertEquals("包邮", text(page, R.id.shopdetail_express));

        // a self-run store sends to Beijing too, for the cross-province freight
        ShopDetailActivity own = detail("1");
        // For the default address the self-run store shows 10.00元 freight rather than the notice.
        expect("10.00元", () -> text(own, R.id.shopdetail_express));
        assertEquals(View.GONE, own.findViewById(R.id.shopdetail_tv_nosend).getVisibility());
    }

    @Test
    public void customerServiceCallAsksToSignInThenDialsTheServicePhone() {
        ShopDetailActivity page = detail("1");
        tap(page, R.id.shopdetail_kf);
        assertEquals(LoginActivity.class.getName(), started(page).getComponent().getClassName());
        signIn("13800001311");
        // Signed in, the same tap shows a hint dialog with the service number, and confirming it
        // starts ACTION_DIAL with a tel: URI.
        tap(page, R.id.shopdetail_kf);
        HintDialog ask = shown(HintDialog.class);
        assertTrue(texts(ask).toString(), texts(ask).contains("请联系客服:400-820-6688"));
        tap(ask.findViewById(R.id.hint_sure));
        Intent dial = started(page);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-820-6688", dial.getDataString());
    }

    /** Waits for the spec picker to show the chosen sku's price. */
    private static void picked(ShopDetailActivity page, String price) {
        // The price is read through MoneyTextView.getText and polled until it matches.
        expect(price, () -> ((MoneyTextView) page.findViewById(R.id.housetype_tv_money)).getText());
    }

    private static void address(User u, int id, String areaNo, String areaName, String street) {
        Address a = new Address();
        a.addressId = id;
        a.userId = u.userId;
        a.name = "张三";
        a.phone = u.phone;
        a.areaNo = areaNo;
        a.areaName = areaName;
        a.address = street;
        // Only id 9101 becomes the default address; any other id is stored as non-default.
        a.flagDefault = id == 9101 ? "1" : "0";
        server.state().addresses.put(id, a);
    }

    private ShopDetailActivity detail(String spuId) {
        // The spuId is passed as a string extra.
        return start(ShopDetailActivity.class, new Intent(app, ShopDetailActivity.class).putExtra("spuId", spuId));
    }
}
