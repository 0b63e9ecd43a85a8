/*
 * Builds a partner of identity 3 in area 330105 who has two orders in that area. One is a member's
 * finished order from this month; the other is a stranger's order finished last month. The test
 * opens my profit from the mine tab and checks the totals. It then checks that only the past month
 * appears among the area bills, and that this bill lists the stranger's order.
 */
package com.galbevex.thd.partner;

import android.support.design.widget.BottomNavigationView;

import com.galbevex.thd.R;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.partnercenter.MyProfitActivity;
import com.galbevex.thd.ui.partnercenter.ProfitListActivity;
import com.galbevex.thd.ui.partnercenter.ProfitOrderListActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import stubserver.OrderApi;
import stubserver.PartnerApi;
import stubserver.User;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My profit of the month by equity, the area-profit bills of the months gone by and each bill's orders. */
public class ProfitTest extends PartnerCase {
    @Test
    public void myProfitShowsTheMonthAndTheAreaBillsOpenTheirOrders() {
        User u = server.state().newUser("13817000501");
        PartnerApi.identity(server.state(), u, 3);
        u.areaNo = "330105";
        u.areaName = "拱墅区";
        // areaCode is set on the returned order so that it counts toward the partner's area share.
        paid(member(u, "13817000502"), 1, 200, 6).areaCode = "330105";
        // an order of someone else delivered in the partner's area, finished last month
        User other = server.state().newUser("13817000503");
        other.nickname = "区域买家";
        OrderApi.Order old = paid(other, 1, 1000, 6);
        old.areaCode = "330105";
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        // Moving all three times back a month puts this order in last month's bill instead of this
        // month's.
        old.createTime = old.paymentTime = old.finishTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
        signIn(u.phone);
        MainActivity main = launch();
        ((BottomNavigationView) main.findViewById(R.id.main_navigation)).setSelectedItemId(R.id.item_mine);
        settle();
        click(main, R.id.ll_my_profit);
        MyProfitActivity profit = next(main);
        // settled cash ever: 20% of 200 and the area's 1% of 200 and of 1000; 5% of 200 in near-cash points
        assertTrue(texts(profit).toString(), shows(profit, "52.00", "10", "40.00", "0.00", "2.00", "10.00", "临期现金券", "拱墅区"));
        tap(profit, R.id.tv_qy_more);
        ProfitListActivity bills = opened(profit);
        // A bill number joins "A", the user id, and last month's yyyyMM.
        String billNo = "A" + u.userId + new SimpleDateFormat("yyyyMM").format(c.getTime());
        assertTrue(texts(bills).toString(), shows(bills, "账单号：" + billNo, "10.00"));
        // This month's area share of 2.00 is not billed yet.
        assertFalse(texts(bills).toString().contains("2.00"));
        tap(row(bills.getWindow().getDecorView(), R.id.recyclerview, 0).findViewById(R.id.tv_detail));
        ProfitOrderListActivity orders = opened(bills);
        // The order is 1000 for two items (buyNum 2 from paid), and ¥10.00 is its 1% area share.
        assertTrue(texts(orders).toString(), shows(orders, old.orderNo, "区域买家(13817000503)", "共2件商品", "¥10.00"));
    }
}
