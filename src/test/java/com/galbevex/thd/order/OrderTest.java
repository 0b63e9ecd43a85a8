package com.galbevex.thd.order;

import android.content.Intent;
import android.view.View;

import com.galbevex.thd.R;
import com.galbevex.thd.ui.order.downorder.OrderSureActivity;
import com.galbevex.thd.ui.pay.PayActivity;

import org.junit.Test;

import java.util.List;

import stubserver.OrderApi;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** O1-O5: confirming and submitting the four kinds of order; travellers. */
public class OrderTest extends Checkout {
    /** O1: goods of two stores from the cart, one of them with its activity's discount. */
    @Test
    public void confirmAndSubmitAGoodsOrderOfTwoStores() {
        User u = signIn("13800001421");
        address(u, "440106", "广东省广州市天河区");
        OrderSureActivity sure = start(OrderSureActivity.class, new Intent(app, OrderSureActivity.class)
                .putExtra("infos", "[{\"skuId\":\"1\",\"skuIdBuyNum\":{\"1\":\"3\"}},{\"skuId\":\"10\",\"skuIdBuyNum\":{\"10\":\"1\"}}]").putExtra("flag", 0));
        View page = sure.getWindow().getDecorView();
        shows(page, "李四  " + u.phone.substring(0, 3) + "****" + u.phone.substring(7), "广东省广州市天河区天河路1号", "鲜丰水果天河店", "赣南脐橙", "x3",
                "优品家居南山店", "不锈钢保温杯", "-¥20.00", "¥208.70", "188.70");
        System.out.println(texts(page));
        tap(sure, R.id.ordersure_tv_commit);
        PayActivity pay = opened(sure);
        shows(pay.getWindow().getDecorView(), "188.70");
        List<OrderApi.Order> orders = server.state().orders;
        assertEquals(1, orders.get(0).orderState);
        System.out.println(texts(pay.getWindow().getDecorView()));
    }
}
