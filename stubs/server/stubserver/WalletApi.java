/*
 * Serves the app's wallet routes against the shared State, where each user's income and expense
 * records, bank cards and card orders are kept as named per-user lists. move() and integral() are
 * the only writers of records: they change a balance or an integral on the User, refuse a result
 * below zero, and insert the new record at the head of the list, so the list runs newest first.
 * The paging, integral-info and withdrawal-config handlers all read that same list. A withdrawal
 * runs checkWithdraw against the catalog's withdrawConfig, then calls move() with a negative
 * amount and adds the amount back into freezeBalance and balance. cardPay stores a new order
 * unpaid, and only orders marked paid appear as held cards. One static counter numbers records,
 * bank cards and card orders alike.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Server stand-in, wallet, bank cards and bought cards: income and expense records (kept per user as
 * list "incomes", written by move() and integral(), which other domains call when they move money or
 * integral), the balance and integral overviews, bank cards (list "bankCards"), withdrawals (records
 * of incomesExpensesType 5; the amount is frozen until a review that no back office makes here), and
 * the travel and member cards bought (list "cardOrders": a card is held once its order is paid, and
 * billing answers unpaid, so only a test marks one paid).
 */
public class WalletApi {
    static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static int lastId = 0;
    private final State s;

    WalletApi(State s) {
        this.s = s;
    }

    /** One income or expense, in the field names of the app's RecordsBean and DetailListBean. */
    public static class Record {
        public int incomesExpensesRecordId;
        /** 1 balance, 2 integral (of integralTypeId) */
        public int type;
        public String integralTypeId;
        public int operationType;
        public int incomesExpensesType;
        public String incomesExpensesTypeStr, incomesExpensesDescribe, value, exceptValue, way, platName;
        public int accountType;
        public int state;
        public String stateStr, createTime, updateTime, month, orderNo, tradeNo, recordNo;
        public WithdrawInfo withdrawInfo;
    }

    public static class WithdrawInfo {
        public String bankName, bankCardNo, name, phone, commission, createTime, hitAmountTime;
        public Integer state;
    }

    public static class BankCard {
        public String bankCardId, bankInfoId, bankName, bankLogo, colourCode, englishName, name, mobile, bankCardNo, openingBank;
    }

    /** A card bought: the order, and once paid the user's card (state 1 使用中 … 3 退卡待审核). */
    public static class CardOrder {
        public String orderNo, cardUserId, cardNo, createTime, paymentClientType;
        public int cardId;
        public double amount;
        /** Set by a test only: billing answers unpaid. */
        public boolean paid;
        public int state = 1;
        public String refundNo, refundTime;
    }

    void routes(Router r) {
        r.post("/appUser/userIncomesExpensesRecord/app/api/incomesExpensesPage", this::page);
        r.get("/appUser/userIncomesExpensesRecord/app/api/incomesExpensesDetails/{id}", q -> {
            for (Object o : s.list(q.user().userId, "incomes")) if (String.valueOf(((Record) o).incomesExpensesRecordId).equals(q.str("id"))) return o;
            throw new ApiError("记录不存在");
        });
        r.get("/appUser/appUserAssets/app/api/getCashIntegralInfo/{userId}", q -> integralInfo(q, "3", "nearCashIntegralName"));
        r.get("/appUser/appUserAssets/app/api/getDeductionIntegralInfo/{userId}", q -> integralInfo(q, "2", "deductionIntegralName"));
        r.get("/appUser/appBankInfo/getAll", q -> s.catalog("banks"));
        r.post("/appUser/appBankCard/app/api/checkBankCard", q -> checkCard(q.user(), q.str("bankCardNo")));
        r.post("/appUser/appBankCard/app/api/addBankCard", this::addBankCard);
        r.get("/appUser/appBankCard/app/api/getBankCards/{id}", q -> s.list(self(q).userId, "bankCards"));
        r.delete("/appUser/appBankCard/app/api/delBankCard/{id}", q -> {
            if (!s.list(q.user().userId, "bankCards").removeIf(o -> ((BankCard) o).bankCardId.equals(q.str("id")))) throw new ApiError("银行卡不存在");
            return true;
        });
        r.post("/appUser/appWithdrawConfig/app/api/getWithdrawConfig/", q -> withdrawConfig(q.user()));
        r.post("/appUser/appWithdrawApply/app/api/validateWithdraw", q -> money(fee(checkWithdraw(q))));
        r.post("/appUser/appWithdrawApply/app/api/applyWithdraw", this::withdraw);
        r.get("/order/app/api/appUserCardList", q -> {
            List<Object> cards = new ArrayList<>();
            for (CardOrder o : cards(q.user())) cards.add(cardBean(o));
            return cards;
        });
        r.get("/order/app/api/appUserCardDetails", q -> cardBean(card(q.user(), "cardUserId", q.str("cardUserId"))));
        r.post("/order/app/api/appUserCardRefund", this::refundCard);
        r.post("/order/appCard/app/api/cardPay", this::cardPay);
    }

