package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Server stand-in, VIP: the levels, equities, cards on sale and coupon packages are catalogue
 * ("memberships", "equities", "cards", "couponPackages"). A user's level is the highest that a paid
 * membership card gives (level 1 without one), and the growth shown is that level's threshold. Paid
 * cards and coupon packages issue their equity coupons once (issue()). Coupon packages bought are kept
 * per user (list "packageOrders"); billing answers unpaid, so only a test marks one paid. The member
 * discount is the lowest identityDiscount of the user's paid cards in use (discountCard): the goods,
 * cart and order domains price goods and service goods (kinds 1 and 5) by it (memberPrice, addDiscount).
 */
public class VipApi {
    private static int lastId = 0;
    private final State s;

    VipApi(State s) {
        this.s = s;
    }

    public static class PackageOrder {
        public String couponOrderNo, couponOrderName, createTime, payTime, paymentClientType;
        public int couponPackageId, couponNum;
        public double orderAmount;
        /** Set by a test only: billing answers unpaid. */
        public boolean paid;
    }

    void routes(Router r) {
        r.post("/appUser/appUserInfo/app/api/queryUserCenterBaseInfo", q -> {
            User u = q.user();
            JsonObject o = new JsonObject(), all = State.GSON.toJsonTree(u).getAsJsonObject();
            for (String k : new String[]{"userId", "userName", "nickname", "headImg", "phone", "name"}) o.add(k, all.get(k));
            addTo(s, u, o);
            long days = 1;
            try {
                days += (System.currentTimeMillis() - WalletApi.TIME.parse(u.createTime).getTime()) / (24L * 3600 * 1000);
            } catch (ParseException | NullPointerException e) {
                // a user made without a time counts from today
            }
            o.addProperty("registrationDays", String.valueOf(days));
            o.addProperty("todayGrowupExp", 0);
            return o;
        });
        r.get("/admin/appMembershipConfig/app/api/queryInstallMembershipConfigList", q -> s.catalog("memberships"));
        r.post("/admin/appMembershipConfig/app/api/queryMembershipCenterInfoByMembershipId", q -> {
            User u = q.user();
            JsonObject o = membership(s, q.num("membershipId", 1)).deepCopy();
            int all = 0, used = 0;
            for (CouponApi.UserCoupon c : CouponApi.all(s, u)) {
                if (CouponApi.kind(s, c.couponId).get("couponType").getAsInt() != 5) continue;
                all++;
                if (c.usedOrderNo != null) used++;
            }
            // shown as "累计已用 used张/all张"
            o.addProperty("cumulativeEquityCoupon", used);
            o.addProperty("equityCouponTotal", all);
            return o;
        });
        r.post("/admin/appMembershipConfig/app/api/queryMembershipConfigByCardId", q -> membership(s, card(q).get("userLevelId").getAsInt()));
        r.get("/admin/equityConfig/app/api/getLevelEquityList/{levelId}", q -> {
            int level = q.num("levelId", 1);
            JsonArray out = new JsonArray();
            for (JsonElement e : s.catalog("equities")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("flagUnlock", o.get("membershipId").getAsInt() <= level ? "1" : "2");
                out.add(o);
            }
            return out;
        });
        // flagIdentity 1: a higher membership can still be bought (2: none); flagUpgradeReminder 1: equity coupons wait to be used (2: none)
        r.post("/admin/appMembershipConfig/app/api/judgeMemberGuidance", q -> {
            User u = q.user();
            boolean higher = false;
            for (JsonElement e : s.catalog("cards")) higher |= e.getAsJsonObject().get("cardType").getAsInt() == 1 && canBuy(s, u, e.getAsJsonObject());
            boolean coupons = false;
            for (CouponApi.UserCoupon c : CouponApi.usable(s, u)) coupons |= CouponApi.kind(s, c.couponId).get("couponType").getAsInt() == 5;
            JsonObject o = new JsonObject();
            o.addProperty("flagIdentity", higher ? 1 : 2);
            o.addProperty("flagUpgradeReminder", coupons ? 1 : 2);
            return o;
        });
        r.post("/admin/appMembershipConfig/checkBuyCard", q -> {
            JsonObject c = card(q);
            return c.get("cardType").getAsInt() != 1 || canBuy(s, q.user(), c);
        });
        r.post("/admin/appMembershipConfig/app/api/queryOpenMembershipInfo", q -> card(q));
        r.get("/appUser/getH5UrlByType/{type}", q -> {
            JsonElement url = s.catalog.getAsJsonObject("h5Urls").get(q.str("type"));
            return url == null ? "" : url.getAsString();
        });
        r.get("/h5/{name}", q -> {
            JsonElement page = s.catalog.getAsJsonObject("h5Pages").get(q.str("name"));
            if (page == null) throw new ApiError(404, 404, "页面不存在", null);
            return new Router.Raw("text/html;charset=UTF-8", page.getAsString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        r.post("/goods/coupon/queryRightsCouponInfo", q -> {
            User u = q.user();
            int all = 0;
            JsonArray mine = new JsonArray();
            for (CouponApi.UserCoupon c : CouponApi.all(s, u)) if (CouponApi.kind(s, c.couponId).get("couponType").getAsInt() == 5) all++;
            for (CouponApi.UserCoupon c : CouponApi.usable(s, u)) {
                JsonObject k = CouponApi.kind(s, c.couponId);
                if (k.get("couponType").getAsInt() != 5) continue;
                JsonObject b = CouponApi.bean(s, c), o = new JsonObject();
                for (String key : new String[]{"couponName", "couponSubhead", "endDateStr"}) o.add(key, b.get(key));
                mine.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("rightsCouponNum", all);
            o.addProperty("rightsCouponUnUseNum", mine.size());
            o.add("userRightsCoupons", mine);
            return o;
        });
        r.post("/goods/coupon/queryRightsIncrementCouponPackage", q -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.catalog("couponPackages")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.addProperty("purchasePriceStr", WalletApi.money(p.get("purchasePrice").getAsDouble()));
                p.addProperty("originPriceStr", WalletApi.money(p.get("originPrice").getAsDouble()));
                p.addProperty("preferentialAmount", WalletApi.money(p.get("originPrice").getAsDouble() - p.get("purchasePrice").getAsDouble()));
                p.addProperty("endDateStr", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + p.get("validDays").getAsLong() * 24 * 3600 * 1000)));
                list.add(p);
            }
            return page(q, list);
        });
        r.post("/order/appOrder/app/api/mallPurchaseCouponPackage", this::buyPackage);
        r.get("/order/appOrder/app/api/orderCouponPackagePage", q -> {
            JsonArray list = new JsonArray();
            for (Object o : s.list(q.user().userId, "packageOrders")) if (((PackageOrder) o).paid) list.add(State.GSON.toJsonTree(o));
            return page(q, list);
        });
    }

