/*
 * Runs after-sale requests through their screens against the stub server. placed, sent, applied
 * and finished from OrderCase build orders and requests. AfterSaleApi.agree acts for the seller
 * between screen steps. Each test then checks both what the screens show and the fields of the
 * server's records. Those records are live objects, so asserting a field after a tap reads the
 * server's current state.
 */
package com.galbevex.thd.myorder;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;

import com.galbevex.thd.R;
import com.galbevex.thd.ui.aftersale.AsDetailActivity;
import com.galbevex.thd.ui.aftersale.AsOrderActivity;
import com.galbevex.thd.ui.aftersale.AsTypeActivity;
import com.galbevex.thd.ui.aftersale.AsWriteActivity;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.order.detail.OrderDetailActivity;
import com.galbevex.thd.ui.wallet.WalletDetailActivity;

import org.junit.Test;

import stubserver.AfterSaleApi;
import stubserver.OrderApi;
import stubserver.User;
import stubserver.WalletApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** After-sale requests. */
public class AfterSaleTest extends OrderCase {
    /** Goods not sent are refunded only; a reason is required; the request waits for the seller. */
    @Test
    public void applyForARefund() {
        User u = signIn("13800001511");
        // The request below covers goods index 1, 海南金煌芒. Its 59.80 reappears as refundAmount 59.8.
        OrderApi.Order o = placed(u, true, new int[]{1, 1}, new int[]{5, 2});
        OrderDetailActivity detail = detail(o);
        tap(inRow(page(detail), "海南金煌芒", R.id.order_as));
        AsWriteActivity write = opened(detail);
        // The goods are not sent, so the goods' button opens AsWriteActivity directly, set to 仅退款.
        // For goods that are sent, AsTypeActivity comes first.
        shows(page(write), "仅退款", "海南金煌芒", "59.80");
        // Committing with no reason chosen only toasts; no request is made.
        tap(write, R.id.aswrite_commit);
        assertTrue(toasted("请选择退款原因"));
        tap(write, R.id.aswrite_relative_reason);
        tap(dialog().getWindow().getDecorView(), "协商一致退款");
        type(write, R.id.aswrite_et_info, "买多了");
        tap(write, R.id.aswrite_commit);
        AsDetailActivity shown = opened(write);
        shows(page(shown), "等待商家处理", "协商一致退款", "买多了");
        AfterSaleApi.AfterSale a = server.state().afterSales.get(0);
        // Four fields joined into one string, so a single assertion reports them all: state,
        // refund type, amount and the order detail id.
        assertEquals("1 1 59.8 " + o.orderGoodsList.get(1).orderDetailId, a.afterSaleState + " " + a.refundType + " " + a.refundAmount + " " + a.orderDetailsId);
        // Applying also marks the order goods with refundState 1.
        assertEquals(1, o.orderGoodsList.get(1).refundState);
    }

    /** The Mine tab counts the requests in progress; the list shows each one's kind and state and leads to it, and to the store's customer service. */
    @Test
    public void listMyRequests() {
        User u = signIn("13800001512");
        OrderApi.Order o = placed(u, true, new int[]{1, 1}, new int[]{5, 1});
        // The first order's request is agreed at once. The sent order's return stays waiting, so
        // the Mine tab counts 1.
        AfterSaleApi.agree(server.state(), applied(o, 0, 1, "801").afterSaleListId);
        OrderApi.Order sentOne = placed(u, true, new int[]{3, 1});
        sent(sentOne, "SF1512");
        AfterSaleApi.AfterSale back = applied(sentOne, 0, 2, "601");
        MainActivity main = launch();
        ((BottomNavigationView) main.findViewById(R.id.main_navigation)).setSelectedItemId(R.id.item_mine);
        settle();
        assertEquals("1", text(main, R.id.mine_tv_point_tk));
        tap(main, R.id.ming_aftersale);
        AsOrderActivity list = opened(main);
        RecyclerView rows = list.findViewById(R.id.asorder_recycler);
        // Two requests, the later one in row 0: the return of 烟台红富士苹果, still waiting.
        assertEquals(2, rows.getAdapter().getItemCount());
        shows(row(rows, 0), "烟台红富士苹果", "退货退款 等待商家处理");
        shows(row(rows, 1), "赣南脐橙", "仅退款 退款成功");
        tap(row(rows, 0).findViewById(R.id.aftersale_see));
        AsDetailActivity shown = opened(list);
        shows(page(shown), "等待商家处理", "七天无理由退货", back.refundNo);
        tap(shown, R.id.asdetail_tv_kf);
        // Customer service starts with a URI whose targetId is "kf_1".
        assertEquals("kf_1", started(shown).getData().getQueryParameter("targetId"));
    }