    // ---- money and integral, for every domain that moves them ----

    /**
     * Moves amount (negative for an expense) in or out of the user's available balance and writes the
     * record. An expense beyond the available balance is refused.
     */
    public static Record move(State s, User u, double amount, int incomesExpensesType, String typeStr, String describe, String orderNo) {
        BigDecimal now = BigDecimal.valueOf(u.currentBalance).add(BigDecimal.valueOf(amount)).setScale(2, RoundingMode.HALF_UP);
        if (now.signum() < 0) throw new ApiError("余额不足");
        u.currentBalance = now.doubleValue();
        u.balance = now.add(BigDecimal.valueOf(u.freezeBalance)).setScale(2, RoundingMode.HALF_UP);
        Record r = record(s, u, 1, null, amount, incomesExpensesType, typeStr, describe, orderNo);
        r.way = "余额";
        r.accountType = 1;
        return r;
    }

    /** The same for an integral: "1" exchange, "2" deduction, "3" near-cash (the integralType ids). */
    public static Record integral(State s, User u, String integralTypeId, double amount, int incomesExpensesType, String typeStr, String describe, String orderNo) {
        BigDecimal now = new BigDecimal(integralOf(u, integralTypeId)).add(BigDecimal.valueOf(amount));
        if (now.signum() < 0) throw new ApiError("当前账户积分不足");
        String v = now.stripTrailingZeros().toPlainString();
        if ("1".equals(integralTypeId)) u.exchangeIntegral = v;
        else if ("2".equals(integralTypeId)) u.deductionIntegral = v;
        else u.nearCashIntegral = v;
        Record r = record(s, u, 2, integralTypeId, amount, incomesExpensesType, typeStr, describe, orderNo);
        r.way = "积分";
        r.accountType = 2;
        return r;
    }

    private static Record record(State s, User u, int type, String integralTypeId, double amount, int kind, String typeStr, String describe, String orderNo) {
        Record r = new Record();
        r.incomesExpensesRecordId = ++lastId;
        r.type = type;
        r.integralTypeId = integralTypeId;
        r.operationType = amount >= 0 ? 1 : -1;
        r.incomesExpensesType = kind;
        r.incomesExpensesTypeStr = typeStr;
        r.incomesExpensesDescribe = describe;
        r.value = r.exceptValue = money(Math.abs(amount));
        r.state = 2;
        r.stateStr = "已入账";
        r.createTime = r.updateTime = TIME.format(new Date());
        r.month = new SimpleDateFormat("yyyy年MM月").format(new Date());
        r.orderNo = orderNo;
        r.tradeNo = r.recordNo = "T" + System.currentTimeMillis() + r.incomesExpensesRecordId;
        r.platName = "平台";
        s.list(u.userId, "incomes").add(0, r);
        return r;
    }

