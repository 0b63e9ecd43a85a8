package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Server stand-in, partner center, creator center and invitations. Nothing here is stored as an
 * answer: the team is who invited whom (User.inviteUserCode is the inviter's inviteCode; direct
 * members, then their direct members, the indirect ones), the profits are worked out from the
 * orders (State.orders) of the team, and the identities, equities and rates are the catalogue's
 * partnerIdentities and partnerEquities.
 * - Identity: User.identityTypeId (0 none). A user reaches the next identity when any of its
 *   conditions holds: so many direct members of the identity it names (any member for 0), one
 *   paid gift bag order (sellerOrderType 2) of at least the amount, or the gift bags paid in all
 *   (with the team's when cusumFlagTeamConsume is "1"). checkIdentityUpgrade names the identity
 *   reached, identityUpgrade (and after a gift bag is paid, queryOrderProfitComputeReturn) gives it.
 * - Profits: on each paid order of a direct member the partner earns the personal rate of each
 *   equity of the identity (profitType 0), of an indirect one the team rate (1); equity 10 gives
 *   the area rate on every order delivered in the partner's area (User.areaNo, profitType 2).
 *   Equity 11 pays an integral (its integralTypeId), the others money. A profit is pending (state
 *   1) while its order is paid and not finished, settled (3) once finished, and not counted (4)
 *   when the order was closed or refunded after payment. Settled profits go to the wallet
 *   (WalletApi, incomesExpensesType 3) once, the next time the partner's figures are asked for
 *   (the list "profitsPaid" keeps which). Area profits are billed by month once the month is over.
 * - Invitations: each invite pays the catalogue's inviteCourtesy points (integral "1") to the
 *   inviter and to the friend, once, when either asks for its figures (the inviter's list
 *   "inviteRewards": the friends paid for).
 */
public class PartnerApi {
    private final State s;

    PartnerApi(State s) {
        this.s = s;
    }

    /** One profit of a partner on an order (see the top). */
    static class Profit {
        String id, equityName, integralTypeId, integralTypeName, createTime, updateTime;
        /** 0 personal, 1 team, 2 area ("管理"); the app reads it one higher. */
        int equityId, profitType, state;
        boolean cash;
        double value;
        OrderApi.Order order;
        User buyer;
    }

    void routes(Router r) {
        String profit = "/appUser/profit/app/api/", identity = "/partner/partnerIdentity/app/api/", type = "/partner/partnerIdentityType/app/api/";
        r.get("/appUser/appUserInfo/app/api/checkIdentityUpgrade/{userId}", q -> {
            User u = self(q);
            return reach(u) > u.identityTypeId ? name(identityType(reach(u))) : "";
        });
        r.get("/appUser/appUserInfo/app/api/identityUpgrade/{userId}", q -> {
            User u = self(q);
            return upgrade(u) || u.identityTypeId > 0;
        });
        r.get("/order/appOrder/app/api/queryOrderProfitComputeReturn", q -> {
            User u = mine(q);
            JsonObject o = new JsonObject();
            if (!upgrade(u)) return o;
            o.addProperty("identityTypeName", u.userIdentify);
            o.addProperty("equityNum", String.valueOf(identityType(u.identityTypeId).getAsJsonArray("equityIds").size()));
            return o;
        });
        r.post(type + "getList", q -> identities(mine(q)));
        r.get(type + "getIdentityEquityList/{identityTypeId}", q -> identityEquities(identityType(q.num("identityTypeId", 0))));
        r.get("/admin/equityConfig/app/api/getEquityList/{equityClassification}", q -> equityDetails(q.num("equityClassification", 0)));
        r.post(type + "getUpgradeTask", q -> upgradeTask(mine(q)));
        r.post(profit + "userProfitStatistics", q -> statistics(mine(q)));
        r.post(profit + "userProfitOverview", q -> overview(mine(q)));
        r.post(profit + "myProfit", q -> equityData(mine(q), "2".equals(q.str("type")), time(q.need("startTime")), time(q.need("endTime"))));
        r.get("/admin/equityConfig/app/api/getCashEquityList", q -> titles(true));
        r.get("/admin/equityConfig/app/api/getIntegralEquityList", q -> titles(false));
        r.post(profit + "profitPage", this::profitPage);
        r.get(profit + "profitDetails/{id}", q -> bill(profit(mine(q), q.need("id"))));
        r.post(profit + "popularizeOrderPage", this::orders);
        r.get(profit + "teamStatistics/{userId}", q -> teamStatistics(self(q)));
        r.get(profit + "teamAchievementRanking/{userId}", q -> ranking(self(q)));
        r.get(profit + "myTeamCut", q -> teamCut(mine(q)));
        r.post(profit + "myTeamPage", this::teamPage);
        r.post(profit + "myTeamUserPage", q -> {
            User u = mine(q);
            List<JsonObject> rows = new ArrayList<>();
            for (User v : team(u)) if (String.valueOf(VipApi.level(s, v)).equals(q.str("levelId"))) rows.add(member(v, month(null)));
            return CollectApi.page(q, rows);
        });
        r.post(profit + "thdMyProfit", q -> myProfit(mine(q), month(q.str("time"))));
        r.post("/admin/settleBill/app/api/areaProfitPage", q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<String, List<Profit>> e : areaBills(mine(q)).entrySet()) {
                JsonObject b = new JsonObject();
                b.addProperty("billId", e.getKey());
                b.addProperty("billNo", e.getKey());
                b.addProperty("billTime", e.getValue().get(0).createTime.substring(0, 7));
                b.addProperty("billAmount", money(sum(e.getValue())));
                rows.add(b);
            }
            return CollectApi.page(q, rows);
        });
        r.post("/admin/areaProfitRecord/app/api/areaProfitOrderPage", q -> {
            List<Profit> bill = areaBills(mine(q)).get(q.need("billNo"));
            if (bill == null) throw new ApiError("账单不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (Profit p : bill) {
                JsonObject o = new JsonObject();
                o.addProperty("profitRecordId", rows.size() + 1);
                o.addProperty("orderNo", p.order.orderNo);
                o.addProperty("buyerUserName", p.buyer.userName);
                o.addProperty("name", p.buyer.nickname);
                o.addProperty("phone", p.buyer.phone);
                o.addProperty("value", p.value);
                o.addProperty("goodsImg", p.order.orderGoodsList.isEmpty() ? null : p.order.orderGoodsList.get(0).goodsImage);
                o.addProperty("goodsNum", goodsNum(p.order));
                o.addProperty("createTime", p.createTime);
                rows.add(o);
            }
            return CollectApi.page(q, rows);
        });
        // the creator center: the identities as its ranks, their equities, the user's invite codes
        r.post(identity + "identityList", q -> {
            mine(q);
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : s.catalog("partnerIdentities")) out.add(card(e.getAsJsonObject(), null));
            return out;
        });
        r.post(identity + "appIdentityList", q -> {
            User u = mine(q);
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : s.catalog("partnerIdentities")) if (id(e.getAsJsonObject()) <= u.identityTypeId) out.add(card(e.getAsJsonObject(), u));
            return out;
        });
        r.post(identity + "identityUpgradeInfo", q -> {
            JsonObject next = next(mine(q).identityTypeId);
            return next == null ? "{}" : next.get("accessThreshold").toString();
        });
        r.post(identity + "equityIntroduce", q -> {
            User u = mine(q);
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : s.catalog("partnerIdentities")) {
                JsonObject t = e.getAsJsonObject(), o = card(t, u);
                o.addProperty("flagHave", id(t) <= u.identityTypeId ? 1 : 0);
                o.addProperty("accessThreshold", t.get("accessThreshold").toString());
                JsonArray equities = new JsonArray();
                for (JsonElement k : t.getAsJsonArray("equityIds")) {
                    JsonObject q2 = equity(k.getAsInt()), v = new JsonObject();
                    v.add("equityId", q2.get("equityId"));
                    v.add("equityName", q2.get("equityName"));
                    v.add("equityContent", q2.get("equityExplain"));
                    v.add("equityLogo", q2.get("equityIcon"));
                    equities.add(v);
                }
                o.add("equityInfoVOs", equities);
                out.add(o);
            }
            return out;
        });
        r.post("/appUser/app/api/someIncomeOverview", q -> {
            double manage = 0, invite = 0;
            for (Profit p : profits(mine(q))) {
                if (!p.cash || p.state != 3) continue;
                if (p.profitType == 0) invite += p.value;
                else manage += p.value;
            }
            JsonObject o = new JsonObject(), m = new JsonObject(), i = new JsonObject();
            m.addProperty("inAccount", round(manage));
            i.addProperty("inAccount", round(invite));
            o.add("manage", m);
            o.add("invite", i);
            return o;
        });
        // invitations
        r.post("/appUser/dutiesRecord/inviteCourtesyInfo", this::inviteInfo);
        r.post("/appUser/dutiesRecord/inviteRecordinfo", q -> {
            User u = mine(q);
            List<JsonObject> out = new ArrayList<>();
            for (User v : direct(u)) out.add(invitee(v, courtesy().get("personalRewardsIntegral").getAsString()));
            return out;
        });
    }

    // ---- who asks

    /** The signed-in user, whose invite rewards and settled profits are paid first. */
    private User mine(Req q) {
        User u = q.user();
        settle(u);
        return u;
    }

    /** The same, where the path names the user: it must be the signed-in one. */
    private User self(Req q) {
        User u = mine(q);
        if (!String.valueOf(u.userId).equals(q.str("userId"))) throw new ApiError("用户不一致");
        return u;
    }

    private void settle(User u) {
        if (inviter(u) != null) reward(inviter(u), u);
        for (User v : direct(u)) reward(u, v);
        List<Object> credited = s.list(u.userId, "profitsPaid");
        for (Profit p : profits(u)) {
            if (p.state != 3 || credited.contains(p.id)) continue;
            credited.add(p.id);
            String describe = (p.buyer.nickname == null ? p.buyer.userName : p.buyer.nickname) + "的订单" + p.order.orderNo;
            if (p.cash) WalletApi.move(s, u, p.value, 3, p.equityName, describe, p.order.orderNo);
            else WalletApi.integral(s, u, p.integralTypeId, p.value, 3, p.equityName, describe, p.order.orderNo);
        }
    }

    /** Pays an invite's points to both sides, once. */
    private void reward(User inviter, User v) {
        List<Object> paid = s.list(inviter.userId, "inviteRewards");
        if (paid.contains(v.userId)) return;
        paid.add(v.userId);
        JsonObject c = courtesy();
        WalletApi.integral(s, inviter, "1", c.get("personalRewardsIntegral").getAsDouble(), 4, "邀请奖励", "邀请好友" + v.phone.substring(0, 3) + "****" + v.phone.substring(7) + "注册", null);
        WalletApi.integral(s, v, "1", c.get("friendRewardsIntegral").getAsDouble(), 4, "邀请奖励", "受邀注册奖励", null);
    }

    // ---- identities and equities (the catalogue)

    JsonObject identityType(int id) {
        for (JsonElement e : s.catalog("partnerIdentities")) if (id(e.getAsJsonObject()) == id) return e.getAsJsonObject();
        throw new ApiError("身份不存在");
    }

    /** The identity after this one (the first after 0), or null at the top. */
    JsonObject next(int id) {
        for (JsonElement e : s.catalog("partnerIdentities")) if (id(e.getAsJsonObject()) > id) return e.getAsJsonObject();
        return null;
    }

    JsonObject equity(int id) {
        for (JsonElement e : s.catalog("partnerEquities")) if (e.getAsJsonObject().get("equityId").getAsInt() == id) return e.getAsJsonObject();
        throw new ApiError("权益不存在");
    }

    private static int id(JsonObject identity) {
        return identity.get("identityTypeId").getAsInt();
    }

    private static String name(JsonObject identity) {
        return identity.get("identityTypeName").getAsString();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static double num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsDouble() : 0;
    }

    /** Gives the user the identity and the names the app reads it under (for a test: what a level-up does). */
    public static void identity(State s, User u, int id) {
        new PartnerApi(s).identity(u, id);
    }

    void identity(User u, int id) {
        JsonObject t = id == 0 ? null : identityType(id), next = next(id);
        u.identityTypeId = id;
        u.userIdentify = t == null ? "" : name(t);
        u.identityId = t == null ? null : String.valueOf(id);
        u.identityName = t == null ? null : name(t);
        u.partnerIdentityTypeIcon = u.identityLogo = t == null ? null : str(t, "identityTypeIcon");
        u.partnerBgColor = t == null ? null : str(t, "bgImage");
        u.identityBusinessCardImg = t == null ? null : str(t, "identityBusinessCardImg");
        u.parentIdentityTypeId = next == null ? 0 : id(next);
    }

    /** The highest identity reached one after another from the user's own. */
    int reach(User u) {
        int id = u.identityTypeId;
        for (JsonObject n = next(id); n != null && qualifies(u, n); n = next(id)) id = id(n);
        return id;
    }

    /** Gives the user the identity reached, if higher; tells whether it did. */
    private boolean upgrade(User u) {
        int to = reach(u);
        if (to <= u.identityTypeId) return false;
        identity(u, to);
        s.message(u.userId, "身份升级", "恭喜您升级成为" + u.userIdentify);
        return true;
    }

    private boolean qualifies(User u, JsonObject t) {
        int n = (int) num(t, "recommendedMemberNum");
        if (n > 0 && recommended(u, t).size() >= n) return true;
        double single = num(t, "singlePurchaseGiftAmount"), cusum = num(t, "cusumPurchaseGiftAmount");
        if (single > 0) for (OrderApi.Order o : gifts(u, false)) if (o.orderAmount >= single) return true;
        return cusum > 0 && giftSum(u, t) >= cusum;
    }

    /** The direct members of the identity that the next one asks for (any member for 0). */
    private List<User> recommended(User u, JsonObject t) {
        List<User> out = new ArrayList<>();
        for (User v : direct(u)) if (v.identityTypeId >= num(t, "recommendedIdentityTypeId")) out.add(v);
        return out;
    }

    private List<OrderApi.Order> gifts(User u, boolean team) {
        List<User> who = team ? team(u) : new ArrayList<>();
        who.add(u);
        List<OrderApi.Order> out = new ArrayList<>();
        for (OrderApi.Order o : new ArrayList<>(s.orders)) if (o.sellerOrderType == 2 && valid(o) && who.contains(s.users.get(o.appUserId))) out.add(o);
        return out;
    }

    private double giftSum(User u, JsonObject t) {
        double sum = 0;
        for (OrderApi.Order o : gifts(u, "1".equals(str(t, "cusumFlagTeamConsume")))) sum += o.orderAmount;
        return sum;
    }

    /** The next identity's conditions and how far the user is: the members recommended, the gift bags bought. */
    private Object upgradeTask(User u) {
        JsonObject t = next(u.identityTypeId), o = new JsonObject();
        if (t == null) return o;
        for (String k : new String[]{"identityTypeId", "recommendedIdentityTypeId", "recommendedIdentityTypeName", "recommendedMemberNum", "recommendedMemberUpExplain",
                "singlePurchaseGiftAmount", "singlePurchaseImg", "singlePurchaseUpExplain", "cusumPurchaseGiftAmount", "cusumPurchaseImg", "cusumPurchaseUpExplain", "cusumFlagTeamConsume"}) {
            if (t.has(k)) o.add(k, t.get(k));
        }
        JsonArray members = new JsonArray();
        for (User v : recommended(u, t)) {
            JsonObject m = new JsonObject();
            for (String k : new String[]{"userName", "headImg", "nickname", "name", "phone"}) m.add(k, State.GSON.toJsonTree(v).getAsJsonObject().get(k));
            m.addProperty("createTime", v.createTime);
            m.addProperty("flagComplete", "1");
            members.add(m);
        }
        o.add("recommendedMembers", members);
        o.addProperty("alreadyRecommendedMemberNum", String.valueOf(members.size()));
        o.addProperty("alreadyPurchaseGiftAmount", giftSum(u, t));
        return o;
    }

    private List<JsonObject> identities(User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.catalog("partnerIdentities")) {
            JsonObject t = e.getAsJsonObject().deepCopy(), next = next(id(t));
            t.addProperty("identityTypeId", String.valueOf(id(t)));
            t.addProperty("parentIdentityTypeId", next == null ? "0" : String.valueOf(id(next)));
            t.addProperty("flagPossess", id(t) <= u.identityTypeId ? "1" : "0");
            for (String k : new String[]{"singlePurchaseGiftAmount", "cusumPurchaseGiftAmount"}) if (num(t, k) == 0) t.remove(k);
            t.remove("rates");
            t.remove("accessThreshold");
            out.add(t);
        }
        return out;
    }

    /** All equities, unlocked ("1") where the identity has them. */
    private List<JsonObject> identityEquities(JsonObject t) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.catalog("partnerEquities")) {
            JsonObject q = e.getAsJsonObject(), o = new JsonObject();
            o.addProperty("equityId", q.get("equityId").getAsString());
            o.add("equityName", q.get("equityName"));
            o.addProperty("equityClassification", q.get("equityClassification").getAsString());
            o.add("equityInitIcon", q.get("equityIcon"));
            o.add("equityActiveIcon", q.get("equityIcon"));
            o.addProperty("flagUnlock", t.getAsJsonArray("equityIds").contains(q.get("equityId")) ? "1" : "2");
            out.add(o);
        }
        return out;
    }

    /**
     * The equities of a classification with who has them: 1 the VIP membership equities
     * (VipApi's catalogue, held from their level up), 2 common, 3 identity, 4 earning ones.
     */
    private List<JsonObject> equityDetails(int classification) {
        List<JsonObject> out = new ArrayList<>();
        if (classification == 1) {
            for (JsonElement e : s.catalog("equities")) {
                JsonObject q = e.getAsJsonObject(), o = new JsonObject();
                o.addProperty("equityId", "m" + q.get("equityId").getAsString());
                o.add("equityName", q.get("equityName"));
                o.add("equityExplain", q.get("equityExplain"));
                o.addProperty("equityClassification", 1);
                JsonArray who = new JsonArray();
                for (JsonElement m : s.catalog("memberships")) {
                    if (m.getAsJsonObject().get("membershipId").getAsInt() < q.get("membershipId").getAsInt()) continue;
                    JsonObject g = new JsonObject();
                    g.add("gradeId", m.getAsJsonObject().get("membershipId"));
                    g.add("gradeName", m.getAsJsonObject().get("levelName"));
                    g.add("gradeIcon", m.getAsJsonObject().get("levelLogo"));
                    who.add(g);
                }
                o.add("equityObjs", who);
                out.add(o);
            }
            return out;
        }
        for (JsonElement e : s.catalog("partnerEquities")) {
            JsonObject q = e.getAsJsonObject();
            if (q.get("equityClassification").getAsInt() != classification) continue;
            JsonObject o = new JsonObject();
            o.addProperty("equityId", q.get("equityId").getAsString());
            o.add("equityName", q.get("equityName"));
            o.add("equityExplain", q.get("equityExplain"));
            o.add("equityActiveIcon", q.get("equityIcon"));
            o.addProperty("equityClassification", classification);
            JsonArray who = new JsonArray();
            for (JsonElement i : s.catalog("partnerIdentities")) {
                JsonObject t = i.getAsJsonObject();
                if (!t.getAsJsonArray("equityIds").contains(q.get("equityId"))) continue;
                JsonObject g = new JsonObject();
                g.addProperty("identityTypeId", String.valueOf(id(t)));
                g.add("identityTypeName", t.get("identityTypeName"));
                g.add("identityTypeIcon", t.get("identityTypeIcon"));
                who.add(g);
            }
            o.add("equityObjs", who);
            out.add(o);
        }
        return out;
    }

    private List<JsonObject> titles(boolean cash) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.catalog("partnerEquities")) {
            JsonObject q = e.getAsJsonObject();
            if (num(q, "profitClass") != (cash ? 1 : 2)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("equityId", q.get("equityId").getAsString());
            o.add("equityName", q.get("equityName"));
            if (q.has("integralTypeId")) o.add("integralTypeId", q.get("integralTypeId"));
            out.add(o);
        }
        return out;
    }

    /** The creator center's card of an identity, with the user's invite code when given. */
    private JsonObject card(JsonObject t, User u) {
        JsonObject o = new JsonObject();
        o.addProperty("identityId", String.valueOf(id(t)));
        o.addProperty("identityType", String.valueOf(id(t)));
        o.add("identityName", t.get("identityTypeName"));
        o.add("identityLogo", t.get("identityTypeIcon"));
        o.add("identityBusinessCardImg", t.get("identityBusinessCardImg"));
        if (u != null) o.addProperty("invitationCode", u.inviteCode);
        return o;
    }

    // ---- the team

    private User inviter(User v) {
        return v.inviteUserCode == null ? null : s.byInviteCode(v.inviteUserCode);
    }

    List<User> direct(User u) {
        List<User> out = new ArrayList<>();
        for (User v : s.users.values()) if (u.inviteCode.equals(v.inviteUserCode)) out.add(v);
        return out;
    }

    List<User> indirect(User u) {
        List<User> out = new ArrayList<>();
        for (User v : direct(u)) out.addAll(direct(v));
        return out;
    }

    /** The direct and the indirect members. */
    List<User> team(User u) {
        List<User> out = direct(u);
        out.addAll(indirect(u));
        return out;
    }

    /** What the member and the member's team paid for in orders not closed nor refunded, in the month ("yyyy-MM") or ever (null). */
    private double achievement(User v, String month) {
        List<User> who = team(v);
        who.add(v);
        double sum = 0;
        for (OrderApi.Order o : new ArrayList<>(s.orders)) {
            if (valid(o) && who.contains(s.users.get(o.appUserId)) && (month == null || o.paymentTime.startsWith(month))) sum += o.orderAmount;
        }
        return sum;
    }

    /** A member as the app's PartnerTeamItemEntity. */
    private JsonObject member(User v, String month) {
        JsonObject o = new JsonObject(), m = VipApi.membership(s, VipApi.level(s, v));
        o.addProperty("userId", String.valueOf(v.userId));
        o.addProperty("userName", v.userName);
        o.addProperty("nickname", v.nickname);
        o.addProperty("name", v.name);
        o.addProperty("phone", v.phone);
        o.addProperty("headImg", v.headImg);
        o.add("levelName", m.get("levelName"));
        o.add("levelIcon", m.get("levelLogo"));
        if (v.identityTypeId > 0) {
            o.addProperty("identityTypeName", v.userIdentify);
            o.addProperty("identityTypeIcon", v.partnerIdentityTypeIcon);
        }
        o.addProperty("flagPlatformPresent", "0");
        o.addProperty("teamNum", String.valueOf(team(v).size()));
        o.addProperty("monthAchievement", money(achievement(v, month)));
        o.addProperty("totalAchievement", money(achievement(v, null)));
        return o;
    }

    private Object teamStatistics(User u) {
        int today = 0;
        for (User v : team(u)) if (v.createTime != null && v.createTime.startsWith(day(new Date()))) today++;
        JsonObject o = new JsonObject();
        o.addProperty("todayAddNum", String.valueOf(today));
        o.addProperty("teamTotalNum", String.valueOf(team(u).size()));
        return o;
    }

    /** The direct members by what they and their teams paid for this month, the most first. */
    private Object ranking(User u) {
        String month = month(null);
        List<User> members = direct(u);
        members.sort((a, b) -> Double.compare(achievement(b, month), achievement(a, month)));
        List<JsonObject> out = new ArrayList<>();
        for (User v : members) {
            JsonObject o = new JsonObject();
            o.addProperty("ranking", String.valueOf(out.size() + 1));
            o.addProperty("achievement", money(achievement(v, month)));
            o.addProperty("userName", v.userName);
            o.addProperty("nickname", v.nickname);
            o.addProperty("name", v.name);
            o.addProperty("headImg", v.headImg);
            out.add(o);
        }
        return out;
    }

    /** The team by VIP membership level. */
    private Object teamCut(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("totalNum", String.valueOf(team(u).size()));
        JsonArray levels = new JsonArray();
        for (JsonElement e : s.catalog("memberships")) {
            int level = e.getAsJsonObject().get("membershipId").getAsInt(), n = 0;
            for (User v : team(u)) if (VipApi.level(s, v) == level) n++;
            JsonObject l = new JsonObject();
            l.addProperty("levelId", String.valueOf(level));
            l.add("levelName", e.getAsJsonObject().get("levelName"));
            l.addProperty("memberNum", String.valueOf(n));
            levels.add(l);
        }
        o.add("levels", levels);
        return o;
    }

    /** type "1" the direct members, "2" the indirect ones, of the user or of a member of the user's team. */
    private Object teamPage(Req q) {
        User me = mine(q), u = s.users.get(q.num("userId", me.userId));
        if (u == null || (u != me && !team(me).contains(u))) throw new ApiError("该用户不是您的团队成员");
        String month = month(q.str("month"));
        List<JsonObject> rows = new ArrayList<>();
        for (User v : "2".equals(q.str("type")) ? indirect(u) : direct(u)) rows.add(member(v, month));
        JsonObject o = new JsonObject();
        o.addProperty("directSubordinatesNum", String.valueOf(direct(u).size()));
        o.addProperty("indirectSubordinateNum", String.valueOf(indirect(u).size()));
        o.add("page", CollectApi.page(q, rows));
        return o;
    }

    // ---- profits

    static boolean valid(OrderApi.Order o) {
        return o.paymentTime != null && o.orderState != 5 && o.refundState != 3;
    }

    /** The user's profits on the orders, newest first (see the top). */
    List<Profit> profits(User u) {
        List<Profit> out = new ArrayList<>();
        if (u.identityTypeId == 0) return out;
        JsonObject rates = identityType(u.identityTypeId).getAsJsonObject("rates");
        for (OrderApi.Order o : new ArrayList<>(s.orders)) {
            User buyer = s.users.get(o.appUserId), p1 = buyer == null ? null : inviter(buyer), p2 = p1 == null ? null : inviter(p1);
            if (o.paymentTime == null || buyer == null) continue;
            int level = p1 == u ? 0 : p2 == u ? 1 : -1;
            for (Map.Entry<String, JsonElement> e : rates.entrySet()) {
                int equityId = Integer.parseInt(e.getKey());
                JsonArray rate = e.getValue().getAsJsonArray();
                if (equityId == 10) {
                    String area = u.areaNo == null ? null : u.areaNo.replaceAll("0+$", "");
                    if (area != null && o.areaCode != null && o.areaCode.startsWith(area)) out.add(profit(o, buyer, equityId, 2, rate.get(0).getAsDouble()));
                } else if (level >= 0 && rate.get(level).getAsDouble() > 0) {
                    out.add(profit(o, buyer, equityId, level, rate.get(level).getAsDouble()));
                }
            }
        }
        return out;
    }

    private Profit profit(OrderApi.Order o, User buyer, int equityId, int profitType, double rate) {
        JsonObject q = equity(equityId);
        Profit p = new Profit();
        p.id = o.orderNo + "-" + equityId;
        p.order = o;
        p.buyer = buyer;
        p.equityId = equityId;
        p.equityName = q.get("equityName").getAsString();
        p.profitType = profitType;
        p.cash = num(q, "profitClass") == 1;
        p.integralTypeId = str(q, "integralTypeId");
        if (p.integralTypeId != null) p.integralTypeName = integralName(p.integralTypeId);
        p.value = round(o.orderAmount * rate);
        p.state = !valid(o) ? 4 : OrderApi.in(o, OrderApi.FINISHED) ? 3 : 1;
        p.createTime = o.paymentTime;
        p.updateTime = p.state == 3 ? o.finishTime : p.state == 4 ? o.cancelTime : null;
        return p;
    }

    private String integralName(String integralTypeId) {
        JsonObject t = s.catalog.getAsJsonObject("integralType");
        return t.get("1".equals(integralTypeId) ? "exchangeIntegralName" : "2".equals(integralTypeId) ? "deductionIntegralName" : "nearCashIntegralName").getAsString();
    }

    private Profit profit(User u, String id) {
        for (Profit p : profits(u)) if (p.id.equals(id)) return p;
        throw new ApiError("收益记录不存在");
    }

    private static double sum(List<Profit> profits) {
        double sum = 0;
        for (Profit p : profits) if (p.state != 4) sum += p.value;
        return round(sum);
    }

    private Object statistics(User u) {
        double all = 0, settled = 0, pending = 0, todayPredict = 0, todaySettled = 0;
        List<String> todayOrders = new ArrayList<>();
        String today = day(new Date());
        for (Profit p : profits(u)) {
            if (!p.cash || p.state == 4) continue;
            all += p.value;
            if (p.state == 3) settled += p.value;
            else pending += p.value;
            if (p.createTime.startsWith(today)) {
                todayPredict += p.value;
                if (!todayOrders.contains(p.order.orderNo)) todayOrders.add(p.order.orderNo);
            }
            if (p.state == 3 && p.updateTime != null && p.updateTime.startsWith(today)) todaySettled += p.value;
        }
        JsonObject o = new JsonObject();
        o.addProperty("cumulativeProfit", money(all));
        o.addProperty("sureWithdraw", money(settled));
        o.addProperty("imminentArrival", money(pending));
        o.addProperty("todayPaymentOrder", String.valueOf(todayOrders.size()));
        o.addProperty("todayPredictProfit", money(todayPredict));
        o.addProperty("todaySettlementProfit", money(todaySettled));
        o.addProperty("teamNum", String.valueOf(team(u).size()));
        return o;
    }

    /** This month's profit of each equity of the user's identity that pays one. */
    private Object overview(User u) {
        List<JsonObject> out = new ArrayList<>();
        if (u.identityTypeId == 0) return out;
        String month = month(null);
        for (String key : identityType(u.identityTypeId).getAsJsonObject("rates").keySet()) {
            JsonObject q = equity(Integer.parseInt(key)), o = new JsonObject();
            double sum = 0;
            for (Profit p : profits(u)) if (p.equityId == q.get("equityId").getAsInt() && p.state != 4 && p.createTime.startsWith(month)) sum += p.value;
            o.add("profitType", q.get("profitClass"));
            o.add("profitName", q.get("equityName"));
            o.addProperty("thisMonthProfit", money(sum));
            if (q.has("integralTypeId")) o.addProperty("integralTypeName", integralName(q.get("integralTypeId").getAsString()));
            out.add(o);
        }
        return out;
    }

    /** The cash (or integral) profits paid for between the two times, by equity, and their parts by profitType. */
    private Object equityData(User u, boolean integral, Date from, Date to) {
        String[] parts = {"个人收益", "团队收益", "管理收益"};
        double total = 0;
        JsonArray list = new JsonArray(), visible = new JsonArray();
        for (JsonElement e : s.catalog("partnerEquities")) {
            JsonObject q = e.getAsJsonObject();
            if (num(q, "profitClass") != (integral ? 2 : 1)) continue;
            double[][] sums = new double[3][2];
            for (Profit p : profits(u)) {
                Date at = time(p.createTime);
                if (p.equityId != q.get("equityId").getAsInt() || p.state == 4 || at.before(from) || at.after(to)) continue;
                sums[p.profitType][p.state == 3 ? 0 : 1] += p.value;
            }
            JsonObject o = new JsonObject();
            o.addProperty("equityId", q.get("equityId").getAsString());
            o.add("profitName", q.get("equityName"));
            o.add("color", q.get("color"));
            o.addProperty("equityType", q.get("equityClassification").getAsString());
            String unit = q.has("integralTypeId") ? integralName(q.get("integralTypeId").getAsString()) : null;
            o.addProperty("integralTypeName", unit);
            double equityTotal = 0;
            JsonArray items = new JsonArray();
            String[] keys = {"personal", "team", "manage"};
            for (int i = 0; i < 3; i++) {
                double sum = round(sums[i][0] + sums[i][1]);
                equityTotal += sum;
                o.addProperty(keys[i] + "Profit", sum);
                o.addProperty(keys[i] + "ArrivalAccount", round(sums[i][0]));
                o.addProperty(keys[i] + "OutstandingAccount", round(sums[i][1]));
                if (sum == 0) continue;
                JsonObject item = new JsonObject();
                item.addProperty("profitName", parts[i]);
                item.addProperty("profit", sum);
                item.addProperty("personalArrivalAccount", round(sums[i][0]));
                item.addProperty("personalOutstandingAccount", round(sums[i][1]));
                item.addProperty("integralTypeName", unit);
                items.add(item);
            }
            o.addProperty("totalProfit", round(equityTotal));
            o.add("equitItemyEntities", items);
            total += equityTotal;
            list.add(o);
            if (items.size() > 0) visible.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalProfit", money(total));
        o.add("profitList", list);
        o.add("visibleProfitList", visible);
        return o;
    }

    /** equityId "0" or none: every cash equity's. A page of the records, and the income of each month. */
    private Object profitPage(Req q) {
        User u = mine(q);
        String equityId = q.str("equityId", "0");
        List<JsonObject> rows = new ArrayList<>();
        Map<String, Double> months = new LinkedHashMap<>();
        for (Profit p : profits(u)) {
            if ("0".equals(equityId) ? !p.cash : !equityId.equals(String.valueOf(p.equityId))) continue;
            JsonObject o = new JsonObject();
            String month = p.createTime.substring(0, 4) + "年" + p.createTime.substring(5, 7) + "月";
            o.addProperty("incomesExpensesRecordId", p.id);
            o.addProperty("equityId", String.valueOf(p.equityId));
            o.addProperty("equityType", String.valueOf(equity(p.equityId).get("equityClassification").getAsInt()));
            o.addProperty("month", month);
            o.addProperty("incomesExpensesDescribe", "订单" + p.order.orderNo);
            o.addProperty("profitName", p.equityName);
            o.addProperty("profitType", p.profitType + 1);
            o.addProperty("createTime", p.createTime);
            o.addProperty("updateTime", p.updateTime);
            o.addProperty("value", money(p.value));
            o.addProperty("state", String.valueOf(p.state));
            o.addProperty("integralTypeName", p.integralTypeName);
            rows.add(o);
            months.put(month, (months.containsKey(month) ? months.get(month) : 0) + (p.state == 4 ? 0 : p.value));
        }
        JsonObject o = new JsonObject();
        JsonArray bills = new JsonArray();
        for (Map.Entry<String, Double> m : months.entrySet()) {
            JsonObject b = new JsonObject();
            b.addProperty("month", m.getKey());
            b.addProperty("totalIncome", money(m.getValue()));
            bills.add(b);
        }
        o.add("monthBills", bills);
        o.add("page", CollectApi.page(q, rows));
        return o;
    }

    /** A profit as the app's BillEntity. */
    private Object bill(Profit p) {
        JsonObject o = new JsonObject();
        String unit = p.cash ? "" : p.integralTypeName, value = money(p.value);
        o.addProperty("incomesExpensesRecordId", p.id);
        o.addProperty("equityId", String.valueOf(p.equityId));
        o.addProperty("orderNo", p.order.orderNo);
        o.addProperty("platName", p.equityName);
        o.addProperty("profitName", p.equityName);
        o.addProperty("profitValue", (p.cash ? "+¥" : "+") + value + unit);
        o.addProperty("integralTypeName", p.integralTypeName);
        o.addProperty("accountType", p.cash ? 1 : 2);
        o.addProperty("accountTypeStr", p.cash ? "余额" : p.integralTypeName);
        o.addProperty("profitType", p.profitType + 1);
        o.addProperty("profitTypeStr", new String[]{"个人收益", "团队收益", "管理收益"}[p.profitType]);
        o.addProperty("purchaseUser", (p.buyer.nickname == null ? p.buyer.userName : p.buyer.nickname) + "(" + p.buyer.phone.substring(0, 3) + "****" + p.buyer.phone.substring(7) + ")");
        o.addProperty("incomesExpensesDescribe", "订单" + p.order.orderNo + "的" + p.equityName);
        o.addProperty("estimateProfit", value);
        if (p.state == 3) o.addProperty("settlementProfit", value);
        o.addProperty("createTime", p.createTime);
        o.addProperty("updateTime", p.state == 4 ? "订单已关闭或全部退款" : p.updateTime);
        o.addProperty("tradeNo", p.order.payNo);
        o.addProperty("state", p.state);
        o.addProperty("stateStr", p.state == 3 ? "已入账" : p.state == 4 ? "不计入" : "未入账");
        if (p.state == 4) o.addProperty("remarks", "订单中收益相关商品全部退款成功，故该笔收益不计入。");
        return o;
    }

    /**
     * The orders the user earns on: searchParams a part of the order number or of the buyer's
     * phone or nickname; state "0" all, "1" pending, "2" settled, "3" not counted.
     */
    private Object orders(Req q) {
        User u = mine(q);
        String search = q.str("searchParams", "").trim(), state = q.str("state", "0");
        Map<String, List<Profit>> byOrder = new LinkedHashMap<>();
        for (Profit p : profits(u)) {
            if (!byOrder.containsKey(p.order.orderNo)) byOrder.put(p.order.orderNo, new ArrayList<>());
            byOrder.get(p.order.orderNo).add(p);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (List<Profit> ps : byOrder.values()) {
            Profit first = ps.get(0);
            OrderApi.Order o = first.order;
            User b = first.buyer;
            if (!search.isEmpty() && !o.orderNo.contains(search) && !b.phone.contains(search) && (b.nickname == null || !b.nickname.contains(search))) continue;
            int shown = first.state == 3 ? 2 : first.state == 4 ? 3 : 1;
            if (!"0".equals(state) && !state.equals(String.valueOf(shown))) continue;
            JsonObject r = new JsonObject();
            JsonArray cash = new JsonArray(), points = new JsonArray();
            double total = 0;
            for (Profit p : ps) {
                JsonObject d = new JsonObject();
                d.addProperty("profitName", p.equityName);
                d.addProperty("profitType", p.profitType + 1);
                d.addProperty("value", money(p.value));
                if (p.cash) {
                    total += p.value;
                    cash.add(d);
                } else {
                    d.addProperty("profitIntegralTypeName", p.integralTypeName);
                    points.add(d);
                }
            }
            r.addProperty("orderNo", o.orderNo);
            r.addProperty("orderType", "1");
            r.addProperty("state", String.valueOf(first.state));
            r.addProperty("goodsImg", o.orderGoodsList.isEmpty() ? null : o.orderGoodsList.get(0).goodsImage);
            r.addProperty("goodsNum", goodsNum(o));
            r.addProperty("totalProfit", round(total));
            r.addProperty("createTime", first.createTime);
            r.addProperty("updateTime", first.updateTime);
            r.addProperty("userName", b.userName);
            r.addProperty("nickname", b.nickname);
            r.addProperty("name", b.name);
            r.addProperty("phone", b.phone);
            r.add("cashProfitDetails", cash);
            r.add("integralProfitDetails", points);
            rows.add(r);
        }
        return CollectApi.page(q, rows);
    }

    private static int goodsNum(OrderApi.Order o) {
        int n = 0;
        for (OrderApi.Line l : o.orderGoodsList) n += l.buyNum;
        return n;
    }

    /** The month's profits of the equities 8, 10 and 11 (where the identity has them) and the settled income ever. */
    private Object myProfit(User u, String month) {
        double cash = 0, points = 0;
        List<Profit> all = profits(u);
        for (Profit p : all) {
            if (p.state != 3) continue;
            if (p.cash) cash += p.value;
            else points += p.value;
        }
        JsonObject o = new JsonObject(), equities = new JsonObject();
        o.addProperty("accumulatedCashIncome", round(cash));
        o.addProperty("accumulatedIntegralIncome", round(points));
        if (u.identityTypeId > 0) {
            JsonObject t = identityType(u.identityTypeId);
            for (String key : t.getAsJsonObject("rates").keySet()) {
                JsonObject q = equity(Integer.parseInt(key)), e = new JsonObject();
                double[] sums = new double[3];
                for (Profit p : all) if (p.equityId == q.get("equityId").getAsInt() && p.state != 4 && p.createTime.startsWith(month)) sums[p.profitType] += p.value;
                e.addProperty("equityId", key);
                e.add("equityClassification", q.get("equityClassification"));
                e.add("equityType", q.get("profitClass"));
                e.addProperty("personalProfit", round(sums[0]));
                e.addProperty("teamProfit", round(sums[1]));
                e.addProperty("totalProfit", round(sums[0] + sums[1] + sums[2]));
                e.add("equityExplain", q.get("equityExplain"));
                if (q.has("integralTypeId")) {
                    e.add("integralTypeId", q.get("integralTypeId"));
                    e.addProperty("integralTypeName", integralName(q.get("integralTypeId").getAsString()));
                }
                if (t.has("identityAreaType")) e.add("identityAreaType", t.get("identityAreaType"));
                e.addProperty("identityAreaName", u.areaName);
                equities.add(key, e);
            }
        }
        o.add("thdProfits", equities);
        return o;
    }

    /** The user's area profits by bill ("A", user id, "yyyyMM"), for the months that are over, the newest first. */
    private Map<String, List<Profit>> areaBills(User u) {
        Map<String, List<Profit>> bills = new LinkedHashMap<>();
        String now = month(null);
        for (Profit p : profits(u)) {
            String month = p.createTime.substring(0, 7);
            if (p.equityId != 10 || p.state == 4 || month.compareTo(now) >= 0) continue;
            String no = "A" + u.userId + month.replace("-", "");
            if (!bills.containsKey(no)) bills.put(no, new ArrayList<>());
            bills.get(no).add(p);
        }
        return bills;
    }

    // ---- invitations

    private JsonObject courtesy() {
        return s.catalog.getAsJsonObject("inviteCourtesy");
    }

    private JsonObject invitee(User v, String reward) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", v.userId);
        o.addProperty("phone", v.phone);
        o.addProperty("invitTime", v.createTime);
        o.addProperty("cumulativeInviteUser", direct(v).size());
        o.addProperty("inviteRewards", new BigDecimal(reward).stripTrailingZeros().toPlainString() + integralName("1"));
        return o;
    }

    /** The rewards of an invite, what the user earned by them, and the inviters who invited most. */
    private Object inviteInfo(Req q) {
        User u = mine(q);
        JsonObject c = courtesy(), o = new JsonObject();
        double personal = c.get("personalRewardsIntegral").getAsDouble(), friend = c.get("friendRewardsIntegral").getAsDouble();
        o.addProperty("inviteUserNumber", direct(u).size());
        o.add("inviteEndTime", c.get("inviteEndTime"));
        o.addProperty("flagPersonRewards", personal > 0);
        o.addProperty("personalRewardsIntegral", personal);
        o.addProperty("flagFriendRewards", friend > 0);
        o.addProperty("friendRewardsIntegral", friend);
        o.addProperty("totalRewardsIntegral", personal * direct(u).size());
        List<User> inviters = new ArrayList<>();
        for (User v : s.users.values()) if (!direct(v).isEmpty()) inviters.add(v);
        inviters.sort((a, b) -> direct(b).size() - direct(a).size());
        JsonArray ranking = new JsonArray();
        for (User v : inviters.subList(0, Math.min(10, inviters.size()))) ranking.add(invitee(v, String.valueOf(personal * direct(v).size())));
        o.add("inviteUserInfos", ranking);
        return o;
    }

    // ---- figures and times

    static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static String money(double v) {
        return WalletApi.money(v);
    }

    private static String day(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    /** "yyyy-MM" of a month given as "yyyy-M" or "yyyy-MM"; this month when none is given. */
    static String month(String m) {
        if (m == null || m.trim().isEmpty()) return new SimpleDateFormat("yyyy-MM").format(new Date());
        String[] p = m.trim().split("-");
        return String.format("%04d-%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]));
    }

    /** A time as the app sends it ("2024-5-1 00:00:00") or the orders keep it. */
    static Date time(String t) {
        try {
            return new SimpleDateFormat("yyyy-M-d HH:mm:ss").parse(t);
        } catch (ParseException e) {
            throw new ApiError("时间格式不正确");
        }
    }
}
