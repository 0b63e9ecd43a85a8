package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Server stand-in, after-sales: a user's requests for a refund (refundType 1) or a return and refund
 * (2) of one line of a paid order, kept in State.afterSales, newest first, in the field names of the
 * app's AfterSaleDetailBean and AfterSaleListBean.AfterSaleList; changing and withdrawing them and
 * sending the goods back; the reasons offered (catalogue "afterSaleReasons" by type: 1 cancelling an
 * unpaid order, 8 a refund of goods not sent, 4 / 5 of goods sent and not received / received, 6 a
 * return) and the couriers ("expressCompanies").
 * afterSaleState: 1 waiting for the seller, 5 agreed, the goods to go back, 6 sent back, 2 refunded,
 * 7 closed (withdrawn). The seller's steps are taken by no back office here: tests call agree(). The
 * amount is the line's (less its discounts), with the order's freight while it is not sent and no
 * other request claims it; the app may name a lower one for a service booking. A refund puts the
 * money back in the balance (WalletApi.move, a record of incomesExpensesType 6 whose orderNo is the
 * refundNo) and the points of points goods; the line's refundState follows (1 in progress,
 * 2 refunded, 4 closed), and an order all of whose lines are refunded is closed (state 5, refundState 3;
 * its lines keep theirs, so that their requests stay within reach).
 * overTimeStr is the time the next step is due ("d:h:m:s"); nothing acts when it runs out.
 */
public class AfterSaleApi {
    private static final long DAY = 86400000L;
    private static int lastId = 0;
    private final State s;

    AfterSaleApi(State s) {
        this.s = s;
    }

    /** One request, in the field names of AfterSaleDetailBean (and of the list's rows). */
    public static class AfterSale {
        public int afterSaleListId, afterSaleState = 1, refundType, cargoState, goodsLogisticsState, goodsNum, sellerOrderType, refundWay = 1;
        public String refundNo, orderNo, orderDetailsId, goodsNo, goodsTitle, goodsImg, goodsFullSpecs, goodsPrice, storeId, storeName, storePhone;
        public String afterSaleId, afterSaleName, userMessage, refundProofs, afterSalesType, createTime, uptTime, overTimeStr, remarks;
        public String returnGoodsAddress, logisticsCompany, shipCode, courierNumber, returnGoodsMobile, returnGoodsMessage, returnGoodsProofs;
        public String refundIntegralStr;
        public double refundAmount, freightPrice, refundIntegral;
        public List<JsonObject> refundList = new ArrayList<>();
        transient int appUserId;
        transient long due;
    }

    void routes(Router r) {
        String api = "/afterSale/sellerAfterSaleList/app/api/";
        r.get("/order/appOrder/app/api/queryGoodsIsShip", q -> {
            OrderApi.Line l = line(q.user(), q.need("ordersDetaild"));
            JsonObject o = new JsonObject();
            o.addProperty("goodsIsShi", l.waybill == null ? 1 : 2);
            o.addProperty("ltype", l.waybill == null ? 0 : 1);
            return o;
        });
        r.get("/admin/sysAfterSale/queryCancelReasonList", q -> reasons(s, q.need("type")));
        r.get("/order/appOrder/app/api/queryExpressInfoList", q -> s.catalog("expressCompanies"));
        r.post(api + "orderDetailsRefundState", q -> freightDue(OrderApi.mine(s, q.user(), q.need("orderNo")), null) ? 1 : 0);
        r.post(api + "applyAfterSale", this::apply);
        r.post(api + "edit", this::edit);
        r.post(api + "returnGoods", this::sendBack);
        r.post(api + "afterSalePage", q -> {
            User u = q.user();
            List<JsonObject> rows = new ArrayList<>();
            for (AfterSale a : s.afterSales) if (a.appUserId == u.userId) rows.add(State.GSON.toJsonTree(a).getAsJsonObject());
            return CollectApi.page(q, rows);
        });
        r.post(api + "queryUserRefundCount", q -> {
            int n = 0;
            for (AfterSale a : s.afterSales) if (a.appUserId == q.user().userId && (a.afterSaleState == 1 || a.afterSaleState == 5 || a.afterSaleState == 6)) n++;
            return n;
        });
        r.get(api + "afterSaleDetails/{id}", q -> shown(find(q.user(), "id", q.need("id"))));
        r.get(api + "findByRefundNo/{refundNo}", q -> shown(find(q.user(), "refundNo", q.need("refundNo"))));
        r.get(api + "querySellerAfterSaleListInfo/{orderDetailsId}", q -> shown(find(q.user(), "line", q.need("orderDetailsId"))));
        r.get(api + "cancel/{id}", q -> {
            AfterSale a = find(q.user(), "id", q.need("id"));
            if (a.afterSaleState != 1 && a.afterSaleState != 5) throw new ApiError("售后单状态已变更");
            a.afterSaleState = 7;
            a.remarks = "买家已撤销售后申请";
            a.uptTime = WalletApi.TIME.format(new Date());
            line(q.user(), a.orderDetailsId).refundState = 4;
            return true;
        });
    }

