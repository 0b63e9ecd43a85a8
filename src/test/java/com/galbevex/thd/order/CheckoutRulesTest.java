package com.galbevex.thd.order;

import android.content.Intent;
import android.view.View;

import com.galbevex.thd.R;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.order.downorder.OrderSureActivity;
import com.galbevex.thd.ui.pay.PayActivity;

import org.junit.Test;

import stubserver.CouponApi;
import stubserver.OrderApi;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules checkout rests on: a cart changed meanwhile, short stock, delivery, coupons and the time to pay. */
public class CheckoutRulesTest extends Checkout {
    /** goAccount: code 92 reloads a cart that changed meanwhile, code 98 tells of short stock. */
    @Test
    public void checkoutOfACartThatChangedOrLacksStockIsRefused() {
        User u = signIn("13800001461");
        inCart(u, 1, 1, 2);
        MainActivity main = cartTab();
        View root = main.getWindow().getDecorView();
        shows(root, "79.8");
        server.state().cart(u.userId).get(0).addProperty("buyNum", 150);
        tap(main, R.id.shopcar_sure);
        assertTrue(toasted("购物车已更新，请重新选择商品"));
        shows(root, "150");
        tap(main, R.id.shopcar_sure);
        shows(dialogView(), "商品【赣南脐橙】库存不足，仅剩100件");
        assertNull(org.robolectric.Shadows.shadowOf(main).getNextStartedActivity());
    }

    /** Goods the store does not send to the address are not ordered. */
    @Test
    public void goodsNotSentToTheAddressAreNotOrdered() {
        User u = signIn("13800001462");
        address(u, "110105", "北京市朝阳区");
        OrderSureActivity sure = start(OrderSureActivity.class, new Intent(app, OrderSureActivity.class)
                .putExtra("infos", "[{\"skuId\":\"10\",\"skuIdBuyNum\":{\"10\":\"1\"}}]"));
        shows(sure.getWindow().getDecorView(), "不锈钢保温杯");
        int before = server.state().orders.size();
        tap(sure, R.id.ordersure_commit);
        shows(dialogView(), "商品【不锈钢保温杯】配送范围无法覆盖您选择的收货地址，请更换其他商品");
        assertEquals(before, server.state().orders.size());
    }

    /** The store coupon the order takes is spent on it, and comes back when the order is not paid in time; it can't be paid then. */
    @Test
    public void aCouponSpentOnAnOrderComesBackWhenItIsNotPaidInTime() {
        User u = signIn("13800001463");
        address(u, "440106", "广东省广州市天河区");
        CouponApi.UserCoupon coupon = CouponApi.give(server.state(), u, 1, 0);
        OrderSureActivity sure = start(OrderSureActivity.class, new Intent(app, OrderSureActivity.class)
                .putExtra("infos", "[{\"skuId\":\"1\",\"skuIdBuyNum\":{\"1\":\"2\"}}]"));
        shows(sure.getWindow().getDecorView(), "-¥5.00", "74.80");
        tap(sure, R.id.ordersure_commit);
        PayActivity pay = opened(sure);
        OrderApi.Order o = server.state().orders.get(0);
        assertEquals(o.orderNo, coupon.usedOrderNo);
        assertEquals("74.8 5.00", o.orderAmount + " " + o.couponAmount);

        o.payDeadline = System.currentTimeMillis() - 1;
        tap(row(pay.findViewById(R.id.pay_recyclerview), 0));
        tap(pay, R.id.pay_sure);
        assertTrue(toasted("订单已关闭，请重新下单"));
        assertEquals("5 超时未支付", o.orderState + " " + o.cancelReason);
        assertNull(coupon.usedOrderNo);
    }

    /** A platform coupon counts for the store whose goods come to most, with which the app sends it, and the order takes it. */
    @Test
    public void aPlatformCouponIsSpentWithTheStoreItCountsFor() {
        User u = signIn("13800001464");
        address(u, "440106", "广东省广州市天河区");
        CouponApi.UserCoupon coupon = CouponApi.give(server.state(), u, 5, 0);
        OrderSureActivity sure = start(OrderSureActivity.class, new Intent(app, OrderSureActivity.class)
                .putExtra("infos", "[{\"skuId\":\"1\",\"skuIdBuyNum\":{\"1\":\"2\"}}]"));
        shows(sure.getWindow().getDecorView(), "-¥10.00", "69.80");
        tap(sure, R.id.ordersure_commit);
        opened(sure);
        OrderApi.Order o = server.state().orders.get(0);
        assertEquals(o.orderNo, coupon.usedOrderNo);
        assertEquals("69.8 10.00", o.orderAmount + " " + o.couponAmount);
    }
}
