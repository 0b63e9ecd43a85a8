/*
 * Signs in a promoter who holds a paid silver card and checks the member price on a product page,
 * in its explanation dialog, on the order confirmation and in the stored order. It then checks
 * that a second user with no card sees no member price. The stub server's state is seeded before
 * any screen starts, so the card order and address already exist when the detail page loads.
 */
package com.galbevex.thd.order;

import android.content.Intent;
import android.view.View;

import com.galbevex.thd.R;
import com.galbevex.thd.ui.order.downorder.OrderSureActivity;
import com.galbevex.thd.ui.pay.PayActivity;
import com.galbevex.thd.ui.shop.ShopDetailActivity;

import org.junit.Test;

import stubserver.OrderApi;
import stubserver.PartnerApi;
import stubserver.User;
import stubserver.WalletApi;

import static org.junit.Assert.assertEquals;

/** A member's price, from the product page through its explanation to the order that charges it. */
public class MemberPriceTest extends Checkout {
    @Test
    public void aMemberSeesTheMemberPriceAndTheOrderChargesItAndOthersDoNot() {
        User u = server.state().newUser("13800002401");
        // a promoter too, whose explanation lists each spec's prices
        PartnerApi.identity(server.state(), u, 1);
        signIn(u.phone);
        WalletApi.CardOrder silver = new WalletApi.CardOrder();
        silver.cardId = 1;
        silver.paid = true;
        server.state().list(u.userId, "cardOrders").add(silver);
        address(u, "110105", "北京市朝阳区");

        ShopDetailActivity page = detail();
        // 56.05 is the 9.5 discount on the cheapest spec: 59 × 0.95 = 56.05, so the page shows it
        // as the starting price.
        shows(page.getWindow().getDecorView(), "折后价¥56.05起", "银卡会员", "毛利润9.5折");
        tap(page, R.id.vip_info);
        shows(dialog().getWindow().getDecorView(), "银卡会员购买商品享9.5折，按规格的售价折算。", "59", "56.05", "89");
        dialog().dismiss();

        tap(page, R.id.shopdetail_buy);
        tap(page, R.id.housetype_tv_buy);
        OrderSureActivity sure = opened(page);
        // The saving is 59 − 56.05 = 2.95, shown both as the member's line and as a deduction.
        shows(sure.getWindow().getDecorView(), "银卡会员", "9.5折", "省¥2.95,银卡会员专享毛利润9.5折", "-¥2.95", "56.05");
        tap(sure, R.id.ordersure_commit);
        PayActivity pay = opened(sure);
        shows(pay.getWindow().getDecorView(), "56.05");
        OrderApi.Order o = server.state().orders.get(0);
        // The stored order must carry the discounted amount and the saving as separate fields.
        assertEquals("56.05 2.95", o.orderAmount + " " + o.memberDiscountAmount);

        signIn("13800002402");
        ShopDetailActivity other = detail();
        shows(other.getWindow().getDecorView(), "氨基酸洗面奶");
        // The second phone has no card order, so the member-price view must be hidden.
        assertEquals(View.GONE, other.findViewById(R.id.shopdetail_vip_price).getVisibility());
    }

    private ShopDetailActivity detail() {
        return start(ShopDetailActivity.class, new Intent(app, ShopDetailActivity.class).putExtra("spuId", "11"));
    }
}
