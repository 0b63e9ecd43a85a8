package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Server stand-in, the cart and buying now: adding a goods sku to the user's cart (State.carts) and
 * the checks before the order confirmation of buying goods, a gift bag or points goods at once.
 * The cart as the app lists it (queryCartList): the usable lines grouped by store, within a store
 * by the discount activity covering them (the catalogue's "activities"), the rest loose; lines of
 * goods off the shelf or out of stock apart as disabled. Quantities, removing lines, the checks of
 * checkout (goAccount) and the goods recommended beside the cart. Lines carry the member's price
 * of a user with a discount card (VipApi.addDiscount).
 */
class CartApi {
    private final State s;

    CartApi(State s) {
        this.s = s;
    }

    void routes(Router r) {
        String shop = "/goods/app/shopping/api/", cart = "/goods/app/api/cart/";
        r.post("/goods/app/api/cart/addCart", this::addCart);
        r.post(cart + "queryCartList", q -> list(q.user()));
        r.post(cart + "updateCartNum", this::updateNum);
        r.post(cart + "delGoodsFromCart", q -> {
            Set<Integer> ids = new HashSet<>();
            JsonElement list = q.obj().get("skuIdList");
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) throw new ApiError("请选择商品");
            for (JsonElement e : list.getAsJsonArray()) ids.add(e.getAsInt());
            return s.cart(q.user().userId).removeIf(l -> ids.contains(l.get("skuId").getAsInt()));
        });
        r.post(cart + "goAccount", this::goAccount);
        r.post(shop + "queryIndexRecommendByCart", this::recommend);
        r.post(shop + "purchaseNow", q -> {
            buyer(q);
            JsonObject g = GoodsApi.goodsOfSku(s, q.num("skuId", 0));
            if (g == null || g.get("goodsType").getAsInt() != 1 || g.get("spuId").getAsInt() != q.num("spuId", 0)) throw new ApiError("商品不存在");
            pieces(g, GoodsApi.sku(s, q.num("skuId", 0)), q.num("buyNum", 0));
            return true;
        });
        r.post(shop + "purchaseNowForComboGoods", q -> {
            buyer(q);
            JsonObject g = GoodsApi.byNo(s, q.need("comboGoodsNo"));
            if (g == null || g.get("goodsType").getAsInt() != 2) throw new ApiError("商品不存在");
            pieces(g, g, q.num("buyNum", 0));
            return true;
        });
        r.post(shop + "purchaseNowForIntegralGoods", q -> {
            User u = buyer(q);
            JsonObject g = GoodsApi.byNo(s, q.need("integralGoodsNo")), sku = GoodsApi.sku(s, q.num("skuId", 0));
            if (g == null || g.get("goodsType").getAsInt() != 3 || GoodsApi.goodsOfSku(s, q.num("skuId", 0)) != g) throw new ApiError("商品不存在");
            int n = q.num("buyNum", 0);
            pieces(g, sku, n);
            if (n > sku.get("exchangeLimit").getAsInt()) throw new ApiError("每单最多兑换" + sku.get("exchangeLimit").getAsInt() + "件");
            BigDecimal need = new BigDecimal(sku.get("exchangeIntegral").getAsString()).multiply(new BigDecimal(n));
            if (new BigDecimal(u.exchangeIntegral).compareTo(need) < 0) throw new ApiError("当前账户积分不足");
            return true;
        });
    }

    /** The signed-in user, refused when the account may not buy (flagBuy other than "0"). */
    private User buyer(Req q) {
        User u = q.user();
        if (!"0".equals(u.flagBuy)) throw new ApiError("您的账户暂时无法购买商品，请联系客服");
        return u;
    }

    /** Refused unless the product is on sale and n pieces (n at least minBuy) are in stock. */
    private static void pieces(JsonObject g, JsonObject stockOf, int n) {
        if (!GoodsApi.onSale(g)) throw new ApiError(200, 94, "该商品已下架", null);
        int min = stockOf.has("minBuy") ? stockOf.get("minBuy").getAsInt() : 1;
        if (n < Math.max(1, min)) throw new ApiError("购买数量不能少于" + Math.max(1, min) + "件");
        if (n > GoodsApi.stock(stockOf)) throw new ApiError("库存不足");
    }

    /** skuId, spuId, buyNum: a new line, or more pieces on the sku's line, as far as the stock goes. */
    private Object addCart(Req q) {
        User u = q.user();
        int skuId = q.num("skuId", 0), n = q.num("buyNum", 0);
        JsonObject g = GoodsApi.goodsOfSku(s, skuId), sku = GoodsApi.sku(s, skuId);
        if (g == null || g.get("goodsType").getAsInt() != 1 || g.get("spuId").getAsInt() != q.num("spuId", 0)) throw new ApiError("商品不存在");
        List<JsonObject> cart = s.cart(u.userId);
        JsonObject line = null;
        for (JsonObject l : cart) if (l.get("skuId").getAsInt() == skuId) line = l;
        int had = line == null ? 0 : line.get("buyNum").getAsInt();
        pieces(g, sku, had + n);
        if (n < 1) throw new ApiError("购买数量不能少于1件");
        if (line == null) {
            line = new JsonObject();
            line.addProperty("skuId", skuId);
            line.add("spuId", g.get("spuId"));
            line.addProperty("checked", true);
            cart.add(0, line);
        }
        line.addProperty("buyNum", had + n);
        return true;
    }

    // ---- the cart as listed

    /** The line of the sku in the user's cart, or null. */
    private JsonObject line(User u, int skuId) {
        for (JsonObject l : s.cart(u.userId)) if (l.get("skuId").getAsInt() == skuId) return l;
        return null;
    }

    /** Whether the line can be bought now: its goods on sale and its sku in stock. */
    private boolean usable(JsonObject line) {
        JsonObject g = GoodsApi.goodsOfSku(s, line.get("skuId").getAsInt());
        return g != null && GoodsApi.onSale(g) && GoodsApi.stock(GoodsApi.sku(s, line.get("skuId").getAsInt())) > 0;
    }

    /** A line of the user's cart in the app's ShopCarCategoryBean.SkuInfoVoListBean, with the member's price. */
    private JsonObject skuInfo(User u, JsonObject line) {
        int skuId = line.get("skuId").getAsInt();
        JsonObject g = GoodsApi.goodsOfSku(s, skuId), sku = GoodsApi.sku(s, skuId), o = new JsonObject();
        boolean usable = usable(line);
        for (String k : new String[]{"spuId", "spu", "spuName", "storeId", "storeName", "categoryId"}) o.add(k, g.get(k));
        o.addProperty("skuId", skuId);
        o.add("buyNum", line.get("buyNum"));
        BigDecimal price = new BigDecimal(sku.get("skuPrice").getAsString());
        o.addProperty("price", price);
        o.addProperty("skuTotalAmount", price.multiply(line.get("buyNum").getAsBigDecimal()));
        VipApi.addDiscount(s, u, g, o, price, true);
        o.add("skuImg", sku.get("skuImg"));
        o.add("goodsUnit", sku.get("stockUnit"));
        o.add("minBuy", sku.get("minBuy"));
        o.addProperty("remainRepertory", GoodsApi.stock(sku));
        o.addProperty("chooseSkuStandardValue", specText(g, sku));
        o.addProperty("enabled", usable ? 1 : 0);
        // 4: on sale; 5: off the shelf or sold out
        o.addProperty("goodsStatus", usable ? 4 : 5);
        o.addProperty("isSupportAfterSales", 1);
        o.addProperty("isChecked", usable && line.get("checked").getAsBoolean());
        return o;
    }

    /** The names of the sku's spec values, as the product page shows them. */
    static String specText(JsonObject g, JsonObject sku) {
        StringBuilder b = new StringBuilder();
        for (JsonElement v : sku.getAsJsonArray("valueIds"))
            for (JsonElement spec : g.getAsJsonArray("specs"))
                for (JsonElement value : spec.getAsJsonObject().getAsJsonArray("relSkuStandardValueVoList"))
                    if (value.getAsJsonObject().get("valueId").getAsInt() == v.getAsInt()) b.append(b.length() == 0 ? "" : " ").append(value.getAsJsonObject().get("valueName").getAsString());
        return b.toString();
    }

    private JsonObject list(User u) {
        GoodsApi goods = new GoodsApi(s);
        Map<String, JsonObject> stores = new LinkedHashMap<>();
        JsonArray disabled = new JsonArray();
        for (JsonObject line : s.cart(u.userId)) {
            JsonObject info = skuInfo(u, line), g = GoodsApi.goodsOfSku(s, line.get("skuId").getAsInt());
            if (!usable(line)) {
                disabled.add(info);
                continue;
            }
            String storeId = g.get("storeId").getAsString();
            JsonObject store = stores.get(storeId);
            if (store == null) {
                stores.put(storeId, store = new JsonObject());
                store.add("storeId", g.get("storeId"));
                store.add("storeName", g.get("storeName"));
                boolean coupons = false;
                for (JsonElement c : s.catalog("coupons")) coupons |= c.getAsJsonObject().get("receivable").getAsBoolean() && c.getAsJsonObject().get("storeId").getAsString().equals(storeId);
                store.addProperty("isCanGetCouponFlag", coupons ? 1 : 0);
                store.add("activityInfoVoList", new JsonArray());
                store.add("skuInfoVoList", new JsonArray());
            }
            JsonObject a = goods.activityOf(g);
            JsonArray into = store.getAsJsonArray("skuInfoVoList");
            if (a != null) {
                JsonObject group = null;
                for (JsonElement e : store.getAsJsonArray("activityInfoVoList")) if (e.getAsJsonObject().get("discountActivityId").equals(a.get("discountActivityId"))) group = e.getAsJsonObject();
                if (group == null) {
                    group = a.deepCopy();
                    group.remove("spuIds");
                    group.add("skuInfoVoList", new JsonArray());
                    store.getAsJsonArray("activityInfoVoList").add(group);
                }
                into = group.getAsJsonArray("skuInfoVoList");
            }
            into.add(info);
        }
        JsonObject o = new JsonObject();
        o.add("useableGoodsVoList", State.GSON.toJsonTree(new ArrayList<>(stores.values())));
        o.add("disabledSkuVoList", disabled);
        return o;
    }

    /** buyNum, skuId: the line's new quantity, within the sku's minimum and stock; the line becomes checked. */
    private Object updateNum(Req q) {
        User u = q.user();
        JsonObject line = line(u, q.num("skuId", 0));
        if (line == null) throw new ApiError("购物车中没有该商品");
        int n = q.num("buyNum", 0);
        pieces(GoodsApi.goodsOfSku(s, q.num("skuId", 0)), GoodsApi.sku(s, q.num("skuId", 0)), n);
        line.addProperty("buyNum", n);
        line.addProperty("checked", true);
        return true;
    }

    /**
     * accountSkuDtoList [{spuId, skuId, buyNum}]: the lines to check out, as the cart shows them.
     * Code 92 when the cart has changed since (a line gone, its goods off the shelf: the app
     * reloads the cart), code 98 when the stock falls short (the app shows the message); the
     * lines checked out stay checked, the others are unchecked.
     */
    private Object goAccount(Req q) {
        User u = buyer(q);
        JsonElement list = q.obj().get("accountSkuDtoList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) throw new ApiError("请选择要结算的商品");
        Set<Integer> chosen = new HashSet<>();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject want = e.getAsJsonObject(), line = line(u, want.get("skuId").getAsInt());
            if (line == null || line.get("buyNum").getAsInt() != want.get("buyNum").getAsInt()) throw new ApiError(200, 92, "购物车已更新，请重新选择商品", null);
            JsonObject g = GoodsApi.goodsOfSku(s, want.get("skuId").getAsInt()), sku = GoodsApi.sku(s, want.get("skuId").getAsInt());
            if (!GoodsApi.onSale(g)) throw new ApiError(200, 92, "商品【" + g.get("spuName").getAsString() + "】已下架", null);
            if (want.get("buyNum").getAsInt() > GoodsApi.stock(sku)) throw new ApiError(200, 98, "商品【" + g.get("spuName").getAsString() + "】库存不足，仅剩" + GoodsApi.stock(sku) + "件", null);
            chosen.add(want.get("skuId").getAsInt());
        }
        for (JsonObject line : s.cart(u.userId)) line.addProperty("checked", chosen.contains(line.get("skuId").getAsInt()));
        return true;
    }

    /** Goods on sale that the user's cart does not hold yet (anyone may see them), six at most. */
    private Object recommend(Req q) {
        User u = s.userByToken(q.token());
        Set<Integer> held = new HashSet<>();
        if (u != null) for (JsonObject l : s.cart(u.userId)) held.add(GoodsApi.goodsOfSku(s, l.get("skuId").getAsInt()).get("spuId").getAsInt());
        GoodsApi goods = new GoodsApi(s);
        List<Object> out = new ArrayList<>();
        for (JsonElement e : s.catalog("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (out.size() < 6 && g.get("goodsType").getAsInt() == 1 && GoodsApi.onSale(g) && !held.contains(g.get("spuId").getAsInt())) out.add(goods.info(g, u));
        }
        return out;
    }
}