    /** A refunded request, from its order's goods and from the wallet's refund record: the amount paid back. */
    @Test
    public void viewARefundedRequest() {
        User u = signIn("13800001513");
        OrderApi.Order o = placed(u, true, new int[]{1, 1}, new int[]{5, 1});
        // Agreeing to a refund-only request on goods index 1 credits 29.9 to the user's balance.
        AfterSaleApi.AfterSale a = AfterSaleApi.agree(server.state(), applied(o, 1, 1, "802").afterSaleListId);
        assertEquals(29.9, u.currentBalance, 0.001);
        OrderDetailActivity detail = detail(o);
        tap(inRow(page(detail), "海南金煌芒", R.id.order_as));
        AsDetailActivity fromOrder = opened(detail);
        shows(page(fromOrder), "协商一致退款", a.refundNo, "29.90");

        // The refund is the user's first income record. The wallet detail, opened with type 1,
        // links back to the same request.
        WalletApi.Record refund = (WalletApi.Record) server.state().list(u.userId, "incomes").get(0);
        WalletDetailActivity wallet = start(WalletDetailActivity.class, new Intent(app, WalletDetailActivity.class)
                .putExtra("id", refund.incomesExpensesRecordId).putExtra("type", 1));
        tap(wallet, R.id.orderDetail);
        AsDetailActivity fromWallet = opened(wallet);
        shows(page(fromWallet), "协商一致退款", a.refundNo);
    }

    /** A request waiting for the seller is withdrawn; one the seller has since agreed to is not. */
    @Test
    public void withdrawARequest() {
        User u = signIn("13800001514");
        OrderApi.Order o = placed(u, true, new int[]{1, 1}, new int[]{5, 1});
        // Both requests use reason "801". The agreed one's page is opened before the seller
        // agrees, so the page still offers withdrawal.
        AfterSaleApi.AfterSale a = applied(o, 0, 1, "801"), agreed = applied(o, 1, 1, "801");
        AsDetailActivity shown = request(agreed);
        AfterSaleApi.agree(server.state(), agreed.afterSaleListId);
        // The page's state is stale, so the server refuses and the screen only toasts that the
        // state changed.
        tap(shown, R.id.asdetail_tv_off);
        assertTrue(toasted("售后单状态已变更"));

        shown = request(a);
        tap(shown, R.id.asdetail_tv_off);
        assertEquals("您将撤销本次申请，撤销后不可重新发起售后申请。确定继续吗？", text(dialog(), R.id.hint_content));
        // After confirming, the request reads state 7 and its goods refundState 4.
        confirm();
        assertTrue(toasted("撤销申请成功"));
        assertEquals(7, a.afterSaleState);
        assertEquals(4, o.orderGoodsList.get(0).refundState);
    }

    /** A request waiting for the seller gets another reason and message. */
    @Test
    public void modifyARequest() {
        User u = signIn("13800001515");
        OrderApi.Order o = placed(u, true, new int[]{1, 1});
        // Made with reason "801". The modify below changes it to "803", the code of the reason
        // picked.
        AfterSaleApi.AfterSale a = applied(o, 0, 1, "801");
        AsDetailActivity shown = request(a);
        tap(shown, R.id.asdetail_tv_change);
        AsWriteActivity write = opened(shown);
        shows(page(write), "仅退款", "拍错/多拍/不想要");
        tap(write, R.id.aswrite_relative_reason);
        tap(dialog().getWindow().getDecorView(), "未按约定时间发货");
        type(write, R.id.aswrite_et_info, "等了一周");
        tap(write, R.id.aswrite_commit);
        assertTrue(toasted("修改成功"));
        assertEquals("803 未按约定时间发货 等了一周", a.afterSaleId + " " + a.afterSaleName + " " + a.userMessage);
    }

