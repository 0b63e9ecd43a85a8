/*
 * Builds a partner with a two-level team and three orders in different states. It then walks the
 * partner center's earnings tab, bill list, single bill and earned-on order list, checking amounts
 * derived from those orders. Each test calls team with its own phone first, because team fills the
 * fields the assertions read.
 */
package com.galbevex.thd.partner;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.galbevex.thd.R;
import com.galbevex.thd.ui.partnercenter.CashEquityDetailActivity;
import com.galbevex.thd.ui.partnercenter.CashEquityFragment;
import com.galbevex.thd.ui.partnercenter.EquityOrderActivity;
import com.galbevex.thd.ui.partnercenter.IntegralEquityFragment;
import com.galbevex.thd.ui.partnercenter.PartnerBillDetailActivity;
import com.galbevex.thd.ui.partnercenter.PartnerCenterActivity;

import org.junit.Test;

import java.util.Arrays;

import stubserver.OrderApi;
import stubserver.PartnerApi;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Earnings and their bills, and the orders earned on. */
public class EarningsTest extends PartnerCase {
    /**
     * Set by team; the assertions read the order numbers from these.
     */
    private User partner;
    private OrderApi.Order settled, pending, closed;

    /** A partner (15% on a direct member's orders, 5% on an indirect one's): one order finished, one paid, one closed after payment. */
    private void team(String phone) {
        partner = server.state().newUser(phone);
        PartnerApi.identity(server.state(), partner, 2);
        // Member phones replace the partner's last digit: 13817000301 gives 13817000302 for the
        // direct member and 13817000303 for the indirect one.
        User a = member(partner, phone.substring(0, 10) + "2");
        User c = member(a, phone.substring(0, 10) + "3");
        c.nickname = "间推会员";
        // The 200 order in state 6 is finished, the 100 order in state 3 is paid and the 50 order
        // in state 5 is closed after payment.
        settled = paid(a, 1, 200, 6);
        pending = paid(c, 1, 100, 3);
        closed = paid(a, 1, 50, 5);
        signIn(phone);
    }

    @Test
    public void earningsShowByEquityAndEachBillOpens() {
        team("13817000201");
        PartnerCenterActivity center = start(PartnerCenterActivity.class);
        ((BottomNavigationView) center.findViewById(R.id.main_navigation)).setSelectedItemId(R.id.partner_center_item_earnings);
        settle();
        View cash = shown(center, CashEquityFragment.class).getView();
        // Personal earnings are 15% of 200 = 30.00 and team earnings 5% of 100 = 5.00, together
        // 35.00. waitUntil gives the fragment's load time to land.
        assertTrue(texts(cash).toString(), waitUntil(() -> texts(cash).containsAll(Arrays.asList("团购赢利股", "35.00", "个人收益", "30.00", "团队收益", "5.00"))));
        tap(tabs(center).get(1));
        View points = shown(center, IntegralEquityFragment.class).getView();
        // The 7.00 in points is the 6.00 and 1.00 shown beside it.
        assertTrue(texts(points).toString(), waitUntil(() -> texts(points).containsAll(Arrays.asList("消费返积分", "7.00  临期现金券", "6.00", "1.00"))));
        tap(tabs(center).get(0));
        tap(row(cash, R.id.rl, 0).findViewById(R.id.tv_more));
        CashEquityDetailActivity bills = opened(center);
        // The closed order's 15% of 50 = 7.50 appears as not counted, so income stays at 35.00.
        assertTrue(texts(bills).toString(), shows(bills, "团购赢利股(个人)", "+¥30.00", "团购赢利股(团队)", "+¥5.00", "未入账", "+¥7.50", "不计入", "收入：¥35.00"));
        // Row 2 is the finished order's bill, worth +30.00.
        tap(row(bills.findViewById(R.id.recyclerview), R.id.recyclerview, 2));
        PartnerBillDetailActivity bill = opened(bills);
        assertTrue(texts(bill).toString(), shows(bill, "已入账", "+¥30.00", settled.orderNo, "¥30.00"));

        // Type 2 with no order is refused with a toast, and the screen closes.
        PartnerBillDetailActivity none = start(PartnerBillDetailActivity.class, new Intent(app, PartnerBillDetailActivity.class).putExtra("type", "2"));
        assertEquals("订单错误", toast());
        assertTrue(none.isFinishing());
    }

    @Test
    public void theBillsHaveATabPerEquityThatNarrowsThem() {
        team("13817001101");
        PartnerCenterActivity center = start(PartnerCenterActivity.class);
        ((BottomNavigationView) center.findViewById(R.id.main_navigation)).setSelectedItemId(R.id.partner_center_item_earnings);
        settle();
        View cash = shown(center, CashEquityFragment.class).getView();
        tap(row(cash, R.id.rl, 0).findViewById(R.id.tv_more));
        CashEquityDetailActivity bills = opened(center);
        assertTrue(texts(bills).toString(), shows(bills, "团购赢利股(个人)", "团购赢利股(团队)"));
        // 全部, 团购赢利股 (the one opened, selected), 地区赢利股
        assertEquals(3, tabs(bills).size());
        assertTrue(tabs(bills).get(1).isSelected());
        tap(tabs(bills).get(2));
        // The regional tab holds none of the group-buy bills.
        assertFalse(texts(bills).toString(), texts(bills).contains("团购赢利股(个人)"));
        tap(tabs(bills).get(0));
        assertTrue(texts(bills).toString(), shows(bills, "团购赢利股(个人)", "团购赢利股(团队)"));
    }

    @Test
    public void ordersEarnedOnAreFoundByBuyerAndState() {
        team("13817000301");
        PartnerCenterActivity center = start(PartnerCenterActivity.class);
        tap(center, R.id.tv_order_more);
        EquityOrderActivity orders = opened(center);
        assertTrue(texts(orders).toString(), shows(orders, "订单号: " + settled.orderNo, "订单号: " + pending.orderNo, "订单号: " + closed.orderNo, "已结算", "进行中", "已失效"));
        EditText search = orders.findViewById(R.id.et_search);
        // Searching by part of the buyer's nickname narrows the list to the indirect member's
        // order, whose expected income is 5% of 100 = 5.00.
        search.setText("间推");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertTrue(texts(orders).toString(), shows(orders, "订单号: " + pending.orderNo, "下单会员:间推会员(138****0303)", "预计总收益：", "¥5.00"));
        assertFalse(texts(orders).contains("订单号: " + settled.orderNo));
        // The search is cleared first, so tab 3 shows every closed order.
        search.setText("");
        tap(tabs(orders).get(3));
        assertTrue(texts(orders).toString(), shows(orders, "订单号: " + closed.orderNo, "失效原因：订单中收益相关商品全部退款成功，故该笔收益不计入。"));
        assertFalse(texts(orders).contains("订单号: " + pending.orderNo));
    }
}
