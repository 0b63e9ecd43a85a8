/*
 * Drives each confirmation screen (goods, gift bag, points goods and a service booking) through
 * submission against the stub server, then reads back the orders it recorded. Each test signs in
 * its own phone and puts any address, coupon, points or password on the User before starting the
 * screen. The private helpers flatten an order or a traveller into one string, so one assertEquals
 * checks several fields.
 */
package com.galbevex.thd.order;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.galbevex.thd.R;
import com.galbevex.thd.ui.order.downorder.AddTripInfoActivity;
import com.galbevex.thd.ui.order.downorder.GiftGoodOrderSureActivity;
import com.galbevex.thd.ui.order.downorder.IntegralGoodOrderSureActivity;
import com.galbevex.thd.ui.order.downorder.OrderSureActivity;
import com.galbevex.thd.ui.order.downorder.ServiceOrderSureActivity;
import com.galbevex.thd.ui.pay.PayActivity;
import com.galbevex.thd.ui.pay.PayDialog;
import com.galbevex.thd.ui.pay.PayResultActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import stubserver.CouponApi;
import stubserver.OrderApi;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Confirming and submitting the four kinds of order; travellers. */
public class OrderTest extends Checkout {
    /** Goods of two stores from the cart, one of them with its activity's discount. */
    @Test
    public void confirmAndSubmitAGoodsOrderOfTwoStores() {
        User u = signIn("13800001421");
        address(u, "440106", "广东省广州市天河区");
        // The infos JSON maps each sku to its count: three of sku 1 and one of sku 10, which come
        // from different stores.
        OrderSureActivity sure = start(OrderSureActivity.class, new Intent(app, OrderSureActivity.class)
                .putExtra("infos", "[{\"skuId\":\"1\",\"skuIdBuyNum\":{\"1\":\"3\"}},{\"skuId\":\"10\",\"skuIdBuyNum\":{\"10\":\"1\"}}]").putExtra("flag", 0));
        View page = sure.getWindow().getDecorView();
        // The phone is masked as its first three digits, four stars and everything from index 7,
        // e.g. 13800001421 → 138****1421. For the total, three oranges at 39.90 make 119.70 and
        // the cup's 89.00 brings it to 208.70; less the 20.00 discount that leaves 188.70.
        shows(page, "李四  " + u.phone.substring(0, 3) + "****" + u.phone.substring(7), "广东省广州市天河区天河路1号", "鲜丰水果天河店", "赣南脐橙", "x3",
                "优品家居南山店", "不锈钢保温杯", "-¥20.00", "¥208.70", "188.70");
        tap(sure, R.id.ordersure_commit);
        PayActivity pay = opened(sure);
        shows(pay.getWindow().getDecorView(), "188.70");
        // The pay countdown is already running below 30 minutes when it is read.
        assertTrue(texts(pay).stream().anyMatch(t -> t.startsWith("支付剩余时间 29分")));
        List<OrderApi.Order> orders = server.state().orders;
        // One order is recorded per store, and both numbers reach the pay screen in the order they
        // were stored.
        assertEquals(Arrays.asList(orders.get(0).orderNo, orders.get(1).orderNo), pay.getIntent().getStringArrayListExtra("orderNo"));
        // The first store's order is 119.70 − 20.00 = 99.70. State 1 is the unpaid state after
        // submission.
        assertEquals("鲜丰水果天河店 99.70 1 | 优品家居南山店 89.00 1", order(orders.get(0)) + " | " + order(orders.get(1)));
        assertEquals("广东省广州市天河区天河路1号", orders.get(0).appUserConsigneeAddress);
    }

    /** A gift bag, less the user's equity coupon. */
    @Test
    public void confirmAndSubmitAGiftBagOrderWithAnEquityCoupon() {
        User u = signIn("13800001422");
        address(u, "440305", "广东省深圳市南山区");
        // The coupon is given before the screen starts, and its usedOrderNo is compared with the
        // new order after submission.
        CouponApi.UserCoupon equity = CouponApi.give(server.state(), u, 4, 0);
        GiftGoodOrderSureActivity sure = start(GiftGoodOrderSureActivity.class, new Intent(app, GiftGoodOrderSureActivity.class)
                .putExtra("infos", "{\"goodsId\":102,\"buyNum\":1}"));
        View page = sure.getWindow().getDecorView();
        shows(page, "居家好物礼包", "379.00");
        tap(sure, R.id.ordersure_commit);
        PayActivity pay = opened(sure);
        shows(pay.getWindow().getDecorView(), "379.00");
        OrderApi.Order o = server.state().orders.get(0);
        assertEquals("优品家居南山店 379.00 1", order(o));
        assertEquals(o.orderNo, equity.usedOrderNo);
        // sellerOrderType 2 is the value the pay screen receives for a gift bag.
        assertEquals("2", pay.getIntent().getStringExtra("sellerOrderType"));
    }