    /** Goods sent are returned: the kind chosen, the seller agrees, the courier and waybill sent back, the refund paid. */
    @Test
    public void returnTheGoodsAndSendTheWaybill() {
        User u = signIn("13800001516");
        OrderApi.Order o = placed(u, true, new int[]{3, 1});
        sent(o, "SF1516");
        OrderDetailActivity detail = detail(o);
        tap(inRow(page(detail), "烟台红富士苹果", R.id.order_as));
        AsTypeActivity kind = opened(detail);
        // Goods already sent open the kind screen. astype_tkth sets refundType 2, asserted below.
        tap(kind, R.id.astype_tkth);
        AsWriteActivity write = opened(kind);
        tap(write, R.id.aswrite_relative_reason);
        tap(dialog().getWindow().getDecorView(), "七天无理由退货");
        tap(write, R.id.aswrite_commit);
        AsDetailActivity shown = opened(write);
        AfterSaleApi.AfterSale a = server.state().afterSales.get(0);
        assertEquals(2, a.refundType);

        // The first agree moves the return to the waybill step. The page is opened again to see
        // it.
        AfterSaleApi.agree(server.state(), a.afterSaleListId);
        shown = request(a);
        shows(page(shown), "我已寄出\n填写物流单号");
        // On that step the same change button opens the return-waybill form instead of the reason
        // form.
        tap(shown, R.id.asdetail_tv_change);
        AsWriteActivity back = opened(shown);
        shows(page(back), "填写退货物流");
        tap(back, R.id.aswrite_commit);
        // A waybill with no courier is refused with a toast.
        assertTrue(toasted("请选择物流公司"));
        tap(back, R.id.asdetail_tv_wl);
        tap(dialog().getWindow().getDecorView(), "中通快递");
        type(back, R.id.asdetail_et_wlnum, "ZT1516");
        type(back, R.id.asdetail_et_tel, u.phone);
        tap(back, R.id.aswrite_commit);
        assertTrue(toasted("提交成功"));
        // Picking 中通快递 also stores the ship code ZTO, with state 6.
        assertEquals("6 中通快递 ZTO ZT1516", a.afterSaleState + " " + a.logisticsCompany + " " + a.shipCode + " " + a.courierNumber);
        // The second agree finishes the return: 45 goes to the balance and the order reaches state
        // 5.
        AfterSaleApi.agree(server.state(), a.afterSaleListId);
        assertEquals(45, u.currentBalance, 0.001);
        assertEquals(5, o.orderState);
    }

    /** A refund-only request for goods sent, not received, gets another reason of that state. */
    @Test
    public void modifyARefundForGoodsNotReceived() {
        User u = signIn("13800001517");
        OrderApi.Order o = placed(u, true, new int[]{3, 1});
        sent(o, "SF1517");
        // Reason "401" is shown as 未收到货 / 快递一直未送达. The modify offers that group's reasons, and
        // 快递无跟踪记录 is saved as "402".
        AfterSaleApi.AfterSale a = applied(o, 0, 1, "401");
        AsDetailActivity shown = request(a);
        tap(shown, R.id.asdetail_tv_change);
        AsWriteActivity write = opened(shown);
        shows(page(write), "仅退款", "未收到货", "快递一直未送达");
        tap(write, R.id.aswrite_relative_reason);
        tap(dialog().getWindow().getDecorView(), "快递无跟踪记录");
        tap(write, R.id.aswrite_commit);
        assertTrue(toasted("修改成功"));
        assertEquals("402 快递无跟踪记录", a.afterSaleId + " " + a.afterSaleName);
    }

    private OrderDetailActivity detail(OrderApi.Order o) {
        return start(OrderDetailActivity.class, new Intent(app, OrderDetailActivity.class).putExtra("orderNo", o.orderNo));
    }

    /** The request's page, as the list opens it. */
    private AsDetailActivity request(AfterSaleApi.AfterSale a) {
        return start(AsDetailActivity.class, new Intent(app, AsDetailActivity.class).putExtra("id", a.afterSaleListId));
    }
}
