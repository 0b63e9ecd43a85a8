/*
 * Drives the user's order screens through the app against the test server, setting up orders,
 * shipments and receipts directly on the server's objects. Each test then taps rows, dialogs and
 * keypads and checks both what the screens show and what the server's order records hold
 * afterwards. The helpers open the orders screen on a given tab and poll the fragment manager
 * until that tab's fragment has a view. The order list is then read from that view.
 */
package com.galbevex.thd.myorder;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.ui.logistics.LogisticsActivity;
import com.galbevex.thd.ui.logistics.OrderTrackingActivity;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.order.detail.OrderDetailActivity;
import com.galbevex.thd.ui.order.myorder.OrderActivity;
import com.galbevex.thd.ui.order.myorder.child.AllOrderFragment;
import com.galbevex.thd.ui.order.myorder.child.WPOrderFragment;
import com.galbevex.thd.ui.order.myorder.child.WROrderFragment;
import com.galbevex.thd.ui.pay.PayActivity;
import com.galbevex.thd.ui.pay.PayDialog;
import com.galbevex.thd.ui.pay.PayResultActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.OrderApi;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders, their detail and their shipments. */
public class MyOrdersTest extends OrderCase {
    /** The Mine tab counts the orders by state; each tab lists those of its states, the filter those of a kind. */
    @Test
    public void listMyOrdersByState() {
        // Four orders in four states: unpaid with two lines, paid but unsent, sent, and finished.
        // Each Mine-tab badge therefore reads 1.
        User u = signIn("13800001501");
        placed(u, false, new int[]{1, 1}, new int[]{5, 2});
        placed(u, true, new int[]{3, 1});
        sent(placed(u, true, new int[]{12, 1}), "SF1501");
        finished(placed(u, true, new int[]{10, 1}), "SF1511");
        MainActivity main = launch();
        ((BottomNavigationView) main.findViewById(R.id.main_navigation)).setSelectedItemId(R.id.item_mine);
        settle();
        // Reads the unpaid, to-send, to-receive and to-evaluate badges, joined by spaces.
        assertEquals("1 1 1 1", text(main, R.id.mine_tv_point_dfk) + " " + text(main, R.id.mine_tv_point_dfh) + " " + text(main, R.id.mine_tv_point_dsh) + " " + text(main, R.id.mine_tv_point_dpj));
        tap(main, R.id.ming_pay);
        OrderActivity orders = opened(main);
        RecyclerView unpaid = list(orders, WPOrderFragment.class);
        assertEquals(1, unpaid.getAdapter().getItemCount());
        shows(row(unpaid, 0), "鲜丰水果天河店", "等待买家付款", "¥99.70", "立即付款", "取消订单", "赣南脐橙", "海南金煌芒");

        ((ViewPager) orders.findViewById(R.id.viewpager)).setCurrentItem(0);
        // The all-orders list shows newest first, so the finished order, placed last, is row 0.
        // Row 3 is the unpaid order.
        RecyclerView all = list(orders, AllOrderFragment.class);
        waitUntil(() -> all.getAdapter().getItemCount() == 4);
        shows(row(all, 0), "交易完成", "评价", "删除订单");
        shows(row(all, 1), "优品家居南山店", "商家已发货", "确认收货", "延长收货", "查看物流");
        shows(row(all, 2), "等待商家发货");
        tap(orders, R.id.customheadlayout_title_right);
        ViewGroup kinds = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.category_flow);
        // Picks the first entry of the third group in the category popup; none of the four orders
        // matches it, so the list empties.
        tap(((ViewGroup) kinds.getChildAt(2)).getChildAt(0));
        waitUntil(() -> all.getAdapter().getItemCount() == 0);
        assertEquals(0, all.getAdapter().getItemCount());
    }

    /** An unpaid order is cancelled for a reason picked from the server's list. */
    @Test
    public void cancelAnUnpaidOrder() {
        User u = signIn("13800001502");
        // Placed unpaid, so it is the single row of the unpaid tab.
        OrderApi.Order o = placed(u, false, new int[]{1, 1});
        OrderActivity orders = tab(1);
        RecyclerView unpaid = list(orders, WPOrderFragment.class);
        tap(row(unpaid, 0), "取消订单");
        tap(dialog().getWindow().getDecorView(), "信息填写错误，重新下单");
        assertTrue(toasted("订单已取消"));
        // State 5 is the closed state; the delete test sets it the same way.
        assertEquals(5, o.orderState);
        assertEquals("信息填写错误，重新下单", o.cancelReason);
        waitUntil(() -> unpaid.getAdapter().getItemCount() == 0);
        assertEquals(0, unpaid.getAdapter().getItemCount());
    }

    /** The balance pays an unpaid order after the pay password (a wrong one refused); one with a cash part goes to the pay screen. */
    @Test
    public void payAnUnpaidOrder() {
        User u = signIn("13800001503");
        // submitted credits the user's balance with this order's cost, and the next line wipes
        // that credit out. Both orders therefore start unpaid with nothing to pay from.
        OrderApi.Order byBalance = placed(u, false, new int[]{1, 1});
        u.currentBalance = 0;
        // Placed after byBalance, so this order is row 0 of the unpaid tab. Its full amount is to
        // be paid in cash.
        OrderApi.Order byCash = placedForCash(u, new int[]{5, 1});
        UserBean session = UserUtils.getUser();
        // Marks the session as having a pay password, so a balance payment asks for it in the pay
        // dialog.
        session.payPasswordStatus = 1;
        UserUtils.saveUser(session);
        OrderActivity orders = tab(1);
        RecyclerView unpaid = list(orders, WPOrderFragment.class);
        tap(row(unpaid, 0), "立即付款");
        Intent pay = started(orders);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // An order with a cash part goes straight to the pay screen with the amount and order
        // number, and no password is asked for.
        assertEquals("29.9", pay.getStringExtra("money"));
        assertEquals(byCash.orderNo, pay.getStringArrayListExtra("orderNo").get(0));

        tap(row(unpaid, 1), "立即付款");
        Dialog dialog = dialog();
        assertTrue(dialog instanceof PayDialog);
        // A wrong password shows an error hint. That hint has to be dismissed before digits can be
        // typed again.
        digits(dialog, "654321");
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("支付密码错误"));
        tap(dialog().findViewById(R.id.hint_sure));
        digits(dialog, "123456");
        // The right password fails at this point because the balance is 0.
        assertTrue(toasted("余额不足"));
        // With 39.9 the balance covers byBalance exactly, so after payment it drops to 0 and the
        // order moves to state 3.
        u.currentBalance = 39.9;
        digits(dialog, "123456");
        PayResultActivity result = opened(orders);
        assertEquals(3, byBalance.orderState);
        assertEquals(0, u.currentBalance, 0.001);
        assertFalse(result.isFinishing());
    }

    /** A sent order's receipt is confirmed; one no longer sent is refused. */
    @Test
    public void confirmReceipt() {
        User u = signIn("13800001504");
        OrderApi.Order o = placed(u, true, new int[]{1, 1});
        // Placed after o, so other is row 0 of the to-receive tab and o is row 1.
        OrderApi.Order other = placed(u, true, new int[]{3, 1});
        sent(o, "SF1504");
        sent(other, "SF1514");
        OrderActivity orders = tab(3);
        RecyclerView sent = list(orders, WROrderFragment.class);
        waitUntil(() -> sent.getAdapter().getItemCount() == 2);
        // The server changes other behind the app's back. Confirming row 0 then meets a state the
        // list no longer shows and is refused.
        other.orderState = 6;
        tap(row(sent, 0), "确认收货");
        assertEquals("请确定是否收货？", text(dialog(), R.id.hint_content));
        confirm();
        assertTrue(toasted("订单状态已变更"));
        tap(row(sent, 1), "确认收货");
        confirm();
        assertTrue(toasted("已确认收货"));
        assertEquals(6, o.orderState);
        assertTrue(o.finishTime != null);
    }

    /** A sent order's receipt time is extended by 5 days, once. */
    @Test
    public void extendReceiptTime() throws Exception {
        User u = signIn("13800001505");
        OrderApi.Order o = placed(u, true, new int[]{1, 1});
        sent(o, "SF1505");
        // Kept so the new due time can be compared with the old one after extending.
        String due = o.autoReceiveTime;
        OrderActivity orders = tab(3);
        RecyclerView sent = list(orders, WROrderFragment.class);
        tap(row(sent, 0), "延长收货");
        assertEquals("确认延长收货时间？", text(dialog(), R.id.hint_title));
        confirm();
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Five days is 5 × 86,400,000 = 432,000,000 ms between the two parsed times.
        assertEquals(5 * 86400000L, day.parse(o.autoReceiveTime).getTime() - day.parse(due).getTime());
        // substring(0, 10) keeps the yyyy-MM-dd part of the new due time, as the toast shows it.
        assertTrue(toasted("已延长收货时间至" + o.autoReceiveTime.substring(0, 10)));
        tap(row(sent, 0), "延长收货");
        confirm();
        assertTrue(toasted("每笔订单只能延长一次收货时间"));
        // The second request is refused, so the counter stays at one.
        assertEquals(1, o.delayReceiveNum);
    }

    /** A cancelled order is deleted; it leaves the list and the stand-in. */
    @Test
    public void deleteAClosedOrder() {
        User u = signIn("13800001506");
        OrderApi.Order o = placed(u, false, new int[]{1, 1});
        placed(u, true, new int[]{3, 1});
        // Closing o directly on the server makes the all-orders list show it as closed at row 1,
        // since it is the older order.
        o.orderState = 5;
        OrderActivity orders = tab(0);
        RecyclerView all = list(orders, AllOrderFragment.class);
        waitUntil(() -> all.getAdapter().getItemCount() == 2);
        shows(row(all, 1), "交易关闭");
        tap(row(all, 1), "删除订单");
        assertEquals("确定删除该订单？", text(dialog(), R.id.hint_content));
        confirm();
        assertTrue(toasted("订单已删除"));
        // The delete removes the order from the server's list, not only from the screen.
        assertFalse(server.state().orders.contains(o));
        waitUntil(() -> all.getAdapter().getItemCount() == 1);
        assertEquals(1, all.getAdapter().getItemCount());
    }

    /** The detail shows goods, delivery, amounts and number; the number is copied, the store's customer service opens in the IM. */
    @Test
    public void viewAnOrderAndContactTheStore() {
        User u = signIn("13800001507");
        OrderApi.Order o = placed(u, true, new int[]{1, 1}, new int[]{5, 2});
        OrderActivity orders = tab(2);
        tap(row(list(orders, com.galbevex.thd.ui.order.myorder.child.WSOrderFragment.class), 0), "海南金煌芒");
        OrderDetailActivity detail = opened(orders);
        shows(page(detail), "等待商家发货", "天河路1号", "鲜丰水果天河店", "赣南脐橙", "x1", "海南金煌芒", "x2", "¥99.70");
        assertTrue(texts(page(detail)).toString().contains(o.orderNo));
        // The order is paid and has two goods lines, so one after-sale button appears per line.
        assertEquals(2, java.util.Collections.frequency(texts(page(detail)), "申请售后"));
        tap(detail, R.id.order_other_copy);
        assertTrue(toasted("复制成功"));
        assertEquals(o.orderNo, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        tap(detail, R.id.order_other_kf);
        Intent chat = started(detail);
        assertEquals("kf_1", chat.getData().getQueryParameter("targetId"));
        // Resolving the chat intent checks which activity it starts, without opening a
        // conversation.
        assertEquals("com.galbevex.thd.ui.message.ConversationActivity", app.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
    }

    /** A parcel of an order partly sent and its trace; an order sent in two parcels, listed, and a parcel's trace. */
    @Test
    public void trackAShipment() {
        User u = signIn("13800001508");
        // After this single send, the row for this two-line order shows it as partly sent. It is
        // older than two, so it appears at row 1.
        OrderApi.Order one = placed(u, true, new int[]{1, 1}, new int[]{5, 1});
        OrderApi.send(server.state(), one.orderNo, "顺丰速运", "SF", "SF1508", 0);
        OrderApi.Order two = placed(u, true, new int[]{3, 1}, new int[]{1, 1});
        OrderApi.send(server.state(), two.orderNo, "顺丰速运", "SF", "SF1518", 0);
        // A second parcel for two, with one trace event. That event is shown in the order detail
        // and in that parcel's trace.
        OrderApi.send(server.state(), two.orderNo, "中通快递", "ZTO", "ZT1508").event("快件已到达【广州转运中心】");
        OrderActivity orders = tab(3);
        RecyclerView sent = list(orders, WROrderFragment.class);
        shows(row(sent, 1), "部分发货");
        tap(row(sent, 1), "查看物流");
        OrderTrackingActivity tracking = opened(orders);
        shows(page(tracking), "已发货", "配送企业: 顺丰速运", "快递单号: SF1508", "1件商品", "【鲜丰水果天河店】商家已发货，顺丰速运已揽收，运单号SF1508");
        tap(tracking, R.id.ordertracking_copy);
        assertTrue(toasted("复制成功"));

        // The detail is opened directly by order number, not from a list row.
        OrderDetailActivity detail = start(OrderDetailActivity.class, new Intent(app, OrderDetailActivity.class).putExtra("orderNo", two.orderNo));
        shows(page(detail), "商家已发货", "快件已到达【广州转运中心】");
        tap(detail, R.id.logadd_relative_log);
        LogisticsActivity parcels = opened(detail);
        shows(page(parcels), "该订单中商品已拆成2个包裹发出", "顺丰速运 SF1518", "中通快递 ZT1508");
        // Row 1 of the parcel list is the second parcel, the one sent with ZTO.
        tap(row(parcels.findViewById(R.id.logistics_recycler), 1));
        OrderTrackingActivity second = opened(parcels);
        shows(page(second), "配送企业: 中通快递", "快递单号: ZT1508", "快件已到达【广州转运中心】");
    }

    /** The orders screen on the tab that the Mine tab's order row opens. */
    static OrderActivity tab(int index) {
        // The index extra picks the starting tab. These tests use 0 for all orders, 1 for unpaid,
        // 2 for to-send and 3 for to-receive.
        return start(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("index", index));
    }

    /** The list of the tab of that type, once shown. */
    static RecyclerView list(Activity orders, Class<? extends Fragment> tab) {
        // A one-slot array, because the polled lambda cannot assign a local variable.
        Fragment[] f = new Fragment[1];
        waitUntil(() -> {
            // Nothing breaks out of the loop, so if several fragments match, the last one with a
            // view wins. A fragment without a view does not count yet.
            for (Fragment one : ((OrderActivity) orders).getSupportFragmentManager().getFragments()) if (tab.isInstance(one) && one.getView() != null) f[0] = one;
            return f[0] != null;
        });
        return f[0].getView().findViewById(R.id.recyclerview);
    }

    /** Types the digits on the pay dialog's keypad. */
    private static void digits(Dialog pay, String digits) {
        // Gives the dialog time to show its keypad before any key is clicked.
        pause();
        android.widget.GridView keys = pay.findViewById(R.id.gv_keybord);
        // Key positions 0–8 are the digits 1–9 and position 10 is 0. For example, '6' clicks
        // position 5 and '0' clicks position 10.
        for (char c : digits.toCharArray()) keys.performItemClick(null, c == '0' ? 10 : c - '1', 0);
        settle();
    }
}
