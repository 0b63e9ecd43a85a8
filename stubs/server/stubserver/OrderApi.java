package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Server stand-in, orders: the order confirmation (mallCrimOrder) and the submitting (mallPurchaseOrder)
 * of the four kinds of order, the freight, and the time left to pay. Figures are worked out here
 * from the catalogue; what the app sends as amounts is checked against them.
 *
 * The orders are kept in State.orders, newest first, as Order: one object per order, in the field
 * names of the app's OrderBean, so that the order list and detail can answer them as they are:
 * - orderNo ("D" and digits), sellerOrderType (1 goods, 2 gift bag, 3 points goods, 6 service
 *   booking), appUserId, appUserName, storeId, storeName, storeNo, storePhone. A checkout of goods
 *   of several stores gives one order per store, paid together.
 * - orderState, the codes the app's lists and buttons name (AppConstants.ORDER_STATUS_DESCRIPTIONS,
 *   OrderButtonHelper): 1 unpaid, 3 paid and waiting to be sent, 4 sent, 5 closed (cancelled, or
 *   not paid in time: refresh() closes it, cancelReason "超时未支付"), 6/7/8 finished, 13 partly sent.
 *   createTime, orderTimeOut (time left to pay, "d:h:m:s", while unpaid; payDeadline in ms),
 *   paymentTime, paymentClientType ("1" WeChat, "2" Alipay, "5" balance, as PayApi takes it), payNo;
 *   cancelTime, cancelReason, finishTime, goodsEvaluateState, refundState for the later states.
 *   Once paid the user sees the order through to its end: sent (send(), the seller's step, which no
 *   back office here takes: tests call it) in one parcel or more (state 13 while some lines wait),
 *   the receipt confirmed (6, finishTime) or its time extended once (autoReceiveTime,
 *   delayReceiveNum), evaluated (goodsEvaluateState 1, EvaluateApi), deleted once closed or finished.
 *   refundState 3 when every line was refunded (AfterSaleApi), which closes the order.
 * - orderGoodsList (orderGoodsDetailsList the same list): the lines, OrderBean.OrderInfo fields:
 *   goodsSpuId, goodsSkuId, goodsName, goodsImage, notos (the spec), buyNum, goodsPrice (a piece),
 *   goodsAmount (the line), goodsActualPrice (the line less its share of the activity and coupon
 *   discounts), usedExchangeIntegral (points), storeId, storeName, orderNo, orderState,
 *   goodsEvaluateState, refundState, isSupportAfterSales, goodsOrderType (the sellerOrderType);
 *   orderDetailId (what after-sales name a line by), afterSalesType (the kinds allowed).
 * - amounts: totalCommodityPrice (the goods), freightAmount, memberDiscountAmount (text: what the
 *   user's discount card takes off the goods, VipApi.memberPrice), discountAmount (the activities', text),
 *   couponAmount (text; sellerOrderCoupon names the coupon, which CouponApi marks spent on the
 *   order), orderAmount = totalAmount (what the order costs: goods + freight - member discount -
 *   discounts - coupon),
 *   usedBalanceAmount (text: the part paid from the balance) and orderCashPayment (the part paid by
 *   WeChat or Alipay), which add up to orderAmount; usedExchangeIntegral (points, points goods).
 * - the delivery: appUserAddressName, appUserAddressPhone, appUserAddress (the street),
 *   appUserConsigneeAddress (area and street), areaCode, areaName, appPostalCode; receiverMessage.
 * - listTripContactsVO: the travellers of a service booking.
 */
public class OrderApi {
    /** An order may be paid for this long after it is submitted. */
    static final long PAY_WINDOW = 30 * 60 * 1000L;
    private static int lastNo = 0, lastLine = 0;
    /** The order states of the list's tabs and of the Mine tab's counts: unpaid, to send, sent, finished. */
    static final String UNPAID = "1,9,10,11", TO_SEND = "2,3,12,13,14", SENT = "4,13", FINISHED = "6,7,8";
    private final State s;

    OrderApi(State s) {
        this.s = s;
    }

    /** One order, in the field names of the app's OrderBean (see the top of this class). */
    public static class Order {
        public String orderNo, appUserName, storeName, storeNo, storePhone, createTime, createTimeStr;
        public int appUserId, storeId, sellerOrderType, orderState = 1;
        public String orderTimeOut, paymentTime, paymentTimeStr, paymentClientType, payNo;
        public String cancelTime, cancelReason, finishTime;
        public int goodsEvaluateState, refundState;
        public List<Line> orderGoodsList = new ArrayList<>(), orderGoodsDetailsList = orderGoodsList;
        public double totalCommodityPrice, freightAmount, orderAmount, totalAmount, orderCashPayment, usedExchangeIntegral;
        public String discountAmount = "0", memberDiscountAmount = "0", couponAmount = "0", usedBalanceAmount = "0";
        public Coupon sellerOrderCoupon;
        public String appUserAddressName, appUserAddressPhone, appUserAddress, appUserConsigneeAddress, areaCode, areaName, appPostalCode;
        public String receiverMessage, integralTypeName;
        public List<JsonObject> listTripContactsVO;
        /** ltype 1: sent by a courier; packagesNumber: the parcels sent so far. */
        public int ltype, packagesNumber, delayReceiveNum, userApplyDelayReceive;
        public String sendDateStr, autoReceiveTime, evaluationState = "0";
        /** The waybills of the parcels the order was sent in, in the order they went. */
        public transient List<String> waybills = new ArrayList<>();
        /** When an unpaid order closes. */
        public transient long payDeadline;

        public boolean unpaid() {
            return orderState == 1 || orderState == 11;
        }
    }

    /** One line of an order, in the field names of the app's OrderBean.OrderInfo. */
    public static class Line {
        public String orderNo, goodsName, goodsImage, notos, storeName, createTime;
        public int goodsSpuId, goodsSkuId, goodsId, buyNum, storeId, orderState, goodsOrderType;
        public int goodsEvaluateState, refundState, isSupportAfterSales = 1;
        public double goodsPrice, goodsAmount, goodsActualPrice, goodsActualUnitPrice, usedExchangeIntegral;
        public String orderDetailId = String.valueOf(++lastLine), afterSalesType = "1,2";
        /** The waybill of the parcel the line went in; null until sent. */
        public transient String waybill;
    }

    /**
     * A parcel sent by a courier. No courier service can be had here: the stand-in keeps the trace
     * of each waybill itself, newest first ({time, ftime, context}); send() begins it.
     */
    public static class Parcel {
        public String shipName, shipCode, waybill;
        public final List<JsonObject> trace = new ArrayList<>();