    static String integralOf(User u, String integralTypeId) {
        String v = "1".equals(integralTypeId) ? u.exchangeIntegral : "2".equals(integralTypeId) ? u.deductionIntegral : u.nearCashIntegral;
        return v == null || v.isEmpty() ? "0" : v;
    }

    static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** What getUserInfo adds from this domain and the coupon and VIP ones: counts and the level. */
    static void addTo(State s, User u, JsonObject o) {
        o.addProperty("bangNum", s.list(u.userId, "bankCards").size());
        o.addProperty("couponNum", CouponApi.usable(s, u).size());
        // the withdrawal screen reads the bound WeChat account's openid under this name
        o.addProperty("wechatAppId", u.openid);
        VipApi.addTo(s, u, o);
    }

    // ---- records ----

    /** type 1 balance, 2 an integral (integralTypeId), 3 withdrawals; operation 1 income, -1 expense; by month. */
    private Object page(Req q) {
        int type = q.num("type", 1), operation = q.num("operation", 0), size = q.num("size", 10), current = q.num("current", 1);
        List<Record> all = new ArrayList<>();
        for (Object o : s.list(q.user().userId, "incomes")) {
            Record r = (Record) o;
            boolean kind = type == 3 ? r.incomesExpensesType == 5 : type == 2 ? r.type == 2 && String.valueOf(r.integralTypeId).equals(q.str("integralTypeId")) : r.type == 1;
            if (kind && (operation == 0 || operation == r.operationType)) all.add(r);
        }
        Map<String, JsonObject> months = new LinkedHashMap<>();
        for (Record r : all) {
            JsonObject m = months.get(r.month);
            if (m == null) {
                months.put(r.month, m = new JsonObject());
                m.addProperty("month", r.month);
                m.addProperty("totalIncome", 0.0);
                m.addProperty("totalExpend", 0.0);
            }
            // withdrawals are shown as what went to the user's account
            String key = r.operationType > 0 || type == 3 ? "totalIncome" : "totalExpend";
            m.addProperty(key, new BigDecimal(m.get(key).getAsString()).add(new BigDecimal(r.value)).doubleValue());
        }
        JsonObject page = new JsonObject();
        page.addProperty("current", current);
        page.addProperty("size", size);
        page.addProperty("total", all.size());
        page.addProperty("pages", (all.size() + size - 1) / size);
        page.addProperty("type", type);
        page.add("records", State.GSON.toJsonTree(all.subList(Math.min(all.size(), (current - 1) * size), Math.min(all.size(), current * size))));
        JsonObject o = new JsonObject();
        o.add("page", page);
        o.add("monthBills", State.GSON.toJsonTree(months.values()));
        return o;
    }

    private Object integralInfo(Req q, String integralTypeId, String nameKey) {
        User u = self(q);
        double cumulative = 0;
        for (Object o : s.list(u.userId, "incomes")) {
            Record r = (Record) o;
            if (r.type == 2 && integralTypeId.equals(r.integralTypeId) && r.operationType > 0) cumulative += Double.parseDouble(r.value);
        }
        JsonObject o = new JsonObject();
        o.addProperty("integralTypeId", integralTypeId);
        o.addProperty("integralName", s.catalog.getAsJsonObject("integralType").get(nameKey).getAsString());
        o.addProperty("integralRule", s.catalog.getAsJsonObject("integralRules").get(integralTypeId).getAsString());
        o.addProperty("integral", Double.parseDouble(integralOf(u, integralTypeId)));
        o.addProperty("outstandingProfit", 0);
        o.addProperty("cumulativeProfit", cumulative);
        return o;
    }

    /** The signed-in user, who must be the one the path names. */
    private static User self(Req q) {
        User u = q.user();
        String id = q.str("userId") != null ? q.str("userId") : q.str("id");
        if (!String.valueOf(u.userId).equals(id)) throw new ApiError("无权查看");
        return u;
    }

    // ---- bank cards ----