    /** Points goods paid in points only go to the pay-password dialog; too few points are refused. */
    @Test
    public void confirmAndSubmitAPointsOrder() {
        User u = signIn("13800001423");
        address(u, "440305", "广东省深圳市南山区");
        // Two items at 200 points each need 400, more than the 300 held, so the first submit must
        // be refused.
        u.exchangeIntegral = "300";
        u.payPwd = PAY_PWD;
        Intent intent = new Intent(app, IntegralGoodOrderSureActivity.class).putExtra("infos", "{\"skuId\":201,\"buyNum\":2,\"goodsId\":201}");
        IntegralGoodOrderSureActivity sure = start(IntegralGoodOrderSureActivity.class, intent);
        shows(sure.getWindow().getDecorView(), "定制帆布袋", "400", "0.00");
        tap(sure, R.id.ordersure_commit);
        assertTrue(toasted("当前账户积分不足"));
        // Either no order was recorded or the first one belongs to another user.
        assertTrue(server.state().orders.isEmpty() || server.state().orders.get(0).appUserId != u.userId);

        u.exchangeIntegral = "1000";
        // The screen is started again so that it reads the raised points.
        sure = start(IntegralGoodOrderSureActivity.class, intent);
        shows(sure.getWindow().getDecorView(), "400");
        tap(sure, R.id.ordersure_commit);
        Dialog pay = dialog();
        assertTrue(pay instanceof PayDialog);
        OrderApi.Order o = server.state().orders.get(0);
        assertEquals("优品家居南山店 0.00 1", order(o));
        payPassword(pay, "123456");
        assertTrue(opened(sure) instanceof PayResultActivity);
        // Paying moves the order to state 3 and takes 400 points: 1000 − 400 = 600.
        assertEquals("3 600", o.orderState + " " + u.exchangeIntegral);
    }

    /** A booking needs one traveller a piece; one is added, a wrong one refused and one deleted. */
    @Test
    public void bookAServiceForItsTravellers() {
        User u = signIn("13800001424");
        ServiceOrderSureActivity sure = start(ServiceOrderSureActivity.class, new Intent(app, ServiceOrderSureActivity.class)
                .putExtra("infos", "{\"goodsId\":301,\"buyNum\":1}"));
        View page = sure.getWindow().getDecorView();
        shows(page, "家电深度清洁", "x1", "158.00");
        tap(sure, R.id.ordersure_commit);
        // With a buy count of 1 and no traveller, submission is refused.
        assertTrue(toasted("请添加1个出行人信息"));

        tap(sure, R.id.add_trip);
        AddTripInfoActivity trip = opened(sure);
        type(trip, R.id.et_name, "王五");
        type(trip, R.id.et_idcard, "440106199001011234");
        type(trip, R.id.et_age, "36");
        type(trip, R.id.et_phone, "13900001111");
        type(trip, R.id.et_contacts_name, "赵六");
        type(trip, R.id.et_contacts_phone, "13900002222");
        tap(trip, R.id.add_trip);
        // The ID number ending in 1234 fails the check and the one ending in 1235 passes; the
        // other fields keep what was typed.
        assertTrue(toasted("请输入正确出行人身份证号"));
        type(trip, R.id.et_idcard, "440106199001011235");
        tap(trip, R.id.add_trip);
        assertTrue(trip.isFinishing());
        shows(page, "王五");

        tap(sure, R.id.ordersure_commit);
        PayActivity pay = opened(sure);
        OrderApi.Order o = server.state().orders.get(0);
        assertEquals("数码港西湖店 158.00 1", order(o));
        // The order carries the traveller's name, ID, phone and emergency contact as entered.
        assertEquals("王五 440106199001011235 13900001111 赵六", traveller(o.listTripContactsVO.get(0)));
        // sellerOrderType 6 is the value the pay screen receives for a booking.
        assertEquals("6", pay.getIntent().getStringExtra("sellerOrderType"));
    }

    /** Once a traveller is deleted, another can be added in its place. */
    @Test
    public void replaceADeletedTraveller() {
        signIn("13800001425");
        ServiceOrderSureActivity sure = start(ServiceOrderSureActivity.class, new Intent(app, ServiceOrderSureActivity.class)
                .putExtra("infos", "{\"goodsId\":301,\"buyNum\":1}"));
        tap(sure, R.id.add_trip);
        AddTripInfoActivity trip = opened(sure);
        type(trip, R.id.et_name, "王五");
        type(trip, R.id.et_idcard, "440106199001011235");
        type(trip, R.id.et_age, "36");
        type(trip, R.id.et_phone, "13900001111");
        type(trip, R.id.et_contacts_name, "赵六");
        type(trip, R.id.et_contacts_phone, "13900002222");
        tap(trip, R.id.add_trip);
        View add = sure.findViewById(R.id.add_trip);
        // One traveller fills the single booked place, so the add button is disabled.
        assertFalse(add.isClickable());

        // A long press on the first traveller row asks for confirmation, and hint_sure confirms
        // the delete, which frees the place.
        row(sure.findViewById(android.R.id.content), R.id.trip_recyclerview, 0).performLongClick();
        tap(dialog().findViewById(R.id.hint_sure));
        assertTrue(add.isClickable());
        tap(add);
        assertTrue(opened(sure) instanceof AddTripInfoActivity);
    }

    /** The store, the cost and the state of an order. */
    private static String order(OrderApi.Order o) {
        // The amount is rounded half up to two places, e.g. 99.7 → 99.70, so the text is the same
        // however the stub holds it.
        return o.storeName + " " + new java.math.BigDecimal(o.orderAmount).setScale(2, java.math.RoundingMode.HALF_UP) + " " + o.orderState;
    }

    private static String traveller(com.google.gson.JsonObject t) {
        // Age and the contact's phone are left out. If a key is missing, Gson's get returns null
        // and the chained call throws.
        return t.get("realName").getAsString() + " " + t.get("identityCardNo").getAsString() + " " + t.get("phone").getAsString() + " " + t.get("urgentContactsName").getAsString();
    }
}