        /** Adds the newest event of the trace. */
        public void event(String context) {
            JsonObject e = new JsonObject();
            e.addProperty("time", WalletApi.TIME.format(new Date()));
            e.addProperty("ftime", e.get("time").getAsString());
            e.addProperty("context", context);
            trace.add(0, e);
        }
    }

    /** The coupon spent on an order, in the field names of OrderBean.SellerOrderCouponBean. */
    public static class Coupon {
        public String orderNo, couponUseCode, storeName;
        public int couponType, storeId, appUserId;
        public double couponAmount;
    }

    void routes(Router r) {
        String api = "/order/appOrder/app/api/";
        r.post(api + "mallCrimOrder", this::confirm);
        r.post(api + "mallPurchaseOrder", this::submit);
        r.post("/goods/app/shopping/api/calFreightPriceByOrderNew", q -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : q.json.getAsJsonArray()) {
                JsonObject store = e.getAsJsonObject();
                List<JsonObject> goods = new ArrayList<>();
                for (JsonElement k : store.getAsJsonArray("freightPriceSkuDtoList")) goods.add(GoodsApi.goodsOfSku(s, k.getAsJsonObject().get("skuId").getAsInt()));
                JsonObject o = new JsonObject();
                o.add("storeId", store.get("storeId"));
                o.addProperty("freightPrice", freight(goods, str(store, "cityCode")));
                out.add(o);
            }
            return out;
        });
        r.get(api + "listPageOrders", this::list);
        r.get(api + "orderListAPPCount", q -> counts(q.user()));
        r.post(api + "queryOrderDetails", q -> detail(mine(s, q.user(), q.need("orderNo"))));
        r.get(api + "queryCancelReasonList", q -> AfterSaleApi.reasons(s, "1"));
        r.post(api + "cancelOrderNo", q -> {
            Order o = mine(s, q.user(), q.need("orderNo"));
            if (!o.unpaid()) throw new ApiError("订单状态已变更，无法取消");
            close(s, o, q.need("cancelReason"));
            return true;
        });
        r.post(api + "confirmReceipt", q -> {
            Order o = mine(s, q.user(), q.need("orderNo"));
            if (o.orderState != 4) throw new ApiError(o.orderState == 13 ? "订单商品尚未全部发货" : "订单状态已变更");
            state(o, 6);
            o.finishTime = WalletApi.TIME.format(new Date());
            return true;
        });
        r.post(api + "delayedReceiptTime", this::delay);
        r.post(api + "removeOrder", q -> {
            Order o = mine(s, q.user(), q.need("orderNo"));
            if (o.orderState != 5 && !in(o, FINISHED)) throw new ApiError("订单未完成，不能删除");
            for (Line l : o.orderGoodsList) if (l.refundState == 1) throw new ApiError("订单售后处理中，不能删除");
            s.orders.remove(o);
            return true;
        });
        r.get(api + "queryLogisticsByOrderNo", this::logistics);
        r.get(api + "queryOrderTimeOut", q -> {
            Order o = mine(s, q.user(), q.need("orderNo"));
            JsonObject t = new JsonObject();
            t.addProperty("orderTimeOut", o.unpaid() ? o.orderTimeOut : "0:0:0:0");
            return t;
        });
    }

    // ---- for the pay, order list and after-sale domains

    /** The order by its number, brought up to date (refresh), or null. */
    public static Order order(State s, String orderNo) {
        for (Order o : s.orders) if (o.orderNo.equals(orderNo)) return refresh(s, o);
        return null;
    }

    /** The user's order by its number; refused when there is none. */
    static Order mine(State s, User u, String orderNo) {
        Order o = order(s, orderNo);
        if (o == null || o.appUserId != u.userId) throw new ApiError("订单不存在");
        return o;
    }

    /** An unpaid order shows the time left to pay, and is closed once it is up (its coupon comes back). */
    static Order refresh(State s, Order o) {
        if (!o.unpaid()) return o;
        long left = o.payDeadline - System.currentTimeMillis();
        if (left > 0) {
            long sec = left / 1000;
            o.orderTimeOut = sec / 86400 + ":" + sec % 86400 / 3600 + ":" + sec % 3600 / 60 + ":" + sec % 60;
            return o;
        }
        close(s, o, "超时未支付");
        return o;
    }

    /** Closes an unpaid order: state 5, the reason, its coupon back to the user. */
    static void close(State s, Order o, String reason) {
        o.orderState = 5;
        for (Line l : o.orderGoodsList) l.orderState = 5;
        o.orderTimeOut = "0:0:0:0";
        o.cancelReason = reason;
        o.cancelTime = WalletApi.TIME.format(new Date());
        if (o.sellerOrderCoupon != null) {
            for (CouponApi.UserCoupon c : CouponApi.all(s, s.users.get(o.appUserId))) if (o.orderNo.equals(c.usedOrderNo)) c.usedOrderNo = null;
        }
    }

    /** Marks the order paid by that means: state 3 (waiting to be sent), the time and a pay number. */
    static void paid(Order o, String paymentClientType) {
        o.orderState = 3;
        for (Line l : o.orderGoodsList) l.orderState = 3;
        o.paymentClientType = paymentClientType;
        o.paymentTime = o.paymentTimeStr = WalletApi.TIME.format(new Date());
        o.payNo = "P" + o.orderNo.substring(1);
        o.orderTimeOut = null;
    }

    // ---- my orders: the list, the counts, the detail, sending, receiving, logistics

    static boolean in(Order o, String states) {
        return ("," + states + ",").contains("," + o.orderState + ",");
    }

    static void state(Order o, int state) {
        o.orderState = state;
        for (Line l : o.orderGoodsList) l.orderState = state;
    }

    /** ordersState "0" or the states of a tab, goodsEvaluateState, sellerOrderType (0 all): a page of the user's orders. */
    private Object list(Req q) {
        User u = q.user();
        String states = q.str("ordersState", "0"), evaluated = q.str("goodsEvaluateState", "");
        int type = q.num("sellerOrderType", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (Order o : new ArrayList<>(s.orders)) {
            if (o.appUserId != u.userId || (type != 0 && o.sellerOrderType != type)) continue;
            refresh(s, o);
            if (("0".equals(states) || in(o, states)) && (evaluated.isEmpty() || evaluated.equals(String.valueOf(o.goodsEvaluateState)))) rows.add(State.GSON.toJsonTree(o).getAsJsonObject());
        }
        return CollectApi.page(q, rows);
    }

    /** OrderNumMsg: the user's orders unpaid, to send, sent and to evaluate (orderState5, the after-sales, the app asks AfterSaleApi). */
    private Object counts(User u) {
        int[] n = new int[4];
        for (Order o : new ArrayList<>(s.orders)) {
            if (o.appUserId != u.userId) continue;
            refresh(s, o);
            if (in(o, UNPAID)) n[0]++;
            if (in(o, TO_SEND)) n[1]++;
            if (in(o, SENT)) n[2]++;
            if (in(o, FINISHED) && o.goodsEvaluateState == 0) n[3]++;
        }
        JsonObject c = new JsonObject();
        for (int i = 0; i < 4; i++) c.addProperty("orderState" + (i + 1), n[i]);
        return c;
    }

    /** The order with orderLogisticsVoGoodsDetails: its lines and the newest event of its last parcel. */
    private JsonObject detail(Order o) {
        JsonObject d = State.GSON.toJsonTree(o).getAsJsonObject(), goods = new JsonObject();
        if (!o.waybills.isEmpty()) {
            Parcel p = s.parcels.get(o.waybills.get(o.waybills.size() - 1));
            JsonObject last = new JsonObject();
            last.addProperty("lType", 1);
            last.add("remarks", p.trace.get(0).get("context"));
            last.add("createTimeStr", p.trace.get(0).get("time"));
            goods.add("sellerLogistics", last);
        }
        goods.add("goodsDetailsVoList", d.get("orderGoodsList"));
        d.add("orderLogisticsVoGoodsDetails", goods);
        return d;
    }

    /**
     * The seller sends the order's lines (all those left when none are named) in a parcel of that
     * courier and waybill: state 4, or 13 while lines are left; the receipt is due in 10 days.
     */
    public static Parcel send(State s, String orderNo, String shipName, String shipCode, String waybill, int... lines) {
        Order o = order(s, orderNo);
        if (o == null || (o.orderState != 3 && o.orderState != 13)) throw new IllegalStateException("订单不是待发货");
        Parcel p = new Parcel();
        p.shipName = shipName;
        p.shipCode = shipCode;
        p.waybill = waybill;
        p.event("【" + o.storeName + "】商家已发货，" + shipName + "已揽收，运单号" + waybill);
        s.parcels.put(waybill, p);
        boolean left = false;
        for (int i = 0; i < o.orderGoodsList.size(); i++) {
            Line l = o.orderGoodsList.get(i);
            boolean named = lines.length == 0;
            for (int k : lines) named |= k == i;
            if (l.waybill == null && named) {
                l.waybill = waybill;
                l.orderState = 4;
            }
            left |= l.waybill == null;
        }
        o.orderState = left ? 13 : 4;
        o.waybills.add(waybill);
        o.packagesNumber = o.waybills.size();
        o.ltype = 1;
        o.sendDateStr = WalletApi.TIME.format(new Date());
        o.autoReceiveTime = WalletApi.TIME.format(new Date(System.currentTimeMillis() + 10 * 86400000L));
        return p;
    }

    /** The receipt of a sent order is due 5 days later, once for each order. */
    private Object delay(Req q) throws Exception {
        Order o = mine(s, q.user(), q.need("orderNo"));
        if (o.orderState != 4) throw new ApiError("订单状态已变更");
        if (o.delayReceiveNum > 0) throw new ApiError("每笔订单只能延长一次收货时间");
        o.delayReceiveNum = o.userApplyDelayReceive = 1;
        o.autoReceiveTime = WalletApi.TIME.format(new Date(WalletApi.TIME.parse(o.autoReceiveTime).getTime() + 5 * 86400000L));
        byte[] reply = Router.envelope(0, "已延长收货时间至" + o.autoReceiveTime.substring(0, 10), true).toString().getBytes("UTF-8");
        return new Router.Raw("application/json;charset=UTF-8", reply);
    }

    /** LogisticsBean: the order's parcels, each with its lines and trace; ischeck once received. */
    private Object logistics(Req q) {
        Order o = mine(s, q.user(), q.need("orderNo"));
        if (o.waybills.isEmpty()) throw new ApiError("暂无物流信息");
        JsonObject out = new JsonObject();
        out.addProperty("orderNo", o.orderNo);
        out.addProperty("orderTime", o.createTime);
        JsonArray packs = new JsonArray();
        for (String w : o.waybills) {
            Parcel p = s.parcels.get(w);
            JsonObject g = new JsonObject();
            g.addProperty("logisticsCode", w);
            g.addProperty("courierNumber", w);
            g.addProperty("shipName", p.shipName);
            g.addProperty("shipCode", p.shipCode);
            g.addProperty("ltype", 1);
            g.addProperty("ischeck", in(o, FINISHED) ? 1 : 0);
            g.add("logisticsInfo", State.GSON.toJsonTree(p.trace));
            JsonArray lines = new JsonArray();
            for (Line l : o.orderGoodsList) if (w.equals(l.waybill)) lines.add(State.GSON.toJsonTree(l));
            g.add("listOrderGoodsDetails", lines);
            packs.add(g);
        }
        out.add("listLogisticsGoods", packs);
        return out;
    }

    // ---- figures

    static BigDecimal money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP);
    }

    static BigDecimal dec(JsonElement e) {
        return new BigDecimal(e.getAsString());
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /**
     * What an order of these goods of one store costs to send to the area: the dearest goods'
     * freight (GoodsApi's delivery rule); null when one of them is not sent there.
     */
    private BigDecimal freightOrNull(List<JsonObject> goods, String areaNo) {
        BigDecimal most = BigDecimal.ZERO;
        GoodsApi g = new GoodsApi(s);
        for (JsonObject one : goods) {
            JsonObject d = g.dispatch(one, areaNo.length() >= 4 ? areaNo.substring(0, 4) + "00" : areaNo);
            if (!d.get("isSupportDispatch").getAsBoolean()) return null;
            most = most.max(dec(d.get("freightPrice")));
        }
        return most.setScale(2, RoundingMode.HALF_UP);
    }

    private double freight(List<JsonObject> goods, String areaNo) {
        BigDecimal f = freightOrNull(goods, areaNo);
        return f == null ? 0 : f.doubleValue();
    }

    private boolean sent(JsonObject goods, String areaNo) {
        List<JsonObject> one = new ArrayList<>();
        one.add(goods);
        return freightOrNull(one, areaNo) != null;
    }

    /**
     * An activity's discount on the amount and pieces of its goods, as the cart counts it:
     * conditionType 0 by amount, else by pieces; discountType 0 takes discountValue off (calcType 1:
     * once each time the condition is met, at most maxLoopTimes), 1 charges discountValue percent,
     * 2 gives gifts (nothing off); the last setting met counts.
     */
    static BigDecimal activityDiscount(JsonObject a, BigDecimal amount, int pieces) {
        BigDecimal off = BigDecimal.ZERO;
        boolean byAmount = a.get("conditionType").getAsInt() == 0;
        for (JsonElement e : a.getAsJsonArray("settingList")) {
            JsonObject set = e.getAsJsonObject();
            double condition = set.get(byAmount ? "discountAmountCondition" : "discountNumberCondition").getAsDouble();
            double have = byAmount ? amount.doubleValue() : pieces;
            if (condition <= 0 || have < condition) continue;
            int times = a.get("calcType").getAsInt() == 1 ? Math.min((int) (have / condition), set.get("maxLoopTimes").getAsInt()) : 1;
            BigDecimal value = dec(set.get("discountValue"));
            int type = a.get("discountType").getAsInt();
            if (type == 0) off = value.multiply(BigDecimal.valueOf(times));
            else if (type == 1) off = amount.subtract(amount.multiply(value).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP));
        }
        return off.min(amount).setScale(2, RoundingMode.HALF_UP);
    }

    /** The user's unused coupon of that code for the store's goods of that amount; null for no code. */
    private CouponApi.UserCoupon coupon(User u, String code, int storeId, BigDecimal amount) {
        if (code == null || code.isEmpty()) return null;
        for (CouponApi.UserCoupon c : CouponApi.usable(s, u)) {
            if (!c.couponUseCode.equals(code)) continue;
            JsonObject k = CouponApi.kind(s, c.couponId);
            int store = k.get("storeId").getAsInt();
            if ((store != 0 && store != storeId) || amount.compareTo(dec(k.get("couponFull"))) < 0) throw new ApiError("优惠券不满足使用条件");
            return c;
        }
        throw new ApiError("优惠券不可用");
    }

    private static BigDecimal couponValue(State s, CouponApi.UserCoupon c) {
        return c == null ? BigDecimal.ZERO : dec(CouponApi.kind(s, c.couponId).get("couponValue"));
    }

    // ---- one store's goods, as confirmed and as submitted

    /**
     * The goods of one store in an order of goods (kind 1): lines, the member discount (the user's
     * discount card, VipApi.memberPrice, on each line), activity discounts, freight.
     */
    private class StoreGoods {
        final JsonObject store, card;
        final List<JsonObject> goods = new ArrayList<>(), skus = new ArrayList<>();
        final List<Integer> nums = new ArrayList<>();
        final List<BigDecimal> off = new ArrayList<>(), memberOff = new ArrayList<>();
        BigDecimal amount = BigDecimal.ZERO, member = BigDecimal.ZERO, discount = BigDecimal.ZERO, freight;
        final JsonArray activities = new JsonArray();

        StoreGoods(JsonObject store, JsonObject card) {
            this.store = store;
            this.card = card;
        }

        void add(JsonObject g, JsonObject sku, int n) {
            goods.add(g);
            skus.add(sku);
            nums.add(n);
            off.add(BigDecimal.ZERO);
            amount = amount.add(line(sku, n));
            BigDecimal m = memberOff(card, dec(sku.get("skuPrice")), n);
            memberOff.add(m);
            member = member.add(m);
        }

        BigDecimal line(JsonObject sku, int n) {
            return dec(sku.get("skuPrice")).multiply(BigDecimal.valueOf(n));
        }

        /** Works out the activities' discounts, shared over their lines by amount, and the freight. */
        void count(String areaNo) {
            GoodsApi g = new GoodsApi(s);
            Map<JsonObject, List<Integer>> byActivity = new LinkedHashMap<>();
            for (int i = 0; i < goods.size(); i++) {
                JsonObject a = g.activityOf(goods.get(i));
                if (a != null) byActivity.computeIfAbsent(a, k -> new ArrayList<>()).add(i);
            }
            for (Map.Entry<JsonObject, List<Integer>> e : byActivity.entrySet()) {
                BigDecimal sum = BigDecimal.ZERO;
                int pieces = 0;
                for (int i : e.getValue()) {
                    sum = sum.add(line(skus.get(i), nums.get(i)));
                    pieces += nums.get(i);
                }
                BigDecimal d = activityDiscount(e.getKey(), sum, pieces);
                if (d.signum() == 0) continue;
                discount = discount.add(d);
                share(d, e.getValue(), sum);
                JsonObject vo = new JsonObject();
                for (String k : new String[]{"discountActivityId", "activityName", "conditionType", "discountType"}) vo.add(k, e.getKey().get(k));
                vo.addProperty("discountAmount", d);
                JsonArray lines = new JsonArray();
                for (int i : e.getValue()) {
                    JsonObject l = new JsonObject();
                    l.add("goodsSkuId", skus.get(i).get("skuId"));
                    l.add("goodsSpuId", goods.get(i).get("spuId"));
                    l.addProperty("avgAmount", off.get(i));
                    lines.add(l);
                }
                vo.add("activityGoodsVOList", lines);
                vo.add("activityGiftGoodsVOList", new JsonArray());
                activities.add(vo);
            }
            freight = freightOrNull(goods, areaNo);
        }

        /** Adds d to the lines' discounts in proportion to their amounts (of sum), the last taking the rest. */
        void share(BigDecimal d, List<Integer> lines, BigDecimal sum) {
            BigDecimal left = d;
            for (int j = 0; j < lines.size(); j++) {
                int i = lines.get(j);
                BigDecimal part = j == lines.size() - 1 ? left : d.multiply(line(skus.get(i), nums.get(i))).divide(sum, 2, RoundingMode.HALF_UP);
                off.set(i, off.get(i).add(part));
                left = left.subtract(part);
            }
        }

        List<Integer> all() {
            List<Integer> out = new ArrayList<>();
            for (int i = 0; i < goods.size(); i++) out.add(i);
            return out;
        }
    }

    /** The user's goods of kind 1 by store, from lines of [skuId, buyNum]; refused when one cannot be bought. */
    private Map<String, StoreGoods> storeGoods(User u, List<int[]> lines, String areaNo) {
        Map<String, StoreGoods> out = new LinkedHashMap<>();
        JsonObject card = VipApi.discountCard(s, u);
        for (int[] l : lines) {
            JsonObject g = GoodsApi.goodsOfSku(s, l[0]), sku = GoodsApi.sku(s, l[0]);
            if (g == null || g.get("goodsType").getAsInt() != 1) throw new ApiError("商品不存在");
            if (!GoodsApi.onSale(g)) throw new ApiError(200, 94, "商品【" + g.get("spuName").getAsString() + "】已下架", null);
            if (l[1] < 1 || l[1] > GoodsApi.stock(sku)) throw new ApiError("商品【" + g.get("spuName").getAsString() + "】库存不足");
            String storeId = g.get("storeId").getAsString();
            out.computeIfAbsent(storeId, k -> new StoreGoods(GoodsApi.store(s, storeId), card)).add(g, sku, l[1]);
        }
        if (out.isEmpty()) throw new ApiError("请选择商品");
        for (StoreGoods sg : out.values()) sg.count(areaNo);
        return out;
    }

    // ---- the order confirmation

    private Object confirm(Req q) {
        User u = q.user();
        int type = q.num("sellerOrderType", 1);
        if (type == 2) return confirmGiftBag(u, q.obj().getAsJsonObject("comboParamDTO"), q.need("appPostalCode"));
        if (type == 3) return confirmPoints(u, q.obj().getAsJsonObject("integralGoodsQueryDTO"), q.need("appPostalCode"));
        if (type == 6) return confirmService(u, q.obj().getAsJsonObject("productConfirmParamDTO"));
        List<int[]> lines = new ArrayList<>();
        JsonElement list = q.obj().get("listGoodSkuParam");
        if (list == null || !list.isJsonArray()) throw new ApiError("请选择商品");
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            lines.add(new int[]{item.get("skuId").getAsInt(), item.getAsJsonObject("skuIdBuyNum").get(item.get("skuId").getAsString()).getAsInt()});
        }
        String areaNo = q.need("appPostalCode");
        BigDecimal goods = BigDecimal.ZERO, member = BigDecimal.ZERO, discount = BigDecimal.ZERO, freight = BigDecimal.ZERO;
        JsonArray stores = new JsonArray();
        for (StoreGoods sg : storeGoods(u, lines, areaNo).values()) {
            goods = goods.add(sg.amount);
            member = member.add(sg.member);
            discount = discount.add(sg.discount);
            if (sg.freight != null) freight = freight.add(sg.freight);
            JsonObject o = new JsonObject();
            o.add("storeId", sg.store.get("storeId"));
            o.add("storeName", sg.store.get("storeName"));
            o.addProperty("freightPrice", (sg.freight == null ? BigDecimal.ZERO : sg.freight).toPlainString());
            o.addProperty("storeGoodsTotalPrice", sg.amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
            o.add("listOrderDiscountActivityVO", sg.activities);
            JsonArray skus = new JsonArray();
            for (int i = 0; i < sg.goods.size(); i++) {
                JsonObject g = sg.goods.get(i), sku = sg.skus.get(i), l = new JsonObject();
                for (String k : new String[]{"spuId", "spu", "spuName", "categoryId", "storeId", "storeName"}) l.add(k, g.get(k));
                l.add("skuId", sku.get("skuId"));
                l.add("skuImg", sku.get("skuImg"));
                l.addProperty("buyNum", sg.nums.get(i));
                l.addProperty("price", dec(sku.get("skuPrice")));
                l.addProperty("goodsTotalPrice", sg.line(sku, sg.nums.get(i)).setScale(2, RoundingMode.HALF_UP).toPlainString());
                l.addProperty("discountAvgAmount", sg.off.get(i).toPlainString());
                l.addProperty("memberDiscountAvgAmount", sg.memberOff.get(i).setScale(2, RoundingMode.HALF_UP).toPlainString());
                l.addProperty("realPrice", sg.line(sku, sg.nums.get(i)).subtract(sg.off.get(i)).subtract(sg.memberOff.get(i)));
                VipApi.addDiscount(s, u, g, l, dec(sku.get("skuPrice")), false);
                l.addProperty("chooseSkuStandardValue", CartApi.specText(g, sku));
                l.add("flagOwnShop", sg.store.get("flagOwnShop"));
                l.addProperty("isDispatchArea", sent(g, areaNo) ? 0 : 1);
                l.addProperty("isSupportAfterSales", 1);
                skus.add(l);
            }
            o.add("skuInfoVoList", skus);
            stores.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("sellerGoodsVO", stores);
        o.addProperty("totalCommodityPrice", goods);
        o.addProperty("verticalReductionAmount", discount);
        member(o, VipApi.discountCard(s, u), member);
        o.addProperty("freightAmount", freight);
        o.addProperty("couponAmount", "0");
        o.addProperty("balance", u.currentBalance);
        o.addProperty("exchangeIntegral", Double.parseDouble(WalletApi.integralOf(u, "1")));
        o.addProperty("deductionIntegral", Double.parseDouble(WalletApi.integralOf(u, "2")));
        return o;
    }

    /** A confirmation's member discount, shown as "省¥{memberDiscountAmount},{identityTypeName}专享{memberDiscount}折". */
    private static void member(JsonObject o, JsonObject card, BigDecimal off) {
        o.addProperty("memberDiscountAmount", off);
        if (card == null) return;
        o.addProperty("memberDiscount", card.get("identityDiscount").getAsBigDecimal().stripTrailingZeros().toPlainString());
        o.add("identityTypeName", card.get("identityName"));
    }

    /** What the card takes off n pieces at that price. */
    private static BigDecimal memberOff(JsonObject card, BigDecimal price, int n) {
        return price.subtract(VipApi.memberPrice(card, price)).multiply(BigDecimal.valueOf(n));
    }

    /** A gift bag on sale, with n bags in stock. */
    private JsonObject bag(int goodsId, int n) {
        JsonObject g = GoodsApi.goods(s, goodsId);
        if (g == null || g.get("goodsType").getAsInt() != 2) throw new ApiError("商品不存在");
        if (!GoodsApi.onSale(g)) throw new ApiError(200, 94, "该商品已下架", null);
        if (n < 1 || n > GoodsApi.stock(g)) throw new ApiError("库存不足");
        return g;
    }

    /** The user's equity coupons (couponType 5) a bag of that price can take, one a bag. */
    private List<CouponApi.UserCoupon> equityCoupons(User u, BigDecimal price) {
        List<CouponApi.UserCoupon> out = new ArrayList<>();
        for (CouponApi.UserCoupon c : CouponApi.usable(s, u)) {
            JsonObject k = CouponApi.kind(s, c.couponId);
            if (k.get("couponType").getAsInt() == 5 && price.compareTo(dec(k.get("couponFull"))) >= 0) out.add(c);
        }
        return out;
    }

    private Object confirmGiftBag(User u, JsonObject want, String areaNo) {
        int n = want.get("buyNum").getAsInt();
        JsonObject g = bag(want.get("goodsId").getAsInt(), n), store = GoodsApi.store(s, g.get("storeId").getAsString());
        BigDecimal price = dec(g.get("salePrice"));
        List<JsonObject> one = new ArrayList<>();
        one.add(g);
        BigDecimal freight = freightOrNull(one, areaNo);
        List<CouponApi.UserCoupon> equity = equityCoupons(u, price);
        JsonObject o = new JsonObject();
        o.add("storeId", g.get("storeId"));
        o.add("storeName", g.get("storeName"));
        o.add("goodsId", g.get("spuId"));
        o.add("comboGoodsName", g.get("spuName"));
        o.add("coverImg", g.get("cover"));
        o.addProperty("buyNum", n);
        o.addProperty("retailPrice", price);
        // the price with an equity coupon: the app counts retailPrice - rightsPrice off for each one chosen
        o.addProperty("rightsPrice", equity.isEmpty() ? price : price.subtract(couponValue(s, equity.get(0))));
        o.addProperty("isQueryRightsCoupon", !equity.isEmpty());
        o.addProperty("isEnjoyRights", false);
        o.addProperty("comboGoodsAmount", 0);
        o.addProperty("totalCommodityPrice", price.multiply(BigDecimal.valueOf(n)));
        o.addProperty("freightAmount", freight == null ? BigDecimal.ZERO : freight);
        o.addProperty("isDispatchArea", freight == null ? 1 : 0);
        o.addProperty("isSupportAfterSales", 1);
        o.addProperty("balance", u.currentBalance);
        o.addProperty("identityTypeName", store == null ? "" : store.get("storeName").getAsString());
        o.add("giftGoodsVos", g.get("gifts"));
        return o;
    }

    /** A points product's sku on sale, n pieces within stock and the most an order may take. */
    private JsonObject pointsSku(int skuId, int n) {
        JsonObject g = GoodsApi.goodsOfSku(s, skuId), sku = GoodsApi.sku(s, skuId);
        if (g == null || g.get("goodsType").getAsInt() != 3) throw new ApiError("商品不存在");
        if (!GoodsApi.onSale(g)) throw new ApiError(200, 94, "该商品已下架", null);
        if (n < 1 || n > GoodsApi.stock(sku)) throw new ApiError("库存不足");
        if (n > sku.get("exchangeLimit").getAsInt()) throw new ApiError("每单最多兑换" + sku.get("exchangeLimit").getAsInt() + "件");
        return sku;
    }

    private Object confirmPoints(User u, JsonObject want, String areaNo) {
        int n = want.get("buyNum").getAsInt();
        JsonObject sku = pointsSku(want.get("skuId").getAsInt(), n), g = GoodsApi.goodsOfSku(s, sku.get("skuId").getAsInt());
        List<JsonObject> one = new ArrayList<>();
        one.add(g);
        BigDecimal freight = freightOrNull(one, areaNo);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"storeId", "storeName", "spuId", "spuName"}) o.add(k, g.get(k));
        o.add("goodsId", g.get("spuId"));
        o.add("skuId", sku.get("skuId"));
        o.add("skuImg", sku.get("skuImg"));
        JsonArray values = new JsonArray();
        values.add(CartApi.specText(g, sku));
        o.add("skuStandardValues", values);
        o.addProperty("buyNum", n);
        o.addProperty("isDispatchArea", freight == null ? 1 : 0);
        o.addProperty("exchangeIntegral", sku.get("exchangeIntegral").getAsDouble());
        o.add("exchangeIntegralStr", sku.get("exchangeIntegral"));
        o.add("exchangeAmountStr", sku.get("exchangeAmount"));
        o.addProperty("userExchangeIntegral", Double.parseDouble(WalletApi.integralOf(u, "1")));
        o.addProperty("freightAmount", freight == null ? BigDecimal.ZERO : freight);
        o.addProperty("totalCommodityPrice", dec(sku.get("exchangeAmount")).multiply(BigDecimal.valueOf(n)));
        o.addProperty("balance", u.currentBalance);
        return o;
    }

    /** A service product on sale, at least its minimum. */
    private JsonObject service(int goodsId, int n) {
        JsonObject g = GoodsApi.goods(s, goodsId);
        if (g == null || g.get("goodsType").getAsInt() != 5) throw new ApiError("商品不存在");
        if (!GoodsApi.onSale(g)) throw new ApiError(200, 94, "该商品已下架", null);
        int min = g.has("minQuantity") ? g.get("minQuantity").getAsInt() : 1;
        if (n < Math.max(1, min)) throw new ApiError("购买数量不能少于" + Math.max(1, min) + "件");
        return g;
    }

    private Object confirmService(User u, JsonObject want) {
        int n = want.get("buyNum").getAsInt();
        JsonObject g = service(want.get("goodsId").getAsInt(), n), store = GoodsApi.store(s, g.get("storeId").getAsString());
        BigDecimal price = dec(g.get("salePrice"));
        JsonObject o = new JsonObject();
        o.add("goodsId", g.get("spuId"));
        // service goods have no skus: the product stands for its one sku
        o.add("skuId", g.get("spuId"));
        o.add("goodsNo", g.get("spu"));
        o.add("sku", g.get("spu"));
        o.add("goodsName", g.get("spuName"));
        o.add("categoryId", g.get("categoryId"));
        o.add("storeId", g.get("storeId"));
        o.add("storeName", g.get("storeName"));
        o.add("coverImg", g.get("cover"));
        o.addProperty("flagOwnShop", store == null ? 0 : store.get("flagOwnShop").getAsInt());
        o.addProperty("originPrice", dec(g.get("retailPriceStr")));
        o.addProperty("retailPrice", price);
        o.addProperty("buyNum", n);
        o.addProperty("totalGoodsAmount", price.multiply(BigDecimal.valueOf(n)));
        o.addProperty("submitAmount", price.multiply(BigDecimal.valueOf(n)));
        o.addProperty("freightAmount", 0);
        // the app pays totalGoodsAmount - memberDiscountAmount
        JsonObject card = VipApi.discountCard(s, u);
        member(o, card, memberOff(card, price, n));
        o.addProperty("state", 1);
        o.addProperty("enable", 1);
        o.addProperty("isSupportAfterSales", 1);
        o.addProperty("balance", u.currentBalance);
        return o;
    }

    // ---- submitting

    /** A new unpaid order of the user for the store, with the delivery the request names. */
    private Order order(User u, JsonObject c, int type, JsonObject store) {
        Order o = new Order();
        o.orderNo = "D" + System.currentTimeMillis() + String.format("%04d", ++lastNo);
        o.sellerOrderType = type;
        o.appUserId = u.userId;
        o.appUserName = u.userName;
        o.storeId = store.get("storeId").getAsInt();
        o.storeName = store.get("storeName").getAsString();
        o.storeNo = store.get("storeNo").getAsString();
        o.storePhone = s.catalog.get("servicePhone").getAsString();
        o.createTime = o.createTimeStr = WalletApi.TIME.format(new Date());
        o.payDeadline = System.currentTimeMillis() + PAY_WINDOW;
        if (type != 6) {
            o.appUserAddressName = str(c, "appUserAddressName");
            o.appUserAddressPhone = str(c, "appUserAddressPhone");
            o.appUserAddress = str(c, "appUserAddress");
            o.areaCode = o.appPostalCode = str(c, "areaCode");
            for (Address a : s.addresses.values()) if (a.userId == u.userId && a.areaNo.equals(o.areaCode) && a.address.equals(o.appUserAddress)) o.areaName = a.areaName;
            o.appUserConsigneeAddress = (o.areaName == null ? "" : o.areaName) + o.appUserAddress;
        }
        return o;
    }

    private Line line(Order o, JsonObject g, int skuId, String img, String spec, int n, BigDecimal price, BigDecimal off) {
        Line l = new Line();
        l.orderNo = o.orderNo;
        l.goodsSpuId = l.goodsId = g.get("spuId").getAsInt();
        l.goodsSkuId = skuId;
        l.goodsName = g.get("spuName").getAsString();
        l.goodsImage = img;
        l.notos = spec;
        l.buyNum = n;
        l.goodsPrice = price.doubleValue();
        l.goodsAmount = price.multiply(BigDecimal.valueOf(n)).doubleValue();
        l.goodsActualPrice = price.multiply(BigDecimal.valueOf(n)).subtract(off).doubleValue();
        l.goodsActualUnitPrice = BigDecimal.valueOf(l.goodsActualPrice).divide(BigDecimal.valueOf(n), 2, RoundingMode.HALF_UP).doubleValue();
        l.storeId = o.storeId;
        l.storeName = o.storeName;
        l.orderState = o.orderState;
        l.goodsOrderType = o.sellerOrderType;
        l.createTime = o.createTime;
        o.orderGoodsList.add(l);
        return l;
    }

    /** Sets the order's amounts: cost = goods + freight - member discount - discount - coupon. */
    private static void amounts(Order o, BigDecimal goods, BigDecimal freight, BigDecimal member, BigDecimal discount, BigDecimal coupon) {
        o.totalCommodityPrice = goods.doubleValue();
        o.freightAmount = freight.doubleValue();
        o.memberDiscountAmount = member.setScale(2, RoundingMode.HALF_UP).toPlainString();
        o.discountAmount = discount.setScale(2, RoundingMode.HALF_UP).toPlainString();
        o.couponAmount = coupon.setScale(2, RoundingMode.HALF_UP).toPlainString();
        o.orderAmount = o.totalAmount = goods.add(freight).subtract(member).subtract(discount).subtract(coupon).max(freight).doubleValue();
    }

    private void spend(Order o, CouponApi.UserCoupon c) {
        if (c == null) return;
        JsonObject k = CouponApi.kind(s, c.couponId);
        c.usedOrderNo = o.orderNo;
        if (o.sellerOrderCoupon == null) {
            o.sellerOrderCoupon = new Coupon();
            o.sellerOrderCoupon.orderNo = o.orderNo;
            o.sellerOrderCoupon.couponUseCode = c.couponUseCode;
            o.sellerOrderCoupon.couponType = k.get("couponType").getAsInt();
            o.sellerOrderCoupon.storeId = o.storeId;
            o.sellerOrderCoupon.storeName = o.storeName;
            o.sellerOrderCoupon.appUserId = o.appUserId;
        }
        o.sellerOrderCoupon.couponAmount = BigDecimal.valueOf(o.sellerOrderCoupon.couponAmount).add(dec(k.get("couponValue"))).doubleValue();
    }

    /**
     * CommitOrderBean: the orders of the confirmed goods, unpaid. The balance the app chose
     * (usedPayBalanceAmount, within the user's) is set against the orders in turn, and with the cash
     * (usedCashPaymentAmount) must come to what they cost; it is taken when they are paid (PayApi).
     * data: CommitOrderSucBean {orderItemsList, orderAmountTotal (the cash to pay), orderTimeOut}.
     */
    private Object submit(Req q) {
        User u = q.user();
        if (!"0".equals(u.flagBuy)) throw new ApiError("您的账户暂时无法购买商品，请联系客服");
        JsonObject c = q.obj();
        int type = c.get("sellerOrderType").getAsInt();
        if (type != 6 && str(c, "appUserAddress").isEmpty()) throw new ApiError("请选择收货地址");
        List<Order> orders = new ArrayList<>();
        List<CouponApi.UserCoupon> coupons = new ArrayList<>();
        if (type == 1) submitGoods(u, c, orders, coupons);
        else if (type == 2) submitGiftBag(u, c, orders, coupons);
        else if (type == 3) submitPoints(u, c, orders);
        else if (type == 6) submitService(u, c, orders, coupons);
        else throw new ApiError("订单类型错误");
        BigDecimal cost = BigDecimal.ZERO;
        for (Order o : orders) cost = cost.add(money(o.orderAmount));
        BigDecimal balance = money(c.get("usedPayBalanceAmount").getAsDouble()), cash = money(c.get("usedCashPaymentAmount").getAsDouble());
        if (balance.signum() < 0 || balance.compareTo(money(u.currentBalance)) > 0) throw new ApiError("余额不足");
        if (balance.add(cash).subtract(cost).abs().compareTo(new BigDecimal("0.01")) > 0) throw new ApiError("订单金额有变化，请重新提交订单");
        BigDecimal left = balance;
        for (Order o : orders) {
            BigDecimal part = left.min(money(o.orderAmount));
            o.usedBalanceAmount = part.toPlainString();
            o.orderCashPayment = money(o.orderAmount).subtract(part).doubleValue();
            left = left.subtract(part);
        }
        JsonObject out = new JsonObject();
        JsonArray nos = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) s.orders.add(0, orders.get(i));
        for (Order o : orders) {
            nos.add(o.orderNo);
            refresh(s, o);
        }
        for (int i = 0; i < coupons.size(); i++) spend(orders.get(Math.min(i, orders.size() - 1)), coupons.get(i));
        out.add("orderItemsList", nos);
        out.addProperty("orderAmountTotal", cash.toPlainString());
        out.addProperty("orderTimeOut", orders.get(0).orderTimeOut);
        return out;
    }

    private void submitGoods(User u, JsonObject c, List<Order> orders, List<CouponApi.UserCoupon> coupons) {
        String areaNo = str(c, "areaCode");
        JsonElement stores = c.get("listMallStore");
        if (stores == null || !stores.isJsonArray()) throw new ApiError("请选择商品");
        for (JsonElement e : stores.getAsJsonArray()) {
            JsonObject want = e.getAsJsonObject();
            List<int[]> lines = new ArrayList<>();
            for (JsonElement d : want.getAsJsonArray("listOrderGoodsDetail")) lines.add(new int[]{d.getAsJsonObject().get("goodsSkuId").getAsInt(), d.getAsJsonObject().get("mcount").getAsInt()});
            for (StoreGoods sg : storeGoods(u, lines, areaNo).values()) {
                if (sg.freight == null) throw new ApiError("商品【" + sg.goods.get(0).get("spuName").getAsString() + "】配送范围无法覆盖您选择的收货地址，请更换其他商品");
                Order o = order(u, c, 1, sg.store);
                o.receiverMessage = str(want, "receiverMessage");
                CouponApi.UserCoupon coupon = coupon(u, str(want, "couponUseCode"), o.storeId, sg.amount);
                BigDecimal couponOff = couponValue(s, coupon).min(sg.amount.subtract(sg.member).subtract(sg.discount));
                if (couponOff.signum() > 0) sg.share(couponOff, sg.all(), sg.amount);
                for (int i = 0; i < sg.goods.size(); i++) {
                    JsonObject sku = sg.skus.get(i);
                    line(o, sg.goods.get(i), sku.get("skuId").getAsInt(), sku.get("skuImg").getAsString(), CartApi.specText(sg.goods.get(i), sku), sg.nums.get(i), dec(sku.get("skuPrice")), sg.off.get(i).add(sg.memberOff.get(i)));
                }
                amounts(o, sg.amount, sg.freight, sg.member, sg.discount, couponOff);
                orders.add(o);
                // coupons[i] is spent on orders[i]
                coupons.add(coupon);
            }
        }
    }

    private void submitGiftBag(User u, JsonObject c, List<Order> orders, List<CouponApi.UserCoupon> coupons) {
        JsonObject want = c.getAsJsonObject("comboPurchaseDTO");
        int n = want.get("buyNum").getAsInt();
        JsonObject g = bag(want.get("goodsId").getAsInt(), n);
        List<JsonObject> one = new ArrayList<>();
        one.add(g);
        BigDecimal freight = freightOrNull(one, str(c, "areaCode")), price = dec(g.get("salePrice"));
        if (freight == null) throw new ApiError("商品【" + g.get("spuName").getAsString() + "】配送范围无法覆盖您选择的收货地址，请更换其他商品");
        Order o = order(u, c, 2, GoodsApi.store(s, g.get("storeId").getAsString()));
        o.receiverMessage = str(want, "receiverMessage");
        List<CouponApi.UserCoupon> fit = equityCoupons(u, price);
        BigDecimal off = BigDecimal.ZERO;
        JsonElement codes = want.get("couponUseCodeList");
        if (codes != null && codes.isJsonArray()) {
            if (codes.getAsJsonArray().size() > n) throw new ApiError("每份礼包只能使用一张权益券");
            for (JsonElement code : codes.getAsJsonArray()) {
                CouponApi.UserCoupon found = null;
                for (CouponApi.UserCoupon f : fit) if (f.couponUseCode.equals(code.getAsString()) && !coupons.contains(f)) found = f;
                if (found == null) throw new ApiError("优惠券不可用");
                coupons.add(found);
                off = off.add(couponValue(s, found));
            }
        }
        line(o, g, g.get("spuId").getAsInt(), g.get("cover").getAsString(), "", n, price, off);
        amounts(o, price.multiply(BigDecimal.valueOf(n)), freight, BigDecimal.ZERO, BigDecimal.ZERO, off);
        orders.add(o);
    }

    private void submitPoints(User u, JsonObject c, List<Order> orders) {
        JsonObject want = c.getAsJsonObject("integralPurchaseDTO");
        int n = want.get("buyNum").getAsInt();
        JsonObject sku = pointsSku(want.get("skuId").getAsInt(), n), g = GoodsApi.goodsOfSku(s, sku.get("skuId").getAsInt());
        BigDecimal points = dec(sku.get("exchangeIntegral")).multiply(BigDecimal.valueOf(n));
        if (new BigDecimal(WalletApi.integralOf(u, "1")).compareTo(points) < 0) throw new ApiError("当前账户积分不足");
        List<JsonObject> one = new ArrayList<>();
        one.add(g);
        BigDecimal freight = freightOrNull(one, str(c, "areaCode")), cash = dec(sku.get("exchangeAmount"));
        if (freight == null) throw new ApiError("商品【" + g.get("spuName").getAsString() + "】配送范围无法覆盖您选择的收货地址，请更换其他商品");
        Order o = order(u, c, 3, GoodsApi.store(s, g.get("storeId").getAsString()));
        o.receiverMessage = str(want, "receiverMessage");
        o.usedExchangeIntegral = points.doubleValue();
        o.integralTypeName = s.catalog.getAsJsonObject("integralType").get("exchangeIntegralName").getAsString();
        line(o, g, sku.get("skuId").getAsInt(), sku.get("skuImg").getAsString(), CartApi.specText(g, sku), n, cash, BigDecimal.ZERO).usedExchangeIntegral = points.doubleValue();
        amounts(o, cash.multiply(BigDecimal.valueOf(n)), freight, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO);
        orders.add(o);
    }

    private void submitService(User u, JsonObject c, List<Order> orders, List<CouponApi.UserCoupon> coupons) {
        JsonObject want = c.getAsJsonObject("productPurchaseDTO");
        int n = want.get("buyNum").getAsInt();
        JsonObject g = service(want.get("goodsId").getAsInt(), n);
        JsonElement people = want.get("tripContactsPeopleDTO");
        if (people == null || !people.isJsonArray() || people.getAsJsonArray().size() != n) throw new ApiError("请添加" + n + "个出行人信息");
        BigDecimal price = dec(g.get("salePrice")), amount = price.multiply(BigDecimal.valueOf(n));
        Order o = order(u, c, 6, GoodsApi.store(s, g.get("storeId").getAsString()));
        o.receiverMessage = str(want, "receiverMessage");
        o.listTripContactsVO = new ArrayList<>();
        for (JsonElement p : people.getAsJsonArray()) {
            JsonObject t = p.getAsJsonObject().deepCopy();
            if (str(t, "realName").isEmpty() || str(t, "identityCardNo").isEmpty()) throw new ApiError("请填写出行人信息");
            t.addProperty("tripContactsPeopleId", o.listTripContactsVO.size() + 1);
            t.addProperty("orderNo", o.orderNo);
            t.addProperty("position", o.listTripContactsVO.size() + 1);
            t.addProperty("appUserId", u.userId);
            o.listTripContactsVO.add(t);
        }
        CouponApi.UserCoupon coupon = coupon(u, str(want, "couponUseCode"), o.storeId, amount);
        BigDecimal member = memberOff(VipApi.discountCard(s, u), price, n), off = couponValue(s, coupon).min(amount.subtract(member));
        line(o, g, g.get("spuId").getAsInt(), g.get("cover").getAsString(), "", n, price, off.add(member));
        amounts(o, amount, BigDecimal.ZERO, member, BigDecimal.ZERO, off);
        orders.add(o);
        coupons.add(coupon);
    }
}