    static JsonObject membership(State s, int id) {
        for (JsonElement e : s.catalog("memberships")) if (e.getAsJsonObject().get("membershipId").getAsInt() == id) return e.getAsJsonObject();
        throw new ApiError("会员等级不存在");
    }

    private JsonObject card(Req q) {
        return WalletApi.catalogCard(s, q.need("cardId"));
    }

    /** The highest level a paid membership card gives; 1 without one. */
    static int level(State s, User u) {
        int level = 1;
        for (WalletApi.CardOrder o : WalletApi.cards(s, u)) {
            JsonObject c = WalletApi.catalogCard(s, String.valueOf(o.cardId));
            if (c.get("cardType").getAsInt() == 1) level = Math.max(level, c.get("userLevelId").getAsInt());
        }
        return level;
    }

    /** A membership card only raises the level. */
    static boolean canBuy(State s, User u, JsonObject card) {
        return card.get("userLevelId").getAsInt() > level(s, u);
    }

    /**
     * The member discount: of the user's paid cards in use (state 1), the one whose identityDiscount
     * (in 折: "9.5" charges 95%) is lowest; null for no user or no such card.
     */
    static JsonObject discountCard(State s, User u) {
        JsonObject best = null;
        if (u != null) for (WalletApi.CardOrder o : WalletApi.cards(s, u)) {
            JsonObject c = WalletApi.catalogCard(s, String.valueOf(o.cardId));
            if (o.state != 1 || !c.has("identityDiscount")) continue;
            if (best == null || c.get("identityDiscount").getAsBigDecimal().compareTo(best.get("identityDiscount").getAsBigDecimal()) < 0) best = c;
        }
        return best;
    }

    /** A piece's price less the card's discount, to the cent; the price itself for no card. */
    static BigDecimal memberPrice(JsonObject card, BigDecimal price) {
        if (card == null) return price;
        return price.multiply(card.get("identityDiscount").getAsBigDecimal()).divide(BigDecimal.TEN, 2, RoundingMode.HALF_UP);
    }

