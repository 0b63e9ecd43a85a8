package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Server stand-in, goods: lists (category, store, group, keyword, activity, by kind), the home page
 * and the zones, product pages of the four kinds, specs and SKUs, delivery, scanning a bar code,
 * search suggestions, collecting goods, and the products' evaluations (State.evaluations).
 *
 * The catalogue's "goods" (catalog.json), one object per product, ids stable:
 * - every kind: spuId (unique over all kinds, also its goodsId), spu (its number: the comboGoodsNo,
 *   integralGoodsNo or service goodsNo of the other kinds), spuName, spuSubHead, goodsType (1 goods,
 *   2 gift bag = combo goods, 3 points goods, 5 service goods), categoryId, storeId (a "stores"
 *   entry), storeName, cover, detailDesc (HTML), freightPrice; optional images, properties
 *   [{filterName, filterValue}], onSale (false: off the shelf, the product page answers code 94).
 * - 1 and 3: specs [{standardName, relSkuStandardValueVoList [{valueId, valueName}]}] and skus
 *   [{skuId (unique over all goods), valueIds (one per spec), skuPrice (selling price), stockNum,
 *   stockUnit, minBuy, skuImg, barCode?}]; retailPriceStr is the struck-through list price.
 *   Points goods' skus add exchangeIntegral (points a piece), exchangeAmount (cash a piece on top)
 *   and exchangeLimit (most pieces an order).
 * - 2: salePrice (the bag's price), stockNum, items [{skuId, buyNum}] (the goods in the bag; its
 *   list price is their sum), gifts [{giftGoodsName, giftNum}].
 * - 5: salePrice, retailPriceStr (list price), minQuantity.
 * Also: "goodsGroups" [{goodsGroupId, groupName, spuIds}], "activities" (discount activities in the
 * fields of the app's ActivityInfoVoListBean, plus spuIds: the goods they cover), "homeModules" and
 * "specialAreas" {"1" buy zone, "2" points zone, "3" gift-bag zone} ([{moduleType, content}], content
 * answered as the JSON text jsonContent), "crossProvinceFreight".
 * For the other domains: goods(s, spuId), byNo(s, no), sku(s, skuId), goodsOfSku(s, skuId),
 * store(s, storeId), onSale, prices (selling prices), stock, bagListPrice, and info(g, u) (a product
 * in the app's ShopInfoBean, any kind).
 * A signed-in user with a discount card sees goods and service goods (kinds 1 and 5) at the member's
 * price in the lists, product pages and the prices explained (queryGoodsDiscountPriceInfo):
 * VipApi.addDiscount.
 */
class GoodsApi {
    private final State s;

    GoodsApi(State s) {
        this.s = s;
    }

    void routes(Router r) {
        String shop = "/goods/app/shopping/api/";
        r.get("/admin/appIndexSet/app/appIndexSetRelease", q -> modules(s.catalog("homeModules")));
        r.get("/admin/specialAreaInfo/app/selectReleaseSpecialAreaInfo", q -> {
            JsonObject areas = s.catalog.getAsJsonObject("specialAreas");
            String type = q.need("specialType");
            if (!areas.has(type)) throw new ApiError("专区不存在");
            return modules(areas.getAsJsonArray(type));
        });
        r.post("/goods/goodsGroup/queryAppHomeGoods", this::groupGoods);
        r.post(shop + "queryGoodsInfoProvideUpms", q -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement id : q.obj().getAsJsonArray("spuIdList")) {
                JsonObject g = goods(s, id.getAsInt());
                if (g != null && onSale(g)) out.add(value(g));
            }
            return out;
        });
        r.post("/goods/goodsGroup/queryAppGoodsGroupList", q -> page(q, group(q), ""));
        r.post("/goods/goodsGroup/queryAppGoodsByGroupId", q -> page(q, group(q), q.str("goodsType", "")));
        r.post(shop + "queryGoodsListByCategoryId", q -> page(q, filter(q), "1"));
        r.post(shop + "queryShoppingByKeyWord", q -> page(q, filter(q), q.str("goodsType", "1")));
        r.post(shop + "queryComboGoodsListForApp", q -> page(q, filter(q), "2"));
        r.post(shop + "queryIntegralGoodsListForApp", q -> page(q, filter(q), "3"));
        r.post(shop + "queryServiceGoodsListForApp", q -> page(q, filter(q), "5"));
        r.post(shop + "queryActivityGoodsSpuByPage", q -> page(q, filter(q), "1"));
        r.post(shop + "queryAppActivityVO", q -> {
            JsonObject o = new JsonObject();
            JsonObject a = activity(q.num("discountActivityId", 0));
            if (a == null) throw new ApiError("活动不存在或已结束");
            JsonObject vo = a.deepCopy();
            vo.remove("spuIds");
            o.add("activityVO", vo);
            o.add("goodsPageVO", State.GSON.toJsonTree(page(q, filter(q), "1")));
            return o;
        });
        r.post(shop + "getSearchGoodsByKeyword", q -> suggest(q, 1));
        r.post(shop + "getSearchGoodsByKeywordForComboGoods", q -> suggest(q, 2));
        r.post(shop + "getSearchGoodsByKeywordForIntegralGoods", q -> suggest(q, 3));
        r.post(shop + "getSearchGoodsByKeywordForServiceGoods", q -> suggest(q, 5));
        r.post(shop + "queryGoodsDetailBySpuId", q -> detail(q, shown(goods(s, q.num("spuId", 0)), 1)));
        r.post(shop + "queryGoodsDetailBySpu", q -> detail(q, shown(byNo(s, q.need("spu")), 1)));
        r.post(shop + "queryComboGoodsDetail", q -> combo(q, shown(byNo(s, q.need("comboGoodsNo")), 2)));
        r.post(shop + "queryComboGoodsDetailByIdForApp", q -> combo(q, shown(byNo(s, q.need("goodsId")), 2)));
        r.post(shop + "queryIntegralGoodsDetail", q -> integral(q, shown(byNo(s, q.need("integralGoodsNo")), 3)));
        r.post(shop + "queryIntegralGoodsDetailByIdForApp", q -> integral(q, shown(byNo(s, q.need("goodsId")), 3)));
        r.post(shop + "queryServiceGoodsDetailByIdForApp", q -> service(q, shown(byNo(s, q.need("goodsNo")), 5)));
        r.post(shop + "queryGoodsStandardListBySpuId", q -> shown(goods(s, q.num("spuId", 0)), 1).get("specs"));
        r.post(shop + "queryGoodsStandardListByIntegerGoodsNo", q -> shown(byNo(s, q.need("integralGoodsNo")), 3).get("specs"));
        r.post(shop + "queryGoodsSkuInfoByStandardInfo", q -> skuInfo(q, shown(goods(s, q.num("spuId", 0)), 1)));
        r.post(shop + "querySkuInfoByStandardInfoForIntegralGoods", q -> skuInfo(q, shown(byNo(s, q.need("integralGoodsNo")), 3)));
        r.post(shop + "isUsableDispatch", q -> dispatch(shown(goods(s, q.num("spuId", 0)), 1), q.need("cityAreaNo")));
        r.post(shop + "isUsableDispatchForComboGoods", q -> dispatch(shown(byNo(s, q.need("comboGoodsNo")), 2), q.need("cityAreaNo")));
        r.post(shop + "isUsableDispatchForIntegralGoods", q -> dispatch(shown(byNo(s, q.need("integralGoodsNo")), 3), q.need("cityAreaNo")));
        r.post(shop + "queryGoodsInfoByScanSkuBarCode", q -> {
            String code = q.need("barCode");
            List<Object> out = new ArrayList<>();
            for (JsonElement e : s.catalog("goods")) {
                JsonObject g = e.getAsJsonObject();
                for (JsonElement k : skus(g)) {
                    JsonElement c = k.getAsJsonObject().get("barCode");
                    if (onSale(g) && c != null && c.getAsString().equals(code)) {
                        out.add(info(g, maybe(q)));
                        break;
                    }
                }
            }
            return out;
        });
        r.post(shop + "queryGoodsListByStoreRecommend", q -> storeGoods(maybe(q), q.need("storeId"), false, q.num("limitNum", 10)));
        r.post(shop + "queryServiceGoodsListByStoreIdForApp", q -> storeGoods(maybe(q), q.need("storeId"), true, q.num("limitNum", 6)));
        r.post(shop + "queryGoodsDiscountPriceInfo", this::discountPrices);
        r.post("/goods/app/goodsEvaluate/api/evaluate/queryGoodsEvaluateListBySpuId", this::evaluations);
        // after CollectApi's, which takes isInsert 2 for removing only
        r.post("/goods/app/api/goods/favorite/addGoodsSpuFavorite", this::collect);
    }

    // ---- lookups, also for the other domains

    static JsonArray skus(JsonObject g) {
        return g.has("skus") ? g.getAsJsonArray("skus") : new JsonArray();
    }

    /** The product with this spuId (= goodsId), or null. */
    static JsonObject goods(State s, int spuId) {
        for (JsonElement e : s.catalog("goods")) if (e.getAsJsonObject().get("spuId").getAsInt() == spuId) return e.getAsJsonObject();
        return null;
    }

    /** The product by its number (spu, comboGoodsNo, integralGoodsNo, goodsNo) or by its id. */
    static JsonObject byNo(State s, String no) {
        for (JsonElement e : s.catalog("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("spu").getAsString().equals(no) || g.get("spuId").getAsString().equals(no)) return g;
        }
        return null;
    }

    /** The sku with this id, or null. */
    static JsonObject sku(State s, int skuId) {
        for (JsonElement e : s.catalog("goods")) for (JsonElement k : skus(e.getAsJsonObject())) if (k.getAsJsonObject().get("skuId").getAsInt() == skuId) return k.getAsJsonObject();
        return null;
    }

    /** The product a sku belongs to, or null. */
    static JsonObject goodsOfSku(State s, int skuId) {
        for (JsonElement e : s.catalog("goods")) for (JsonElement k : skus(e.getAsJsonObject())) if (k.getAsJsonObject().get("skuId").getAsInt() == skuId) return e.getAsJsonObject();
        return null;
    }

    static JsonObject store(State s, String storeId) {
        for (JsonElement e : s.catalog("stores")) if (e.getAsJsonObject().get("storeId").getAsString().equals(storeId)) return e.getAsJsonObject();
        return null;
    }

    static boolean onSale(JsonObject g) {
        return !g.has("onSale") || g.get("onSale").getAsBoolean();
    }

    /** The selling prices of a product: its skus' prices, or its salePrice. */
    static List<BigDecimal> prices(JsonObject g) {
        List<BigDecimal> out = new ArrayList<>();
        for (JsonElement k : skus(g)) out.add(new BigDecimal(k.getAsJsonObject().get("skuPrice").getAsString()));
        if (g.has("salePrice")) out.add(new BigDecimal(g.get("salePrice").getAsString()));
        Collections.sort(out);
        return out;
    }

    /** A gift bag's list price: the sum of its goods' prices. */
    static BigDecimal bagListPrice(State s, JsonObject g) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : g.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            sum = sum.add(new BigDecimal(sku(s, item.get("skuId").getAsInt()).get("skuPrice").getAsString()).multiply(new BigDecimal(item.get("buyNum").getAsInt())));
        }
        return sum;
    }

    /** Pieces in stock: the skus' sum, or the product's stockNum (service goods: unlimited). */
    static int stock(JsonObject g) {
        if (g.has("stockNum")) return g.get("stockNum").getAsInt();
        if (!g.has("skus")) return 9999;
        int n = 0;
        for (JsonElement k : skus(g)) n += k.getAsJsonObject().get("stockNum").getAsInt();
        return n;
    }

    /** The activity covering the product, or null. */
    JsonObject activityOf(JsonObject g) {
        for (JsonElement e : s.catalog("activities")) for (JsonElement id : e.getAsJsonObject().getAsJsonArray("spuIds")) if (id.getAsInt() == g.get("spuId").getAsInt()) return e.getAsJsonObject();
        return null;
    }

    private JsonObject activity(int id) {
        for (JsonElement e : s.catalog("activities")) if (e.getAsJsonObject().get("discountActivityId").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    /** The signed-in user if the headers name one, else null (pages that anyone may see). */
    private User maybe(Req q) {
        User u = s.userByToken(q.token());
        return u != null && String.valueOf(u.userId).equals(q.header("appUserId")) ? u : null;
    }

    /** The product of that kind; refused when there is none, code 94 when it is off the shelf. */
    private static JsonObject shown(JsonObject g, int goodsType) {
        if (g == null || g.get("goodsType").getAsInt() != goodsType) throw new ApiError("商品不存在");
        if (!onSale(g)) throw new ApiError(200, 94, "该商品已下架", null);
        return g;
    }

    // ---- home and zones

    private List<Object> modules(JsonArray list) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject m = new JsonObject();
            m.add("moduleType", e.getAsJsonObject().get("moduleType"));
            m.addProperty("jsonContent", e.getAsJsonObject().get("content").toString());
            out.add(m);
        }
        return out;
    }

    /** Body [{goodsGroupId, goodsNum}]: each group with its first goodsNum goods on sale. */
    private Object groupGoods(Req q) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : q.json.getAsJsonArray()) {
            JsonObject want = e.getAsJsonObject();
            int id = want.get("goodsGroupId").getAsInt(), num = want.has("goodsNum") && !want.get("goodsNum").isJsonNull() ? want.get("goodsNum").getAsInt() : 10;
            JsonObject o = new JsonObject();
            o.addProperty("goodsGroupId", id);
            JsonArray result = new JsonArray();
            for (JsonObject g : groupMembers(id)) if (result.size() < num) result.add(State.GSON.toJsonTree(value(g)));
            o.add("resultGoods", result);
            out.add(o);
        }
        return out;
    }

    private List<JsonObject> groupMembers(int groupId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.catalog("goodsGroups")) {
            if (e.getAsJsonObject().get("goodsGroupId").getAsInt() != groupId) continue;
            for (JsonElement id : e.getAsJsonObject().getAsJsonArray("spuIds")) {
                JsonObject g = goods(s, id.getAsInt());
                if (g != null && onSale(g)) out.add(g);
            }
            return out;
        }
        throw new ApiError("商品分组不存在");
    }

    private List<JsonObject> group(Req q) {
        return groupMembers(q.num("goodsGroupId", 0));
    }

    /** A zone's goods in the app's GiftBagBean.ValuesBean. */
    private JsonObject value(JsonObject g) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"spuId", "spu", "spuName", "goodsType", "cover"}) v.add(k, g.get(k));
        v.add("id", g.get("spuId"));
        v.add("whiteGroundImg", g.get("cover"));
        v.addProperty("price", price(g));
        return v;
    }

    /** The price a list shows: the lowest selling price, or the points for points goods. */
    private String price(JsonObject g) {
        if (g.get("goodsType").getAsInt() == 3) return exchangeInfo(skus(g).get(0).getAsJsonObject());
        return prices(g).get(0).toPlainString();
    }

    private String exchangeInfo(JsonObject sku) {
        String cash = sku.get("exchangeAmount").getAsString();
        String points = sku.get("exchangeIntegral").getAsString() + s.catalog.getAsJsonObject("integralType").get("exchangeIntegralName").getAsString();
        return new BigDecimal(cash).signum() == 0 ? points : points + "+¥" + cash;
    }

    // ---- lists

    /** The goods the request's filters keep: storeId, categoryId, keyword, spuIdList, discountActivityId. */
    private List<JsonObject> filter(Req q) {
        String store = q.str("storeId", ""), category = q.str("categoryId", ""), keyword = q.str("keyword", "").trim();
        Set<String> ids = new HashSet<>();
        if (q.obj().has("spuIdList") && q.obj().get("spuIdList").isJsonArray()) for (JsonElement e : q.obj().getAsJsonArray("spuIdList")) ids.add(e.getAsString());
        JsonObject activity = q.str("discountActivityId", "").isEmpty() ? null : activity(q.num("discountActivityId", 0));
        if (activity != null) for (JsonElement e : activity.getAsJsonArray("spuIds")) ids.add(e.getAsString());
        else if (!q.str("discountActivityId", "").isEmpty()) throw new ApiError("活动不存在或已结束");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.catalog("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (!onSale(g)) continue;
            if (!store.isEmpty() && !g.get("storeId").getAsString().equals(store)) continue;
            if (!category.isEmpty() && !g.get("categoryId").getAsString().equals(category)) continue;
            if (!ids.isEmpty() && !ids.contains(g.get("spuId").getAsString())) continue;
            if (!keyword.isEmpty() && !(g.get("spuName").getAsString() + g.get("spuSubHead").getAsString()).contains(keyword)) continue;
            out.add(g);
        }
        return out;
    }

    /**
     * A page {total, size, current, pages, records} of the goods of that kind (all kinds when
     * empty), in the order asked: orderByField "price" (isAsc "true"/"false"), "new_goods" (newest
     * first) or none (catalogue order).
     */
    private Object page(Req q, List<JsonObject> goods, String goodsType) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : goods) if (goodsType.isEmpty() || g.get("goodsType").getAsString().equals(goodsType)) list.add(g);
        String order = q.str("orderByField", "");
        if ("price".equals(order)) {
            list.sort(Comparator.comparing(g -> prices(g).get(0)));
            if (!"true".equals(q.str("isAsc"))) Collections.reverse(list);
        } else if ("new_goods".equals(order)) {
            Collections.reverse(list);
        }
        int size = Math.max(1, q.num("size", 10)), current = Math.max(1, q.num("current", 1));
        List<Object> records = new ArrayList<>();
        for (int i = (current - 1) * size; i < Math.min(list.size(), current * size); i++) records.add(info(list.get(i), maybe(q)));
        JsonObject p = new JsonObject();
        p.addProperty("total", list.size());
        p.addProperty("size", size);
        p.addProperty("current", current);
        p.addProperty("pages", (list.size() + size - 1) / size);
        p.add("records", State.GSON.toJsonTree(records));
        return p;
    }

    /** One product in the app's HomeBean.ShopInfoBean, the fields of every kind filled; the member's price for the user u (or null). */
    JsonObject info(JsonObject g, User u) {
        int type = g.get("goodsType").getAsInt();
        JsonObject o = new JsonObject();
        for (String k : new String[]{"goodsType", "spuId", "spu", "spuName", "cover"}) o.add(k, g.get(k));
        o.add("goodsId", g.get("spuId"));
        o.add("goodsNo", g.get("spu"));
        o.add("goodsName", g.get("spuName"));
        o.add("categoryId", g.get("categoryId"));
        o.add("coverImg", g.get("cover"));
        o.add("whiteGroundImg", g.get("cover"));
        o.add("subhead", g.get("spuSubHead"));
        if (type == 2) {
            o.add("comboGoodsNo", g.get("spu"));
            o.add("comboGoodsName", g.get("spuName"));
        }
        if (type == 3) {
            o.add("integralGoodsNo", g.get("spu"));
            o.addProperty("isExchange", 1);
            o.addProperty("exchangeInfo", price(g));
        }
        String price = prices(g).get(0).toPlainString();
        o.addProperty("price", price);
        o.addProperty("priceStr", price);
        o.addProperty("retailPriceStr", price);
        o.addProperty("salePriceStr", type == 3 ? price(g) : price);
        VipApi.addDiscount(s, u, g, o, prices(g).get(0), true);
        JsonObject store = store(s, g.get("storeId").getAsString());
        o.addProperty("flagOwnShop", store == null ? "0" : store.get("flagOwnShop").getAsString());
        o.addProperty("remainRepertory", String.valueOf(stock(g)));
        JsonObject a = activityOf(g);
        if (a != null) {
            JsonObject d = new JsonObject();
            d.addProperty("discountType", a.get("discountType").getAsString());
            d.add("activityTitle", a.get("activityTitle"));
            o.add("discountDetailInfoVO", d);
        }
        return o;
    }

    private Object storeGoods(User u, String storeId, boolean service, int limit) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : s.catalog("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (out.size() < limit && onSale(g) && g.get("storeId").getAsString().equals(storeId) && (g.get("goodsType").getAsInt() == 5) == service) out.add(info(g, u));
        }
        return out;
    }

    /** Names of goods of the kind holding the keyword, in the app's SearchBean. */
    private Object suggest(Req q, int goodsType) {
        String keyword = q.str("keyword", "").trim();
        List<Object> out = new ArrayList<>();
        if (keyword.isEmpty()) return out;
        for (JsonElement e : s.catalog("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (!onSale(g) || g.get("goodsType").getAsInt() != goodsType || !g.get("spuName").getAsString().contains(keyword)) continue;
            JsonObject o = new JsonObject();
            o.add("spuId", g.get("spuId"));
            o.add("spuName", g.get("spuName"));
            o.add("storeId", g.get("storeId"));
            o.addProperty("keyword", keyword);
            out.add(o);
        }
        return out;
    }

    // ---- product pages

    /** The fields the four product pages share. */
    private JsonObject common(Req q, JsonObject g) {
        JsonObject o = new JsonObject();
        JsonObject store = store(s, g.get("storeId").getAsString());
        o.add("storeId", g.get("storeId"));
        o.add("storeName", g.get("storeName"));
        if (store != null) {
            o.add("storeNo", store.get("storeNo"));
            o.add("flagOwnShop", store.get("flagOwnShop"));
            o.add("cityName", store.get("cityName"));
        }
        o.add("detailDesc", g.get("detailDesc"));
        List<JsonObject> said = evaluationsOf(g.get("spuId").getAsInt());
        o.addProperty("evaluateNum", said.size());
        if (!said.isEmpty()) o.add("newestGoodsEvaluate", said.get(0));
        o.addProperty("remainRepertory", stock(g));
        User u = maybe(q);
        o.addProperty("isFavorited", u != null && favorite(u, g.get("spuId").getAsInt()) != null ? 1 : 0);
        JsonArray imgs = new JsonArray();
        for (JsonElement i : g.has("images") ? g.getAsJsonArray("images") : single(g.get("cover"))) {
            JsonObject b = new JsonObject();
            b.add("fileLocation", i);
            imgs.add(b);
        }
        o.add("spuImgList", imgs);
        o.add("coverImgs", imgs);
        JsonObject a = activityOf(g);
        if (a != null) {
            JsonObject d = new JsonObject();
            d.add("discountActivityId", a.get("discountActivityId"));
            d.add("discountType", a.get("discountType"));
            d.add("activityTitle", a.get("activityTitle"));
            d.add("spuId", g.get("spuId"));
            o.add("discountDetailInfoVO", d);
        }
        return o;
    }

    private List<JsonObject> evaluationsOf(int spuId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : s.evaluations) if (e.get("spuId").getAsInt() == spuId) out.add(e);
        return out;
    }

    /** spuId, current, size: a page of the product's evaluations, their number and mean score. */
    private Object evaluations(Req q) {
        List<JsonObject> said = evaluationsOf(q.num("spuId", 0));
        JsonObject o = new JsonObject();
        o.addProperty("spuId", q.num("spuId", 0));
        o.addProperty("goodsEvaluateNum", said.size());
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject e : said) sum = sum.add(e.get("evaluateScore").getAsBigDecimal());
        o.addProperty("goodsScore", said.isEmpty() ? "0" : sum.divide(new BigDecimal(said.size()), 1, BigDecimal.ROUND_HALF_UP).toPlainString());
        int size = Math.max(1, q.num("size", 10)), current = Math.max(1, q.num("current", 1));
        JsonObject p = new JsonObject();
        p.addProperty("total", said.size());
        p.addProperty("size", size);
        p.addProperty("current", current);
        p.addProperty("pages", (said.size() + size - 1) / size);
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(said.size(), current * size); i++) records.add(said.get(i));
        p.add("records", records);
        o.add("goodsEvaluateVoPage", p);
        return o;
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    /** A product page of goods or points goods, in the app's ShopDetailBean. */
    private JsonObject detail(Req q, JsonObject g) {
        JsonObject o = common(q, g);
        for (String k : new String[]{"spuId", "spuName", "spuSubHead", "freightPrice"}) o.add(k, g.get(k));
        List<BigDecimal> prices = prices(g);
        o.addProperty("salePriceMin", prices.get(0).toPlainString());
        o.addProperty("salePriceMax", prices.get(prices.size() - 1).toPlainString());
        o.add("originPriceMin", g.get("retailPriceStr"));
        o.add("originPriceMax", g.get("retailPriceStr"));
        o.addProperty("flagCombo", "0");
        VipApi.addDiscount(s, maybe(q), g, o, prices.get(0), false);
        if (o.get("isUseUserDiscount").getAsInt() == 1) {
            JsonObject card = VipApi.discountCard(s, maybe(q));
            o.addProperty("minGoodsUserDiscountPrice", VipApi.memberPrice(card, prices.get(0)).toPlainString());
            o.addProperty("maxGoodsUserDiscountPrice", VipApi.memberPrice(card, prices.get(prices.size() - 1)).toPlainString());
        }
        if (g.has("properties")) o.add("goodsPropertiesVoList", g.get("properties"));
        return o;
    }

    /** A gift bag's page, in the app's BigGiftShopDetailBean. */
    private JsonObject combo(Req q, JsonObject g) {
        JsonObject o = common(q, g);
        o.add("goodsId", g.get("spuId"));
        o.add("comboGoodsNo", g.get("spu"));
        o.add("comboGoodsName", g.get("spuName"));
        o.add("coverImg", g.get("cover"));
        o.add("whiteGroundImg", g.get("cover"));
        BigDecimal sale = new BigDecimal(g.get("salePrice").getAsString()), list = bagListPrice(s, g);
        o.addProperty("retailPrice", sale);
        o.addProperty("retailPriceStr", sale.toPlainString());
        o.addProperty("originPrice", list);
        o.addProperty("originPriceStr", list.toPlainString());
        JsonArray rel = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject(), sku = sku(s, item.get("skuId").getAsInt()), owner = goodsOfSku(s, item.get("skuId").getAsInt());
            JsonObject r = new JsonObject();
            r.add("skuId", sku.get("skuId"));
            r.add("spuId", owner.get("spuId"));
            r.add("spuName", owner.get("spuName"));
            r.add("buyNum", item.get("buyNum"));
            r.add("skuImg", sku.get("skuImg"));
            r.add("whiteGroundImg", sku.get("skuImg"));
            r.addProperty("price", new BigDecimal(sku.get("skuPrice").getAsString()));
            r.addProperty("standardName", CartApi.specText(owner, sku));
            r.add("remainRepertory", sku.get("stockNum"));
            rel.add(r);
        }
        o.add("skuRelVos", rel);
        o.add("giftGoodsVos", g.get("gifts"));
        return o;
    }

    /** A points product's page, in the app's IntegralShopDetailBean. */
    private JsonObject integral(Req q, JsonObject g) {
        JsonObject o = new JsonObject(), d = detail(q, g);
        o.add("goodsId", g.get("spuId"));
        o.add("spuId", g.get("spuId"));
        o.add("integralGoodsNo", g.get("spu"));
        o.add("integralExchangeRemark", g.get("exchangeRemark"));
        o.addProperty("priceStr", price(g));
        o.add("isFavorited", d.get("isFavorited"));
        o.add("spuDetailVo", d);
        return o;
    }

    /** A service product's page, in the app's ServiceShopDetailBean. */
    private JsonObject service(Req q, JsonObject g) {
        JsonObject o = common(q, g);
        o.add("goodsId", g.get("spuId"));
        o.add("goodsNo", g.get("spu"));
        o.add("goodsName", g.get("spuName"));
        o.add("categoryId", g.get("categoryId"));
        o.add("coverImg", g.get("cover"));
        o.add("whiteGroundImg", g.get("cover"));
        o.add("sellingPoints", g.get("spuSubHead"));
        o.add("minQuantity", g.get("minQuantity"));
        o.addProperty("retailPrice", new BigDecimal(g.get("salePrice").getAsString()));
        o.add("retailPriceStr", g.get("salePrice"));
        o.addProperty("originPrice", new BigDecimal(g.get("retailPriceStr").getAsString()));
        o.add("originPriceStr", g.get("retailPriceStr"));
        o.addProperty("state", 1);
        VipApi.addDiscount(s, maybe(q), g, o, new BigDecimal(g.get("salePrice").getAsString()), false);
        return o;
    }

    /**
     * spuId: each sku of the goods in the app's GoodsDiscountPriceInfoBean, as the signed-in user
     * pays for it: standardName (its spec), salePriceStr (the selling price), costPriceStr (the
     * member's price, VipApi.memberPrice), guidingPrice (the list price, retailPriceStr).
     */
    private Object discountPrices(Req q) {
        JsonObject g = shown(goods(s, q.num("spuId", 0)), 1), card = VipApi.discountCard(s, q.user());
        List<Object> out = new ArrayList<>();
        for (JsonElement e : skus(g)) {
            JsonObject k = e.getAsJsonObject(), o = new JsonObject();
            BigDecimal price = new BigDecimal(k.get("skuPrice").getAsString());
            o.addProperty("standardName", CartApi.specText(g, k));
            o.addProperty("salePriceStr", price.toPlainString());
            o.addProperty("costPriceStr", VipApi.memberPrice(card, price).toPlainString());
            o.add("guidingPrice", g.get("retailPriceStr"));
            out.add(o);
        }
        return out;
    }

    /** The sku whose spec values are the ones chosen, in the app's HouseType. */
    private JsonObject skuInfo(Req q, JsonObject g) {
        Set<Integer> chosen = new HashSet<>();
        JsonElement list = q.obj().get("standardValueIdList");
        if (list != null && list.isJsonArray()) for (JsonElement e : list.getAsJsonArray()) chosen.add(e.getAsInt());
        for (JsonElement e : skus(g)) {
            JsonObject k = e.getAsJsonObject();
            Set<Integer> values = new HashSet<>();
            for (JsonElement v : k.getAsJsonArray("valueIds")) values.add(v.getAsInt());
            if (!values.equals(chosen)) continue;
            JsonObject o = new JsonObject();
            for (String f : new String[]{"skuId", "skuPrice", "stockNum", "stockUnit", "minBuy", "skuImg"}) o.add(f, k.get(f));
            o.addProperty("valueName", CartApi.specText(g, k));
            if (k.has("exchangeIntegral")) {
                o.addProperty("isExchange", 1);
                o.add("exchangeIntegralStr", k.get("exchangeIntegral"));
                o.add("exchangeAmountStr", k.get("exchangeAmount"));
                o.add("exchangePointValue", k.get("exchangeIntegral"));
                o.add("exchangeCashValue", k.get("exchangeAmount"));
                o.add("exchangeLimit", k.get("exchangeLimit"));
            }
            return o;
        }
        throw new ApiError("请选择商品规格");
    }

    /**
     * Delivery to the city (cityAreaNo): a self-run store sends everywhere, for crossProvinceFreight
     * outside its own province; another store only within its province.
     */
    JsonObject dispatch(JsonObject g, String cityAreaNo) {
        JsonObject store = store(s, g.get("storeId").getAsString());
        boolean own = store != null && "1".equals(store.get("flagOwnShop").getAsString());
        boolean near = store != null && cityAreaNo.length() >= 2 && store.get("areaNo").getAsString().startsWith(cityAreaNo.substring(0, 2));
        JsonObject o = new JsonObject();
        o.addProperty("isSupportDispatch", own || near);
        String freight = g.has("freightPrice") ? g.get("freightPrice").getAsString() : "0.00";
        o.addProperty("freightPrice", near || !own ? freight : new BigDecimal(freight).add(new BigDecimal(s.catalog.get("crossProvinceFreight").getAsString())).toPlainString());
        return o;
    }

    // ---- collected goods

    /** The user's collected goods are CollectApi.Goods in State.list(userId, "goodsNum"), newest first. */
    private CollectApi.Goods favorite(User u, int spuId) {
        for (Object o : s.list(u.userId, "goodsNum")) if (((CollectApi.Goods) o).spuId == spuId) return (CollectApi.Goods) o;
        return null;
    }

    /**
     * spuId [ids], goodsType, isInsert: 1 (the cart's "move to collection") collects them, 2 turns
     * each over, as the product pages send 2 to collect and to uncollect alike and the collection
     * screen sends it for collected goods.
     */
    private Object collect(Req q) {
        User u = q.user();
        JsonElement ids = q.obj().get("spuId");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) throw new ApiError("请选择商品");
        boolean toggle = q.num("isInsert", 1) == 2, removed = false;
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject g = goods(s, id.getAsInt());
            CollectApi.Goods had = favorite(u, id.getAsInt());
            if (g == null) throw new ApiError("商品不存在");
            if (had != null && toggle) {
                s.list(u.userId, "goodsNum").remove(had);
                removed = true;
            } else if (had == null) {
                CollectApi.Goods c = new CollectApi.Goods();
                c.id = c.spuId = id.getAsInt();
                c.goodsType = g.get("goodsType").getAsInt();
                c.time = CollectApi.now();
                s.list(u.userId, "goodsNum").add(0, c);
            }
        }
        return removed ? "取消收藏成功" : "收藏成功";
    }
}