    /** The reasons of that type: the catalogue's OrderReasonBean rows. */
    static List<JsonElement> reasons(State s, String type) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : s.catalog("afterSaleReasons")) if (e.getAsJsonObject().get("type").getAsString().equals(type)) out.add(e);
        return out;
    }

    /** The user's order line by its orderDetailId; refused when there is none. */
    private OrderApi.Line line(User u, String orderDetailId) {
        for (OrderApi.Order o : s.orders) {
            if (o.appUserId != u.userId) continue;
            for (OrderApi.Line l : o.orderGoodsList) if (l.orderDetailId.equals(orderDetailId)) return l;
        }
        throw new ApiError("订单商品不存在");
    }

    /** The user's request by "id", "refundNo" or order "line" (the newest of the line). */
    private AfterSale find(User u, String by, String value) {
        for (AfterSale a : s.afterSales) {
            String v = "id".equals(by) ? String.valueOf(a.afterSaleListId) : "refundNo".equals(by) ? a.refundNo : a.orderDetailsId;
            if (a.appUserId == u.userId && value.equals(v)) return a;
        }
        throw new ApiError("售后单不存在");
    }

    /** The request with the time left for its next step. */
    private static AfterSale shown(AfterSale a) {
        long sec = Math.max(0, a.due - System.currentTimeMillis()) / 1000;
        a.overTimeStr = sec / 86400 + ":" + sec % 86400 / 3600 + ":" + sec % 3600 / 60 + ":" + sec % 60;
        return a;
    }

    /** Whether a refund now takes the order's freight back too: not sent, and no other live request has it. */
    private boolean freightDue(OrderApi.Order o, AfterSale except) {
        if (o.orderState != 3) return false;
        for (AfterSale a : s.afterSales) if (a != except && a.orderNo.equals(o.orderNo) && a.afterSaleState != 7 && a.freightPrice > 0) return false;
        return o.freightAmount > 0;
    }

    /**
     * Checks and sets what the user chose: the kind (a return only of goods sent), the state of the
     * goods (for a refund of goods sent), a reason of the matching type, the amount (a service
     * booking's as asked, at most what was paid) and the proofs.
     */
    private void choose(AfterSale a, OrderApi.Order o, OrderApi.Line l, JsonObject c) {
        boolean sent = l.waybill != null;
        int type = c.has("refundType") ? c.get("refundType").getAsInt() : 0, cargo = c.has("cargoState") ? c.get("cargoState").getAsInt() : 0;
        if (type != 1 && type != 2) throw new ApiError("请选择服务类型");
        if (type == 2 && !sent) throw new ApiError("商品未发货，只能申请仅退款");
        if (type == 1 && sent && cargo != 1 && cargo != 2) throw new ApiError("请选择货物状态");
        String reasonType = type == 2 ? "6" : !sent ? "8" : cargo == 1 ? "5" : "4", id = str(c, "afterSaleId");
        JsonObject reason = null;
        for (JsonElement e : reasons(s, reasonType)) if (e.getAsJsonObject().get("afterSaleId").getAsString().equals(id)) reason = e.getAsJsonObject();
        if (reason == null) throw new ApiError("请选择退款原因");
        a.refundType = type;
        a.cargoState = type == 1 && sent ? cargo : 0;
        a.afterSaleId = id;
        a.afterSaleName = reason.get("afterSaleName").getAsString();
        a.userMessage = str(c, "userMessage");
        a.refundProofs = str(c, "refundProofs");
        a.freightPrice = freightDue(o, a) ? o.freightAmount : 0;
        BigDecimal most = OrderApi.money(l.goodsActualPrice).add(OrderApi.money(a.freightPrice));
        BigDecimal amount = most;
        if (o.sellerOrderType == 6) {
            try {
                amount = OrderApi.money(Double.parseDouble(str(c, "refundAmount")));
            } catch (NumberFormatException e) {
                throw new ApiError("请输入退款金额");
            }
            if (amount.signum() <= 0) throw new ApiError("请输入退款金额");
            if (amount.compareTo(most) > 0) throw new ApiError("退款金额不能超过¥" + most.toPlainString());
        }
        a.refundAmount = amount.doubleValue();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString().trim() : "";
    }

    /** ApplyASBean: a new request for a line of a paid order that has none; data is its afterSaleListId. */
    private Object apply(Req q) {
        User u = q.user();
        JsonObject c = q.obj();
        OrderApi.Order o = OrderApi.mine(s, u, str(c, "orderNo"));
        OrderApi.Line l = null;
        for (OrderApi.Line one : o.orderGoodsList) if (one.orderDetailId.equals(str(c, "orderDetailsId"))) l = one;
        if (l == null) throw new ApiError("订单商品不存在");
        if (!OrderApi.in(o, "3,4,6,13") || !("," + "3,4,6,13" + ",").contains("," + l.orderState + ",")) throw new ApiError("当前订单状态不能申请售后");
        if (l.isSupportAfterSales != 1) throw new ApiError("该商品不支持售后");
        if (l.refundState != 0) throw new ApiError("该商品已申请过售后");
        AfterSale a = new AfterSale();
        choose(a, o, l, c);
        a.afterSaleListId = ++lastId;
        a.appUserId = u.userId;
        a.refundNo = "R" + System.currentTimeMillis() + a.afterSaleListId;
        a.orderNo = o.orderNo;
        a.orderDetailsId = l.orderDetailId;
        a.goodsNo = String.valueOf(l.goodsSkuId);
        a.goodsTitle = l.goodsName;
        a.goodsImg = l.goodsImage;
        a.goodsFullSpecs = l.notos;
        a.goodsNum = l.buyNum;
        a.goodsPrice = OrderApi.money(l.goodsPrice).toPlainString();
        a.storeId = String.valueOf(o.storeId);
        a.storeName = o.storeName;
        a.storePhone = o.storePhone;
        a.sellerOrderType = o.sellerOrderType;
        a.afterSalesType = l.afterSalesType;
        a.goodsLogisticsState = l.waybill == null ? 1 : 2;
        a.refundIntegral = l.usedExchangeIntegral;
        a.refundIntegralStr = o.integralTypeName;
        a.createTime = a.uptTime = WalletApi.TIME.format(new Date());
        a.due = System.currentTimeMillis() + 2 * DAY;
        s.afterSales.add(0, a);
        l.refundState = 1;
        return a.afterSaleListId;
    }

    /** ChangeASBean: a request still waiting for the seller, chosen again. */
    private Object edit(Req q) {
        User u = q.user();
        JsonObject c = q.obj();
        AfterSale a = find(u, "id", str(c, "afterSaleListId"));
        if (a.afterSaleState != 1) throw new ApiError("售后单状态已变更");
        choose(a, OrderApi.mine(s, u, a.orderNo), line(u, a.orderDetailsId), c);
        a.uptTime = WalletApi.TIME.format(new Date());
        return true;
    }

    /** ReturnGoodsBean: the goods of an agreed return sent back by that courier; the seller has 7 days to take them. */
    private Object sendBack(Req q) {
        JsonObject c = q.obj();
        AfterSale a = find(q.user(), "id", str(c, "afterSaleListId"));
        if (a.afterSaleState != 5) throw new ApiError("售后单状态已变更");
        if (str(c, "logisticsCompany").isEmpty()) throw new ApiError("请选择物流公司");
        if (str(c, "courierNumber").isEmpty()) throw new ApiError("请填写物流单号");
        if (!str(c, "returnGoodsMobile").matches("1\\d{10}")) throw new ApiError("请输入正确的手机号");
        a.logisticsCompany = str(c, "logisticsCompany");
        a.shipCode = str(c, "shipCode");
        a.courierNumber = str(c, "courierNumber");
        a.returnGoodsMobile = str(c, "returnGoodsMobile");
        a.returnGoodsMessage = str(c, "returnGoodsMessage");
        a.returnGoodsProofs = str(c, "returnGoodsProofs");
        a.afterSaleState = 6;
        a.uptTime = WalletApi.TIME.format(new Date());
        a.due = System.currentTimeMillis() + 7 * DAY;
        return true;
    }

    /**
     * The seller's step, which no back office takes here (tests call it): agrees to a request
     * waiting for it (a refund is paid back; a return waits for the goods, 7 days, to the store's
     * address), or takes the goods sent back and pays the refund.
     */
    public static AfterSale agree(State s, int afterSaleListId) {
        for (AfterSale a : s.afterSales) {
            if (a.afterSaleListId != afterSaleListId) continue;
            if (a.afterSaleState == 1 && a.refundType == 2) {
                JsonObject store = GoodsApi.store(s, a.storeId);
                a.afterSaleState = 5;
                a.returnGoodsAddress = a.storeName + "售后 " + a.storePhone + " " + (store == null ? "" : store.get("storeAddress").getAsString());
                a.due = System.currentTimeMillis() + 7 * DAY;
            } else if (a.afterSaleState == 1 || a.afterSaleState == 6) {
                refund(s, a);
            } else {
                throw new IllegalStateException("售后单状态已变更");
            }
            a.uptTime = WalletApi.TIME.format(new Date());
            return a;
        }
        throw new IllegalArgumentException("售后单不存在");
    }

    private static void refund(State s, AfterSale a) {
        User u = s.users.get(a.appUserId);
        WalletApi.move(s, u, a.refundAmount, 6, "退款", "售后退款-" + a.storeName, a.refundNo);
        a.refundList.add(way(1, a.refundAmount));
        if (a.refundIntegral > 0) {
            WalletApi.integral(s, u, "1", a.refundIntegral, 6, "退款", "售后退款-" + a.storeName, a.refundNo);
            a.refundList.add(way(3, a.refundIntegral));
        }
        a.afterSaleState = 2;
        a.remarks = "退款成功";
        OrderApi.Order o = OrderApi.order(s, a.orderNo);
        if (o == null) return;
        boolean all = true;
        for (OrderApi.Line l : o.orderGoodsList) {
            if (l.orderDetailId.equals(a.orderDetailsId)) l.refundState = 2;
            all &= l.refundState == 2;
        }
        if (all) {
            o.refundState = 3;
            o.orderState = 5;
            o.cancelReason = "商品已全部退款，交易关闭";
        }
        s.message(u.userId, "退款成功", "您的售后单" + a.refundNo + "已退款¥" + WalletApi.money(a.refundAmount) + "，已退回余额");
    }

    private static JsonObject way(int refundWay, double amount) {
        JsonObject w = new JsonObject();
        w.addProperty("refundWay", refundWay);
        w.addProperty("refundAmount", amount);
        return w;
    }
}