    /** No bank can be asked here: a number of 12 to 19 digits passes unless the user has bound it. */
    private boolean checkCard(User u, String no) {
        if (no == null || !no.trim().matches("\\d{12,19}")) throw new ApiError("请输入正确的银行卡号");
        for (Object o : s.list(u.userId, "bankCards")) if (((BankCard) o).bankCardNo.equals(no.trim())) throw new ApiError("该银行卡已绑定");
        return true;
    }

    /** The SMS code was sent to the card's phone with smsSendType 2. */
    private Object addBankCard(Req q) {
        User u = q.user();
        String mobile = q.need("mobile"), no = q.need("bankCardNo");
        checkCard(u, no);
        if (!q.need("name").matches("[\\u4e00-\\u9fa5·]{2,5}")) throw new ApiError("请输入2~5个中文姓名");
        JsonObject bank = null;
        for (JsonElement e : s.catalog("banks")) if (e.getAsJsonObject().get("bankInfoId").getAsString().equals(q.str("bankInfoId"))) bank = e.getAsJsonObject();
        if (bank == null) throw new ApiError("请选择银行");
        if (!s.smsOk(mobile, q.str("code"), "2")) throw new ApiError("验证码错误");
        s.smsUsed(mobile, "2");
        BankCard c = State.GSON.fromJson(bank, BankCard.class);
        c.bankCardId = String.valueOf(++lastId);
        c.name = q.need("name");
        c.mobile = mobile;
        c.bankCardNo = no;
        c.openingBank = q.need("openingBank");
        s.list(u.userId, "bankCards").add(c);
        return true;
    }

    // ---- withdrawals ----

    private JsonObject withdrawConfig(User u) {
        JsonObject c = s.catalog.getAsJsonObject("withdrawConfig").deepCopy();
        double today = 0;
        int times = 0;
        String day = TIME.format(new Date()).substring(0, 10);
        for (Record r : withdrawals(u)) {
            if (r.createTime.startsWith(day)) {
                today += Double.parseDouble(r.value);
                times++;
            }
        }
        c.addProperty("balance", u.currentBalance);
        c.addProperty("accountType", 1);
        c.addProperty("surplusDayQuota", c.get("dayQuota").getAsDouble() - today);
        c.addProperty("surplusFrequency", c.get("dayFrequency").getAsInt() - times);
        return c;
    }

    private List<Record> withdrawals(User u) {
        List<Record> out = new ArrayList<>();
        for (Object o : s.list(u.userId, "incomes")) if (((Record) o).incomesExpensesType == 5) out.add((Record) o);
        return out;
    }

    /** The checks a withdrawal passes; the amount. */
    private double checkWithdraw(Req q) {
        User u = q.user();
        JsonObject c = withdrawConfig(u);
        double amount;
        try {
            amount = Double.parseDouble(q.need("withdrawAmount"));
        } catch (NumberFormatException e) {
            throw new ApiError("请输入提现金额");
        }
        double month = 0;
        String thisMonth = TIME.format(new Date()).substring(0, 7);
        for (Record r : withdrawals(u)) if (r.createTime.startsWith(thisMonth)) month += Double.parseDouble(r.value);
        if (amount <= 0 || amount < c.get("onceQuotaMin").getAsDouble()) throw new ApiError("单笔最低提现" + c.get("onceQuotaMin").getAsString() + "元");
        if (amount > u.currentBalance) throw new ApiError("金额已超过可提现余额");
        if (amount > c.get("onceQuotaMax").getAsDouble()) throw new ApiError("金额已超过单笔最大可提现额度");
        if (c.get("surplusFrequency").getAsInt() <= 0) throw new ApiError("今日提现次数已用完");
        if (amount > c.get("surplusDayQuota").getAsDouble()) throw new ApiError("金额已超过今日剩余提现额度");
        if (month + amount > c.get("monthQuota").getAsDouble()) throw new ApiError("金额已超过本月剩余提现额度");
        int type = q.num("withdrawType", 1);
        if (type == 2 && (u.openid == null || !u.openid.equals(q.str("openid")))) throw new ApiError("请先绑定微信账号");
        if (type == 3 && (u.aliUserId == null || !u.aliUserId.equals(q.str("aliUserId")))) throw new ApiError("请先绑定支付宝账号");
        if (type == 1 && bankCard(u, q.str("bankCardNo")) == null) throw new ApiError("请先绑定银行卡");
        return amount;
    }

