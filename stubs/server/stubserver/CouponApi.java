package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Server stand-in, coupons: the coupons on offer are catalogue ("coupons"); the ones a user holds are
 * kept per user (list "coupons"), received on a product or a store, given as the new-user gift, or
 * issued for a paid coupon package or membership card (issue() runs before each read). Which of them
 * an order can use is worked out from the goods the order confirmation sends.
 */
public class CouponApi {
    private static final long DAY = 24L * 3600 * 1000;
    private static int lastId = 0;
    private final State s;

    CouponApi(State s) {
        this.s = s;
    }

    /** A coupon a user holds. */
    public static class UserCoupon {
        public int couponUseId, couponId;
        public String couponUseCode, receiveTime;
        public long endTime;
        /** The order it was spent on, null while unused. */
        public String usedOrderNo;
    }

    void routes(Router r) {
        r.post("/goods/coupon/queryCanGetCouponListBySpuId", q -> offer(q, storeOfSpu(q.str("", q.str("spuId")))));
        r.post("/goods/coupon/app/api/queryCartGetCouponListByStoreId", q -> offer(q, q.num("storeId", -1)));
        r.post("/goods/coupon/queryPreferentialInfoBySpuId", q -> {
            List<String> info = new ArrayList<>();
            double most = 0;
            for (JsonObject c : receivable(storeOfSpu(q.need("spuId")))) {
                info.add(info(c));
                most = Math.max(most, c.get("couponValue").getAsDouble());
            }
            JsonObject o = new JsonObject();
            o.addProperty("couponInfo", String.join(" ", info));
            o.addProperty("atLleastDeductAmount", trim(most));
            return o;
        });
        r.post("/goods/coupon/app/api/getCouponNow", this::receive);
        r.post("/goods/coupon/app/api/queryNewUserBigGift", this::newUserGift);
        r.post("/goods/coupon/app/api/queryUserCouponTotal", q -> {
            int store = 0, rights = 0;
            List<UserCoupon> usable = usable(s, q.user());
            for (UserCoupon c : usable) {
                JsonObject k = kind(s, c.couponId);
                if (k.get("couponType").getAsInt() == 5) rights++;
                else if (k.get("storeId").getAsInt() != 0) store++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("allUsableCouponNum", usable.size());
            o.addProperty("storeCouponNum", store);
            o.addProperty("rightsCouponNum", rights);
            return o;
        });
        r.post("/goods/coupon/app/api/queryUserCouponListByType", this::mine);
        r.post("/goods/coupon/queryUsableCouponListByOrder", this::forOrder);
        r.post("/goods/coupon/queryDisableCouponListByOrder", this::notForOrder);
    }

    // ---- shared with the VIP domain ----

    static JsonObject kind(State s, int couponId) {
        for (JsonElement e : s.catalog("coupons")) if (e.getAsJsonObject().get("couponId").getAsInt() == couponId) return e.getAsJsonObject();
        throw new ApiError("优惠券不存在");
    }

    /** Gives the user a coupon of the kind, valid for the kind's days (or the days given). */
    public static UserCoupon give(State s, User u, int couponId, int validDays) {
        JsonObject k = kind(s, couponId);
        UserCoupon c = new UserCoupon();
        c.couponUseId = ++lastId;
        c.couponId = couponId;
        c.couponUseCode = k.get("couponCode").getAsString() + "-" + c.couponUseId;
        c.receiveTime = WalletApi.TIME.format(new Date());
        c.endTime = System.currentTimeMillis() + (validDays > 0 ? validDays : k.get("validDays").getAsInt()) * DAY;
        s.list(u.userId, "coupons").add(c);
        return c;
    }

    static List<UserCoupon> all(State s, User u) {
        VipApi.issue(s, u);
        List<UserCoupon> out = new ArrayList<>();
        for (Object o : s.list(u.userId, "coupons")) out.add((UserCoupon) o);
        return out;
    }

    /** Unused and not expired. */
    static List<UserCoupon> usable(State s, User u) {
        List<UserCoupon> out = new ArrayList<>();
        for (UserCoupon c : all(s, u)) if (c.usedOrderNo == null && c.endTime > System.currentTimeMillis()) out.add(c);
        return out;
    }

    /** A held coupon in the field names of the app's CouponBean. */
    static JsonObject bean(State s, UserCoupon c) {
        JsonObject o = offerBean(kind(s, c.couponId));
        o.addProperty("couponUseId", c.couponUseId);
        o.addProperty("couponUseCode", c.couponUseCode);
        SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd");
        try {
            o.addProperty("periodValidity", day.format(WalletApi.TIME.parse(c.receiveTime)) + "-" + day.format(new Date(c.endTime)));
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
        o.addProperty("endDateStr", new SimpleDateFormat("yyyy-MM-dd").format(new Date(c.endTime)));
        return o;
    }

    private static JsonObject offerBean(JsonObject k) {
        JsonObject o = k.deepCopy();
        o.addProperty("couponValueStr", trim(k.get("couponValue").getAsDouble()));
        o.addProperty("useDoorSill", k.get("couponDesc").getAsString());
        o.addProperty("couponInfo", info(k));
        if (!o.has("periodValidity")) o.addProperty("periodValidity", "领取后" + k.get("validDays").getAsInt() + "天内有效");
        return o;
    }

    private static String info(JsonObject k) {
        double full = k.get("couponFull").getAsDouble();
        return (full > 0 ? "满" + trim(full) + "减" : "立减") + trim(k.get("couponValue").getAsDouble());
    }

    static String trim(double v) {
        return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }

    // ---- receiving ----

    private int storeOfSpu(String spuId) {
        JsonArray goods = s.catalog("goods");
        for (JsonElement e : goods == null ? new JsonArray() : goods) {
            if (e.getAsJsonObject().get("spuId").getAsString().equals(spuId)) return e.getAsJsonObject().get("storeId").getAsInt();
        }
        throw new ApiError("商品不存在");
    }

    private List<JsonObject> receivable(int storeId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.catalog("coupons")) {
            JsonObject k = e.getAsJsonObject();
            if (k.get("receivable").getAsBoolean() && k.get("storeId").getAsInt() == storeId) out.add(k);
        }
        return out;
    }

    /** How many of the kind the user has received. */
    private int held(User u, int couponId) {
        int n = 0;
        for (UserCoupon c : all(s, u)) if (c.couponId == couponId) n++;
        return n;
    }

    /** isGet: 1 none received yet, 2 some but more may be, 0 the user's limit reached. */
    private int isGet(User u, JsonObject k) {
        int held = u == null ? 0 : held(u, k.get("couponId").getAsInt()), limit = k.get("limitNum").getAsInt();
        return limit > 0 && held >= limit ? 0 : held == 0 ? 1 : 2;
    }

    /** The coupons a store gives out, for the product page or the cart; sign-in is optional. */
    private Object offer(Req q, int storeId) {
        User u = s.userByToken(q.token());
        JsonArray list = new JsonArray();
        double most = 0;
        for (JsonObject k : receivable(storeId)) {
            JsonObject o = offerBean(k);
            o.addProperty("isGet", isGet(u, k));
            list.add(o);
            most = Math.max(most, k.get("couponValue").getAsDouble());
        }
        JsonObject o = new JsonObject();
        o.add("couponAppVoList", list);
        o.addProperty("atLleastDeductAmount", trim(most));
        return o;
    }

    /** data: the coupon's isGet after this one. */
    private Object receive(Req q) {
        User u = q.user();
        JsonObject k = null;
        for (JsonElement e : s.catalog("coupons")) if (e.getAsJsonObject().get("couponCode").getAsString().equals(q.need("couponCode"))) k = e.getAsJsonObject();
        if (k == null || !k.get("receivable").getAsBoolean()) throw new ApiError("优惠券不存在");
        if (isGet(u, k) == 0) throw new ApiError("已领取过该优惠券");
        give(s, u, k.get("couponId").getAsInt(), 0);
        return isGet(u, k);
    }

    /** The new-user gift is given once: the coupons given now, or none. */
    private Object newUserGift(Req q) {
        User u = q.user();
        List<Object> given = s.list(u.userId, "newUserGift");
        JsonArray out = new JsonArray();
        if (!given.isEmpty()) return out;
        given.add(true);
        for (JsonElement e : s.catalog("coupons")) {
            JsonObject k = e.getAsJsonObject();
            if (k.has("newUserGift") && k.get("newUserGift").getAsBoolean()) out.add(bean(s, give(s, u, k.get("couponId").getAsInt(), 0)));
        }
        return out;
    }

    // ---- my coupons ----

    /** isUsed "0" usable, "1" used, "2" expired; couponType or couponTypes, storeId narrow it. */
    private Object mine(Req q) {
        User u = q.user();
        String isUsed = q.str("isUsed", "0");
        Set<Integer> types = new HashSet<>();
        if (q.str("couponType") != null) types.add(q.num("couponType", 0));
        if (q.obj().has("couponTypes")) for (JsonElement e : q.obj().getAsJsonArray("couponTypes")) types.add(e.getAsInt());
        List<JsonObject> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (UserCoupon c : all(s, u)) {
            JsonObject k = kind(s, c.couponId);
            String state = c.usedOrderNo != null ? "1" : c.endTime <= now ? "2" : "0";
            if (!state.equals(isUsed) || (!types.isEmpty() && !types.contains(k.get("couponType").getAsInt()))) continue;
            if (q.str("storeId") != null && !q.str("storeId").isEmpty() && k.get("storeId").getAsInt() != q.num("storeId", -1)) continue;
            list.add(bean(s, c));
        }
        int size = q.num("size", 10), current = q.num("current", 1);
        JsonObject o = new JsonObject();
        o.addProperty("current", current);
        o.addProperty("size", size);
        o.addProperty("total", list.size());
        o.addProperty("pages", (list.size() + size - 1) / size);
        o.add("records", State.GSON.toJsonTree(list.subList(Math.min(list.size(), (current - 1) * size), Math.min(list.size(), current * size))));
        return o;
    }

    // ---- coupons for an order ----

    /** Per store of the order: the amount of its goods, from goodsDtos [{storeId, orderTotalAmout, spuPriceDtos}]. */
    private Map<Integer, Double> amounts(Req q) {
        Map<Integer, Double> out = new HashMap<>();
        if (!q.obj().has("goodsDtos")) throw new ApiError("参数goodsDtos不能为空");
        for (JsonElement e : q.obj().getAsJsonArray("goodsDtos")) {
            JsonObject g = e.getAsJsonObject();
            double amount = 0;
            if (g.has("orderTotalAmout") && !g.get("orderTotalAmout").isJsonNull()) amount = g.get("orderTotalAmout").getAsDouble();
            else if (g.has("spuPriceDtos")) for (JsonElement p : g.getAsJsonArray("spuPriceDtos")) amount += p.getAsJsonObject().get("goodsTotalPrice").getAsDouble();
            out.merge(g.get("storeId").getAsInt(), amount, Double::sum);
        }
        return out;
    }

    /**
     * What the order's goods of the coupon's store come to. The app sends one coupon a store, so a
     * platform coupon goes with the store whose goods come to most.
     */
    private static double amount(JsonObject k, Map<Integer, Double> amounts) {
        int store = k.get("storeId").getAsInt();
        if (store == 0) store = largest(amounts);
        return amounts.getOrDefault(store, 0.0);
    }

    private static int largest(Map<Integer, Double> amounts) {
        return amounts.isEmpty() ? 0 : Collections.max(amounts.entrySet(), Map.Entry.comparingByValue()).getKey();
    }

    /** Whether the coupon fits the order: the goods it applies to reach its threshold. */
    private static boolean fits(JsonObject k, Map<Integer, Double> amounts) {
        double amount = amount(k, amounts);
        return amount > 0 && amount >= k.get("couponFull").getAsDouble();
    }

    /**
     * The usable coupons, one a store chosen at most (the largest, isChoose 1), a platform coupon
     * counting for the store whose goods come to most; isSelected tells which can still be ticked.
     */
    private Object forOrder(Req q) {
        User u = q.user();
        Map<Integer, Double> amounts = amounts(q);
        List<JsonObject> fit = new ArrayList<>();
        JsonArray ids = new JsonArray();
        int disable = 0;
        for (UserCoupon c : usable(s, u)) {
            if (fits(kind(s, c.couponId), amounts)) {
                JsonObject b = bean(s, c);
                if (b.get("storeId").getAsInt() == 0) b.addProperty("storeId", largest(amounts));
                fit.add(b);
                ids.add(c.couponUseId);
            } else disable++;
        }
        fit.sort((a, b) -> Double.compare(b.get("couponValue").getAsDouble(), a.get("couponValue").getAsDouble()));
        Set<Integer> chosen = new HashSet<>();
        for (JsonObject o : fit) {
            boolean choose = chosen.add(o.get("storeId").getAsInt());
            o.addProperty("isChoose", choose ? 1 : 0);
        }
        for (JsonObject o : fit) o.addProperty("isSelected", !chosen.contains(o.get("storeId").getAsInt()));
        JsonObject o = new JsonObject();
        o.addProperty("maxSelectNum", amounts.size() + 1);
        o.addProperty("userUsableCouponNum", fit.size());
        o.addProperty("userDisableCouponNum", disable);
        o.add("userUsableCouponVos", State.GSON.toJsonTree(fit));
        o.add("usableUseCouponUseIds", ids);
        return o;
    }

    /** The user's other unused coupons: those whose goods fall short of the threshold, and the rest. */
    private Object notForOrder(Req q) {
        User u = q.user();
        Set<Integer> usableIds = new HashSet<>();
        if (q.obj().has("usableCouponUseIds") && q.obj().get("usableCouponUseIds").isJsonArray()) {
            for (JsonElement e : q.obj().getAsJsonArray("usableCouponUseIds")) usableIds.add(e.getAsInt());
        }
        Map<Integer, Double> amounts = amounts(q);
        JsonArray combine = new JsonArray(), disabled = new JsonArray();
        for (UserCoupon c : usable(s, u)) {
            JsonObject k = kind(s, c.couponId);
            if (usableIds.contains(c.couponUseId) || fits(k, amounts)) continue;
            JsonObject b = bean(s, c);
            double amount = amount(k, amounts);
            // goods of its store short of the threshold: usable once more is bought
            b.addProperty("useCouponRemainAmountStr", trim(k.get("couponFull").getAsDouble() - amount));
            (amount > 0 ? combine : disabled).add(b);
        }
        JsonObject o = new JsonObject();
        o.add("combineOrderCouponVos", combine);
        o.add("orderDisableCouponVos", disabled);
        o.addProperty("userDisableCouponNum", combine.size() + disabled.size());
        return o;
    }
}