    /**
     * The member-price fields of the app's goods beans, for goods or service goods (kinds 1 and 5)
     * whose lowest piece price is price: isUseUserDiscount (1 with a discount card, else 0 and
     * nothing more), identityName, userDiscount (the 折), discountComputeType 1 (a discount of the
     * selling price), goodsUserDiscountPrice, and userDiscountStr: the member's price ("¥42.75")
     * where a list row labels it 折扣价 (asPrice), else the discount ("9.5折") with the equityExplain
     * of a product page.
     */
    static void addDiscount(State s, User u, JsonObject g, JsonObject o, BigDecimal price, boolean asPrice) {
        int kind = g.get("goodsType").getAsInt();
        JsonObject card = kind == 1 || kind == 5 ? discountCard(s, u) : null;
        o.addProperty("isUseUserDiscount", card == null ? 0 : 1);
        if (card == null) return;
        BigDecimal d = card.get("identityDiscount").getAsBigDecimal(), mine = memberPrice(card, price);
        o.add("identityName", card.get("identityName"));
        o.addProperty("userDiscount", d);
        o.addProperty("discountComputeType", 1);
        o.addProperty("goodsUserDiscountPrice", mine.toPlainString());
        o.addProperty("userDiscountStr", asPrice ? "¥" + mine.toPlainString() : d.stripTrailingZeros().toPlainString() + "折");
        if (!asPrice) o.addProperty("equityExplain", card.get("identityName").getAsString() + "购买商品享" + o.get("userDiscountStr").getAsString() + "，按规格的售价折算。");
    }

    static void addTo(State s, User u, JsonObject o) {
        JsonObject m = membership(s, level(s, u));
        o.addProperty("userLevelId", m.get("membershipId").getAsInt());
        o.addProperty("userLevelName", m.get("levelName").getAsString());
        o.addProperty("level", m.get("membershipId").getAsString());
        o.addProperty("levelName", m.get("levelName").getAsString());
        o.addProperty("levelExperience", m.get("growupExp").getAsDouble());
        o.addProperty("isMember", m.get("membershipId").getAsInt() > 1);
    }

    /** Gives the equity coupons of the paid cards and coupon packages not given yet. */
    static void issue(State s, User u) {
        List<Object> done = s.list(u.userId, "issuedOrders");
        for (WalletApi.CardOrder o : WalletApi.cards(s, u)) {
            if (done.contains(o.orderNo)) continue;
            done.add(o.orderNo);
            JsonObject c = WalletApi.catalogCard(s, String.valueOf(o.cardId));
            if (c.get("cardType").getAsInt() != 1) continue;
            for (int i = 0; i < membership(s, c.get("userLevelId").getAsInt()).get("equityCouponNum").getAsInt(); i++) CouponApi.give(s, u, 4, 0);
        }
        for (Object x : s.list(u.userId, "packageOrders")) {
            PackageOrder o = (PackageOrder) x;
            if (!o.paid || done.contains(o.couponOrderNo)) continue;
            done.add(o.couponOrderNo);
            if (o.payTime == null) o.payTime = WalletApi.TIME.format(new Date());
            JsonObject p = pack(s, o.couponPackageId);
            for (int i = 0; i < o.couponNum; i++) CouponApi.give(s, u, p.get("couponId").getAsInt(), p.get("validDays").getAsInt());
        }
    }

    private static JsonObject pack(State s, int id) {
        for (JsonElement e : s.catalog("couponPackages")) if (e.getAsJsonObject().get("couponPackageId").getAsInt() == id) return e.getAsJsonObject();
        throw new ApiError("券包不存在");
    }

    /** By WeChat or Alipay only: the order stays unpaid. */
    private Object buyPackage(Req q) {
        User u = q.user();
        JsonObject p = pack(s, q.num("couponPackageId", -1));
        PackageOrder o = new PackageOrder();
        o.couponOrderNo = "Q" + System.currentTimeMillis() + (++lastId);
        o.couponPackageId = p.get("couponPackageId").getAsInt();
        o.couponOrderName = p.get("packageName").getAsString();
        o.couponNum = p.get("couponNum").getAsInt();
        o.orderAmount = p.get("purchasePrice").getAsDouble();
        o.createTime = WalletApi.TIME.format(new Date());
        o.paymentClientType = q.need("paymentClientType");
        Object pay = WalletApi.payRequest(o.paymentClientType, o.couponOrderNo, o.orderAmount, o.couponOrderName);
        s.list(u.userId, "packageOrders").add(o);
        return pay;
    }

    private static JsonObject page(Req q, JsonArray all) {
        int size = q.num("size", 10), current = q.num("current", 1);
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(all.size(), current * size); i++) records.add(all.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("current", current);
        o.addProperty("size", size);
        o.addProperty("total", all.size());
        o.addProperty("pages", (all.size() + size - 1) / size);
        o.add("records", records);
        return o;
    }
}