    private double fee(double amount) {
        return BigDecimal.valueOf(amount).multiply(new BigDecimal(s.catalog.getAsJsonObject("withdrawConfig").get("commission").getAsString()))
                .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).doubleValue();
    }

    private BankCard bankCard(User u, String no) {
        for (Object o : s.list(u.userId, "bankCards")) if (((BankCard) o).bankCardNo.equals(no)) return (BankCard) o;
        return null;
    }

    /** Pay password (md5) checked, code 11 when wrong; the amount is frozen until reviewed. */
    private Object withdraw(Req q) {
        User u = q.user();
        if (u.payPwd == null) throw new ApiError("请先设置支付密码");
        if (!u.payPwd.equals(q.str("payPwd"))) throw new ApiError(200, 11, "支付密码错误", null);
        double amount = checkWithdraw(q), fee = fee(amount);
        int type = q.num("withdrawType", 1);
        BankCard card = bankCard(u, q.str("bankCardNo"));
        String to = type == 1 ? card.bankName + "(" + tail(card.bankCardNo) + ")" : type == 2 ? "微信(" + u.wechatNickname + ")" : "支付宝(" + u.aliNickname + ")";
        Record r = move(s, u, -amount, 5, "提现", "提现至" + to, null);
        u.freezeBalance = BigDecimal.valueOf(u.freezeBalance).add(BigDecimal.valueOf(amount)).doubleValue();
        u.balance = u.balance.add(BigDecimal.valueOf(amount));
        r.orderNo = "W" + r.tradeNo.substring(1);
        r.state = 1;
        r.stateStr = "待审核";
        r.accountType = type == 1 ? 1 : type == 2 ? 3 : 4;
        WithdrawInfo w = r.withdrawInfo = new WithdrawInfo();
        w.state = 1;
        w.commission = money(fee);
        w.createTime = r.createTime;
        w.name = card != null ? card.name : u.name;
        w.phone = card != null ? card.mobile : u.phone;
        if (card != null) {
            w.bankName = card.bankName;
            w.bankCardNo = card.bankCardNo;
        }
        JsonObject o = new JsonObject();
        o.addProperty("withdrawNo", r.orderNo);
        o.addProperty("withdrawType", type);
        o.addProperty("bankName", w.bankName);
        o.addProperty("tailCode", card == null ? null : tail(card.bankCardNo));
        o.addProperty("applyTime", r.createTime);
        o.addProperty("applyPrice", money(amount));
        o.addProperty("serviceFee", w.commission);
        o.addProperty("withdrawPrice", money(amount - fee));
        o.addProperty("flagExamine", "1".equals(s.catalog.getAsJsonObject("withdrawConfig").get("withdrawExamine").getAsString()));
        return o;
    }

    private static String tail(String no) {
        return no.length() <= 4 ? no : no.substring(no.length() - 4);
    }

    // ---- cards bought ----

    static JsonObject catalogCard(State s, String cardId) {
        for (JsonElement e : s.catalog("cards")) if (e.getAsJsonObject().get("cardId").getAsString().equals(cardId)) return e.getAsJsonObject();
        throw new ApiError("卡不存在");
    }

    /** The user's paid card orders: the cards held. */
    static List<CardOrder> cards(State s, User u) {
        List<CardOrder> out = new ArrayList<>();
        for (Object o : s.list(u.userId, "cardOrders")) if (((CardOrder) o).paid) out.add((CardOrder) o);
        return out;
    }

    private List<CardOrder> cards(User u) {
        return cards(s, u);
    }

    private CardOrder card(User u, String key, String value) {
        for (CardOrder o : cards(u)) if (value != null && value.equals("cardNo".equals(key) ? o.cardNo : o.cardUserId)) return o;
        throw new ApiError("卡不存在");
    }

    private JsonObject cardBean(CardOrder o) {
        JsonObject c = catalogCard(s, String.valueOf(o.cardId)), b = new JsonObject();
        for (String k : new String[]{"cardId", "cardName", "cardImg", "identityDiscount", "identityName", "refundCommissionRate", "isRefund", "cardBuyPrice"}) b.add(k, c.get(k));
        JsonObject vo = new JsonObject();
        for (String k : new String[]{"cardName", "cardImg", "identityDiscount", "identityName", "refundCommissionRate", "remarks"}) vo.add(k, c.get(k));
        b.add("cardVO", vo);
        b.addProperty("cardUserId", o.cardUserId);
        b.addProperty("cardNo", o.cardNo);
        b.addProperty("state", o.state);
        b.addProperty("createTime", o.createTime);
        b.addProperty("cardOpenTime", o.createTime);
        b.addProperty("cardOpenTimeStr", o.createTime.substring(0, 10));
        return b;
    }

    /** A refund of a card's deposit waits for a review that no back office makes here. */
    private Object refundCard(Req q) {
        CardOrder o = card(q.user(), "cardNo", q.need("cardNo"));
        if (!"1".equals(catalogCard(s, String.valueOf(o.cardId)).get("isRefund").getAsString())) throw new ApiError("该卡不支持退押金");
        if (o.state != 1) throw new ApiError("该卡当前状态不能退卡");
        o.state = 3;
        o.refundNo = "R" + o.orderNo.substring(1);
        o.refundTime = TIME.format(new Date());
        return true;
    }

    /** paymentClientType "1" WeChat or "2" Alipay (after any prefix list): the order stays unpaid. */
    private Object cardPay(Req q) {
        User u = q.user();
        JsonObject c = catalogCard(s, q.need("cardId"));
        if (c.get("cardType").getAsInt() == 1 && !VipApi.canBuy(s, u, c)) throw new ApiError("当前会员等级无法购买");
        CardOrder o = new CardOrder();
        o.orderNo = "K" + System.currentTimeMillis() + (++lastId);
        o.cardUserId = String.valueOf(lastId);
        o.cardNo = "NO" + o.orderNo.substring(1);
        o.cardId = c.get("cardId").getAsInt();
        o.amount = c.get("cardBuyPrice").getAsDouble();
        o.createTime = TIME.format(new Date());
        o.paymentClientType = q.need("paymentClientType");
        Object pay = payRequest(o.paymentClientType, o.orderNo, o.amount, c.get("cardName").getAsString());
        s.list(u.userId, "cardOrders").add(o);
        return pay;
    }

    /**
     * What the app hands to the WeChat or Alipay SDK for an order: the WeChat PayReq fields (code 200)
     * or the Alipay order string. Neither app exists here, so the order stays unpaid.
     */
    static Object payRequest(String paymentClientType, String orderNo, double amount, String subject) {
        String channel = paymentClientType.substring(paymentClientType.lastIndexOf(',') + 1);
        if ("2".equals(channel)) return "app_id=standin&biz_content={\"out_trade_no\":\"" + orderNo + "\",\"total_amount\":\"" + money(amount) + "\",\"subject\":\"" + subject + "\"}";
        if (!"1".equals(channel)) throw new ApiError("请选择支付方式");
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("partnerid", "standin");
        o.addProperty("prepayid", "wx" + orderNo);
        o.addProperty("package", "Sign=WXPay");
        o.addProperty("noncestr", Long.toHexString(orderNo.hashCode() & 0xffffffffL));
        o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        o.addProperty("sign", "standin");
        return o;
    }
}
