/*
 * Brings orders to the pay screen, or starts that screen directly for coupon packages and cards,
 * picks a way to pay by list row and checks what the stub server records. The WeChat and Alipay
 * apps are absent, so a paid result is simulated. A test marks the server's record paid, then
 * starts WXPayEntryActivity with an intent built like the WeChat app's answer. Paying by balance
 * runs entirely in the app through the pay-password dialog.
 */
package com.galbevex.thd.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galbevex.thd.R;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.order.downorder.OrderSureActivity;
import com.galbevex.thd.ui.pay.PayActivity;
import com.galbevex.thd.ui.pay.PayDialog;
import com.galbevex.thd.ui.pay.PayResultActivity;
import com.galbevex.thd.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.Arrays;

import stubserver.OrderApi;
import stubserver.User;
import stubserver.VipApi;
import stubserver.WalletApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying. */
public class PayTest extends Checkout {
    /** No means chosen is refused; WeChat and Alipay leave the order unpaid, as neither app is here. */
    @Test
    public void payByWeChatOrAlipayLeavesTheOrderUnpaid() {
        User u = signIn("13800001441");
        PayActivity pay = submitted(u);
        // With no row chosen, confirming is refused.
        tap(pay, R.id.pay_sure);
        assertTrue(toasted("请选择支付方式"));
        // In the pay list, row 0 is WeChat and row 1 is Alipay.
        tap(row(pay.findViewById(R.id.pay_recyclerview), 0));
        tap(pay, R.id.pay_sure);
        assertTrue(toasted("未检测到微信客户端，请下载安装后重试！"));
        tap(row(pay.findViewById(R.id.pay_recyclerview), 1));
        tap(pay, R.id.pay_sure);
        // Pausing and settling lets the Alipay attempt run and return with no result.
        pause();
        settle();
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
        // State 1 is unpaid.
        assertEquals(1, server.state().orders.get(0).orderState);
        // Waits until no thread is still inside PayManager.doPay, so the background attempt has
        // ended before the test returns.
        assertTrue(waitUntil(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> Arrays.toString(t.getStackTrace()).contains("PayManager.doPay"))));
    }

    /** The balance covers the order; the pay password is asked for, a wrong one refused. */
    @Test
    public void payWithTheBalanceAndThePayPassword() {
        User u = signIn("13800001442");
        // A balance of 50 covers the 39.90 orange. The confirmation offers 39.90 of it, leaving
        // 0.00 to pay.
        money(u, 50);
        address(u, "440106", "广东省广州市天河区");
        Intent intent = new Intent(app, OrderSureActivity.class).putExtra("infos", "[{\"skuId\":\"1\",\"skuIdBuyNum\":{\"1\":\"1\"}}]");
        OrderSureActivity sure = start(OrderSureActivity.class, intent);
        shows(sure.getWindow().getDecorView(), "共¥50.00，可用¥39.90", "0.00");
        tap(sure, R.id.ordersure_commit);
        // With no pay password set, submitting shows a dialog asking for one.
        assertTrue(texts(dialogView()).contains("您还没有设置支付密码"));

        u.payPwd = PAY_PWD;
        // The screen is restarted so it sees the password that is now set.
        sure = start(OrderSureActivity.class, intent);
        shows(sure.getWindow().getDecorView(), "0.00");
        tap(sure, R.id.ordersure_commit);
        Dialog pay = dialog();
        assertTrue(pay instanceof PayDialog);
        payPassword(pay, "654321");
        // A wrong password shows an error dialog. hint_sure closes it and leaves the PayDialog
        // open for another try.
        assertTrue(texts(dialogView()).contains("支付密码错误"));
        tap(dialog().findViewById(R.id.hint_sure));
        // 30 is below 39.90, so the payment is refused with 余额不足 and the order stays unpaid in
        // state 1.
        money(u, 30);
        payPassword(pay, "123456");
        assertTrue(toasted("余额不足"));
        assertEquals(1, server.state().orders.get(0).orderState);
        money(u, 50);
        payPassword(pay, "123456");
        PayResultActivity result = opened(sure);
        assertEquals("余额支付", result.getIntent().getStringExtra("type"));
        shows(result.getWindow().getDecorView(), "39.90");
        OrderApi.Order o = server.state().orders.get(0);
        // Once paid, the order has state 3 and client type 5 for balance, and 50 − 39.90 = 10.10
        // is left.
        assertEquals(3, o.orderState);
        assertEquals("5", o.paymentClientType);
        assertEquals(10.1, u.currentBalance, 0.001);
        WalletApi.Record r = (WalletApi.Record) server.state().list(u.userId, "incomes").get(0);
        // The balance payment is also recorded as an income entry that carries the amount and the
        // order number.
        assertEquals("39.90 " + o.orderNo, r.value + " " + r.orderNo);
    }

    /** Once WeChat has been paid (a test's doing), its answer shows the result and the way on. */
    @Test
    public void theResultOfAPaymentLeadsToTheOrderOrHome() {
        User u = signIn("13800001443");
        PayActivity pay = submitted(u);
        tap(row(pay.findViewById(R.id.pay_recyclerview), 0));
        tap(pay, R.id.pay_sure);
        OrderApi.Order o = server.state().orders.get(0);
        // The server record is set to paid before the answer is delivered.
        paidByWeChat(o);
        // errCode 0 is success: the entry screen finishes at once and the result screen opens from
        // the pay screen.
        Activity wx = start(WXPayEntryActivity.class, weChatAnswer(0));
        assertTrue(wx.isFinishing());
        PayResultActivity result = opened(pay);
        assertEquals("微信支付", result.getIntent().getStringExtra("type"));
        shows(result.getWindow().getDecorView(), "39.90", "查看订单");
        tap(result, R.id.payresult_tv_seeorder);
        Intent orders = started(result);
        assertEquals("com.galbevex.thd.ui.order.myorder.OrderActivity", orders.getComponent().getClassName());
        tap(result, R.id.payresult_tv_gohome);
        assertTrue(started(result).getComponent().getClassName().equals(MainActivity.class.getName()));

        // An errCode of −2 is answered with the cancel toast.
        start(WXPayEntryActivity.class, weChatAnswer(-2));
        assertTrue(toasted("支付取消"));
    }

    /** A coupon package bought by WeChat stays unpaid; once paid (a test's doing) the result has no order to show. */
    @Test
    public void buyACouponPackage() {
        User u = signIn("13800001444");
        String pack = "{\"couponPackageId\":2,\"packageName\":\"超值权益大礼包\",\"couponNum\":8,\"purchasePrice\":49.0,\"originPrice\":99.0}";
        // flag false together with a package JSON starts the screen for buying that package; its
        // purchasePrice of 49.0 is shown as 49.00.
        PayActivity pay = start(PayActivity.class, new Intent(app, PayActivity.class).putExtra("flag", false).putExtra("purchaseCouponPackage", pack));
        shows(pay.getWindow().getDecorView(), "49.00");
        tap(row(pay.findViewById(R.id.pay_recyclerview), 0));
        tap(pay, R.id.pay_sure);
        assertTrue(toasted("未检测到微信客户端，请下载安装后重试！"));
        // The WeChat attempt still recorded a package order, left unpaid.
        VipApi.PackageOrder o = (VipApi.PackageOrder) server.state().list(u.userId, "packageOrders").get(0);
        assertFalse(o.paid);
        o.paid = true;
        start(WXPayEntryActivity.class, weChatAnswer(0));
        PayResultActivity result = opened(pay);
        assertTrue(pay.isFinishing());
        // A package has no order to show, so the see-order link is hidden.
        assertEquals(View.GONE, result.findViewById(R.id.payresult_tv_seeorder).getVisibility());
    }

    /** A membership card paid (a test's doing) raises the level, which the result shows; a travel card's result leads home. */
    @Test
    public void payForAMembershipOrATravelCard() {
        User u = signIn("13800001445");
        // cardId 1 with sellerOrderType 4 is the silver membership card at 99.
        PayActivity pay = start(PayActivity.class, new Intent(app, PayActivity.class).putExtra("flag", false).putExtra("money", "99")
                .putExtra("cardId", "1").putExtra("sellerOrderType", "4").putExtra("mapCardCouponPackage", "4"));
        tap(row(pay.findViewById(R.id.pay_recyclerview), 0));
        tap(pay, R.id.pay_sure);
        WalletApi.CardOrder card = (WalletApi.CardOrder) server.state().list(u.userId, "cardOrders").get(0);
        assertFalse(card.paid);
        card.paid = true;
        start(WXPayEntryActivity.class, weChatAnswer(0));
        PayResultActivity result = opened(pay);
        shows(result.getWindow().getDecorView(), "99.00", "前往会员中心");
        // Once the card order is paid, the dialog names the new level, silver member.
        shows(dialogView(), "银卡会员");
        assertEquals(View.GONE, result.findViewById(R.id.payresult_tv_seeorder).getVisibility());

        PayActivity travel = start(PayActivity.class, new Intent(app, PayActivity.class).putExtra("flag", false).putExtra("money", "199")
                .putExtra("cardId", "3").putExtra("sellerOrderType", "-1").putExtra("mapCardCouponPackage", "4"));
        tap(row(travel.findViewById(R.id.pay_recyclerview), 0));
        tap(travel, R.id.pay_sure);
        ((WalletApi.CardOrder) server.state().list(u.userId, "cardOrders").get(1)).paid = true;
        start(WXPayEntryActivity.class, weChatAnswer(0));
        PayResultActivity travelResult = opened(travel);
        // Its result offers the way home instead of the member center.
        shows(travelResult.getWindow().getDecorView(), "199.00", "回首页");
    }

    /** A user's available balance. */
    private static void money(User u, double amount) {
        // The user holds the balance both as a double and as a BigDecimal, so both fields are set
        // to the same amount.
        u.currentBalance = amount;
        u.balance = BigDecimal.valueOf(amount);
    }

    /** An order of one orange, submitted from its confirmation; the pay screen. */
    private PayActivity submitted(User u) {
        address(u, "440106", "广东省广州市天河区");
        OrderSureActivity sure = start(OrderSureActivity.class, new Intent(app, OrderSureActivity.class)
                .putExtra("infos", "[{\"skuId\":\"1\",\"skuIdBuyNum\":{\"1\":\"1\"}}]"));
        // One orange costs 39.90, the amount every caller expects to pay.
        shows(sure.getWindow().getDecorView(), "39.90");
        tap(sure, R.id.ordersure_commit);
        return opened(sure);
    }

    /** What billing would record once WeChat has been paid: here only a test does it. */
    private static void paidByWeChat(OrderApi.Order o) {
        // State 3 and client type 1 mark the order as paid by WeChat, matching the type the result
        // screen reports.
        o.orderState = 3;
        o.paymentClientType = "1";
        o.paymentTime = "2026-01-01 10:00:00";
    }

    /** The intent the WeChat app starts the pay entry with, answering a payment with that code. */
    private Intent weChatAnswer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle b = new Bundle();
        // The response's fields are written into the bundle that becomes the intent's extras.
        resp.toBundle(b);
        String content = "weixin://sendresp", from = "com.tencent.mm";
        int version = 0x27000d00;
        // The checksum call takes the same content, version and package passed as the extras
        // beside it, so a change to one must also be made to the other.
        return new Intent(app, WXPayEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", version)
                .putExtra("_mmessage_appPackage", from)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, from));
    }
}
